/*
 * Application context that reads XML bean files using an SCA-aware namespace resolver and logs
 * bean definitions that replace existing ones. The reader hook swaps in
 * ScaNamespaceHandlerResolver, so elements in the SCA namespace reach the SCA handler while other
 * namespaces use Spring's defaults. The bean factory hook returns an anonymous
 * DefaultListableBeanFactory whose registration override warns before passing each definition on
 * to Spring.
 */
package com.peldelia.spring.context;

import com.allavan.runtime.core.TraceLoggerFactory;
import com.allavan.system.logging.Logger;
import com.peldelia.spring.handler.ScaNamespaceHandlerResolver;

import org.springframework.beans.factory.BeanDefinitionStoreException;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.support.DefaultListableBeanFactory;
import org.springframework.beans.factory.xml.XmlBeanDefinitionReader;
import org.springframework.context.ApplicationContext;
import org.springframework.core.io.Resource;

/**
 * ApplicationContext的默认实现。 Settings详情请查看 AbstractXmlApplicationContext.
 * 
 */
@SuppressWarnings("unchecked")
public class ExtendApplicationContext extends ExtendApplicationContextNoSCA {

	private static final Logger log = TraceLoggerFactory.getLogger(ExtendApplicationContext.class);

	// ---------------------------------------------------------------------
	// Constructors
	// ---------------------------------------------------------------------

	public ExtendApplicationContext(ApplicationContext parent, Resource[] appXmls) {
		super(parent, appXmls);
	}

	protected void initBeanDefinitionReader(XmlBeanDefinitionReader beanDefinitionReader) {
		// Uses the context's class loader, so standard namespace handlers are found as usual.
		beanDefinitionReader.setNamespaceHandlerResolver(new ScaNamespaceHandlerResolver(getClassLoader()));
	}

	protected DefaultListableBeanFactory createBeanFactory() {
		// The internal parent bean factory lets this factory resolve beans held by the parent
		// context.
		return new DefaultListableBeanFactory(getInternalParentBeanFactory()) {
			public void registerBeanDefinition(String beanName, BeanDefinition beanDefinition) throws BeanDefinitionStoreException {
				// Warns only when alias overriding is allowed and the name is already defined; the
				// superclass then decides whether to replace the definition or throw.
				if (this.allowAliasOverriding() && containsBeanDefinition(beanName)) {
					Object oldBeanDefinition = getBeanDefinition(beanName);
					if (ExtendApplicationContext.log.isWarnEnabled()) {
						ExtendApplicationContext.log.warn("Overriding bean definition for [beanName={0}]: replacing [{1}] with [{2}]", new Object[] { beanName, oldBeanDefinition, beanDefinition });
					}
				}
				// Registration always reaches the superclass, so the warning never blocks or
				// changes it.
				super.registerBeanDefinition(beanName, beanDefinition);
			}
		};
	}
}
