/*
 * Keeps the Spring configuration file cache in step with the model resources the runtime reports
 * as added, modified or removed. Each resource is checked by isResourceType; a matching added or
 * modified path is put into SpringConfigFileCache and a matching removed path is taken out. Any
 * such change sets the ApplicationContextFactory reload flag once, after all three lists are
 * processed, rather than touching the context here. load also installs a SpringInvoker with
 * EngineSpringInvokerFactory when none is registered, even if no configuration file changed.
 */
package com.peldelia.spring.loader;

import com.allavan.engine.core.EngineSpringInvokerFactory;
import com.allavan.runtime.core.TraceLoggerFactory;
import com.allavan.runtime.resource.ContributionMetaData;
import com.allavan.system.logging.Logger;
import com.allavan.system.utility.FilenameUtil;
import com.peldelia.ext.runtime.resource.loader.IModelLoader;
import com.peldelia.ext.runtime.resource.model.IModelResource;
import com.peldelia.ext.runtime.resource.model.IResourceCollection;
import com.peldelia.spring.context.ApplicationContextFactory;
import com.peldelia.spring.invoker.SpringInvoker;

/**
 * Spring 配置文件Loader
 */
public class SpringConfigFileLoader implements IModelLoader {
	private static Logger log = TraceLoggerFactory.getLogger(SpringConfigFileLoader.class);
	/**
	 * Prefix matched against the contribution-relative path; the trailing slash means only entries
	 * inside the spring folder match, not a sibling such as META-INF/springx.
	 */
	private static final String SPRING_CONFIG_FILE = "META-INF/spring/";

	public boolean isSupportLazyLoading() {
		return false;
	}

	public void load(IResourceCollection modelResource) {
		long begin = System.currentTimeMillis();
		log.info("Spring Config FileLoader load begin.");
		IModelResource[] addedResources = modelResource.addedModel();
		IModelResource[] updatedResources = modelResource.modifiedModel();
		IModelResource[] removedResources = modelResource.removedModel();
		boolean needReload = false;
		if (addedResources != null) {
			for (IModelResource resource : addedResources) {
				if (isResourceType(resource, SPRING_CONFIG_FILE)) {
					SpringConfigFileCache.INSTANCE.putResource(resource
							.getPath());
					needReload = true;
				}
			}
		}
		if (updatedResources != null) {
			for (IModelResource resource : updatedResources) {
				if (isResourceType(resource, SPRING_CONFIG_FILE)) {
					SpringConfigFileCache.INSTANCE.putResource(resource
							.getPath());
					needReload = true;
				}
			}
		}
		if (removedResources != null) {
			for (IModelResource resource : removedResources) {
				if (isResourceType(resource, SPRING_CONFIG_FILE)) {
					SpringConfigFileCache.INSTANCE.removeResource(resource
							.getPath());
					needReload = true;
				}
			}
		}
		// The flag is collected across the whole batch, so several changed files raise the reload
		// request only once.
		if (needReload) {
			ApplicationContextFactory.setNeedReload(true);
		}
		// Checking first keeps an invoker installed earlier; repeated load calls never replace it.
		if(EngineSpringInvokerFactory.getSpringInvoker() == null){
			EngineSpringInvokerFactory.setSpringInvoker(new SpringInvoker());
		}
		log.info("Spring Config FileLoader load end.({0})",
				new Object[] { System.currentTimeMillis() - begin });
	}

	private boolean isResourceType(IModelResource resource, String type) {
		ContributionMetaData meta = resource.getOwnerContribution();
		String contributionConfigPath = null;
		if (meta != null) {
			contributionConfigPath = FilenameUtil
					.normalizeInUnixStyle(meta.getContributionLocation());
		}
		String filePath = FilenameUtil.normalizeInUnixStyle(resource.getPath());
		String relativePath = null;
		// The relative path is only computed when both the contribution location and the file path
		// are known; otherwise the looser substring test below is used.
		if (contributionConfigPath != null && filePath != null) {
			relativePath = FilenameUtil.getRelativePath(
					contributionConfigPath, filePath);
		}
		if (relativePath != null) {
			// Strips a leading slash so a relative path like "/META-INF/spring/app.xml" still
			// starts with "META-INF/spring/".
			if (relativePath.charAt(0) == '/') {
				relativePath = relativePath.substring(1);
			}
			if (relativePath.startsWith(type)) {
				return true;
			}
		} else {
			// Without a contribution location, the type may appear anywhere in the path, e.g.
			// "/work/app/META-INF/spring/a.xml" matches.
			if (filePath.indexOf(type) != -1) {
				return true;
			}
		}
		return false;
	}
}
