/*
 * Drives the Spring-SCA module the way the host does. Each test starts from a cleared config file
 * cache and no registered invoker, then deploys the contribution's sca.xml together with a
 * non-Spring readme. The tests then check what the loader, context factory, reference parser, bean
 * factory, invoker and service processor offer. The cache list is shared static state that the
 * tests read and change directly, so the order of loads decides its contents. Later loads with
 * added, modified or removed files show when the context is rebuilt.
 */
package com.peldelia.spring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.allavan.engine.core.EngineSpringInvokerFactory;
import com.allavan.engine.core.IEngineSpringInvoker;
import com.allavan.runtime.resource.ContributionMetaData;
import com.allavan.spring.BeanFactory;
import com.allavan.system.exception.EOSRuntimeException;
import com.peldelia.ext.engine.core.processor.cservice.ServiceMetadata;
import com.peldelia.ext.runtime.resource.model.IModelResource;
import com.peldelia.ext.runtime.resource.model.ModelResource;
import com.peldelia.ext.runtime.resource.model.ResourceCollection;
import com.peldelia.spring.bean.ScaReferences;
import com.peldelia.spring.bean.SpringScaReferenceBean;
import com.peldelia.spring.context.ApplicationContextFactory;
import com.peldelia.spring.invoker.SpringInvoker;
import com.peldelia.spring.loader.SpringConfigFileCache;
import com.peldelia.spring.loader.SpringConfigFileLoader;
import com.peldelia.spring.parser.SpringConfigFileParser;
import com.peldelia.spring.processor.SpringCServiceProcessor;

import java.io.ByteArrayOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

import org.junit.Before;
import org.junit.Test;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.core.io.FileSystemResource;
import org.springframework.core.io.Resource;

/**
 * Deploys the test contribution as the host does, then uses what the module offers on it.
 */
public class DeployedContributionTest {

	private static final String ROOT = "src/test/resources/contribution";

	private static final String SCA_FILE = ROOT + "/META-INF/spring/sca.xml";

	private static final ContributionMetaData META = new ContributionMetaData(ROOT);

	/**
	 * The tests use the cache's live list: clearing it and then loading makes SCA_FILE appear in
	 * this same object.
	 */
	private static List<String> cache = SpringConfigFileCache.INSTANCE.getAllResources();

	/**
	 * A null array stands for no files of that kind. Each call hands the loader one resource
	 * collection.
	 */
	private void load(IModelResource[] added, IModelResource[] modified, IModelResource[] removed) {
		new SpringConfigFileLoader().load(new ResourceCollection(added, modified, removed));
	}

	private IModelResource[] files(String... paths) {
		IModelResource[] files = new IModelResource[paths.length];
		for (int i = 0; i < paths.length; i++) {
			// Every file gets the same metadata rooted at ROOT, so the loader can tell whether a
			// META-INF/spring folder sits at the contribution root.
			files[i] = new ModelResource(paths[i], META);
		}
		return files;
	}

	@Before
	public void deploy() {
		// Points the global config folder at the test resources. The context built later is
		// expected to hold that folder's word bean.
		System.setProperty("application.config.path", "src/test/resources/config");
		cache.clear();
		// Clearing the invoker lets a test see that loading registers one.
		EngineSpringInvokerFactory.setSpringInvoker(null);
		// The readme is deployed too, so each test starts with a non-Spring file that the loader
		// must leave out of the cache.
		load(files(SCA_FILE, ROOT + "/readme.txt"), null, null);
	}

	@Test
	public void deploysSpringFilesAndRegistersInvokerOnce() {
		assertEquals(Collections.singletonList(SCA_FILE), cache);
		IEngineSpringInvoker invoker = EngineSpringInvokerFactory.getSpringInvoker();
		assertTrue(invoker instanceof SpringInvoker);
		// Modifying a Spring file keeps a single cache entry and leaves the registered invoker in
		// place. Removing the file empties the cache.
		load(null, files(SCA_FILE), null);
		assertEquals(Collections.singletonList(SCA_FILE), cache);
		assertSame(invoker, EngineSpringInvokerFactory.getSpringInvoker());
		load(null, null, files(SCA_FILE));
		assertTrue(cache.isEmpty());
	}

