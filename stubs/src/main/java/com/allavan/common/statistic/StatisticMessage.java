/* Stand-in for the host platform, which loads this module and is not rebuilt here. */
package com.allavan.common.statistic;

/**
 * One entry of the host's monitoring.
 */
public class StatisticMessage {

	String name;

	String type;

	String requestID;

	String requestIP;

	String userId;

	public StatisticMessage(String name, String type) {
		this.name = name;
		this.type = type;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setRequestID(String requestID) {
		this.requestID = requestID;
	}

	public void setRequestIP(String requestIP) {
		this.requestIP = requestIP;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
