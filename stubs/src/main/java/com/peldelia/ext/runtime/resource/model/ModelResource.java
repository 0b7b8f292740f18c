/* Stand-in for the host platform, which loads this module and is not rebuilt here. */
package com.peldelia.ext.runtime.resource.model;

import com.allavan.runtime.resource.ContributionMetaData;

/**
 * A file of a contribution, as the host hands it to a model loader.
 */
public class ModelResource implements IModelResource {

	private final String path;

	private final ContributionMetaData ownerContribution;

	public ModelResource(String path, ContributionMetaData ownerContribution) {
		this.path = path;
		this.ownerContribution = ownerContribution;
	}

	public String getPath() {
		return path;
	}

	public ContributionMetaData getOwnerContribution() {
		return ownerContribution;
	}
}
