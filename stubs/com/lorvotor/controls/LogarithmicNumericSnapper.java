// Stands for the missing part of the chart library: picks the minor tick count of a logarithmic axis.
package com.lorvotor.controls;

public class LogarithmicNumericSnapper
{
	private double _minorCount;

	public LogarithmicNumericSnapper(double visibleMinimum, double visibleMaximum, int logarithmBase, double resolution)
	{
		this._minorCount = Math.max(0, logarithmBase - 1);
	}

	public double getMinorCount()
	{
		return this._minorCount;
	}
}
