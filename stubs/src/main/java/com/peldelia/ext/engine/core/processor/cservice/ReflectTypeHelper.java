/* Stand-in for the host platform, which loads this module and is not rebuilt here. */
package com.peldelia.ext.engine.core.processor.cservice;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ReflectTypeHelper {

	/**
	 * One MethodMetadata for each public method of the class with the given name.
	 */
	public static MethodMetadata[] getClassMethodMetadata(Class clazz, String operate) {
		List<MethodMetadata> result = new ArrayList<MethodMetadata>();
		for (Method method : clazz.getMethods()) {
			if (method.getName().equals(operate)) {
				result.add(new MethodMetadata(method));
			}
		}
		return result.toArray(new MethodMetadata[result.size()]);
	}
}
