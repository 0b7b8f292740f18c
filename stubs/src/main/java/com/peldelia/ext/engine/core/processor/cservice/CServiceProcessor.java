/* Stand-in for the host platform, which loads this module and is not rebuilt here. */
package com.peldelia.ext.engine.core.processor.cservice;

/**
 * Serves the services of one kind of component to the service engine.
 */
public abstract class CServiceProcessor {

	public abstract Object getService(ServiceMetadata smeta, Class serviceClass) throws Exception;

	public abstract MethodMetadata[] getMethodMetadatas(ServiceMetadata smeta);
}
