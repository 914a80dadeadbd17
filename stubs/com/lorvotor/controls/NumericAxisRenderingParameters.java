// Stands for the missing part of the chart library: the values a numeric axis renderer works with.
package com.lorvotor.controls;

public class NumericAxisRenderingParameters extends AxisRenderingParametersBase
{
	private List__1<RangeInfo> _rangeInfos = new List__1<RangeInfo>(new TypeInfo(RangeInfo.class));

	public List__1<RangeInfo> getRangeInfos()
	{
		return this._rangeInfos;
	}
}
