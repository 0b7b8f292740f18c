/*
 * Builds and hands out one process-wide Spring ApplicationContext from the cached config files
 * plus the global spring.xml. getContext builds the context on first use and rebuilds it after
 * setNeedReload(true); the reload flag and the context are shared static state guarded by the
 * class lock. initContext parses the SCA references out of the resources first, puts them in a
 * parent context, then refreshes and starts the child context over those resources. Failures are
 * logged and rethrown as EOSRuntimeException with the context error code.
 */
package com.peldelia.spring.context;

import com.allavan.runtime.core.TraceLoggerFactory;
import com.allavan.system.exception.EOSRuntimeException;
import com.allavan.system.logging.Logger;
import com.peldelia.spring.bean.ScaReferences;
import com.peldelia.spring.bean.SpringScaReferenceBean;
import com.peldelia.spring.exception.ExceptionConstant;
import com.peldelia.spring.loader.SpringConfigFileCache;
import com.peldelia.spring.parser.SpringConfigFileParser;

import java.io.File;
import java.util.List;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.core.io.FileSystemResource;
import org.springframework.core.io.Resource;

public class ApplicationContextFactory {

	private static final Logger logger = TraceLoggerFactory.getLogger(ApplicationContextFactory.class);

	/**
	 * Starts true so the first getContext call builds a context even before any reload request.
	 */
	private static boolean needReload = true;

	private static ApplicationContext context = null;

	public static synchronized ApplicationContext getContext() {

		// The check and the update hold the class lock, so concurrent callers share one build.
		if (context == null || needReload) {
			ApplicationContext oldContext = context;
			// The new context is built before the old one is closed, so a failed build leaves the
			// previous context assigned and the flag still set.
			context = initContext(SpringConfigFileCache.INSTANCE.getAllResources());
			needReload = false;
			// The replaced context and its parent are closed, so their beans are destroyed.
			if (oldContext != null) {
				((ConfigurableApplicationContext) oldContext).close();
				((ConfigurableApplicationContext) oldContext.getParent()).close();
			}
		}
		return context;
	}

	/**
	 * Setting true only marks the context stale; the rebuild happens on the next getContext call.
	 */
	public static synchronized void setNeedReload(boolean needReload) {
		ApplicationContextFactory.needReload = needReload;
	}

	private static ApplicationContext initContext(List<String> configList) {

		// One slot more than the cached files, for the global spring.xml, which always goes last.
		Resource[] resources = new Resource[configList.size() + 1];
		int i = 0;
		for (String configPath : configList) {
			resources[i] = new FileSystemResource(configPath);
			i++;
		}
		String configPath = com.allavan.runtime.core.ApplicationContext.getInstance().getApplicationConfigPath();
		File globalSpringFile = new File(configPath, "spring.xml");
		String globalSpringPath = globalSpringFile.getPath();
		resources[i] = new FileSystemResource(globalSpringPath);
		SpringConfigFileParser parser = new SpringConfigFileParser();
		// References are read from the same resources before the context exists, so the parent
		// context can supply them while child beans are created.
		List<SpringScaReferenceBean> referenceBeans = parser.parserSpringConfigFile(resources);
		ScaReferences scaReferences = new ScaReferences(referenceBeans);
		ExtendApplicationContext context = null;
		ExtendParentApplicationContext parentContext = new ExtendParentApplicationContext(scaReferences);
		try {
			context = new ExtendApplicationContext(parentContext, resources);
			context.refresh();
			context.start();
		} catch (Throwable t) {
			logger.error("generate application context error.", t);
			throw new EOSRuntimeException(ExceptionConstant.SPRING_APPLICATION_CONTEXT_ERROR, t);
		}
		return context;
	}

}
