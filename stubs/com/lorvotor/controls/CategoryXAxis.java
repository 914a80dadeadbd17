// Stands for the missing part of the chart library: the category x-axis, forwarding to its implementation.
package com.lorvotor.controls;

public class CategoryXAxis extends CategoryAxisBase
{
	private CategoryXAxisImplementation __CategoryXAxisImplementation;

	CategoryXAxisImplementation getImplementation()
	{
		return this.__CategoryXAxisImplementation;
	}

	public CategoryXAxis()
	{
		this(new CategoryXAxisImplementation());
	}

	CategoryXAxis(CategoryXAxisImplementation CategoryXAxisImpl)
	{
		super(CategoryXAxisImpl);
		__CategoryXAxisImplementation = CategoryXAxisImpl;
	}
}
