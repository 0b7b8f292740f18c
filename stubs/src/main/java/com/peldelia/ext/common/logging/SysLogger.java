/* Stand-in for the host platform, which loads this module and is not rebuilt here. */
package com.peldelia.ext.common.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The host's system log, on the java.util.logging logger of this class's name; enabled when that
 * logger is loggable at INFO.
 */
public class SysLogger {

	private final Logger logger = Logger.getLogger(SysLogger.class.getName());

	public boolean isSysEnabled() {
		return logger.isLoggable(Level.INFO);
	}

	public void entry(String where, Object source, String message) {
		logger.info("entry " + where + ": " + message);
	}

	public void exit(String where, Object source, String message) {
		logger.info("exit " + where + ": " + message);
	}

	public void exception(String where, Object source, String message) {
		logger.warning("exception " + where + ": " + message);
	}
}
