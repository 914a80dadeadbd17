// Stands for the missing part of the chart library: draws error bars for a series.
package com.lorvotor.controls;

public class ErrorBarsHelper
{
	public ErrorBarsHelper(ScatterBaseImplementation series, ScatterBaseView view)
	{
	}
}
