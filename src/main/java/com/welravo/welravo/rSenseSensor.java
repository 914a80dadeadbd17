/*
 * Sensor model whose public fields carry settings, the last reading and a list of thresholds, and
 * which builds matching views for a detail swipe adapter. setTileForParentView fills the inherited
 * settings view, adds a last-value tile and a threshold list view, and wires clicks on a threshold
 * to an editor. The selected threshold is handed over through the static MyApp.editThreshold.
 * startEditing and saveEditing only enable or disable that list, so they must follow
 * setTileForParentView.
 */
package com.welravo.welravo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.welravo.MyApp;
import com.welravo.R;
import com.welravo.activitys.FragmentEnvelopActivity;
import com.welravo.adepters.DetailsSwipeViewsAdapter;
import com.welravo.adepters.ThresholdsAdapter;
import com.welravo.fragments.EditThresholdDialogFragment;
import com.welravo.views.TileView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class rSenseSensor extends Sensor
{
    /**
     *
     * for the sensor settings
     */
    public int     ReadingInterval;
    public int     TransmissionInterval;
    public double    SCADAScaleMin;
    public double    SCADAScaleMax;
    public boolean Active;
    /**
     *
     * for the basedata settings
     */
    public double LastValue;
    /**
     * View fields are transient, so serialization skips them; they are created in
     * setTileForParentView.
     */
    public transient TileView           BaseDataObjectLastValueTileView;
    
    public List<Threshold>      Thresholds;
    public transient ListView           thresholdsListView;
    public transient ThresholdsAdapter  thresholdsAdapter;

    public rSenseSensor()
    {
        super();
    }

    @Override
    public void setTileForParentView(DetailsSwipeViewsAdapter parentSwipeViewsAdapter, Context context)
    {
        // This is cleared before the superclass call, and the addStringField calls below need that
        // call to leave SensorSettingsView non-null.
        SensorSettingsView = null;
        super.setTileForParentView(parentSwipeViewsAdapter, context);
        
        String ReadingIntervalValue;
        // Every label equals the value divided by 6, read as minutes: 30 gives 5 min, and 1440
        // gives 240 minutes, shown as 4 hours. Any value not listed, such as 120, shows N/A.
        switch (ReadingInterval) {
            case 0: ReadingIntervalValue = "0 min";
                break;      
            case 30: ReadingIntervalValue = "5 min";
                break;
            case 60: ReadingIntervalValue = "10 min";
                break;
            case 90: ReadingIntervalValue = "15 min";
                break;
            case 180: ReadingIntervalValue = "30 min";
                break;
            case 270: ReadingIntervalValue = "45 min";
                break;
            case 360: ReadingIntervalValue = "1 hour";
                break;
            case 1440: ReadingIntervalValue = "4 hours";
                break;
            case 2160: ReadingIntervalValue = "6 hours";
                break;
            case 4320: ReadingIntervalValue = "12 hours";
                break;
            case 8640: ReadingIntervalValue = "24 hours";
                break;
            default: ReadingIntervalValue = "N/A";
        }  
        
        SensorSettingsView.addStringField("ReadingInterval", R.string.ReadingInterval, null, false, ReadingIntervalValue);

        
        String TransmissionIntervalValue;
        // This uses the same table as ReadingInterval, so a change to one should be made to both
        // to keep the two fields alike.
        switch (TransmissionInterval) {
            case 0: TransmissionIntervalValue = "0 min";
                break;
            case 30: TransmissionIntervalValue = "5 min";
                break;
            case 60: TransmissionIntervalValue = "10 min";
                break;
            case 90: TransmissionIntervalValue = "15 min";
                break;
            case 180: TransmissionIntervalValue = "30 min";
                break;
            case 270: TransmissionIntervalValue = "45 min";
                break;
            case 360: TransmissionIntervalValue = "1 hour";
                break;
            case 1440: TransmissionIntervalValue = "4 hours";
                break;
            case 2160: TransmissionIntervalValue = "6 hours";
                break;
            case 4320: TransmissionIntervalValue = "12 hours";
                break;
            case 8640: TransmissionIntervalValue = "24 hours";
                break;
            default: TransmissionIntervalValue = "N/A";
        }
        
        SensorSettingsView.addStringField("TransmissionInterval", R.string.TransmissionInterval, null, false, TransmissionIntervalValue);
        SensorSettingsView.addStringField("SCADAScaleMin", R.string.SCADAScaleMin, null, false, SCADAScaleMin);
        SensorSettingsView.addStringField("SCADAScaleMax", R.string.SCADAScaleMax, null, false, SCADAScaleMax);
        SensorSettingsView.addBooleanField("Active", R.string.Active, false, Active);
        
        BaseDataObjectLastValueTileView = new TileView(context);
        parentSwipeViewsAdapter.addView(BaseDataObjectLastValueTileView, context.getString(R.string.LastValue));
        // Locale.US keeps the decimal point as '.' whatever the device locale. The pattern gives
        // at least one integer digit and exactly three decimals, so 3.14159 becomes 3.142 and 0.5
        // becomes 0.500.
        NumberFormat formatter = NumberFormat.getNumberInstance(Locale.US);
        ((DecimalFormat)formatter).applyLocalizedPattern("#0.000");
        String roundedLastValue = formatter.format(LastValue);
        BaseDataObjectLastValueTileView.addStringField("LastValue", R.string.LastValue, null, false, roundedLastValue);

        // The adapter receives the Thresholds list itself, and the click handler below indexes
        // that same list by position.
        thresholdsAdapter = new ThresholdsAdapter(context, Thresholds);

        thresholdsListView = new ListView(context);
        thresholdsListView.setAdapter(thresholdsAdapter);
        
        parentSwipeViewsAdapter.addView(thresholdsListView, context.getString(R.string.Threshold));

        // Tells the swipe adapter about the two views just added.
        parentSwipeViewsAdapter.notifyDataSetChanged();
        thresholdsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This is shared static state: the chosen threshold reaches the editor only
                // through this field, not as an argument.
                MyApp.editThreshold = Thresholds.get(position);
                startEditThresholdDialogFragment();
            }
        });
    }
    
    public void setValuesTile(DataUnit dataUnits) {

    }
    
    @Override
    public void startEditing()
    {
        // thresholdsListView is created in setTileForParentView, so calling this first throws a
        // NullPointerException.
        thresholdsListView.setEnabled(true);

    }
    @Override
    public void saveEditing()
    {
        thresholdsListView.setEnabled(false);
        
    }

     
     /**
      * Uses the inherited context field. For the casts to succeed, it must be a FragmentActivity
      * on XL screens and an Activity otherwise.
      */
     void  startEditThresholdDialogFragment() {
         
         if (MyApp.isXLScreen) {
             
             // On XL screens the editor opens as a dialog tagged "showManualControl" and receives
             // the adapter directly.
             EditThresholdDialogFragment tsdf = new EditThresholdDialogFragment( context, true, thresholdsAdapter);
             tsdf.show(((FragmentActivity) context).getSupportFragmentManager(),"showManualControl");
         }
         else {
             // Otherwise FragmentEnvelopActivity is launched with the fragment class as an extra,
             // and the list is then disabled.
             Intent intent = new Intent(context, FragmentEnvelopActivity.class);
             intent.putExtra("INPUT_EXTRA_CLASS_FRAGMENT_CLASS", EditThresholdDialogFragment .class);
             ((Activity) context).startActivity(intent);

             thresholdsListView.setEnabled(false);
         }

     }     
}
