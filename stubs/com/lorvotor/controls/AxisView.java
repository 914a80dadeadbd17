// Stands for the missing part of the chart library: the view half of an axis, which draws nothing.
package com.lorvotor.controls;

public class AxisView
{
	private final GeometryCollection _axisLinesGeometry = new GeometryCollection();
	private final GeometryCollection _stripsGeometry = new GeometryCollection();
	private final GeometryCollection _majorLinesGeometry = new GeometryCollection();
	private final GeometryCollection _minorLinesGeometry = new GeometryCollection();

	public GeometryCollection getAxisLinesGeometry()
	{
		return this._axisLinesGeometry;
	}

	public GeometryCollection getStripsGeometry()
	{
		return this._stripsGeometry;
	}

	public GeometryCollection getMajorLinesGeometry()
	{
		return this._majorLinesGeometry;
	}

	public GeometryCollection getMinorLinesGeometry()
	{
		return this._minorLinesGeometry;
	}

	public PathRenderingInfo getAxisLinesPathInfo()
	{
		return null;
	}

	public PathRenderingInfo getMajorLinesPathInfo()
	{
		return null;
	}

	public PathRenderingInfo getMinorLinesPathInfo()
	{
		return null;
	}

	public void updateLabelPanel(AxisImplementation axis, Rect windowRect, Rect viewportRect)
	{
	}

	public void clearLabelPanel()
	{
	}

	public void setLabelPanelCrossingValue(double value)
	{
	}

	public void setLabelPanelInterval(double value)
	{
	}

	public void updateLabelPanelContent(List__1<Object> labelDataContext, List__1<LabelPosition> labelPositions)
	{
	}

	public void labelNeedRearrange()
	{
	}
}
