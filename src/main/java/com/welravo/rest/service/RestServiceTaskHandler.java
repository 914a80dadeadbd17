/*
 * Completion callback; both task classes call it with serviceName and result unless fireAndForget.
 */
package com.welravo.rest.service;

public interface RestServiceTaskHandler {
	public void OnComplete(String taskName, Object result);
}
