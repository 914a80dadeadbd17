/*
 * Unchecked exception that adds only its fixed serialVersionUID.
 */
package com.welravo.helpers;

public class UnImplementedMethod extends RuntimeException {
	private static final long serialVersionUID = -9094937828805355871L;
}
