// Stands for the missing part of the chart library: the view half of a legend; it draws nothing.
package com.lorvotor.controls;

public class LegendBaseView
{
	public static class ViewManager
	{
		public RenderingContext getScaleContext(Object container)
		{
			return new RenderingContext();
		}

		public Size getScaleContainerSize()
		{
			return new Size(0, 0);
		}

		public void renderGradientShape(RenderingContext context, Polygon shape, GradientData gradient, Rect bounds)
		{
		}
	}

	private LegendBaseImplementation _model;
	private ViewManager _viewManager = new ViewManager();

	public LegendBaseView(LegendBaseImplementation model)
	{
		this._model = model;
	}

	public LegendBaseImplementation getModel()
	{
		return this._model;
	}

	public ViewManager getViewManager()
	{
		return this._viewManager;
	}

	public void detachContent()
	{
	}

	public void onSizeChanged()
	{
	}

	public void onContainerProvided(Object container)
	{
	}
}
