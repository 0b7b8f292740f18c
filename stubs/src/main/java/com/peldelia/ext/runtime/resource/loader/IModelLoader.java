/* Stand-in for the host platform, which loads this module and is not rebuilt here. */
package com.peldelia.ext.runtime.resource.loader;

import com.peldelia.ext.runtime.resource.model.IResourceCollection;

public interface IModelLoader {

	boolean isSupportLazyLoading();

	void load(IResourceCollection resources);
}