	@Test
	public void springFolderCountsAtContributionRootOnlyWhenRootIsKnown() {
		// A spring folder under the subfolder x is not at the contribution root, so the size stays
		// 1. With null metadata the root is unknown, and the same relative path is accepted and
		// appended after SCA_FILE.
		load(files(ROOT + "/x/META-INF/spring/b.xml"), null, null);
		assertEquals(1, cache.size());
		load(new IModelResource[] { new ModelResource("x/META-INF/spring/b.xml", null) }, null, null);
		assertEquals(Arrays.asList(SCA_FILE, "x/META-INF/spring/b.xml"), cache);
	}

	@Test
	public void contextIsRebuiltOnlyAfterSpringFileChanges() {
		ApplicationContext context = ApplicationContextFactory.getContext();
		assertSame(context, ApplicationContextFactory.getContext());
		// Adding a non-Spring file keeps the context. Modifying sca.xml builds a new context and
		// closes both the old context and its parent.
		load(files(ROOT + "/readme.txt"), null, null);
		assertSame(context, ApplicationContextFactory.getContext());
		load(null, files(SCA_FILE), null);
		assertNotSame(context, ApplicationContextFactory.getContext());
		assertFalse(((ConfigurableApplicationContext) context).isActive());
		assertFalse(((ConfigurableApplicationContext) context.getParent()).isActive());
	}

	@Test
	public void concurrentCallersShareOneContext() throws Exception {
		// The latch releases all four tasks at once, so they race on the first build. Every future
		// must return the same instance as the first.
		final CountDownLatch start = new CountDownLatch(1);
		Callable<ApplicationContext> call = new Callable<ApplicationContext>() {
			public ApplicationContext call() throws Exception {
				start.await();
				return ApplicationContextFactory.getContext();
			}
		};
		ExecutorService pool = Executors.newFixedThreadPool(4);
		List<Future<ApplicationContext>> results = new ArrayList<Future<ApplicationContext>>();
		for (int i = 0; i < 4; i++) {
			results.add(pool.submit(call));
		}
		start.countDown();
		for (Future<ApplicationContext> result : results) {
			assertSame(results.get(0).get(), result.get());
		}
		pool.shutdown();
	}

	@Test
	public void buildsScaContextWithGlobalFileLast() {
		// Captures root logger output only around getContext, where the warning about the
		// overridden word definition is logged.
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		StreamHandler handler = new StreamHandler(log, new SimpleFormatter());
		Logger.getLogger("").addHandler(handler);
		ApplicationContext context;
		try {
			context = ApplicationContextFactory.getContext();
		} finally {
			Logger.getLogger("").removeHandler(handler);
		}
		// words resolves to an ArrayList, yet the child holds no definition for it, so it comes
		// from the parent. remote has no default class, so no bean of that name exists.
		assertTrue(context.getBean("words") instanceof ArrayList);
		assertFalse(context.containsBeanDefinition("words"));
		assertFalse(context.containsBean("remote"));
		assertFalse(context.containsBean("wordService"));
		assertEquals(Arrays.asList("a"), context.getBean("letters"));
		// word ends as global and the override warning appears, so the global file's definition
		// replaces the one from sca.xml.
		assertEquals("global", context.getBean("word"));
		handler.flush();
		assertTrue(log.toString().contains("WARNING: Overriding bean definition for [beanName=word]"));
	}

	@Test
	public void brokenFileFailsContext() {
		// Putting a path straight into the cache list makes the next build read it. The failure
		// must carry a message starting with 19103001.
		cache.add("src/test/resources/broken.xml");
		try {
			ApplicationContextFactory.getContext();
			fail();
		} catch (EOSRuntimeException e) {
			assertTrue(e.getMessage().startsWith("19103001"));
		}
	}

