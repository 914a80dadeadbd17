// Stands for the missing part of the chart library: draws a numeric axis through the handlers its axis gives it; here it keeps them and draws nothing.
package com.lorvotor.controls;

public class NumericAxisRenderer
{
	public static class LabelManager
	{
		private Action__1<Double> _floatPanelAction;

		public Action__1<Double> setFloatPanelAction(Action__1<Double> value)
		{
			this._floatPanelAction = value;
			return value;
		}

		public Action__1<Double> getFloatPanelAction()
		{
			return this._floatPanelAction;
		}
	}

	private LabelManager _labelManager = new LabelManager();
	private RenderLineHandler _line;
	private RenderStripHandler _strip;
	private ScaleValueHandler _scaling;
	private ShouldRenderLinesHandler _shouldRenderLines;
	private RenderAxisLineHandler _axisLine;
	private DetermineCrossingValueHandler _determineCrossingValue;
	private ShouldRenderLabelHandler _shouldRenderLabel;

	public LabelManager getLabelManager()
	{
		return this._labelManager;
	}

	public RenderLineHandler setLine(RenderLineHandler value)
	{
		this._line = value;
		return value;
	}

	public RenderStripHandler setStrip(RenderStripHandler value)
	{
		this._strip = value;
		return value;
	}

	public ScaleValueHandler setScaling(ScaleValueHandler value)
	{
		this._scaling = value;
		return value;
	}

	public ShouldRenderLinesHandler setShouldRenderLines(ShouldRenderLinesHandler value)
	{
		this._shouldRenderLines = value;
		return value;
	}

	public RenderAxisLineHandler setAxisLine(RenderAxisLineHandler value)
	{
		this._axisLine = value;
		return value;
	}

	public DetermineCrossingValueHandler setDetermineCrossingValue(DetermineCrossingValueHandler value)
	{
		this._determineCrossingValue = value;
		return value;
	}

	public ShouldRenderLabelHandler setShouldRenderLabel(ShouldRenderLabelHandler value)
	{
		this._shouldRenderLabel = value;
		return value;
	}

	public AxisRenderingParametersBase render(boolean animate, Rect viewportRect, Rect windowRect, Rect effectiveViewportRect, Rect contentViewport)
	{
		return null;
	}
}
