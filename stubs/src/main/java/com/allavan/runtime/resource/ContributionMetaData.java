/* Stand-in for the host platform, which loads this module and is not rebuilt here. */
package com.allavan.runtime.resource;

/**
 * A deployed contribution: its root folder.
 */
public class ContributionMetaData {

	private final String contributionLocation;

	public ContributionMetaData(String contributionLocation) {
		this.contributionLocation = contributionLocation;
	}

	public String getContributionLocation() {
		return contributionLocation;
	}
}
