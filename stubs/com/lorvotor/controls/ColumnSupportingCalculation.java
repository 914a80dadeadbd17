// Stands for the missing part of the chart library: a helper calculation over a column and the columns it reads.
package com.lorvotor.controls;

public class ColumnSupportingCalculation
{
	private Object _strategy;
	private List__1<String> _basedOn;

	public Object getStrategy()
	{
		return this._strategy;
	}

	public List__1<String> getBasedOn()
	{
		return this._basedOn;
	}
}
