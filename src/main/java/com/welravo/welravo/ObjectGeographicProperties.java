/*
 * Builds the geographic-properties tile for a node and lets the user open its climate and
 * soil-chemical tables. setTileForParentView must run first: it saves the Context, fills the tile
 * with rounded areas, soil texture strings and, for non-location nodes, two "from parent" flags,
 * then adds two table buttons. startEditing and saveEditing then unlock and read back only those
 * two flags. The click listeners read context, Uid and the current flag values when clicked, so
 * the table screen sees the latest saved flag.
 */
package com.welravo.welravo;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.welravo.MyApp;
import com.welravo.R;
import com.welravo.activitys.FragmentEnvelopActivity;
import com.welravo.adepters.DetailsSwipeViewsAdapter;
import com.welravo.fragments.ClimateTableListFragment;
import com.welravo.fragments.SoilChemicalTableListFragment;
import com.welravo.views.TileView;
import com.welravo.views.TileViewCreatorDelegate;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class ObjectGeographicProperties implements TileViewCreatorDelegate {
	
	/**
	 * Both area values are read through .Value with no null check in setTileForParentView, so they
	 * must be set before the tile is built.
	 */
	public NumericValue TotalArea;
	public NumericValue IrrigatedArea;
	public IrrigationSettings Irrigation;
	public SoilProperties SoilProperties;
	public SoilMostureSettings SoilMoisture;
	public WeatherParametersDTO WeatherParameters;
	
	public boolean IsIrrigatedAreaEditable;
	public boolean IsFromParentClimate;
	/**
	 * Each flag is sent as IN_BOOLEAN_IS_FROM_PARENT to its table screen, and saveEditing updates
	 * it.
	 */
	public boolean IsFromParentChemical;
	
	/**
	 * Transient, so Gson leaves it out of serialization; it must be set by the caller before a
	 * table button is clicked, because each listener sends it as IN_STRING_CONTAINER_UID.
	 */
	public transient String Uid;
	
	/**
	 * Kept from setTileForParentView because the click listeners need it later to build and start
	 * their Intents.
	 */
	private transient Context context;
	
	private transient TileView ObjectGeographicPropertiesView;
	
	@Override
	public void setTileForParentView(DetailsSwipeViewsAdapter adapter, Context context) {
		
		this.context = context;
		
		// Ensures the four soil string fields below can be read even when the response had no soil
		// properties.
		if (this.SoilProperties == null) this.SoilProperties = new SoilProperties();
		
		ObjectGeographicPropertiesView = new TileView(context);
		
		// US symbols make the decimal separator '.', so the formatted text always parses back with
		// Double.valueOf.
		NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.US);
		DecimalFormat myFormatter = (DecimalFormat)numberFormat;
		
		// The pattern has no grouping separator and keeps three decimals, e.g. 1234.56789 becomes
		// "1234.568", which parses cleanly; 0.5 becomes "0.500".
		myFormatter.applyLocalizedPattern("#0.000");
		
		NumericValue totalArea = new NumericValue();
		// Rounds by formatting and re-parsing into a new NumericValue, so the tile shows three
		// decimals while the stored TotalArea keeps full precision.
		totalArea.Value = Double.valueOf(myFormatter.format(TotalArea.Value));
		totalArea.Unit = TotalArea.Unit;
		ObjectGeographicPropertiesView.addNumericValueField("TotalArea" , R.string.TotalArea, false, totalArea); 
		
		
		NumericValue irrigatedArea = new NumericValue();
		irrigatedArea.Value = Double.valueOf(myFormatter.format(IrrigatedArea.Value));
		irrigatedArea.Unit = IrrigatedArea.Unit;
		ObjectGeographicPropertiesView.addNumericValueField("IrrigatedArea" , R.string.IrrigatedArea, false, irrigatedArea); 
		
		ObjectGeographicPropertiesView.addStringField("Classification", R.string.Classification, null , false, SoilProperties.Classification);
		ObjectGeographicPropertiesView.addStringField("Silt", R.string.Silt, null , false, SoilProperties.Silt);
		ObjectGeographicPropertiesView.addStringField("Sand", R.string.Sand, null , false, SoilProperties.Sand);
		ObjectGeographicPropertiesView.addStringField("Clay", R.string.Clay, null , false, SoilProperties.Clay);
		
		// The parent-inheritance flags are offered only when the current node is not a location,
		// and the same check guards enabling and reading them back.
		if (!ClassTypes.IsLocation(MyApp.currentNode))
			ObjectGeographicPropertiesView.addBooleanField("IsFromParentClimate", R.string.IsFromParentClimate, false, this.IsFromParentClimate);
		if (!ClassTypes.IsLocation(MyApp.currentNode))
			ObjectGeographicPropertiesView.addBooleanField("IsFromParentChemical", R.string.IsFromParentChemical, false, this.IsFromParentChemical);
		
		// The climate and soil-chemical tables open from their buttons on this tile.
		addTableButton("ClimateData", R.string.ClimateData, ClimateDataOnClickListener);
		addTableButton("SoilChemicalProperties", R.string.SoilChemicalProperties, SoilChemicalPropertiesOnClickListener);

		adapter.addView(ObjectGeographicPropertiesView, context.getString(R.string.ObjectGeographicProperties));
	}

	/**
	 * Adds a button labelled with the OpenTable string and enables it right away; startEditing and
	 * saveEditing never touch these keys, so the buttons work in and out of editing.
	 */
	private void addTableButton(String key, int nameId, View.OnClickListener listener) {
		Button button = ObjectGeographicPropertiesView.addButtonField(key, nameId, null, false, context.getString(R.string.OpenTable));
		button.setOnClickListener(listener);
		button.setEnabled(true);
	}
	
	@Override
	public void startEditing() {
		// Only the two flag fields become editable, and only under the same non-location check
		// used when they were added.
		if (!ClassTypes.IsLocation(MyApp.currentNode))
			ObjectGeographicPropertiesView.setEnebleControlerForKey("IsFromParentClimate", true);
		if (!ClassTypes.IsLocation(MyApp.currentNode))
			ObjectGeographicPropertiesView.setEnebleControlerForKey("IsFromParentChemical", true);	
	}

	@Override
	public void saveEditing() {
		// Locks the flags again and copies their values back; for location nodes the keys were
		// never added, so nothing is read.
		if (!ClassTypes.IsLocation(MyApp.currentNode)) {
			ObjectGeographicPropertiesView.setEnebleControlerForKey("IsFromParentClimate", false);
			ObjectGeographicPropertiesView.setEnebleControlerForKey("IsFromParentChemical", false);
		
			this.IsFromParentClimate  = (Boolean)ObjectGeographicPropertiesView.getValueForKey("IsFromParentClimate");
			this.IsFromParentChemical = (Boolean)ObjectGeographicPropertiesView.getValueForKey("IsFromParentChemical");
		}
	}
	
	@Override
	public boolean retrieveInfoForEditing() throws Exception {
		// Always reports that editing can start without fetching more data.
		return true;
	}
	
	/**
	 * Created when the object is built, before setTileForParentView uses it, so it is non-null
	 * when the button is wired.
	 */
	View.OnClickListener ClimateDataOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The fragment class is passed as an extra so FragmentEnvelopActivity knows which
			// table list to host.
			Class<?> fregClass = ClimateTableListFragment.class;
			Intent intent = new Intent(context, FragmentEnvelopActivity.class);
			intent.putExtra("INPUT_EXTRA_CLASS_FRAGMENT_CLASS", fregClass);
			intent.putExtra("IN_STRING_CONTAINER_UID", Uid);
			intent.putExtra("IN_BOOLEAN_IS_FROM_PARENT", IsFromParentClimate);
			context.startActivity(intent);
		}
	};
	
	View.OnClickListener SoilChemicalPropertiesOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Class<?> fregClass = SoilChemicalTableListFragment.class;
			Intent intent = new Intent(context, FragmentEnvelopActivity.class);
			intent.putExtra("INPUT_EXTRA_CLASS_FRAGMENT_CLASS", fregClass);
			intent.putExtra("IN_STRING_CONTAINER_UID", Uid);
			intent.putExtra("IN_BOOLEAN_IS_FROM_PARENT", IsFromParentChemical);
			context.startActivity(intent);
		}
	};
}
