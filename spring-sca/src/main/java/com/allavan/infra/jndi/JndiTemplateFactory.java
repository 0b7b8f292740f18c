/*
 * Caches Spring JndiTemplate objects for WebLogic, WebSphere and JBoss naming servers, and for
 * caller-supplied JNDI properties, so each distinct server address gets one shared template. Each
 * server-specific getter builds a cache key from a kind prefix plus host and port, fills
 * Properties with that server's initial context factory and provider URL, and stores the new
 * template in one shared map. The no-argument getters pass localhost and that server's usual port
 * to the two-argument form. Every public method is static synchronized, so lookups and insertions
 * into the shared map hold the class lock.
 */
package com.allavan.infra.jndi;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.naming.Context;

import org.springframework.jndi.JndiTemplate;

/**
 * Jndi 模板工厂
 */
public class JndiTemplateFactory {
	/**
	 * Initial context factory class names, passed to JNDI as strings so the server client classes
	 * are needed only when a template is actually used.
	 */
	private static final String WL_INITIAL_CONTEXT_FACTORY = "weblogic.jndi.WLInitialContextFactory";
	private static final String WS_INITIAL_CONTEXT_FACTORY = "com.ibm.websphere.naming.WsnInitialContextFactory";
	private static final String JB_INITIAL_CONTEXT_FACTORY = "org.jnp.interfaces.NamingContextFactory";
	/**
	 * Key prefixes that keep each server kind apart in the one map, so the same host and port give
	 * separate entries for different servers.
	 */
	private static final String WEBLOGIC_KEY = "WEBLOGIC";
	private static final String WEBSPHERE_KEY = "WEBSPHERE";
	private static final String JBOSS_KEY = "JBOSS";
	private static final String NOTSPEC_KEY = "OTHERS";
	/**
	 * Created lazily by getDefaultJndiTemplate, with no properties.
	 */
	private static JndiTemplate defaultJndiTemplate = null;
	/**
	 * Holds every server-specific and property-based template; entries are never removed.
	 */
	private static final Map<String, JndiTemplate> templates = new HashMap<String, JndiTemplate>();

	/**
	 * Only static access is offered, so the class cannot be instantiated.
	 */
	private JndiTemplateFactory() {
	}

	public static synchronized JndiTemplate getWeblogicTemplate(String host, int port) {
		String key = WEBLOGIC_KEY + host + ":" + port;
		if (!templates.containsKey(key)) {
			Properties props = new Properties();
			props.put(Context.INITIAL_CONTEXT_FACTORY, WL_INITIAL_CONTEXT_FACTORY);
			props.put(Context.PROVIDER_URL, "t3://" + host + ":" + port);
			templates.put(key, new JndiTemplate(props));
		}
		return templates.get(key);
	}

	public static synchronized JndiTemplate getWeblogicTemplate() {
		return getWeblogicTemplate("localhost", 7001);
	}

	public static synchronized JndiTemplate getWebSphereTemplate(String host, int port) {
		String key = WEBSPHERE_KEY + host + ":" + port;
		if (!templates.containsKey(key)) {
			Properties props = new Properties();
			props.put(Context.INITIAL_CONTEXT_FACTORY, WS_INITIAL_CONTEXT_FACTORY);
			props.put(Context.PROVIDER_URL, "iiop://" + host + ":" + port);
			templates.put(key, new JndiTemplate(props));
		}
		return templates.get(key);
	}

	public static synchronized JndiTemplate getWebSphereTemplate() {
		return getWebSphereTemplate("localhost", 2809);
	}

	public static synchronized JndiTemplate getJBossTemplate(String host, int port) {
		String key = JBOSS_KEY + host + ":" + port;
		if (!templates.containsKey(key)) {
			Properties props = new Properties();
			props.put(Context.INITIAL_CONTEXT_FACTORY, JB_INITIAL_CONTEXT_FACTORY);
			props.put(Context.PROVIDER_URL, "jnp://" + host + ":" + port);
			templates.put(key, new JndiTemplate(props));
		}
		return templates.get(key);
	}

	public static synchronized JndiTemplate getJBossTemplate() {
		return getJBossTemplate("localhost", 1099);
	}

	/**
	 * Null props fall back to the shared default template instead of creating a new entry.
	 */
	public static synchronized JndiTemplate getCommonTemplate(Properties props) {
		if (props == null) {
			return getDefaultJndiTemplate();
		}
		// The cast fails with ClassCastException if the provider URL is stored as a non-String; if
		// it is absent, the key becomes "OTHERSnull".
		String url = (String) props.get(Context.PROVIDER_URL);
		String key = NOTSPEC_KEY + url;
		// Only the provider URL makes up the key, so later props with the same URL get the first
		// template built for it, whatever their other settings.
		if (!templates.containsKey(key)) {
			templates.put(key, new JndiTemplate(props));
		}
		return templates.get(key);
	}

	public static synchronized JndiTemplate getDefaultJndiTemplate() {
		if (defaultJndiTemplate == null) {
			defaultJndiTemplate = new JndiTemplate();
		}
		return defaultJndiTemplate;
	}
}
