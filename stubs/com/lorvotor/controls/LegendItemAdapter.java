// Stands for the missing part of the chart library: makes the view of a legend item.
package com.lorvotor.controls;

import android.view.View;

public interface LegendItemAdapter
{
	View getView(ChartDataContext dataContext, View contentView, CustomContentUpdateInfo updateInfo);
}
