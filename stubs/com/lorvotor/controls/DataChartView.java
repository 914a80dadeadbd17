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

	public void setHorizontalZoomable(boolean value)
	{
		this._horizontalZoomable = value;
	}

	public void setVerticalZoomable(boolean value)
	{
		this._verticalZoomable = value;
	}

	/**
	 * Draws every category series whose axes are still on the chart: its values from left to
	 * right, scaled between the smallest and largest value of all those series, as a line or, for
	 * an area series, filled down to the bottom edge.
	 */
	@Override
	protected void onDraw(Canvas canvas)
	{
		List<HorizontalAnchoredCategorySeries> shown = new ArrayList<HorizontalAnchoredCategorySeries>();
		List<double[]> values = new ArrayList<double[]>();
		double min = Double.POSITIVE_INFINITY;
		double max = Double.NEGATIVE_INFINITY;
		for (Series s : this._series)
		{
			if (!(s instanceof HorizontalAnchoredCategorySeries)) continue;
			HorizontalAnchoredCategorySeries series = (HorizontalAnchoredCategorySeries)s;
			if (!this._axes.contains(series.getXAxis()) || !this._axes.contains(series.getYAxis())) continue;
			Object source = series.getImplementation().getItemsSource();
			FastReflectionHelper reader = new FastReflectionHelper(true, series.getValueMemberPath());
			List<Double> read = new ArrayList<Double>();
			if (source instanceof Iterable)
			{
				for (Object item : (Iterable<?>)source)
				{
					Object o = reader.getPropertyValue(item);
					double v = o instanceof Number ? ((Number)o).doubleValue() : Double.NaN;
					read.add(v);
					if (!Double.isNaN(v)) { min = Math.min(min, v); max = Math.max(max, v); }
				}
			}
			double[] ys = new double[read.size()];
			for (int i = 0; i < ys.length; i++) ys[i] = read.get(i);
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
			double[] ys = values.get(k);
			boolean area = shown.get(k) instanceof AreaSeries;
			Path path = new Path();
			boolean started = false;
			float firstX = 0, lastX = 0;
			for (int i = 0; i < ys.length; i++)
			{
				if (Double.isNaN(ys[i])) continue;
				float x = ys.length == 1 ? w / 2 : w * i / (ys.length - 1);
				float y = (float)(h - (ys[i] - min) / (max - min) * h);
				if (!started) { firstX = x; path.moveTo(x, y); started = true; } else path.lineTo(x, y);
				lastX = x;
			}
			if (!started) continue;
			paint.setColor(impl.getBrush() != null ? impl.getBrush().getColor() : 0xff000000);
			paint.setStrokeWidth((float)impl.getThickness());
			if (area)
			{
				path.lineTo(lastX, h);
				path.lineTo(firstX, h);
				path.close();
				paint.setStyle(Paint.Style.FILL);
			}
			else
			{
				paint.setStyle(Paint.Style.STROKE);
			}
			canvas.drawPath(path, paint);
		}
	}
}
