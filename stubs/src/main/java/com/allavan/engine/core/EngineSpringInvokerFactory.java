/* Stand-in for the host platform, which loads this module and is not rebuilt here. */
package com.allavan.engine.core;

/**
 * Holds the invoker through which the process engine calls Spring beans.
 */
public class EngineSpringInvokerFactory {

	private static IEngineSpringInvoker springInvoker;

	public static IEngineSpringInvoker getSpringInvoker() {
		return springInvoker;
	}

	public static void setSpringInvoker(IEngineSpringInvoker invoker) {
		springInvoker = invoker;
	}
}
