/* Stand-in for the host platform, which loads this module and is not rebuilt here. */
package com.peldelia.ext.common.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The host's engine log, on the java.util.logging logger of this class's name; enabled when that
 * logger is loggable at INFO.
 */
public class EngineLogger {

	private final Logger logger = Logger.getLogger(EngineLogger.class.getName());

	public boolean isEngineEnabled() {
		return logger.isLoggable(Level.INFO);
	}

	public void log(String phase, String message) {
		logger.info(phase + " " + message);
	}

	public void log(String phase, String message, Throwable t) {
		logger.log(Level.WARNING, phase + " " + message, t);
	}
}
