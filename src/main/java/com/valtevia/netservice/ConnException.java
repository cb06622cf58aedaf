/*
 * A checked exception for a failed remote call; its message is always the same fixed text,
 * whatever the cause.
 */
package com.valtevia.netservice;

public class ConnException extends Exception {
	private static final long serialVersionUID = 1L;

	public ConnException(){
		
	}

	/**
	 * @see java.lang.Throwable#getMessage()
	 */
	@Override
	public String getMessage() {
		return "romote server return error";
	}

	/**
	 * @see java.lang.Throwable#getStackTrace()
	 */
	@Override
	public StackTraceElement[] getStackTrace() {
		return super.getStackTrace();
	}
}
