/*
 * Checks how JndiTemplateFactory caches its templates. Each server template carries its initial
 * context factory and a localhost provider URL. The no-argument getter returns the same instance
 * as the host-and-port call with that same port, and a different port gives a different template.
 * Common templates are keyed by PROVIDER_URL alone, and null properties yield the default
 * template.
 */
package com.allavan.infra.jndi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import java.util.Properties;

import javax.naming.Context;

import org.junit.Test;
import org.springframework.jndi.JndiTemplate;

public class JndiTemplateFactoryTest {

	private void assertEnvironment(JndiTemplate template, String factory, String url) {
		assertEquals(factory, template.getEnvironment().get(Context.INITIAL_CONTEXT_FACTORY));
		assertEquals(url, template.getEnvironment().get(Context.PROVIDER_URL));
	}

	@Test
	public void serverTemplatesHaveTheirFactoryAndDefaultAddress() {
		assertEnvironment(JndiTemplateFactory.getWeblogicTemplate(), "weblogic.jndi.WLInitialContextFactory", "t3://localhost:7001");
		assertEnvironment(JndiTemplateFactory.getWebSphereTemplate(), "com.ibm.websphere.naming.WsnInitialContextFactory", "iiop://localhost:2809");
		assertEnvironment(JndiTemplateFactory.getJBossTemplate(), "org.jnp.interfaces.NamingContextFactory", "jnp://localhost:1099");
		assertSame(JndiTemplateFactory.getWeblogicTemplate(), JndiTemplateFactory.getWeblogicTemplate("localhost", 7001));
		assertSame(JndiTemplateFactory.getWebSphereTemplate(), JndiTemplateFactory.getWebSphereTemplate("localhost", 2809));
		assertSame(JndiTemplateFactory.getJBossTemplate(), JndiTemplateFactory.getJBossTemplate("localhost", 1099));
		assertNotSame(JndiTemplateFactory.getWeblogicTemplate(), JndiTemplateFactory.getWeblogicTemplate("localhost", 7002));
	}

	@Test
	public void commonTemplateIsKeyedByProviderUrl() {
		Properties first = new Properties();
		first.put(Context.PROVIDER_URL, "ldap://localhost:389");
		Properties second = new Properties();
		second.put(Context.PROVIDER_URL, "ldap://localhost:389");
		second.put(Context.SECURITY_PRINCIPAL, "admin");
		JndiTemplate template = JndiTemplateFactory.getCommonTemplate(first);
		// This is assertSame, not equals: the template keeps the caller's own Properties object as
		// its environment.
		assertSame(first, template.getEnvironment());
		// second adds SECURITY_PRINCIPAL but has the same URL, so the template built from first
		// comes back. Its environment is still first, which has no principal.
		assertSame(template, JndiTemplateFactory.getCommonTemplate(second));
		assertSame(JndiTemplateFactory.getDefaultJndiTemplate(), JndiTemplateFactory.getCommonTemplate(null));
	}
}
