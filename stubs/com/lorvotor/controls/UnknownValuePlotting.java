// Stands for the missing part of the chart library: how unknown values are plotted.
package com.lorvotor.controls;

public enum UnknownValuePlotting
{
	LINEAR_INTERPOLATE,
	DONT_PLOT
}
