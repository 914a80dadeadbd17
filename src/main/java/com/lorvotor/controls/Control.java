/*
 * Base control that adds a default style key, padding and horizontal and vertical content
 * alignment to FrameworkElement. Each is a plain stored field with no change notification, and
 * each setter returns the value it was given.
 */
package com.lorvotor.controls;

class Control extends FrameworkElement
{
	public Control()
	{
	}
	private Class<?> _defaultStyleKey;
	public Class<?> setDefaultStyleKey(Class<?> value)
	{
		this._defaultStyleKey = value;
		return value;
	}
	public Class<?> getDefaultStyleKey()
	{
		return this._defaultStyleKey;
	}
	private Thickness _padding;
	public Thickness setPadding(Thickness value)
	{
		this._padding = value;
		return value;
	}
	public Thickness getPadding()
	{
		return this._padding;
	}
	/**
	 * Empty hook that subclasses may override to react when a template is applied.
	 */
	public void onApplyTemplate()
	{
	}
	private HorizontalAlignment _horizontalContentAlignment;
	public HorizontalAlignment setHorizontalContentAlignment(HorizontalAlignment value)
	{
		this._horizontalContentAlignment = value;
		return value;
	}
	public HorizontalAlignment getHorizontalContentAlignment()
	{
		return this._horizontalContentAlignment;
	}
	private VerticalAlignment _verticalContentAlignment;
	public VerticalAlignment setVerticalContentAlignment(VerticalAlignment value)
	{
		this._verticalContentAlignment = value;
		return value;
	}
	public VerticalAlignment getVerticalContentAlignment()
	{
		return this._verticalContentAlignment;
	}
}
