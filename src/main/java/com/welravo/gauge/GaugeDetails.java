/*
 * Holds one gauge's reading, scale bounds and coloured thresholds, and prepares them for drawing.
 * isValid derives or widens the scale so the last value and every threshold anchor fit, then
 * clamps the anchors into it. separateThresholds splits the active thresholds into two sorted
 * lists and sets the original list to null, so isValid must run first. getContainerBorderFrameId
 * picks a frame drawable from the dimension type.
 */
package com.welravo.gauge;

import com.welravo.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

public class GaugeDetails {

	public String GaugeName;
	public String DataUnitUID;
	public String DisplayPhysicalUnitName;
	public DimensionType DimensionType_2;
	public String DimensionName;
	public int Color;
	public double ScadaMaximumValue;
	public double ScadaMinimumValue;
	public double LastValue;
	public Date LastReading;
	public ArrayList<GaugeThreshold> GaugeThresholds;

	public String HelperDisplayPhysicalUnitName;
	public double HelperLastValue;
	public DimensionType HelperDimensionType;
	
	/**
	 * Transient, so serialization skips these lists; they stay null until separateThresholds fills
	 * them, and the gauge view reads only these.
	 */
	public transient ArrayList<GaugeThreshold> GaugeThresholds_Over;
	public transient ArrayList<GaugeThreshold> GaugeThresholds_Under;

	public void separateThresholds() {
		GaugeThresholds_Over = new ArrayList<GaugeThreshold>();
		GaugeThresholds_Under = new ArrayList<GaugeThreshold>();
		// Thresholds that are inactive or have a NaN anchor are skipped; every mode other than
		// Over, including null, goes to the Under list.
		for (GaugeThreshold gt : GaugeThresholds) {
			if (gt.Active == false)
				continue;
			if (Double.isNaN(gt.AnchorValue))
				continue;

			if (gt.ThresholdActivationMode == ThresholdActivationMode.Over)
				GaugeThresholds_Over.add(gt);
			else
				GaugeThresholds_Under.add(gt);
		}

		// Sorting Over ascending and Under descending puts the widest band first, so narrower
		// bands paint over it; for example, Under anchors come out as 20 then 10.
		Collections.sort(GaugeThresholds_Over, new Comparator<GaugeThreshold>() {
			@Override
			public int compare(GaugeThreshold lhs, GaugeThreshold rhs) {
				return Double.compare(lhs.AnchorValue, rhs.AnchorValue);
			}
		});
		Collections.sort(GaugeThresholds_Under, new Comparator<GaugeThreshold>() {
			@Override
			public int compare(GaugeThreshold lhs, GaugeThreshold rhs) {
				return Double.compare(rhs.AnchorValue, lhs.AnchorValue);
			}
		});

		GaugeThresholds = null;

	}

	public int getContainerBorderFrameId() {
		int id;
		// Without this check a switch on a null enum would throw, so a missing type gets the same
		// black frame as unlisted types.
		if (DimensionType_2 == null)
			return R.drawable.gauge_frame_black;
		switch (DimensionType_2) {
		case Flow:
		case Volume:
			id = R.drawable.gauge_frame_withe;
			break;
		case Temperature:
			id = R.drawable.gauge_frame_red;
			break;
		default:
			id = R.drawable.gauge_frame_black;
			break;
		}
		return id;
	}

	public boolean isValid() {
		// When the configured range is NaN or inverted, a new one is built from the last value and
		// the anchors, rounded outward to tens; for example, 12, 47.3 and 88 give 0..90. With no
		// usable value it falls back to 0..100.
		if (Double.isNaN(ScadaMaximumValue) || Double.isNaN(ScadaMinimumValue) || ScadaMaximumValue <= ScadaMinimumValue) {
			double maxPixlVal = Double.MIN_VALUE;
			double minPixlVal = Double.MAX_VALUE;
			if (!Double.isNaN(LastValue)) {
				maxPixlVal = Math.max(maxPixlVal, LastValue);
				minPixlVal = Math.min(minPixlVal, LastValue);
			}
			for (GaugeThreshold dt : GaugeThresholds) {
				if (!Double.isNaN(dt.AnchorValue)) {
					maxPixlVal = Math.max(maxPixlVal, dt.AnchorValue);
					minPixlVal = Math.min(minPixlVal, dt.AnchorValue);
				}
			}
			if (maxPixlVal == Double.MIN_VALUE || minPixlVal == Double.MAX_VALUE){
				ScadaMaximumValue = 100;
				ScadaMinimumValue = 0;
			}
			else{
				ScadaMaximumValue = ((int) maxPixlVal) / 10 * 10 + 10;
				ScadaMinimumValue = ((int) minPixlVal) / 10 * 10 - 10;
			}
		}

		// A last value outside the range still widens that bound; for example, 123.4 with a
		// maximum of 100 sets the maximum to 130.
		if (!Double.isNaN(LastValue)) {
			if (LastValue > ScadaMaximumValue)
				ScadaMaximumValue = ((int) LastValue) / 10 * 10 + 10;
			if (LastValue < ScadaMinimumValue)
				ScadaMinimumValue = ((int) LastValue) / 10 * 10 - 10;
		}

		// Anchors outside the final range are clamped onto its edges so their bands stay on the
		// scale; the method returns true on every path.
		for (GaugeThreshold dt : GaugeThresholds) {
			if (!Double.isNaN(dt.AnchorValue)) {
				if (dt.AnchorValue > ScadaMaximumValue)
					dt.AnchorValue = ScadaMaximumValue;
				if (dt.AnchorValue < ScadaMinimumValue)
					dt.AnchorValue = ScadaMinimumValue;
			}
		}

		return true;
	}

}
