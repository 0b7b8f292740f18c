/* Stand-in for the host platform, which loads this module and is not rebuilt here. */
package com.peldelia.ext.common.logging;

public class LoggerFactory {

	private static final SysLogger sysLogger = new SysLogger();

	private static final EngineLogger engineLogger = new EngineLogger();

	public static SysLogger getSpringSysLogger() {
		return sysLogger;
	}

	public static EngineLogger getSpringBeanCurrentEngineLogger() {
		return engineLogger;
	}
}
