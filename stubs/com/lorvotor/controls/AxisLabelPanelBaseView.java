// Stands for the missing part of the chart library: the view half of an axis label panel, which draws nothing.
package com.lorvotor.controls;

public class AxisLabelPanelBaseView
{
	private AxisLabelPanelBase _model;
	private final List__1<Object> _labels = new List__1<Object>(new TypeInfo(Object.class));

	public AxisLabelPanelBaseView(AxisLabelPanelBase model)
	{
		this._model = model;
	}

	public AxisLabelPanelBase getModel()
	{
		return this._model;
	}

	public RenderingContext getContext()
	{
		return null;
	}

	public List__1<Object> getLabels()
	{
		return this._labels;
	}

	public void measure()
	{
	}

	public void arrange()
	{
	}

	public void render()
	{
	}

	protected void renderTextBlock(TextBlock tb)
	{
	}
}
