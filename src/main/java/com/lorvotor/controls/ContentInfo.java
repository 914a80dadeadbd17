/*
 * Holds the refresh state for one piece of chart content: the content object, a refresh callback,
 * and flags for dirty, range-dirty and animation. doRefresh drives it. It first settles any
 * pending range update through undirtyRange, and if the content is an axis it settles the crossing
 * axis's range too. Then, if this content is still dirty, it clears the flag and calls the refresh
 * callback with the animation flag. The dirty flag is cleared before the callback runs, and the
 * animation flag is reset only after it returns.
 */
package com.lorvotor.controls;

class ContentInfo
{
	private DependencyObject _content;
	public DependencyObject setContent(DependencyObject value)
	{
		this._content = value;
		return value;
	}
	public DependencyObject getContent()
	{
		return this._content;
	}
	private Action__1<Boolean> _refresh;
	public Action__1<Boolean> setRefresh(Action__1<Boolean> value)
	{
		this._refresh = value;
		return value;
	}
	public Action__1<Boolean> getRefresh()
	{
		return this._refresh;
	}
	private boolean _doAnimation;
	public boolean setDoAnimation(boolean value)
	{
		this._doAnimation = value;
		return value;
	}
	public boolean getDoAnimation()
	{
		return this._doAnimation;
	}
	private boolean _isDirty;
	public boolean setIsDirty(boolean value)
	{
		this._isDirty = value;
		return value;
	}
	public boolean getIsDirty()
	{
		return this._isDirty;
	}
	private Rect _viewport;
	public Rect setViewport(Rect value)
	{
		this._viewport = value;
		return value;
	}
	public Rect getViewport()
	{
		return this._viewport;
	}
	public boolean getIsViewportValid()
	{
		// The viewport is valid when it is non-empty and not zero in both dimensions; a 0-by-50
		// viewport still passes the second test.
		return !getViewport().getIsEmpty() && !(getViewport()._width == 0 && getViewport()._height == 0);
	}
	public void undirtyRange()
	{
		// Only axis content has a range to update; for any other content a set range-dirty flag is
		// left untouched.
		if ( getRangeDirty() && Caster.dynamicCast(getContent(), AxisImplementation.class) != null )
		{
			// The flag is cleared up front, so it stays cleared even when updateRange reports
			// false.
			setRangeDirty(false);
			boolean wasDirty = getIsDirty();
			// The content is marked dirty so a range change leads to a refresh; if updateRange
			// returns false, the earlier dirty state is put back and no refresh is forced.
			setIsDirty(true);
			boolean ret = ((AxisImplementation)getContent()).updateRange(true);
			if ( !ret )
			{
				setIsDirty(wasDirty);
			}
		}
	}
	public void doRefresh()
	{
		undirtyRange();
		
		// Update the range of the crossing axis if needed
		if (Caster.dynamicCast(this.getContent(), AxisImplementation.class) != null)
		{
			AxisImplementation axis = (AxisImplementation)Caster.dynamicCast(this.getContent(), AxisImplementation.class);
			if ( axis.getCrossingAxis() != null )
			{
				AxisImplementation crossing = axis.getCrossingAxis();
				
				// The crossing axis's pending range is settled here; that may mark the crossing
				// axis dirty, but its refresh callback is not run by this call.
				if ( crossing.getContentInfo() != null && crossing.getContentInfo().getRangeDirty() )
				{
					crossing.getContentInfo().undirtyRange();
				}
			}
		}
		
		if (this.getIsDirty())
		{
			this.setIsDirty(false);
			// getRefresh must be non-null whenever the dirty flag is set, or this call fails.
			this.getRefresh().invoke(this.getDoAnimation());
			this.setDoAnimation(false);
		}
	}
	private boolean _rangeDirty;
	public boolean setRangeDirty(boolean value)
	{
		this._rangeDirty = value;
		return value;
	}
	public boolean getRangeDirty()
	{
		return this._rangeDirty;
	}
}
