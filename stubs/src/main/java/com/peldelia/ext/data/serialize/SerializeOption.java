/* Stand-in for the host platform, which loads this module and is not rebuilt here. */
package com.peldelia.ext.data.serialize;

public class SerializeOption {

	private boolean createOuterCollectionNode;

	public boolean isCreateOuterCollectionNode() {
		return createOuterCollectionNode;
	}

	public void setCreateOuterCollectionNode(boolean createOuterCollectionNode) {
		this.createOuterCollectionNode = createOuterCollectionNode;
	}
}
