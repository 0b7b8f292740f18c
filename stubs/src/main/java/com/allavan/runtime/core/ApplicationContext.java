/* Stand-in for the host platform, which loads this module and is not rebuilt here. */
package com.allavan.runtime.core;

/**
 * The running application; its config folder, which holds the global spring.xml, is read from the
 * system property application.config.path.
 */
public class ApplicationContext {

	private static final ApplicationContext INSTANCE = new ApplicationContext();

	public static ApplicationContext getInstance() {
		return INSTANCE;
	}

	public String getApplicationConfigPath() {
		return System.getProperty("application.config.path");
	}
}
