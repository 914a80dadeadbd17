package com.welravo.welravo;

import android.content.Context;

import com.welravo.R;
import com.welravo.adepters.DetailsSwipeViewsAdapter;
import com.welravo.views.TableView;
import com.welravo.views.TileView;
import com.welravo.views.TileViewCreatorDelegate;

import java.util.Date;
import java.util.List;

/**
 * Settings and last-value tabs of a transmitter. Every field is read-only except Id, which can be
 * edited.
 */
public class TransmitterSettings implements TileViewCreatorDelegate {

	public String	Id;
	public int		NumberOfAllowedLostTransmissions;
	public Date 	LastTransmission;
	public List<DataUnit> DataUnits;
	public List<SensorSettingsRecord> SensorSettings;

	public transient TileView TransmitterSettingsView;
	public transient TileView BaseDataObjectLastValueTileView;
	
	/**
	 * Adds two tabs in this order: sensor settings, then the data group with the last values.
	 */
	public void setTileForParentView(DetailsSwipeViewsAdapter swipeAdapter, Context context) {
		// Create the settings tab.
		TransmitterSettingsView = new TileView(context);
		TransmitterSettingsView.addStringField(
					"Id",	// key
					R.string.Id, 	// titleResId
					null,			// otherText
					false,			// isRequired
					Id);		// value
		TransmitterSettingsView.addStringField(
				"NumberOfAllowedLostTransmissions",	// key
				R.string.NumberOfAllowedLostTransmissions, 	// titleResId
				null,			// otherText
				false,			// isRequired
				NumberOfAllowedLostTransmissions);		// value
		TransmitterSettingsView.addStringField(
				"LastTransmission",	// key
				R.string.LastTransmissionDate, 	// titleResId
				null,			// otherText
				false,			// isRequired
				LastTransmission);		// value
		// EditType.NONE keeps the rows fixed: no rows can be created or deleted. The raw List cast
		// lets the typed records go through the table API.
		TransmitterSettingsView.addEditableTable(
				"SensorSettings", 		//key
				R.array.SensorSettingsTable,//tableHeadersResId, 
				(List) SensorSettings,			// values
				SensorSettingsRecord.class,	//entityType
				TableView.EditType.NONE);	//createAndDeleteRowsPrivileges
		swipeAdapter.addView(TransmitterSettingsView, context.getString(R.string.SensorSettings));
		
		// Create the base data object last value and value tab.
		BaseDataObjectLastValueTileView = new TileView(context);
		BaseDataObjectLastValueTileView.addEditableTable(
					"LastValuesTable",				//key
					R.array.LastValuesTable,	//tableHeadersResId, 
					(List) DataUnits,				//values
					DataUnit.class,			//entityType
					TableView.EditType.NONE);	//createAndDeleteRowsPrivileges
		swipeAdapter.addView(BaseDataObjectLastValueTileView, context.getString(R.string.DataGroup));
	}

	public void startEditing() {
		// Enable editing the Id field.
		TransmitterSettingsView.setEnebleControlerForKey("Id", true);
	}

	/**
	 * The edited Id is read back as a String, so the Id field must always hold text.
	 */
	public void saveEditing() {
		// Finalize editing the Id field.
		TransmitterSettingsView.setEnebleControlerForKey("Id", false);

		// Save Id.
		Id = (String) TransmitterSettingsView.getValueForKey("Id");
	}
	
	/**
	 * There is nothing to fetch, so this always reports false.
	 */
	public boolean retrieveInfoForEditing() throws Exception {
		return false;
	}
}