	@Test
	public void readsScaReferencesSkippingBrokenFile() {
		final List<String> closed = new ArrayList<String>();
		// broken.xml comes first, which shows the parser moves on to sca.xml after a file fails.
		// The wrapper records every stream that gets closed.
		Resource[] resources = { closing("src/test/resources/broken.xml", closed), closing(SCA_FILE, closed) };
		List<SpringScaReferenceBean> references = new SpringConfigFileParser().parserSpringConfigFile(resources);
		// Two references are found. words has both a type and a default class, remote has no
		// default class, and an unknown name yields null.
		assertEquals(2, references.size());
		assertTrue(closed.containsAll(Arrays.asList("src/test/resources/broken.xml", SCA_FILE)));
		SpringScaReferenceBean words = new ScaReferences(references).getReferenceBean("words");
		assertEquals(Arrays.asList("words", "java.util.List", "java.util.ArrayList"), Arrays.asList(words.getName(), words.getType(), words.getDefault()));
		assertNull(new ScaReferences(references).getReferenceBean("remote").getDefault());
		assertNull(new ScaReferences(references).getReferenceBean("none"));
	}

	/**
	 * Wraps a file resource so that closing its stream records the path. The test uses this to
	 * check that the parser closes what it reads, the broken file included.
	 */
	private Resource closing(final String path, final List<String> closed) {
		return new FileSystemResource(path) {
			public InputStream getInputStream() throws IOException {
				return new FilterInputStream(super.getInputStream()) {
					public void close() throws IOException {
						closed.add(path);
						super.close();
					}
				};
			}
		};
	}

	@Test
	public void beanFactoryGetsBeanFromScaContext() {
		// newInstance must return a DefaultBeanFactory that serves beans from the same SCA
		// context. getBeanClassName yields a Class, not a String.
		BeanFactory factory = BeanFactory.newInstance();
		assertTrue(factory instanceof DefaultBeanFactory);
		assertEquals("global", factory.getBean("word"));
		assertEquals(ArrayList.class, factory.getBeanClassName("words"));
	}

	@Test
	public void invokesBeanMethod() throws Exception {
		IEngineSpringInvoker invoker = EngineSpringInvokerFactory.getSpringInvoker();
		// The method is looked up by the given parameter types. A missing method fails with
		// 19103002 and a message naming the bean and the full signature.
		assertEquals("global!", invoker.invoke("word", "concat", new Class[] { String.class }, new Object[] { "!" }));
		try {
			invoker.invoke("word", "nope", new Class[] { String.class, int.class }, new Object[] { "!", 1 });
			fail();
		} catch (EOSRuntimeException e) {
			assertTrue(e.getMessage().matches("19103002.*word has no method '.*\\.nope\\(class java.lang.String, int\\)'"));
		}
		try {
			// charAt(99) on the six-character string global throws. The error keeps the
			// InvocationTargetException as its cause, with the original exception inside it.
			invoker.invoke("word", "charAt", new Class[] { int.class }, new Object[] { 99 });
			fail();
		} catch (EOSRuntimeException e) {
			assertTrue(e.getMessage().startsWith("19103002"));
			assertTrue(e.getCause() instanceof InvocationTargetException);
			assertTrue(e.getCause().getCause() instanceof StringIndexOutOfBoundsException);
		}
	}

	@Test
	public void servesBeanToServiceEngine() throws Exception {
		SpringCServiceProcessor processor = new SpringCServiceProcessor();
		// getService returns the bean itself, so word gives global. words is an ArrayList, whose
		// two public add methods, with one and with two parameters, both count.
		assertEquals("global", processor.getService(new ServiceMetadata("word", "concat"), null));
		assertEquals(2, processor.getMethodMetadatas(new ServiceMetadata("words", "add")).length);
	}
}
