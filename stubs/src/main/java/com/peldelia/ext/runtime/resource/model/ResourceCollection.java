/* Stand-in for the host platform, which loads this module and is not rebuilt here. */
package com.peldelia.ext.runtime.resource.model;

/**
 * The files a deployment added, modified and removed, as the host hands them to a model loader.
 */
public class ResourceCollection implements IResourceCollection {

	private final IModelResource[] added;

	private final IModelResource[] modified;

	private final IModelResource[] removed;

	public ResourceCollection(IModelResource[] added, IModelResource[] modified, IModelResource[] removed) {
		this.added = added;
		this.modified = modified;
		this.removed = removed;
	}

	public IModelResource[] addedModel() {
		return added;
	}

	public IModelResource[] modifiedModel() {
		return modified;
	}

	public IModelResource[] removedModel() {
		return removed;
	}
}
