/* Stand-in for the host platform, which loads this module and is not rebuilt here. */
package com.allavan.engine.core;

public interface IEngineSpringInvoker {

	Object invoke(String beanID, String methodName, Class[] paramsClazz, Object[] inputParams) throws Exception;
}
