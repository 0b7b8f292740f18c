/* Stand-in for the host platform, which loads this module and is not rebuilt here. */
package com.allavan.spring;

/**
 * The host's bean factory; the implementation is named by the system property
 * com.allavan.spring.BeanFactory, com.peldelia.spring.DefaultBeanFactory when unset.
 */
public abstract class BeanFactory {

	public abstract <T> T getBean(String beanID);

	public abstract Class getBeanClassName(String beanID);

	public static BeanFactory newInstance() {
		String name = System.getProperty(BeanFactory.class.getName(), "com.peldelia.spring.DefaultBeanFactory");
		try {
			return (BeanFactory) Class.forName(name).newInstance();
		} catch (Exception e) {
			throw new IllegalStateException("cannot create bean factory " + name, e);
		}
	}
}
