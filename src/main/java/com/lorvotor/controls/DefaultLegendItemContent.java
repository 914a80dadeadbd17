/*
 * Shows a legend item's view, which is supplied by a LegendItemAdapter, as CustomContent. The view
 * is placed inside a FrameLayout by setting its left and top margins. Hiding and showing switch
 * the view's visibility, and destroy only hides it.
 */
package com.lorvotor.controls;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

class DefaultLegendItemContent extends CustomContent
{
  
  private static int title = 0;
  public DefaultLegendItemContent(LegendItemAdapter adapter, Context context)
  {super();
   _adapter = adapter;
  }
  
  private FrameLayout.LayoutParams _relativeParams = null;
  
  private Context _context = null;
  
  private LegendItemAdapter _adapter = null;
  
  
  public LegendItemAdapter getAdapter()
  {
    return _adapter;
  }
  
  protected void updatePositionCore(double x, double y)
  {
    // The x and y arguments are not used here. The position is read from getCurrentPosition, and
    // it is applied only once the view is attached to a parent.
    View view = (View)getCurrentContent();
    
    if (view != null && view.getParent() != null)
    {
      updateRelativePosition(getCurrentPosition().getX(), getCurrentPosition().getY());
    }
  }
  
  
  protected Object updateContentCore(Object currentData, Object currentContent, CustomContentUpdateInfo updateInfo)
  {
    return updateContentView((com.lorvotor.controls.ChartDataContext)currentData, (View)currentContent, updateInfo);
  }
  
  
  public View updateContentView(ChartDataContext dataContext, View contentView, CustomContentUpdateInfo updateInfo)
  {
    // With no adapter the existing view is returned unchanged, so no view is created.
    if (_adapter != null)
    {
      return _adapter.getView(dataContext, contentView, updateInfo);
    }
    
    return contentView;
  }
  
  protected void ensureHiddenCore() 
  {
    View view = (View)getCurrentContent();
    
    if (view != null)
    {
       // INVISIBLE keeps the view's place in the layout, unlike GONE.
       view.setVisibility(View.INVISIBLE);
    }
    
  }
  
  protected void ensureShownCore() 
  {
    View view = (View)getCurrentContent();
    
    if (view != null)
    {
      view.setVisibility(View.VISIBLE);
    }    
  }
  
  protected void destroyCore() 
  {
    ensureHidden();
  }
  
  @SuppressLint("NewApi")
  public Size getDesiredSize()
  {
    View currentContent = (View)getCurrentContent();
    
    // Always reports a zero size, whatever the view measures.
    return new Size(0,0);
  }
  
  
  protected void updateRelativePositionCore(double x, double y)
  {
    // A single LayoutParams object is created once and reused on every move.
    if (_relativeParams == null)
    {
      _relativeParams = new FrameLayout.LayoutParams(
          ViewGroup.LayoutParams.WRAP_CONTENT, 
          ViewGroup.LayoutParams.WRAP_CONTENT);  
    }
    
    // Fractional positions are cut down to whole pixels: 12.7 becomes 12.
    _relativeParams.leftMargin = (int)x;
    _relativeParams.topMargin = (int)y;
    
    View view = (View)getCurrentContent();
    
    if (view != null && view.getParent() != null)
    {
      view.setLayoutParams(_relativeParams);
    }
  }
}
