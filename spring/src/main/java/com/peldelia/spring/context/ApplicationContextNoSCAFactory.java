/*
 * Keeps one process-wide Spring context built from every config path held in
 * SpringConfigFileCache, so common configuration is shared across web applications. getContext
 * builds it lazily, and again after setNeedReload(true). Both methods synchronize on the class, so
 * setting the flag and rebuilding never interleave. initContext turns each path into a file-system
 * resource, refreshes and starts the context, and wraps any failure in an EOSRuntimeException.
 */
package com.peldelia.spring.context;

import com.allavan.runtime.core.TraceLoggerFactory;
import com.allavan.system.exception.EOSRuntimeException;
import com.allavan.system.logging.Logger;
import com.peldelia.spring.exception.ExceptionConstantNoSCA;
import com.peldelia.spring.loader.SpringConfigFileCache;

import java.util.List;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.core.io.FileSystemResource;
import org.springframework.core.io.Resource;

/**
 * <code>ApplicationContextNoSCAFactory</code> ApplicationContext工厂类
 * 	主要功能是各webapp通用部分配置文件可以全局共享 类似struts2的applicationcontext.xml,
 *  所有工程部署后加载,区别于SCA下的ApplicationContextFactory
 */
public class ApplicationContextNoSCAFactory {

	/**
	 * <code>logger</code>.
	 */
	private static final Logger logger = TraceLoggerFactory
			.getLogger(ApplicationContextNoSCAFactory.class);

	/**
	 * 是否需要重新加载
	 */
	private static boolean needReload = true;

	/**
	 * app配置文件句柄
	 */
	private static ApplicationContext context = null;

	/**
	 * 获取ApplicationContext
	 */
	public static synchronized ApplicationContext getContext() {
		// Rebuilds the whole context from every cached config file when a reload is flagged,
		// then closes the instance it replaces.
		if (context == null || needReload) {
			// If initContext throws, the assignment never happens: the old context stays current
			// and open, and needReload stays true so the next call retries.
			ApplicationContext oldContext = context;
			context = initContext(SpringConfigFileCache.INSTANCE
					.getAllResources());
			needReload = false;
			// Every stored context comes from initContext as an ExtendApplicationContextNoSCA, so
			// the cast holds.
			if (oldContext != null) {
				((ConfigurableApplicationContext) oldContext).close();
			}
		}
		return context;
	}

	/**
	 * set NeedReload status
	 * 
	 * @param needReload
	 */
	public static synchronized void setNeedReload(boolean needReload) {
		ApplicationContextNoSCAFactory.needReload = needReload;
	}

	/**
	 * 加载应用xml配置文件
	 *
	 * @param configList
	 *            配置文件列表
	 * @return ApplicationContext实例
	 */
	private static ApplicationContext initContext(List<String> configList) {
		ExtendApplicationContextNoSCA context = null;
		// Paths keep the cache's order; an empty cache gives an empty resource array.
		Resource[] resources = new Resource[configList.size()];
		int i = 0;
		for (String configPath : configList) {
			resources[i] = new FileSystemResource(configPath);
			i++;
		}
		try {
			context = new ExtendApplicationContextNoSCA(resources);
			context.refresh();
			context.start();
		} catch (Throwable t) {
			logger.error("generate application context error.", t);
			throw new EOSRuntimeException(
					ExceptionConstantNoSCA.SPRING_APPLICATION_CONTEXT_ERROR, t);
		}
		return context;
	}

}
