// Stands for the missing part of the chart library: the implementation base of the charts.
package com.lorvotor.controls;

public class SeriesViewerImplementation extends Control
{
	private SyncLink _actualSyncLink;
	private String _syncChannel;
	private SyncSettings _syncSettings;
	private Rect _windowRect = new Rect(0, 0, 1, 1);
	private Rect _viewportRect = Rect.getEmpty();
	private SeriesViewerView _view = new SeriesViewerView();
	private FontInfo _fontInfo;
	private Brush _fontBrush;

	public Rect getWindowRect()
	{
		return this._windowRect;
	}

	public Rect setWindowRect(Rect value)
	{
		this._windowRect = value;
		return value;
	}

	public Rect getActualWindowRect()
	{
		return this._windowRect;
	}

	public void windowNotify(Rect windowRect, boolean animate)
	{
		this.setWindowRect(windowRect);
	}

	public Rect getViewportRect()
	{
		return this._viewportRect;
	}

	public double getPlotAreaMarginLeft()
	{
		return 0;
	}

	public double getPlotAreaMarginRight()
	{
		return 0;
	}

	public void invalidatePanels()
	{
	}

	public List__1<AxisImplementation> findMatchingAxes(AxisImplementation axis)
	{
		return null;
	}

	public SeriesViewerView getView()
	{
		return this._view;
	}

	public FontInfo getFontInfo()
	{
		return this._fontInfo;
	}

	public FontInfo setFontInfo(FontInfo value)
	{
		this._fontInfo = value;
		return value;
	}

	public Brush getFontBrush()
	{
		return this._fontBrush;
	}

	public Brush setFontBrush(Brush value)
	{
		this._fontBrush = value;
		return value;
	}

	public boolean getIsSyncReady()
	{
		return this._actualSyncLink != null;
	}

	public SyncLink getActualSyncLink()
	{
		return this._actualSyncLink;
	}

	public SyncLink setActualSyncLink(SyncLink value)
	{
		if (this._actualSyncLink != null)
		{
			this._actualSyncLink.getCharts().remove(this);
		}
		this._actualSyncLink = value;
		if (value != null)
		{
			value.getCharts().add(this);
		}
		return value;
	}

	public String getSyncChannel()
	{
		return this._syncChannel;
	}

	public String setSyncChannel(String value)
	{
		this._syncChannel = value;
		return value;
	}

	public SyncSettings getSyncSettings()
	{
		return this._syncSettings;
	}

	public SyncSettings setSyncSettings(SyncSettings value)
	{
		this._syncSettings = value;
		return value;
	}
}
