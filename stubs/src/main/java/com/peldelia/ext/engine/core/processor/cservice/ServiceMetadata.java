/* Stand-in for the host platform, which loads this module and is not rebuilt here. */
package com.peldelia.ext.engine.core.processor.cservice;

/**
 * A service of the service engine: the bean's name and the operation called.
 */
public class ServiceMetadata {

	private final String name;

	private final String operate;

	public ServiceMetadata(String name, String operate) {
		this.name = name;
		this.operate = operate;
	}

	public String getName() {
		return name;
	}

	public String getOperate() {
		return operate;
	}
}
