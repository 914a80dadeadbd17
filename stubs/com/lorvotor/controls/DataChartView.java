// Stands for the missing part of the chart library: the chart view, which keeps its axes and series and draws each category series across the view.
package com.lorvotor.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class DataChartView extends View
{
	private final List<Axis> _axes = new ArrayList<Axis>();
	private final List<Series> _series = new ArrayList<Series>();
	private boolean _horizontalZoomable;
	private boolean _verticalZoomable;

	public DataChartView(Context context)
	{
		super(context);
	}

	public void addAxis(Axis axis)
	{
		this._axes.add(axis);
		this.invalidate();
	}

	public Axis getAxisAt(int index)
	{
		return this._axes.get(index);
	}

	public void clearAxes()
	{
		this._axes.clear();
		this.invalidate();
	}

	public void addSeries(Series series)
	{
		this._series.add(series);
		this.invalidate();
	}

	public void clearSeries()
	{
		this._series.clear();
		this.invalidate();
	}

	public void setHorizontalZoomable(boolean value)
	{
		this._horizontalZoomable = value;
	}

	public void setVerticalZoomable(boolean value)
	{
		this._verticalZoomable = value;
	}

	/**
	 * Draws every category series whose two axes are still on the chart (series whose axes were
	 * cleared are skipped): its values from left to right, scaled between the smallest and largest
	 * value of all those series, as a line or, for an area series, filled down to the bottom edge.
	 */
	@Override
	protected void onDraw(Canvas canvas)
	{
		List<HorizontalAnchoredCategorySeries> shown = new ArrayList<HorizontalAnchoredCategorySeries>();
		List<List<Double>> values = new ArrayList<List<Double>>();
		double min = Double.POSITIVE_INFINITY, max = Double.NEGATIVE_INFINITY;
		for (Series s : this._series)
		{
			if (!(s instanceof HorizontalAnchoredCategorySeries)) continue;
			HorizontalAnchoredCategorySeries series = (HorizontalAnchoredCategorySeries)s;
			Object source = series.getImplementation().getItemsSource();
			if (!this._axes.contains(series.getXAxis()) || !this._axes.contains(series.getYAxis()) || !(source instanceof Iterable)) continue;
			FastReflectionHelper reader = new FastReflectionHelper(true, series.getValueMemberPath());
			List<Double> ys = new ArrayList<Double>();
			for (Object item : (Iterable<?>)source)
			{
				Object o = reader.getPropertyValue(item);
				double v = o instanceof Number ? ((Number)o).doubleValue() : Double.NaN;
				ys.add(v);
				if (!Double.isNaN(v)) { min = Math.min(min, v); max = Math.max(max, v); }
			}
			shown.add(series);
			values.add(ys);
		}
		if (min > max) return;
		if (min == max) { min -= 1; max += 1; }
		float w = this.getWidth(), h = this.getHeight();
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		for (int k = 0; k < shown.size(); k++)
		{
			SeriesImplementation impl = shown.get(k).getImplementation();
			List<Double> ys = values.get(k);
			Path path = new Path();
			float firstX = -1, lastX = 0;
			for (int i = 0; i < ys.size(); i++)
			{
				if (Double.isNaN(ys.get(i))) continue;
				lastX = ys.size() == 1 ? w / 2 : w * i / (ys.size() - 1);
				float y = (float)(h - (ys.get(i) - min) / (max - min) * h);
				if (firstX < 0) { firstX = lastX; path.moveTo(lastX, y); } else path.lineTo(lastX, y);
			}
			if (firstX < 0) continue;
			paint.setColor(impl.getBrush() != null && impl.getBrush().getColor() != null ? impl.getBrush().getColor().getArgb() : 0xff000000);
			paint.setStrokeWidth((float)impl.getThickness());
			paint.setStyle(shown.get(k) instanceof AreaSeries ? Paint.Style.FILL : Paint.Style.STROKE);
			if (shown.get(k) instanceof AreaSeries)
			{
				path.lineTo(lastX, h);
				path.lineTo(firstX, h);
				path.close();
			}
			canvas.drawPath(path, paint);
		}
	}
}
