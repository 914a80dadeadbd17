// Stand-in for the missing part of the iguanaui chart library: the chart view holding axes and series.
package com.iguanaui.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.iguanaui.controls.axes.Axis;
import com.iguanaui.controls.axes.NumericAxis;
import com.iguanaui.controls.valuecategory.AreaSeries;
import com.iguanaui.controls.valuecategory.ValueCategorySeries;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws each value series as a polyline across the full width, scaled to its value axis; area
 * series are filled down to the bottom edge. Axes are kept but not drawn.
 */
public class DataChart extends View {

	private final List<Axis> scales = new ArrayList<Axis>();
	private final List<Series> series = new ArrayList<Series>() {
		private static final long serialVersionUID = 1L;

		@Override
		public boolean add(Series s) {
			s.chart = DataChart.this;
			invalidate();
			return super.add(s);
		}
	};
	private boolean horizontalZoomEnabled;
	private boolean verticalZoomEnabled;

	public DataChart(Context context) {
		super(context);
	}

	public DataChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public List<Axis> scales() {
		return scales;
	}

	public List<Series> series() {
		return series;
	}

	public boolean isHorizontalZoomEnabled() {
		return horizontalZoomEnabled;
	}

	public void setHorizontalZoomEnabled(boolean enabled) {
		horizontalZoomEnabled = enabled;
	}

	public boolean isVerticalZoomEnabled() {
		return verticalZoomEnabled;
	}

	public void setVerticalZoomEnabled(boolean enabled) {
		verticalZoomEnabled = enabled;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStrokeWidth(2);
		for (Series s : series) {
			if (!(s instanceof ValueCategorySeries)) continue;
			ValueCategorySeries vcs = (ValueCategorySeries) s;
			List<?> data = vcs.getDataSource();
			NumericAxis axis = vcs.getValueAxis();
			if (data == null || data.size() < 2 || axis == null || vcs.getBrush() == null) continue;
			float min = axis.getMinimumValue();
			float range = axis.getMaximumValue() - min;
			if (range <= 0) continue;
			Path path = new Path();
			for (int i = 0; i < data.size(); i++) {
				float value = data.get(i) instanceof Number ? ((Number) data.get(i)).floatValue() : min;
				float x = getWidth() * i / (float) (data.size() - 1);
				float y = getHeight() * (1 - (value - min) / range);
				if (i == 0) path.moveTo(x, y); else path.lineTo(x, y);
			}
			boolean area = vcs instanceof AreaSeries;
			if (area) {
				path.lineTo(getWidth(), getHeight());
				path.lineTo(0, getHeight());
				path.close();
			}
			paint.setStyle(area ? Paint.Style.FILL : Paint.Style.STROKE);
			paint.setColor(vcs.getBrush().getColor());
			canvas.drawPath(path, paint);
		}
	}
}
