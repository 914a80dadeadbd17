// Stands for the missing part of the chart library: the base of the chart views.
package com.lorvotor.controls;

import android.content.Context;
import android.widget.FrameLayout;

public class SeriesViewerBaseView extends FrameLayout
{
	public SeriesViewerBaseView(Context context)
	{
		super(context);
	}
}
