package com.lorvotor.controls;

/**
 Contains event data for the FormatLabel event of the FunnelChart type.
 */
public class FunnelChartFormatLabelEvent
{
	FunnelChartFormatLabelEvent(Object data, int index, Object dataColumn)
	{
		_data = data;
	}

	private Object _data;

	/**
	 Gets or sets the data represented by the label.
	 */
	public Object getData()
	{
		return _data;
	}

	/**
	 * Returns the stored value so the assignment can be used as an expression.
	 */
	public Object setData(Object value)
	{
		_data = value;
		return value;
	}
}
