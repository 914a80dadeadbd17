/*
 * Builds a chart view with one category X axis and one numeric Y axis, then adds one series for
 * each non-empty data source of the graph model. A source is drawn as an area series when the
 * matching entry in MyApp.multiDataValue is a flow meter, and as a line series otherwise. Each
 * series keeps its assigned color unless an earlier series in the same build already uses it. In
 * that case it takes the first unused palette color, and once the palette runs out it takes a
 * random one. The constructor fills the palette, and every getDataChartView call clears the chart
 * and the shared colorsInUse list before building again.
 */
package com.welravo.Models;

import android.content.Context;
import android.graphics.Color;

import com.lorvotor.controls.AreaSeries;
import com.lorvotor.controls.CategoryAxisBase;
import com.lorvotor.controls.CategoryXAxis;
import com.lorvotor.controls.DataChartView;
import com.lorvotor.controls.LineSeries;
import com.lorvotor.controls.MarkerType;
import com.lorvotor.controls.NumericYAxis;
import com.lorvotor.graphics.SolidColorBrush;
import com.welravo.MyApp;
import com.welravo.fragments.GrpahFragment;
import com.welravo.welravo.uManageColor;

import java.util.ArrayList;

public class CustomDataChart {

	/**
	 * Single view created in the constructor and rebuilt in place by each getDataChartView call.
	 */
	DataChartView chart;
	/**
	 * Fallback palette of fifteen opaque colors, filled by setColorRepository; its order decides
	 * which replacement color is picked first.
	 */
	private ArrayList<uManageColor> colorRepository = new ArrayList<uManageColor>();
	/**
	 * Static, so it is shared by every instance; it holds the colors handed out so far in the
	 * current build.
	 */
	public static ArrayList<uManageColor> colorsInUse = new ArrayList<uManageColor>();
	private String hex;

	public CustomDataChart(Context context, int width) {
		chart = new DataChartView(context);
		setColorRepository();
	}

	public DataChartView getDataChartView(GrpahFragment.GrpahFragmentDataModel dataModel,
			int selectIndex) {
		// The same chart object is reused on every call, so the old series and axes are removed
		// before new ones are added.
		chart.clearSeries();
		chart.clearAxes();
		// Emptied here so a color counts as taken only when it is used by a series of this build.
		colorsInUse.clear();

		// Starts from source 0 so the axis always gets a data source; if every source is empty,
		// this list is empty, because TestData swallows the failing reads. The loop then switches
		// to the first source with at least one value, whose timestamps become the category
		// labels.
		TestData data_t = new TestData(dataModel, 0);
		for (int i = 0; i < dataModel.dataSource.size(); i++) {
			if (dataModel.dataSource.get(i).size() > 0) {
				data_t = new TestData(dataModel, i);
				break;
			}
		}

		CategoryXAxis axis1 = new CategoryXAxis();
		NumericYAxis axis2 = new NumericYAxis();

		axis1.setDataSource(data_t);
		axis1.setLabelAngle(40.0);
		axis1.setLabel("Label");

		chart.addAxis(axis1);
		chart.addAxis(axis2);

		// Index i addresses dataModel.dataSource and MyApp.multiDataValue.getValues() in parallel,
		// so both must have the same order and length.
		for (int i = 0; i < dataModel.dataSource.size(); i++) {
			if (dataModel.dataSource.get(i).size() > 0) {
				TestData data = new TestData(dataModel, i);

				if (!MyApp.multiDataValue.getValues().get(i).isFlowMeter()) {

					LineSeries series1 = new LineSeries();
					// Index 0 is the X axis and index 1 the Y axis because of the order of the
					// addAxis calls above.
					series1.setXAxis((CategoryAxisBase) chart.getAxisAt(0));
					series1.setYAxis((NumericYAxis) chart.getAxisAt(1));
					series1.setValueMemberPath("Value");
					series1.setDataSource(data);

					uManageColor currentColor = MyApp.multiDataValue
							.getValues().get(i).getColor();
					// When another series already took this color, a replacement is chosen
					// instead, so no two series in one build share a color.
					if (newColor(currentColor)) {
						colorsInUse.add(currentColor);
					} else {

						 currentColor = generateNonExistingColor();
						colorsInUse.add(currentColor);
					}
					hex = getHex(currentColor);

					series1.setBrush(new SolidColorBrush(Color.parseColor(hex)));
					// The selected series is drawn thicker: 4 for a line, 6 for an area.
					if (selectIndex == i)
						series1.setThickness(4);

					series1.setMarkerType(MarkerType.NONE);
					chart.addSeries(series1);
				} else {

					AreaSeries series1 = new AreaSeries();
					series1.setXAxis((CategoryAxisBase) chart.getAxisAt(0));
					series1.setYAxis((NumericYAxis) chart.getAxisAt(1));
					series1.setValueMemberPath("Value");
					series1.setDataSource(data);

					uManageColor currentColor = MyApp.multiDataValue
							.getValues().get(i).getColor();
					if (newColor(currentColor)) {
						colorsInUse.add(currentColor);
					} else {

						 currentColor = generateNonExistingColor();
						colorsInUse.add(currentColor);
					}

					hex = getHex(currentColor);

					series1.setBrush(new SolidColorBrush(Color.parseColor(hex)));
					if (selectIndex == i)
						series1.setThickness(6);

					series1.setMarkerType(MarkerType.NONE);
					chart.addSeries(series1);
				}
			}
		}
		chart.setHorizontalZoomable(true);
		chart.setVerticalZoomable(true);
		return chart;
	}

