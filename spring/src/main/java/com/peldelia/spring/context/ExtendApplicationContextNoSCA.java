/*
 * Supplies an XML Spring context whose bean definitions come from a resource array fixed at
 * construction, optionally under a parent context; getConfigResources hands that array to the base
 * class when refresh loads definitions.
 */
package com.peldelia.spring.context;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.AbstractXmlApplicationContext;
import org.springframework.core.io.Resource;

public class ExtendApplicationContextNoSCA extends AbstractXmlApplicationContext{

	private Resource[] appXmls;
	
	public ExtendApplicationContextNoSCA(Resource[] appXmls){
		this.appXmls = appXmls;
	}

	public ExtendApplicationContextNoSCA(ApplicationContext parent, Resource[] appXmls){
		super(parent);
		this.appXmls = appXmls;
	}

	protected Resource[] getConfigResources(){
		return this.appXmls;
	}


}
