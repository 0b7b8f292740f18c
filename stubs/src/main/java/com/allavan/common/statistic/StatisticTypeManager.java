/* Stand-in for the host platform, which loads this module and is not rebuilt here. */
package com.allavan.common.statistic;

import java.util.Arrays;

/**
 * Monitoring is open for the types listed, comma separated, in the system property
 * statistic.open.types.
 */
public class StatisticTypeManager {

	private static final StatisticTypeManager INSTANCE = new StatisticTypeManager();

	public static StatisticTypeManager getInstance() {
		return INSTANCE;
	}

	public boolean isOpen(String type) {
		return Arrays.asList(System.getProperty("statistic.open.types", "").split(",")).contains(type);
	}
}
