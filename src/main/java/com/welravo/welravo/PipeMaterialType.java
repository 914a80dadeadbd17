/*
 * Enum of pipe materials, with None as the first constant.
 */
package com.welravo.welravo;

public enum PipeMaterialType { 
	None,
    Dummy1,
    Dummy2 
}
