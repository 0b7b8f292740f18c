/* Stand-in for the host platform, which loads this module and is not rebuilt here. */
package com.allavan.data.datacontext;

import java.util.UUID;

/**
 * The request that the calling thread serves.
 */
public class ContextStack {

	private final String uniqueID = UUID.randomUUID().toString();

	public String getUniqueID() {
		return uniqueID;
	}
}
