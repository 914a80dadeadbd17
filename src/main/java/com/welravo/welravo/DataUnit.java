/*
 * Presents one sensor data unit as swipe pages: its own values tile, a sensor settings tile built
 * from the unit's fields, and a list of its thresholds. The threshold list starts disabled;
 * startEditing enables it and saveEditing disables it again, so thresholds open only in edit mode.
 * A tapped threshold is placed in MyApp.editThreshold before the editor opens, as a dialog on
 * extra-large screens or inside a hosting activity otherwise. toStringArray and getView give the
 * same two values, name and last value, for table rows and tile views.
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
import com.welravo.views.TableView;
import com.welravo.views.TileView;

import java.util.ArrayList;
import java.util.List;

public class DataUnit extends BaseDataObjectLastValueTile implements TableView.TableViewDelegate {

    public boolean Active;
    public String Expression;
    public String DisplayUnitName;
    public double SCADAMin;
    public double SCADAMax;
    public String DisplayUnit;
    public String SensorType;
    public String SensorTypeName;
    public double LastValue;
    public rNetWaterMeterDto WaterMeterProperties;
    public List<Threshold> Threshold;
    public boolean FlowMeter;

    public transient TileView SensorSettingsView;
    public transient ThresholdsAdapter thresholdsAdapter;
    public transient ListView thresholdsListView;

    @Override
    public void setTileForParentView(DetailsSwipeViewsAdapter pageAdapter, Context context) {
        super.setTileForParentView(pageAdapter, context);

        //---------------------Data Units---------------------

        setValuesTile(this);

        //---------------------Settings View ---------------------
        SensorSettingsView = new TileView(context);
        SensorSettingsView.addStringField("SCADAMin", R.string.SCADAMin, null, false, SCADAMin);
        SensorSettingsView.addStringField("SCADAMax", R.string.SCADAMax, null, false, SCADAMax);
        SensorSettingsView.addStringField("DisplayUnitName", R.string.DisplayUnit, null, false, DisplayUnitName);
        SensorSettingsView.addStringField("SensorTypeName", R.string.SensorType, null, false, SensorTypeName);
        SensorSettingsView.addBooleanField("Active", R.string.Active, false, Active);

        pageAdapter.addView(SensorSettingsView, context.getString(R.string.SensorSettings));
        //---------------------Threshold View ---------------------
        thresholdsAdapter = new ThresholdsAdapter(context, Threshold);
        thresholdsListView = new ListView(context);
        thresholdsListView.setAdapter(thresholdsAdapter);
        pageAdapter.addView(thresholdsListView, context.getString(R.string.Threshold));
        pageAdapter.notifyDataSetChanged();
        thresholdsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stored in the shared static field first, because the activity path passes only
                // the fragment class in the intent, not the threshold.
                MyApp.editThreshold = Threshold.get(position);
                startEditThresholdDialogFragment();
            }
        });

        thresholdsListView.setEnabled(false);
    }

    void startEditThresholdDialogFragment() {
        // Relies on the inherited context, cast to FragmentActivity for the dialog path or to
        // Activity for the activity path; only the dialog also receives the adapter.
        if (MyApp.isXLScreen) {
            EditThresholdDialogFragment tsdf = new EditThresholdDialogFragment(context, true, thresholdsAdapter);
            tsdf.show(((FragmentActivity) context).getSupportFragmentManager(), "showManualControl");
        } else {
            Intent intent = new Intent(context, FragmentEnvelopActivity.class);
            // Tells FragmentEnvelopActivity which fragment class to host.
            intent.putExtra("INPUT_EXTRA_CLASS_FRAGMENT_CLASS", EditThresholdDialogFragment.class);
            ((Activity) context).startActivity(intent);
        }
    }

    @Override
    public List<String> toStringArray() {
        List<String> arr = new ArrayList<>();
        arr.add(Name);
        // Concatenating with "" turns the double into text, for example 12.5 becomes "12.5".
        arr.add("" + LastValue);

        return arr;
    }

    @Override
    public TileView getView(Context context) {
        TileView view = new TileView(context);
        int i = 0;
        // Labels come from the LastValuesTable array in order: index 0 labels the name and index 1
        // the last value, matching toStringArray's order.
        String[] strs = context.getResources().getStringArray(R.array.LastValuesTable);
        view.addStringField("Name", strs[i++], null, false, "" + Name);
        view.addStringField("LastValue", strs[i++], null, false, "" + LastValue);
        return view;
    }


    //----------------------edit mode----------------

    @Override
    public void startEditing() {
        // Only toggles the threshold list; the base class editing methods are not called here.
        thresholdsListView.setEnabled(true);
    }

    @Override
    public void saveEditing() {
        thresholdsListView.setEnabled(false);
    }
}
