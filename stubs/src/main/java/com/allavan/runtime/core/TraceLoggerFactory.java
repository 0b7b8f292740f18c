/* Stand-in for the host platform, which loads this module and is not rebuilt here. */
package com.allavan.runtime.core;

import com.allavan.system.logging.Logger;

public class TraceLoggerFactory {

	public static Logger getLogger(Class clazz) {
		return new Logger(clazz.getName());
	}
}
