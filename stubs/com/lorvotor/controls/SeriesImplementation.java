// Stands for the missing part of the chart library: the implementation base of the chart series, which keeps what it is given and renders nothing.
package com.lorvotor.controls;

public class SeriesImplementation extends Control
{
	private Object _itemsSource;
	private Brush _brush;
	private double _thickness = 1;
	private SeriesView _view;
	private boolean _thumbnailDirty;
	private boolean _skipThumbnailPrepare;
	private final Dictionary__2<String, SeriesView> _alternateViews = new Dictionary__2<String, SeriesView>(new TypeInfo(String.class), new TypeInfo(SeriesView.class));

	public Object getItemsSource()
	{
		return this._itemsSource;
	}

	public void setItemsSource(Object value)
	{
		this._itemsSource = value;
	}

	public Brush getBrush()
	{
		return this._brush;
	}

	public void setBrush(Brush value)
	{
		this._brush = value;
	}

	public double getThickness()
	{
		return this._thickness;
	}

	public void setThickness(double value)
	{
		this._thickness = value;
	}

	protected SeriesView createView()
	{
		return null;
	}

	public void onViewCreated(SeriesView view)
	{
		this._view = view;
	}

	public SeriesView getView()
	{
		return this._view;
	}

	public Dictionary__2<String, SeriesView> getAlternateViews()
	{
		return this._alternateViews;
	}

	public SeriesView getThumbnailView()
	{
		return null;
	}

	public SeriesViewerImplementation getSeriesViewer()
	{
		return null;
	}

	public SyncLink getSyncLink()
	{
		return null;
	}

	public IFastItemsSource getFastItemsSource()
	{
		return null;
	}

	public IFastItemColumn__1<Double> registerDoubleColumn(String memberPath)
	{
		return null;
	}

	public DoubleAnimator getAnimator()
	{
		return null;
	}

	public double getTransitionProgress()
	{
		return 1;
	}

	public double getResolution()
	{
		return 1;
	}

	public int getIndex()
	{
		return -1;
	}

	public boolean getIsScatter()
	{
		return false;
	}

	public boolean getIsVertical()
	{
		return false;
	}

	public boolean getSkipPrepare()
	{
		return false;
	}

	public boolean getThumbnailDirty()
	{
		return this._thumbnailDirty;
	}

	public void setThumbnailDirty(boolean value)
	{
		this._thumbnailDirty = value;
	}

	public boolean getSkipThumbnailPrepare()
	{
		return this._skipThumbnailPrepare;
	}

	public void setSkipThumbnailPrepare(boolean value)
	{
		this._skipThumbnailPrepare = value;
	}

	public boolean shouldAnimate(boolean animate)
	{
		return false;
	}

	public boolean animationActive()
	{
		return false;
	}

	public void startAnimation()
	{
	}

	public boolean clearAndAbortIfInvalid(SeriesView view)
	{
		return true;
	}

	public Rect getEffectiveViewport(SeriesView view)
	{
		return Rect.getEmpty();
	}

	public Rect getContentViewport(SeriesView view)
	{
		return Rect.getEmpty();
	}

	public Rect getEffectiveViewportForUnitViewport(SeriesView view)
	{
		return Rect.getEmpty();
	}

	public void raisePropertyChanged(String propertyName, Object oldValue, Object newValue)
	{
	}

	protected void propertyUpdatedOverride(Object sender, String propertyName, Object oldValue, Object newValue)
	{
	}

	protected void dataUpdatedOverride(FastItemsSourceEventAction action, int position, int count, String propertyName)
	{
	}

	public void renderSeries(boolean animate)
	{
	}

	public void renderSeriesOverride(boolean animate)
	{
	}

	public void notifyThumbnailAppearanceChanged()
	{
	}

	public void invalidateAxes()
	{
	}

	public AxisRange getRange(AxisImplementation axis)
	{
		return null;
	}

	public Object getItem(Point world)
	{
		return null;
	}

	public int getItemIndex(Point world)
	{
		return -1;
	}

	public boolean scrollIntoView(Object item)
	{
		return false;
	}

	protected void viewportRectChangedOverride(Rect oldViewportRect, Rect newViewportRect)
	{
	}

	protected void windowRectChangedOverride(Rect oldWindowRect, Rect newWindowRect)
	{
	}

	public void clearRendering(boolean wipeClean, SeriesView view)
	{
	}

	public boolean validateSeries(Rect viewportRect, Rect windowRect, SeriesView view)
	{
		return false;
	}

	public void getViewInfo(ByRefParam<Rect> viewportRect, ByRefParam<Rect> windowRect)
	{
	}

	protected void updateIndexedProperties()
	{
	}

	public void renderThumbnail(Rect viewportRect, RenderSurface surface)
	{
	}

	public void renderAlternateView(Rect viewportRect, Rect windowRect, RenderSurface surface, String viewIdentifier, double effectiveScalingRatio)
	{
	}

	protected void exportVisualDataOverride(SeriesVisualData svd)
	{
	}
}
