// Stands for the missing part of the chart library: an element that takes part in layout.
package com.lorvotor.controls;

public class FrameworkElement extends UIElement
{
	private Visibility _visibility = Visibility.VISIBLE;
	private double _canvasLeft;
	private double _canvasTop;
	private double _width = Double.NaN;
	private double _height = Double.NaN;
	private Transform _renderTransform;
	private int _canvasZIndex;

	public Visibility getVisibility()
	{
		return this._visibility;
	}

	public void setVisibility(Visibility value)
	{
		this._visibility = value;
	}

	public double getCanvasLeft()
	{
		return this._canvasLeft;
	}

	public void setCanvasLeft(double value)
	{
		this._canvasLeft = value;
	}

	public double getCanvasTop()
	{
		return this._canvasTop;
	}

	public void setCanvasTop(double value)
	{
		this._canvasTop = value;
	}

	public int getCanvasZIndex()
	{
		return this._canvasZIndex;
	}

	public int setCanvasZIndex(int value)
	{
		this._canvasZIndex = value;
		return value;
	}

	public double getWidth()
	{
		return this._width;
	}

	public void setWidth(double value)
	{
		this._width = value;
	}

	public double getHeight()
	{
		return this._height;
	}

	public void setHeight(double value)
	{
		this._height = value;
	}

	public double getActualWidth()
	{
		return 0;
	}

	public double getActualHeight()
	{
		return 0;
	}

	public Transform getRenderTransform()
	{
		return this._renderTransform;
	}

	public void setRenderTransform(Transform value)
	{
		this._renderTransform = value;
	}
}
