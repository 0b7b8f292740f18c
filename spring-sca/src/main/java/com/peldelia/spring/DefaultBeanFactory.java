/*
 * Retrieves beans and their types by id from the shared context that ApplicationContextFactory
 * builds or reloads on each call.
 */
package com.peldelia.spring;

import com.allavan.spring.BeanFactory;
import com.peldelia.spring.context.ApplicationContextFactory;

import org.springframework.context.ApplicationContext;

public class DefaultBeanFactory extends BeanFactory {

	@SuppressWarnings("unchecked")
	public <T> T getBean(String beanID) {
		ApplicationContext context = ApplicationContextFactory.getContext();
		return (T) context.getBean(beanID);
	}

	public Class getBeanClassName(String beanID) {
		ApplicationContext context = ApplicationContextFactory.getContext();
		return context.getType(beanID);
	}

}
