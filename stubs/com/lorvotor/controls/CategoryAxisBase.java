// Stands for the missing part of the chart library: the public base of the category axes, forwarding to its implementation.
package com.lorvotor.controls;

public abstract class CategoryAxisBase extends Axis
{
	private CategoryAxisBaseImplementation __CategoryAxisBaseImplementation;

	CategoryAxisBaseImplementation getImplementation()
	{
		return this.__CategoryAxisBaseImplementation;
	}

	CategoryAxisBase(CategoryAxisBaseImplementation CategoryAxisBaseImpl)
	{
		super(CategoryAxisBaseImpl);
		__CategoryAxisBaseImplementation = CategoryAxisBaseImpl;
	}

	public void setDataSource(Object value)
	{
		this.getImplementation().setItemsSource(value);
	}
}
