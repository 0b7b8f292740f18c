package com.peldelia.spring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.allavan.system.exception.EOSRuntimeException;
import com.peldelia.spring.context.ApplicationContextNoSCAFactory;
import com.peldelia.spring.loader.SpringConfigFileCache;

import org.junit.Before;
import org.junit.Test;

public class DefaultBeanFactoryNoSCATest {

	@Before
	public void resetCache() {
		SpringConfigFileCache.INSTANCE.getAllResources().clear();
		SpringConfigFileCache.INSTANCE.putResource("src/test/resources/nosca.xml");
		ApplicationContextNoSCAFactory.setNeedReload(true);
	}

	@Test
	public void getsBeanOfCachedFile() {
		DefaultBeanFactoryNoSCA factory = new DefaultBeanFactoryNoSCA();
		assertEquals("plain", factory.getBean("word"));
		assertEquals(String.class, factory.getBeanClassName("word"));
	}

	@Test
	public void brokenFileFailsUntilItIsRemoved() {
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
}
