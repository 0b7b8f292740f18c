/*
 * Checks the interceptor around the beans of beans.xml. With the loggers off and no statistic type
 * open, a call just runs, and a bean of Spring's own AntPathMatcher class is not logged even when
 * everything is on. With logging and monitoring on, a list call logs entry and exit lines, start
 * and end lines with each parameter, and a monitoring push followed by a pop. A failing call logs
 * the exception, still pops, and rethrows the original exception.
 */
package com.peldelia.spring.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.allavan.data.datacontext.DataContextService;
import com.allavan.data.datacontext.IUserObject;
import com.peldelia.ext.common.logging.EngineLogger;
import com.peldelia.ext.common.logging.SysLogger;
import com.peldelia.spring.LogCapture;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.util.PathMatcher;

public class BeanInterceptorTest {

	private static final Logger sysLog = Logger.getLogger(SysLogger.class.getName());

	private static final Logger engineLog = Logger.getLogger(EngineLogger.class.getName());

	@Rule
	public LogCapture log = new LogCapture();

	/**
	 * A new context per test gives a fresh list bean, so the size of 1 after a single add holds.
	 */
	private ApplicationContext context = new ClassPathXmlApplicationContext("beans.xml");

	/**
	 * Calls on this bean go through the interceptor, whose log lines name the target class
	 * java.util.ArrayList.
	 */
	private List<Object> list = (List<Object>) context.getBean("list");

	/**
	 * Turns both logger levels and the open statistic type on or off together. Off sets an empty
	 * property, which opens no type.
	 */
	private void switchAll(boolean on) {
		sysLog.setLevel(on ? Level.INFO : Level.OFF);
		engineLog.setLevel(on ? Level.INFO : Level.OFF);
		System.setProperty("statistic.open.types", on ? BeanMonitorMessage.STATISTIC_TYPE : "");
	}

	/**
	 * Switches everything off and drops the thread's user, so a later test on the same thread
	 * starts with no user.
	 */
	@After
	public void reset() {
		switchAll(false);
		DataContextService.current().setUserObject(null);
	}

	@Test
	public void switchedOffOrSpringBeanJustProceeds() {
		switchAll(false);
		list.add("x");
		assertEquals(1, list.size());
		switchAll(true);
		assertTrue(context.getBean("matcher", PathMatcher.class).match("a/*", "a/b"));
		assertFalse(log.text().contains("ArrayList"));
		assertFalse(log.text().contains("AntPathMatcher"));
	}

	@Test
	public void logsAndMonitorsCall() {
		switchAll(true);
		DataContextService.current().setUserObject(new IUserObject() {
			public String getUserRemoteIP() {
				return "127.0.0.1";
			}

			public String getUserId() {
				return "tom";
			}
		});
		list.add(0, "x");
		assertEquals("x", list.get(0));
		String text = log.text();
		assertTrue(text.contains("entry java.util.ArrayList#add: Spring Bean java.util.ArrayList#add invoker start."));
		assertTrue(text.contains("exit java.util.ArrayList#add"));
		// Parameters are logged by index with typed values, for example 0 as <int>0</int> and x as
		// <string>x</string>. The (?s) flag lets .* match across line breaks.
		assertTrue(text.matches("(?s).*start \\[bean\\]java.util.ArrayList#add\\[parameter0\\].*<int>0</int>.*\\[parameter1\\].*<string>x</string>.*"));
		assertTrue(text.contains("end [bean]java.util.ArrayList#add[parameter0]"));
		String id = DataContextService.current().getContextStack().getUniqueID();
		// The pushed entry names the method by its signature. It carries the thread's request ID
		// and the IP and user of the user object set above.
		assertTrue(text.contains("push SpringBean java.util.ArrayList.add(int, java.lang.Object) request=" + id + " ip=127.0.0.1 user=tom"));
		assertTrue(text.contains("pop java.util.ArrayList.add(int, java.lang.Object)"));
	}

	@Test
	public void failedCallIsLoggedPoppedAndRethrown() {
		switchAll(true);
		try {
			// get(5) on the empty list throws. The log holds the exception's own message, and with
			// no user object the IP and user show as null.
			list.get(5);
			fail();
		} catch (IndexOutOfBoundsException e) {
			String text = log.text();
			assertTrue(text.contains("exception java.util.ArrayList#get: Spring Bean java.util.ArrayList#get [" + e.getMessage() + "] invoker error."));
			assertTrue(text.contains("exception [bean]java.util.ArrayList#get[parameter0]"));
			assertTrue(text.contains("request=" + DataContextService.current().getContextStack().getUniqueID() + " ip=null user=null"));
			assertTrue(text.contains("pop java.util.ArrayList.get(int)"));
		}
	}
}
