/*
 * Resolves beans and their types by ID from the shared context in ApplicationContextNoSCAFactory,
 * fetching it on each call so a flagged reload takes effect on the next lookup.
 */
package com.peldelia.spring;

import com.allavan.spring.BeanFactory;
import com.peldelia.spring.context.ApplicationContextNoSCAFactory;

import org.springframework.context.ApplicationContext;

/**
 * 默认Spring BeanFactory
 * 
 * @see com.allavan.spring.BeanFactory
 */
public class DefaultBeanFactoryNoSCA extends BeanFactory {

	public DefaultBeanFactoryNoSCA() {
	}

	public <T> T getBean(String beanID) {
		ApplicationContext context = ApplicationContextNoSCAFactory.getContext();
		return (T)context.getBean(beanID);
	}

	public Class getBeanClassName(String beanID) {
		ApplicationContext context = ApplicationContextNoSCAFactory.getContext();
		return context.getType(beanID);
	}

}
