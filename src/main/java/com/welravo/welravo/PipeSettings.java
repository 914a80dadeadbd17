/*
 * Shows a pipe's flow, pressure, filling time and dimensions as one read-only tile. Every value
 * field starts as a default instance, so a newly constructed object already gives the tile
 * non-null values. The editing callbacks do nothing and retrieveInfoForEditing returns false.
 * setTileForParentView only creates the TileView and adds it to the adapter under the PipeSettings
 * title.
 */
package com.welravo.welravo;

import android.content.Context;

import com.welravo.R;
import com.welravo.adepters.DetailsSwipeViewsAdapter;
import com.welravo.rest.service.TimeSpan;
import com.welravo.views.TileView;
import com.welravo.views.TileViewCreatorDelegate;

public class PipeSettings implements TileViewCreatorDelegate {
	public NumericValue NominalFlow = new NumericValue();
	public NumericValue MaximumFlow = new NumericValue();
	public NumericValue ActualFlow = new NumericValue();
	public NumericValue MaximumPressure = new NumericValue();
	public NumericValue NominalPressure = new NumericValue();
	public NumericValue ActualPressure = new NumericValue();
	public TimeSpan FillingTime = new TimeSpan();
	public NumericValue PipeLength = new NumericValue();
	public NumericValue InsideDiameter = new NumericValue();
	
	/**
	 * Transient, so Gson skips it; it is created anew on each setTileForParentView call.
	 */
	public transient TileView PipeSettingsView;
	
	@Override
	public boolean retrieveInfoForEditing() throws Exception {
		// Returns false, unlike ObjectGeographicProperties, which returns true.
		return false;
	}

	@Override
	public void startEditing() {
	}

	@Override
	public void saveEditing() {
	}
	
	@Override
	public void setTileForParentView(DetailsSwipeViewsAdapter adapter, Context context) {
		PipeSettingsView = new TileView(context);

		PipeSettingsView.addNumericValueField("PipeSettingsView" ,   R.string.NominalFlow, false, this.NominalFlow);
		PipeSettingsView.addNumericValueField("MaximumFlow" ,   R.string.MaximumFlow, false, this.MaximumFlow);
		PipeSettingsView.addNumericValueField("ActualFlow" ,   R.string.ActualFlow, false, this.ActualFlow);
		
		PipeSettingsView.addNumericValueField("MaximumPressure" ,   R.string.MaximumPressure, false, this.MaximumPressure);
		PipeSettingsView.addNumericValueField("NominalPressure" ,   R.string.NominalPressure, false, this.NominalPressure);
		PipeSettingsView.addNumericValueField("ActualPressure" ,   R.string.ActualPressure, false, this.ActualPressure);
		
		// FillingTime is the only time-span field; the rest use the NumericValue field type.
		PipeSettingsView.addTimeSpanField("FillingTime" ,   R.string.FillingTime, null, false, this.FillingTime);
		
		PipeSettingsView.addNumericValueField("PipeLength" ,   R.string.PipeLength, false, this.PipeLength);
		PipeSettingsView.addNumericValueField("InsideDiameter" ,   R.string.InsideDiameter, false, this.InsideDiameter);
		
		adapter.addView(PipeSettingsView, context.getResources().getString(R.string.PipeSettings));
	}
}
