/*
 * Enum that declares no constants, so no value of it exists besides null.
 */
package com.welravo.rest.service;

public enum NetAlarmListCode 
{
	;
}
