package com.peldelia.spring.handler;

import org.springframework.beans.factory.xml.NamespaceHandlerSupport;

/**
 * Handler of the sca namespace. ScaNamespaceHandlerResolver hands it out without calling init, so
 * the parsers are registered on construction.
 */
public class ScaNamespaceHandler extends NamespaceHandlerSupport {

	public ScaNamespaceHandler() {
		init();
	}

	/**
	 * Calling it again re-registers both parsers, replacing the earlier instances.
	 */
	public void init() {
		registerBeanDefinitionParser("reference", new ScaReferenceBeanDefinitionParser());
		registerBeanDefinitionParser("service", new ScaServiceBeanDefinitionParser());
	}

}
