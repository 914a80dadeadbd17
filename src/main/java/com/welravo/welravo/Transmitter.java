package com.welravo.welravo;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.welravo.MyApp;
import com.welravo.R;
import com.welravo.adepters.DetailsSwipeViewsAdapter;
import com.welravo.rest.service.HttpRequestType;
import com.welravo.rest.service.ServicesUtilty;

import java.util.ArrayList;
import java.util.List;

public class Transmitter extends BaseDataObject {

	private TransmitterSettings Settings;
	public String ReceivedByUId;
	public String ReceivedByName;
	
	private transient GetDisplayedObjectsResponse getAvailableReceiversResponse;
	public transient ArrayList<Object> receiversArray;
	public transient Spinner receiversSpinner;
	
	/**
	 * Builds the transmitter's tiles: the base tiles first, then the settings tabs, then the
	 * receiver spinner inside the settings tile.
	 */
	public void setTileForParentView(DetailsSwipeViewsAdapter swipeAdapter, Context context) {
		super.setTileForParentView(swipeAdapter, context);
		
		// Create the settings tab.
		if (Settings == null) Settings = new TransmitterSettings();
		Settings.setTileForParentView(swipeAdapter, context);
		
		// The spinner with all available receivers.
		receiversArray = new ArrayList<Object>();
		if (ReceivedByName != null) receiversArray.add(ReceivedByName);
		else receiversArray.add("N/A");
		receiversSpinner = Settings.TransmitterSettingsView.addSpinnerField(
					"Transmitter_ReceivedBy",	// key
					R.string.Transmitter_ReceivedBy, 	// titleResId
					null,			// otherText
					false,			// isRequired
					receiversArray.get(0), 	// value
					receiversArray);
	}
	
	/**
	 * Requires setTileForParentView to have run and retrieveInfoForEditing to have succeeded,
	 * since both the spinner and the receivers response are used here.
	 */
	public void startEditing() {
		super.startEditing();
		Settings.startEditing();
		
		// Make sure that the receivers spinner is with the correct receiver selected.
		// Find which of the available receivers to select in the spinner.
		List<TreeMember> control = getAvailableReceiversResponse.DisplayedObjects.Control;
		// If no receiver's Uid matches ReceivedByUId, the loop ends with i equal to size.
		int i = 0, size = control.size();
		for (; i < size; ++i)
			if (control.get(i).Uid.equals(ReceivedByUId)) break;
		// If we didn't find the current receiver in the available ones,
		// then select the first receiver by default.
		if (i == size) i = 0;
		
		ArrayAdapter<Object> spinnerAdapter = (ArrayAdapter<Object>) receiversSpinner.getAdapter();
		// The list is refilled in place rather than replaced, then the adapter is told to redraw.
		// Items show by TreeMember.toString, which is the receiver's name.
		receiversArray.clear();
		receiversArray.addAll(control);
		spinnerAdapter.notifyDataSetChanged();
		receiversSpinner.setSelection(i);
		// Spinner positions match indexes in Control because the list was filled from Control in
		// the same order.
		receiversSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
				TreeMember rootSubFolder = getAvailableReceiversResponse.DisplayedObjects.Control.get(pos);
				ReceivedByUId = rootSubFolder.Uid;
				ReceivedByName = rootSubFolder.Name;
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {}
		});
		
		// Enable editing the spinner.
		receiversSpinner.setEnabled(true);
	}
	
	public void saveEditing() {
		// The settings Id is read back and the spinner locked before the base object saves.
		Settings.saveEditing();
		receiversSpinner.setEnabled(false);
		super.saveEditing();
	}
	
	/**
	 * Returns false when the call fails or returns nothing. Otherwise it returns the base class's
	 * result.
	 */
	public boolean retrieveInfoForEditing() throws Exception {
		// Call the service for retrieving the available receivers for this transmitter.
		getAvailableReceiversResponse = (GetDisplayedObjectsResponse) ServicesUtilty.CallRestService(
				"GetAvailableReceivers/" + MyApp.currentNode.getUid(),
				null,
				GetDisplayedObjectsResponse.class,
				-1,
				HttpRequestType.HttpGet);
		if (getAvailableReceiversResponse == null || !getAvailableReceiversResponse.isSuccess())
			return false;
		
		// Only the Control tree is used as the receiver list, so the other trees are dropped.
		getAvailableReceiversResponse.DisplayedObjects.Crop = null;
		getAvailableReceiversResponse.DisplayedObjects.Geographic = null;
		getAvailableReceiversResponse.DisplayedObjects.Hydraulic = null;
		// Keep only the receivers themselves, without their children.
		List<TreeMember> control = getAvailableReceiversResponse.DisplayedObjects.Control;
		for(TreeMember receiver : control)
			receiver.Children = null;
		
		return super.retrieveInfoForEditing();
	}
}
