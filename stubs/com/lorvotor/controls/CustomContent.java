// Stands for the missing part of the chart library: content a chart part shows, whose subclasses do the showing.
package com.lorvotor.controls;

public class CustomContent
{
	private Object _currentContent;
	private Point _currentPosition = new Point(0, 0);

	public Object getCurrentContent()
	{
		return this._currentContent;
	}

	public Point getCurrentPosition()
	{
		return this._currentPosition;
	}

	public void ensureHidden()
	{
		this.ensureHiddenCore();
	}

	protected void ensureHiddenCore()
	{
	}

	public void updateRelativePosition(double x, double y)
	{
		this.updateRelativePositionCore(x, y);
	}

	protected void updateRelativePositionCore(double x, double y)
	{
	}
}
