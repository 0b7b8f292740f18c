/* Stand-in for the host platform, which loads this module and is not rebuilt here. */
package com.allavan.system.utility;

import java.lang.reflect.Method;

import org.springframework.util.ClassUtils;

public class ClassUtil {

	/**
	 * The public method of that name and parameter types, or null when there is none.
	 */
	public static Method getMethod(Class clazz, String name, Class[] paramTypes) {
		return ClassUtils.getMethodIfAvailable(clazz, name, paramTypes);
	}
}
