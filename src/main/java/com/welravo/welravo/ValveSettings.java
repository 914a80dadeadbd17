/*
 * Builds a swipe tab showing a valve's nominal, maximum and minimum flow as numeric fields. Call
 * setTileForParentView first, as it alone creates the view; the editing hooks do nothing and
 * retrieveInfoForEditing always returns false.
 */
package com.welravo.welravo;

import android.content.Context;

import com.welravo.R;
import com.welravo.adepters.DetailsSwipeViewsAdapter;
import com.welravo.views.TileView;
import com.welravo.views.TileViewCreatorDelegate;

public class ValveSettings implements TileViewCreatorDelegate {

	/**
	 * Each value starts as a new object, so the fields always receive a non-null value even when
	 * no data was loaded.
	 */
	public NumericValue NominalFlow = new NumericValue();
	public NumericValue MaximumFlow = new NumericValue();
	public NumericValue MinimumFlow = new NumericValue();
	
	private transient TileView ValveSettingsView;
	
	public void setTileForParentView(DetailsSwipeViewsAdapter swipeAdapter, Context context) {
		// Create the settings tab.
		ValveSettingsView = new TileView(context);
		ValveSettingsView.addNumericValueField(
					"NominalFlow", 			// key
					R.string.NominalFlow, 		// titleResId
					false,						// isRequired
					NominalFlow);				// value
		ValveSettingsView.addNumericValueField(
					"MaximumFlow", 			// key
					R.string.MaximumFlow, 		// titleResId
					false,						// isRequired
					MaximumFlow);				// value
		ValveSettingsView.addNumericValueField(
					"MinimumFlow", 			// key
					R.string.MinimumFlow, 		// titleResId
					false,						// isRequired
					MinimumFlow);				// value
		swipeAdapter.addView(ValveSettingsView, 
					context.getResources().getString(R.string.ValveSettings));
	}
	
	/**
	 * The flow fields are never switched to editable, and saveEditing reads nothing back from the
	 * view.
	 */
	public void startEditing() {
	}
	
	public void saveEditing() {
	}
	
	public boolean retrieveInfoForEditing() throws Exception {
		return false;
	}

}
