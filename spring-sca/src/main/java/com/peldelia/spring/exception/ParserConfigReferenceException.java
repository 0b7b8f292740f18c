/*
 * Runtime exception for failures while parsing SCA reference configuration, carrying a message, a
 * cause or both to EOSRuntimeException.
 */
package com.peldelia.spring.exception;

import com.allavan.system.exception.EOSRuntimeException;

public class ParserConfigReferenceException extends EOSRuntimeException {

	private static final long serialVersionUID = -1157790036638157553L;

	public ParserConfigReferenceException(String msg) {
		super(msg);
	}

	public ParserConfigReferenceException(Throwable e) {
		super(e);
	}

	public ParserConfigReferenceException(String msg, Throwable e) {
		super(msg, e);
	}
}
