/*
 * Holds one name–key choice for a value list, shown by its Name.
 */
package com.welravo.welravo;

import java.io.Serializable;

public class ParameterListOfValues implements Serializable {

	private static final long serialVersionUID = 1L;
	
	public String Name;
	public int Key;
	
	@Override
	public String toString() {
		// Returning Name lets adapters that use toString display the choice directly.
		return Name;
	}
}
