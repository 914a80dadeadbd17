/*
 * Selects POST or GET; RestServiceTask passes it to ServicesUtilty unchanged.
 */
package com.welravo.rest.service;

public enum HttpRequestType 
{
	HttpPost,
	
	HttpGet,
}
