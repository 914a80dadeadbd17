// Stands for the missing part of the chart library: the view half of a category x-axis.
package com.lorvotor.controls;

public class CategoryXAxisView extends AxisView
{
	public CategoryXAxisView(CategoryXAxisImplementation model)
	{
	}
}
