/* Stand-in for the host platform, which loads this module and is not rebuilt here. */
package com.allavan.system.logging;

import java.util.logging.Level;

/**
 * Host logger; hands on to java.util.logging, which fills {0} placeholders as MessageFormat does.
 */
public class Logger {

	private final java.util.logging.Logger logger;

	public Logger(String name) {
		logger = java.util.logging.Logger.getLogger(name);
	}

	public void info(String message) {
		logger.info(message);
	}

	public void info(String message, Object[] params) {
		logger.log(Level.INFO, message, params);
	}

	public void warn(String message, Object[] params) {
		logger.log(Level.WARNING, message, params);
	}

	public boolean isWarnEnabled() {
		return logger.isLoggable(Level.WARNING);
	}

	public void error(String message) {
		logger.severe(message);
	}

	public void error(String message, Throwable t) {
		logger.log(Level.SEVERE, message, t);
	}
}