	/**
	 * Returns the first palette entry not in colorsInUse. If all fifteen are taken, it draws
	 * random components until it finds an unused color. Math.random()*255 truncated gives 0–254,
	 * so no component reaches 255, and alpha is random too.
	 */
	private uManageColor generateNonExistingColor() {
		for (uManageColor color : colorRepository) {
			if (newColor(color)) {
				return color;
			}
		}
		uManageColor color;
		do {
			int r = (int) (Math.random() * 255);
			int g = (int) (Math.random() * 255);
			int b = (int) (Math.random() * 255);
			int a = (int) (Math.random() * 255);
			color = new uManageColor(r, g, b, a);
		} while (!newColor(color));
		return color;
	}

	/**
	 * Compares the color with every entry in colorsInUse using equals and returns false on the
	 * first match; with an empty list it returns true.
	 */
	private boolean newColor(uManageColor color) {
		boolean result = true;
		for (uManageColor colorUsed : colorsInUse) {
			if (color.equals(colorUsed)) {
				result = false;
				break;
			}
		}
		return result;
	}

	/**
	 * Clears first so that a repeated call does not duplicate entries; every color added here has
	 * alpha 255.
	 */
	public void setColorRepository() {
		if (colorRepository != null)
			colorRepository.clear();
		colorRepository.add(new uManageColor(255, 0, 0, 255)); // red
		colorRepository.add(new uManageColor(0, 128, 0, 255)); // green
		colorRepository.add(new uManageColor(165, 42, 42, 255)); // brown
		colorRepository.add(new uManageColor(255, 0, 255, 255)); // magenta
		colorRepository.add(new uManageColor(255, 165, 0, 255)); // orange
		colorRepository.add(new uManageColor(128, 0, 128, 255)); // purple
		colorRepository.add(new uManageColor(255, 255, 0, 255)); // yellow
		colorRepository.add(new uManageColor(0, 255, 255, 255)); // aqua
		colorRepository.add(new uManageColor(169, 169, 169, 255)); // darkGray
		colorRepository.add(new uManageColor(0, 0, 255, 255)); // blue
		colorRepository.add(new uManageColor(125, 0, 255, 255)); // violet

		colorRepository.add(new uManageColor(70, 130, 180, 255)); // steelblue
		colorRepository.add(new uManageColor(124, 252, 0, 255)); // lawngreen
		colorRepository.add(new uManageColor(25, 25, 112, 255)); // midnightblue
		colorRepository.add(new uManageColor(49, 79, 79, 255)); // darkslategray
	}

	/**
	 * Emits alpha, red, green and blue as two lowercase hex digits each, the eight-digit #AARRGGBB
	 * form that Color.parseColor accepts; for example A=255, R=255, G=0, B=0 gives "#ffff0000".
	 */
	public String getHex(uManageColor color) {

		return String.format("#%02x%02x%02x%02x", color.getA(), color.getR(),
				color.getG(), color.getB());
	}
}
