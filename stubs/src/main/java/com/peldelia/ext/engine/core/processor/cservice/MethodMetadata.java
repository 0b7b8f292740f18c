/* Stand-in for the host platform, which loads this module and is not rebuilt here. */
package com.peldelia.ext.engine.core.processor.cservice;

import java.lang.reflect.Method;

/**
 * One method that a service offers.
 */
public class MethodMetadata {

	final Method method;

	MethodMetadata(Method method) {
		this.method = method;
	}
}
