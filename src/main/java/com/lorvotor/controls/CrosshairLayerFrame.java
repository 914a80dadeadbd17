/*
 * Animation frame that holds per-line heights, widths and brushes for a crosshair layer. The
 * constructor starts all three lists empty. interpolate fills this frame's lists by blending the
 * matching lists of two other frames at progress p.
 */
package com.lorvotor.controls;

class CrosshairLayerFrame extends Frame
{
	private List__1<Brush> _lineBrushes;
	public List__1<Brush> setLineBrushes(List__1<Brush> value)
	{
		this._lineBrushes = value;
		return value;
	}
	public List__1<Brush> getLineBrushes()
	{
		return this._lineBrushes;
	}
	private DoubleList _lineHeights;
	public DoubleList setLineHeights(DoubleList value)
	{
		this._lineHeights = value;
		return value;
	}
	public DoubleList getLineHeights()
	{
		return this._lineHeights;
	}
	private DoubleList _lineWidths;
	public DoubleList setLineWidths(DoubleList value)
	{
		this._lineWidths = value;
		return value;
	}
	public DoubleList getLineWidths()
	{
		return this._lineWidths;
	}
	public CrosshairLayerFrame()
	{
		this.setLineHeights(new DoubleList());
		this.setLineWidths(new DoubleList());
		this.setLineBrushes(new List__1<Brush>(new TypeInfo(Brush.class)));
	}
	@Override
	public void interpolate(float p, Frame min, Frame max)
	{
		// Both bounding frames must be CrosshairLayerFrame instances, or these casts throw
		// ClassCastException.
		CrosshairLayerFrame mn = (CrosshairLayerFrame)min;
		CrosshairLayerFrame mx = (CrosshairLayerFrame)max;
		interpolate(getLineHeights(), p, mn.getLineHeights(), mx.getLineHeights());
		interpolate(getLineWidths(), p, mn.getLineWidths(), mx.getLineWidths());
		// Brush colors are blended using the RGB interpolation mode.
		interpolate(getLineBrushes(), p, mn.getLineBrushes(), mx.getLineBrushes(), InterpolationMode.RGB);
	}
}
