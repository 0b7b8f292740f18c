/*
 * Checked exception for a Spring bean lookup that finds nothing, carrying a message, a cause, or
 * both.
 */
package com.peldelia.spring.exception;

/**
 * Spring Bean 未找到
 * 
 */
public class SpringBeanNotFoundException extends Exception {
	private static final long serialVersionUID = -1157790036638157553L;

	public SpringBeanNotFoundException(String msg) {
		super(msg);
	}
	
	public SpringBeanNotFoundException(Throwable e) {
		super(e);
	}
	
	public SpringBeanNotFoundException(String msg, Throwable e) {
		super(msg,e);
	}
}
