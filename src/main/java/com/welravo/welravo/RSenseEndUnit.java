/*
 * Holds an end unit's values and shows them as detail pages. setTileForParentView first lets the
 * base class add its pages. It then builds a status tile, a device properties tile and a sensor
 * settings table, and hands each to the adapter with a localized title, so the pages appear in
 * that order. Each call replaces the three view fields with fresh tiles.
 */
package com.welravo.welravo;

import android.content.Context;

import com.welravo.MyApp;
import com.welravo.R;
import com.welravo.adepters.DetailsSwipeViewsAdapter;
import com.welravo.rest.service.ServicesUtilty;
import com.welravo.views.TableView;
import com.welravo.views.TileView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RSenseEndUnit extends BaseDataObject {

	String UnitID;
	public String IEEEAddress;
	public String HardwareVersion;
	public String Frequency;
	public String PrivateNetworkId;
	public String UnitTime;
	public String NCVersion;
	public String ACVErsion;
	int AllowedLoss;
	String BatteryLevel;
	String ExternalPowerLevel;
	String RSSI;
	String Noise;
	String ReceivedBy;
	String ReceivedByName;
	String IP;
	Date LastSeen; 
	public UnitRole UnitRole_2;
	ArrayList<SensorSettingsRecord> SensorSettings; 
	ArrayList<DataUnit> DataUnits;
	/**
	 * Transient, so the tile views are left out when the object is serialized; they only exist
	 * after setTileForParentView has run.
	 */
	public transient TileView RSenseEndUnitView;
	public transient TileView AdvancedrlinkPropertiesView;
	public transient TileView TransmitterSettingsView;

	@Override
	public void setTileForParentView(DetailsSwipeViewsAdapter detailsViewAdapter, Context context) {
		// Called first so the base class pages come before the pages added here.
		super.setTileForParentView(detailsViewAdapter, context);
		
		RSenseEndUnitView = new TileView(context);
		RSenseEndUnitView.addStringField("UnitID", R.string.UnitID, null, false, IP);
		RSenseEndUnitView.addStringField("BatteryLevel", R.string.BatteryLevel, null, false, BatteryLevel);
		// The external power row is only added when ClassTypes.showType accepts the node currently
		// selected in MyApp.
		if (ClassTypes.showType(MyApp.currentNode))
			RSenseEndUnitView.addStringField("ExternalPowerLevel", R.string.ExternalPowerLevel, null, false, ExternalPowerLevel);
		RSenseEndUnitView.addStringField("RSSI", R.string.RSSI, null, false, RSSI);
		RSenseEndUnitView.addStringField("IP", R.string.MACIP, null, false, IP);
		// AllowedLoss is an int and LastSeen a Date, both handed to addStringField unchanged.
		RSenseEndUnitView.addStringField("AllowedLoss", R.string.AllowedLoss, null, false, AllowedLoss);
		RSenseEndUnitView.addStringField("LastSeen", R.string.LastSeen, null, false, LastSeen);
		RSenseEndUnitView.addStringField("ReceivedBy", R.string.ReceivedBy, null, false, ReceivedByName);
		detailsViewAdapter.addView(RSenseEndUnitView, context.getString(R.string.RSenseEndUnit));
		
		AdvancedrlinkPropertiesView = new TileView(context);
		AdvancedrlinkPropertiesView.addStringField("UnitID", R.string.UnitID, null, false, IP);
		AdvancedrlinkPropertiesView.addStringField("IEEEAddress", R.string.IEEEAddress, null, false, IEEEAddress);
		AdvancedrlinkPropertiesView.addStringField("NCVersion", R.string.NCVersion, null, false, NCVersion);
		AdvancedrlinkPropertiesView.addStringField("ACVErsion", R.string.ACVErsion, null, false, ACVErsion);
		AdvancedrlinkPropertiesView.addStringField("HardwareVersion", R.string.HardwareVersion, null, false, HardwareVersion);
		// Only this row passes a third argument, the text Mhz; every other row in this method
		// passes null there.
		AdvancedrlinkPropertiesView.addStringField("Frequency", R.string.Frequency, "Mhz", false, Frequency);
		AdvancedrlinkPropertiesView.addStringField("PrivateNetworkId", R.string.PrivateNetworkId, null, false, PrivateNetworkId);
		// UnitTime stays the raw string in the field and goes through ServicesUtilty.fixDateString
		// only for display.
		AdvancedrlinkPropertiesView.addStringField("UnitTime", R.string.UnitTime, null, false, ServicesUtilty.fixDateString(UnitTime));
		// Offers every UnitRole constant as a choice, with UnitRole_2 as the current one.
		AdvancedrlinkPropertiesView.addEnumField("UnitRole", R.string.UnitRole, null, false, UnitRole_2, UnitRole.values());
		detailsViewAdapter.addView(AdvancedrlinkPropertiesView, context.getString(R.string.AdvancedrSenseProperties));
		
		TransmitterSettingsView = new TileView(context);
		
		// The raw List cast lets the typed ArrayList through where a differently typed list is
		// expected; the table is built with EditType.NONE.
		TransmitterSettingsView.addEditableTable("SensorSettings", R.array.SensorSettingsTable, (List) SensorSettings, SensorSettingsRecord.class, TableView.EditType.NONE);
		detailsViewAdapter.addView(TransmitterSettingsView, context.getString(R.string.SensorSettings));
	}
}
