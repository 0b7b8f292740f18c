/* Stand-in for the host platform, which loads this module and is not rebuilt here. */
package com.peldelia.ext.runtime.resource.model;

import com.allavan.runtime.resource.ContributionMetaData;

public interface IModelResource {

	String getPath();

	ContributionMetaData getOwnerContribution();
}
