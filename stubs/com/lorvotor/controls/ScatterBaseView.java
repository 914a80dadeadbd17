// Stands for the missing part of the chart library: the view half of a scatter series; it keeps its shapes and draws nothing.
package com.lorvotor.controls;

public class ScatterBaseView extends SeriesView
{
	public static class MarkerManager
	{
		public void winnowMarkers(Dictionary__2<Object, OwnedPoint> markers, int maximumMarkers, Rect windowRect, Rect viewportRect, double resolution)
		{
		}

		public void render(Dictionary__2<Object, OwnedPoint> markers, boolean lightweight)
		{
		}
	}

	public static class TrendLineManager
	{
		private Polyline _trendPolyline = new Polyline();

		public Polyline getTrendPolyline()
		{
			return this._trendPolyline;
		}

		public void prepareLine(PointCollection trendLine, TrendLineType trendLineType, IFastItemColumn__1<Double> xColumn, IFastItemColumn__1<Double> yColumn, int period, Func__2<Double, Double> scaleX, Func__2<Double, Double> scaleY, TrendResolutionParams resolutionParams, Clipper clipper, double xmin, double xmax)
		{
		}

		public void rasterizeTrendLine(PointCollection trendLine, Clipper clipper)
		{
		}

		public void reset()
		{
		}

		public void dataUpdated(FastItemsSourceEventAction action, int position, int count, String propertyName)
		{
		}

		public boolean propertyUpdated(Object sender, String propertyName, Object oldValue, Object newValue)
		{
			return false;
		}
	}

	private MarkerManager _markerManager = new MarkerManager();
	private TrendLineManager _trendLineManager = new TrendLineManager();

	public ScatterBaseView(ScatterBaseImplementation model)
	{
	}

	public MarkerManager getMarkerManager()
	{
		return this._markerManager;
	}

	public TrendLineManager getTrendLineManager()
	{
		return this._trendLineManager;
	}

	public void updateTrendlineBrush()
	{
	}

	public void clearRendering(boolean wipeClean)
	{
	}

	public void renderMarkers()
	{
	}

	public void attachHorizontalErrorBars()
	{
	}

	public void attachVerticalErrorBars()
	{
	}

	public void hideErrorBars()
	{
	}

	public void provideHorizontalErrorBarGeometry(PathGeometry geometry)
	{
	}

	public void provideVerticalErrorBarGeometry(PathGeometry geometry)
	{
	}
}
