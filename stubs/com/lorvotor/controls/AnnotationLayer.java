// Stands for the missing part of the chart library: a series that draws over the chart.
package com.lorvotor.controls;

public class AnnotationLayer extends Series
{
	AnnotationLayer(SeriesImplementation implementation)
	{
		super(implementation);
	}
}
