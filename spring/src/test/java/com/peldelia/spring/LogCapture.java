/*
 * A JUnit rule that adds a handler to the root logger before each test and removes it after. It
 * gathers into one buffer every record that reaches the root.
 */
package com.peldelia.spring;

import java.io.ByteArrayOutputStream;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

import org.junit.rules.ExternalResource;

/**
 * Collects what is logged through java.util.logging while a test runs.
 */
public class LogCapture extends ExternalResource {

	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	private final StreamHandler handler = new StreamHandler(out, new SimpleFormatter());

	protected void before() {
		Logger.getLogger("").addHandler(handler);
	}

	protected void after() {
		Logger.getLogger("").removeHandler(handler);
	}

	/**
	 * Flushes first, because StreamHandler buffers records before writing them to the stream.
	 */
	public String text() {
		handler.flush();
		return out.toString();
	}
}
