/*
 * Shows a filter station's delta-pressure settings and main dwell time on one tile: a yes/no
 * switch, a numeric value, a delay, a repeat count and a dwell time. startEditing enables all five
 * fields. saveEditing disables them and reads back the switch, the repeat count and the numeric
 * value.
 */
package com.welravo.welravo;

import android.content.Context;

import com.welravo.R;
import com.welravo.adepters.DetailsSwipeViewsAdapter;
import com.welravo.rest.service.TimeSpan;
import com.welravo.views.TileView;

public class NMCFilterStation extends BaseDataObject{

    /**
     * Transient, so serialization of this object skips the view.
     */
    private transient TileView NMCFilterStationView = null;

    public ControlYesNo DeltaPressure;
    public NumericValue DeltaPressureValue;
    public TimeSpan DelayDeltaPressure;
    public int DeltaPressureReiteration;
    public TimeSpan DwellTimeMain;

    @Override
    public void setTileForParentView(DetailsSwipeViewsAdapter swipeAdapter, Context context) {
        super.setTileForParentView(swipeAdapter, context);
        NMCFilterStationView = new TileView(context);

        NMCFilterStationView.addEnumField("DeltaPressure", R.string.DeltaPressure, null, false, DeltaPressure, ControlYesNo.values());
        NMCFilterStationView.addNumericValueField("DeltaPressureValue", R.string.DeltaPressureValue, false, DeltaPressureValue);
        // These time fields are added without the extra TimeSpan argument that the program tiles
        // pass.
        NMCFilterStationView.addTimeSpanField("DelayDeltaPressure", R.string.DelayDeltaPressure, null, false, DelayDeltaPressure);
        // The int count is shown through a string field and read back as an Integer in
        // saveEditing.
        NMCFilterStationView.addStringField("DeltaPressureReiteration", R.string.DeltaPressureReiteration, null, false, DeltaPressureReiteration);
        NMCFilterStationView.addTimeSpanField("DwellTimeMain", R.string.DwellTimeMain, null, false, DwellTimeMain);

        swipeAdapter.addView(NMCFilterStationView, context.getString(R.string.NMCFilterStation));
    }

    @Override
    public void startEditing() {
        super.startEditing();
        NMCFilterStationView.setEnebleControlerForKey("DeltaPressure", true);
        NMCFilterStationView.setEnebleControlerForKey("DeltaPressureValue", true);
        NMCFilterStationView.setEnebleControlerForKey("DelayDeltaPressure", true);
        NMCFilterStationView.setEnebleControlerForKey("DeltaPressureReiteration", true);
        NMCFilterStationView.setEnebleControlerForKey("DwellTimeMain", true);
    }

    @Override
    public void saveEditing() {
        super.saveEditing();
        NMCFilterStationView.setEnebleControlerForKey("DeltaPressure", false);
        NMCFilterStationView.setEnebleControlerForKey("DeltaPressureValue", false);
        NMCFilterStationView.setEnebleControlerForKey("DelayDeltaPressure", false);
        NMCFilterStationView.setEnebleControlerForKey("DeltaPressureReiteration", false);
        NMCFilterStationView.setEnebleControlerForKey("DwellTimeMain", false);

        // The (int) cast unboxes, so the count field must return an Integer. The numeric value is
        // written into the existing DeltaPressureValue object, which must be non-null. The two
        // time spans are not read back here.
        DeltaPressure = (ControlYesNo)NMCFilterStationView.getValueForKey("DeltaPressure");
        DeltaPressureReiteration = (int)NMCFilterStationView.getValueForKey("DeltaPressureReiteration");
        DeltaPressureValue.Value = (Double)NMCFilterStationView.getValueForKey("DeltaPressureValue");
    }
}
