/* Stand-in for the host platform, which loads this module and is not rebuilt here. */
package com.peldelia.ext.runtime.resource.model;

public interface IResourceCollection {

	IModelResource[] addedModel();

	IModelResource[] modifiedModel();

	IModelResource[] removedModel();
}
