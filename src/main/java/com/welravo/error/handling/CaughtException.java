/*
 * Checked exception type offering the standard no-argument, message and cause constructors with a
 * fixed serial version.
 */
package com.welravo.error.handling;

public class CaughtException extends Exception {
	 	private static final long serialVersionUID = 1L;

	    public CaughtException() {
	    }

	    public CaughtException(String pMessage) {
	        super(pMessage);
	    }

	    public CaughtException(Throwable pCause) {
	        super(pCause);
	    }

	  
}
