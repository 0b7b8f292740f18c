/* Stand-in for the host platform, which loads this module and is not rebuilt here. */
package com.allavan.system.exception;

/**
 * Runtime exception of the host; a code given to it leads its message.
 */
public class EOSRuntimeException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public EOSRuntimeException(String message) {
		super(message);
	}

	public EOSRuntimeException(Throwable cause) {
		super(cause);
	}

	public EOSRuntimeException(String code, Throwable cause) {
		super(code + ": " + cause, cause);
	}

	public EOSRuntimeException(String code, String message) {
		super(code + ": " + message);
	}
}
