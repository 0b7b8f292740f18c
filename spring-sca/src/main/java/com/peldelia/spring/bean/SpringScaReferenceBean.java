package com.peldelia.spring.bean;

/**
 * One <code>&lt;sca:reference&gt;</code> of a Spring config file: the bean name, the interface
 * (type) and the class that implements it when the host wires none (default).
 */
public class SpringScaReferenceBean {

	private String name;

	private String type;

	private String defaultClass;

	/**
	 * Any value may be null when its attribute is missing. A null default means the parent context
	 * leaves the reference out.
	 */
	public SpringScaReferenceBean(String name, String type, String defaultClass) {
		this.name = name;
		this.type = type;
		this.defaultClass = defaultClass;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public String getDefault() {
		return defaultClass;
	}
}
