/*
 * Builds and refreshes a dashboard gauge for a dosing station. createView inflates a narrow or
 * wide layout, wires the refresh button and fills the layout by calling refreshView. refreshView
 * copies DosingStationGaugeLastValues into text views: the status, Nom and Act strings, the target
 * and actual EC/pH triples, and eight channels. The channels go through setChannelsData, which
 * finds view ids at run time from the channel number. Null data at any level is replaced by empty
 * objects before reading, so refreshView can run before any values have been set.
 */
package com.welravo.welravo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.welravo.MyApp;
import com.welravo.R;
import com.welravo.gauge.AGaugeContainer;
import com.welravo.helpers.UiUtilities;

public class NMCDosingStationGaugeContainer extends AGaugeContainer {

    /**
     * Non-static inner class, so an instance needs an enclosing container; refreshView creates one
     * that way when none is held.
     */
    public class NMCDosingStationGaugeContainerData
    {
        public EcPhData Target;
        public EcPhData Actual;

        public ChannelsData Channel1;
        public ChannelsData Channel2;
        public ChannelsData Channel3;
        public ChannelsData Channel4;
        public ChannelsData Channel5;
        public ChannelsData Channel6;
        public ChannelsData Channel7;
        public ChannelsData Channel8;

        public String Act;
        public String Nom;
        public String Status;
    }

    public class EcPhData
    {
        public String EcPre;
        public String Ph;
        public String Ec;
    }

    public class ChannelsData
    {
        public String Min;
        public String Prg;
        public String Max;
        public String Open;
    }

    /**
     * The values that refreshView shows; when this is null, refreshView stores a new empty
     * instance here and reads from it.
     */
    public NMCDosingStationGaugeContainerData DosingStationGaugeLastValues;

    @Override
    public String getGaugeName() {
        return MyApp.context.getResources().getString(R.string.NMCDosingStationGaugeName);
    }

    @Override
    public View createView(View.OnClickListener bt_refreshOnClickListener) {
        LayoutInflater inflater = (LayoutInflater) MyApp.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Screens at least 495 dp wide get the wide layout, so a 480 dp screen gets the narrow
        // one. Both layouts must contain bt_refresh and every id that refreshView and
        // setChannelsData write.
        if (UiUtilities.getScreenWidthAsDp(MyApp.context) >= 495)
            gaugeView = (LinearLayout)inflater.inflate(R.layout.guage_nmc_dosing_station_wide, null);
        else
            gaugeView = (LinearLayout)inflater.inflate(R.layout.guage_nmc_dosing_station, null);
        ImageButton bt_refresh = (ImageButton) gaugeView.findViewById(R.id.bt_refresh);
        // The tag carries this gauge's DataUID, so one shared click listener can tell which gauge
        // asked for a refresh.
        bt_refresh.setTag(DataUID);
        bt_refresh.setOnClickListener(bt_refreshOnClickListener);
        // Fills the new layout at once; gaugeView must already be assigned, because refreshView
        // writes into it.
        refreshView();
        return gaugeView;
    }

    @Override
    public void refreshView() {
        if( DosingStationGaugeLastValues == null )
            DosingStationGaugeLastValues = new NMCDosingStationGaugeContainerData();

        BaseDataObject.setTextViewTextForID(gaugeView, DosingStationGaugeLastValues.Status,    R.id.val_Status, false, "---");

        BaseDataObject.setTextViewTextForID(gaugeView, DosingStationGaugeLastValues.Nom,       R.id.val_Nom, false, "---");
        BaseDataObject.setTextViewTextForID(gaugeView, DosingStationGaugeLastValues.Act,       R.id.val_Act, false, "---");

        // The empty EcPhData is kept in the data object, so later refreshes reuse it; its null
        // strings are passed on with "---" like any other value.
        if( DosingStationGaugeLastValues.Target == null )
            DosingStationGaugeLastValues.Target = new EcPhData();

        BaseDataObject.setTextViewTextForID(gaugeView, DosingStationGaugeLastValues.Target.Ec,      R.id.val_TargetEc, false, "---");
        BaseDataObject.setTextViewTextForID(gaugeView, DosingStationGaugeLastValues.Target.EcPre,   R.id.val_TargetEcPre, false, "---");
        BaseDataObject.setTextViewTextForID(gaugeView, DosingStationGaugeLastValues.Target.Ph,      R.id.val_TargetPh, false, "---");

        if( DosingStationGaugeLastValues.Actual == null )
            DosingStationGaugeLastValues.Actual = new EcPhData();

        BaseDataObject.setTextViewTextForID(gaugeView, DosingStationGaugeLastValues.Actual.Ec,      R.id.val_ActEc, false, "---");
        BaseDataObject.setTextViewTextForID(gaugeView, DosingStationGaugeLastValues.Actual.EcPre,   R.id.val_ActEcPre, false, "---");
        BaseDataObject.setTextViewTextForID(gaugeView, DosingStationGaugeLastValues.Actual.Ph,      R.id.val_ActPh, false, "---");

        // Channel numbers become part of the view id, so 1 maps to the val_ch1 ids and 8 to the
        // val_ch8 ids; a ninth channel would need a field, a call here and ids in both layouts.
        setChannelsData(DosingStationGaugeLastValues.Channel1, 1);
        setChannelsData(DosingStationGaugeLastValues.Channel2, 2);
        setChannelsData(DosingStationGaugeLastValues.Channel3, 3);
        setChannelsData(DosingStationGaugeLastValues.Channel4, 4);
        setChannelsData(DosingStationGaugeLastValues.Channel5, 5);
        setChannelsData(DosingStationGaugeLastValues.Channel6, 6);
        setChannelsData(DosingStationGaugeLastValues.Channel7, 7);
        setChannelsData(DosingStationGaugeLastValues.Channel8, 8);
        // The base refresh runs last, after every text view has been set.
        super.refreshView();
    }

    /**
     * A null channel is swapped for an empty local object so that its four null values are still
     * passed on. Unlike Target and Actual, this empty object is not stored in the data. Max, Prg,
     * Min and Open are each written to the id built from the index and that suffix.
     */
    void setChannelsData(ChannelsData Channel, int index){
        if( Channel == null )
            Channel = new ChannelsData();
        int id;

        // For index 3 this looks up "com.welravo.welravo:id/val_ch3Max". getIdentifier returns 0
        // when no such id exists.
        id = MyApp.context.getResources().getIdentifier("com.welravo.welravo:id/val_ch"+index+"Max", null, null);
        BaseDataObject.setTextViewTextForID(gaugeView, Channel.Max, id, false, "---");

        id = MyApp.context.getResources().getIdentifier("com.welravo.welravo:id/val_ch"+index+"Prg", null, null);
        BaseDataObject.setTextViewTextForID(gaugeView, Channel.Prg, id, false, "---");

        id = MyApp.context.getResources().getIdentifier("com.welravo.welravo:id/val_ch"+index+"Min", null, null);
        BaseDataObject.setTextViewTextForID(gaugeView, Channel.Min, id, false, "---");

        id = MyApp.context.getResources().getIdentifier("com.welravo.welravo:id/val_ch"+index+"Open", null, null);
        BaseDataObject.setTextViewTextForID(gaugeView, Channel.Open, id, false, "---");
    }
}
