/*
 * A number with a unit; toString of 2.5 and "ha" gives "2.5 ha".
 */
package com.welravo.welravo;

public class NumericValue
{
	public double Value;

	public String Unit;

	public NumericValue()
	{   
		Unit = "";
	}

	@Override
	public String toString() {
		return Value + " " + Unit;
	}
}
