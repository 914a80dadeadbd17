// Stands for the missing part of the chart library: the view half of a category y-axis.
package com.lorvotor.controls;

public class CategoryYAxisView extends AxisView
{
	public CategoryYAxisView(CategoryYAxisImplementation model)
	{
	}
}
