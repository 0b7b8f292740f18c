/*
 * Tests the bean factory that builds its context only from the config file cache, without SCA
 * references. Before each test the cache holds only nosca.xml, and the reload flag is set so the
 * next getContext builds a fresh context. A broken file in the cache fails the build with a
 * message starting with 19103001 until the file is removed. Concurrent callers share one context,
 * and a forced reload replaces it and closes the old one.
 */
package com.peldelia.spring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.allavan.system.exception.EOSRuntimeException;
import com.peldelia.spring.context.ApplicationContextNoSCAFactory;
import com.peldelia.spring.loader.SpringConfigFileCache;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Before;
import org.junit.Test;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ConfigurableApplicationContext;

public class DefaultBeanFactoryNoSCATest {

	@Before
	public void resetCache() {
		SpringConfigFileCache.INSTANCE.getAllResources().clear();
		SpringConfigFileCache.INSTANCE.putResource("src/test/resources/nosca.xml");
		// Makes the next getContext build anew from the cache that was just set up.
		ApplicationContextNoSCAFactory.setNeedReload(true);
	}

	@Test
	public void getsBeanOfCachedFile() {
		DefaultBeanFactoryNoSCA factory = new DefaultBeanFactoryNoSCA();
		assertEquals("plain", factory.getBean("word"));
		// getBeanClassName yields the bean's Class; word is the String plain.
		assertEquals(String.class, factory.getBeanClassName("word"));
	}

	@Test
	public void brokenFileFailsUntilItIsRemoved() {
		// broken.xml joins nosca.xml in the cache. Once it is removed, a new factory reads word
		// again, so the earlier failure leaves nothing behind.
		SpringConfigFileCache.INSTANCE.putResource("src/test/resources/broken.xml");
		try {
			new DefaultBeanFactoryNoSCA().getBean("word");
			fail();
		} catch (EOSRuntimeException e) {
			assertTrue(e.getMessage().startsWith("19103001"));
		}
		SpringConfigFileCache.INSTANCE.removeResource("src/test/resources/broken.xml");
		assertEquals("plain", new DefaultBeanFactoryNoSCA().getBean("word"));
	}

	@Test
	public void concurrentCallersShareOneContextThatReloadCloses() throws Exception {
		// All four tasks wait on the latch and then race for the first build.
		final CountDownLatch start = new CountDownLatch(1);
		Callable<ApplicationContext> call = new Callable<ApplicationContext>() {
			public ApplicationContext call() throws Exception {
				start.await();
				return ApplicationContextNoSCAFactory.getContext();
			}
		};
		ExecutorService pool = Executors.newFixedThreadPool(4);
		List<Future<ApplicationContext>> results = new ArrayList<Future<ApplicationContext>>();
		for (int i = 0; i < 4; i++) {
			results.add(pool.submit(call));
		}
		start.countDown();
		ApplicationContext context = results.get(0).get();
		for (Future<ApplicationContext> result : results) {
			assertSame(context, result.get());
		}
		pool.shutdown();
		// Setting the flag after the shared context exists makes the next call build a new context
		// and close the old one.
		ApplicationContextNoSCAFactory.setNeedReload(true);
		assertNotSame(context, ApplicationContextNoSCAFactory.getContext());
		assertFalse(((ConfigurableApplicationContext) context).isActive());
	}
}
