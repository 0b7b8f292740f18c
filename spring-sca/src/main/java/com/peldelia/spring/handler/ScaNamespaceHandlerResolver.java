/*
 * Returns one shared SCA handler for the SCA schema namespace and leaves every other namespace URI
 * to Spring's default resolver.
 */
package com.peldelia.spring.handler;

import org.springframework.beans.factory.xml.DefaultNamespaceHandlerResolver;
import org.springframework.beans.factory.xml.NamespaceHandler;

public class ScaNamespaceHandlerResolver extends DefaultNamespaceHandlerResolver {

	private static final String SCA_NAMESPACE = "http://www.springframework.org/schema/sca";

	/**
	 * One handler per resolver, returned for every SCA lookup.
	 */
	private ScaNamespaceHandler handler = new ScaNamespaceHandler();

	public ScaNamespaceHandlerResolver(ClassLoader classLoader) {
		super(classLoader);
	}

	public ScaNamespaceHandlerResolver(String handlerMappingsLocation, ClassLoader classLoader) {
		// The arguments go to the superclass in the opposite order from this constructor's
		// parameters.
		super(classLoader, handlerMappingsLocation);
	}

	public NamespaceHandler resolve(String namespaceUri) {
		if (SCA_NAMESPACE.equals(namespaceUri)) {
			return handler;
		} else {
			return super.resolve(namespaceUri);
		}
	}

}
