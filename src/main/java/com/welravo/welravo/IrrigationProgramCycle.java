/*
 * Holds one cycle of an irrigation program and shows it as a table row and an editable tile. The
 * cycle has a start time, a cycle count, minimum and maximum times, RadSumLimit and VpdSumLimit,
 * and an on/off start condition. getView must run before startEditing or saveEditing, because both
 * work on the tile it stores in IrrigationProgramCycleView. saveEditing locks the tile and copies
 * its values back into the public fields, so toStringArray shows edits only after a save.
 */
package com.welravo.welravo;

import android.content.Context;

import com.welravo.R;
import com.welravo.rest.service.TimeSpan;
import com.welravo.views.TableView;
import com.welravo.views.TileView;

import java.util.ArrayList;
import java.util.List;

public class IrrigationProgramCycle implements TableView.TableViewDelegate {

    public TimeSpan StartTime;
    public int Cycles;
    public TimeSpan MinTime;
    public TimeSpan MaxTime;
    public int RadSumLimit;
    public int VpdSumLimit;
    public ControlOnOff ConditionStart;

    /**
     * Set only by getView and null until then. It is transient so it is not serialized with the
     * cycle's data.
     */
    public transient TileView IrrigationProgramCycleView;

    /**
     * Every field gets a non-null default: zero spans and counts, with ConditionStart Off. This
     * lets toStringArray and getView run on a new cycle without null checks.
     */
    public IrrigationProgramCycle() {
        StartTime = new TimeSpan();
        Cycles = 0;
        MinTime = new TimeSpan();
        MaxTime = new TimeSpan();
        RadSumLimit = 0;
        VpdSumLimit = 0;
        ConditionStart = ControlOnOff.Off;
    }

    @Override
    public List<String> toStringArray() {
        // The cells are added in the label order that getView uses: ConditionStart comes before
        // RadSumLimit and VpdSumLimit, which is not the declaration order.
        List<String> arr = new ArrayList<String>();
        arr.add(StartTime.toString());
        arr.add(Cycles + "");
        arr.add(MinTime.toString());
        arr.add(MaxTime.toString());
        arr.add(ConditionStart.toString());
        arr.add(RadSumLimit + "");
        arr.add(VpdSumLimit + "");
        return arr;
    }


    @Override
    public TileView getView(Context context) {
        IrrigationProgramCycleView = new TileView(context);
        // The labels are read by index 0 to 6, so the IrrigationProgramCyclesTable array needs at
        // least seven entries in this order. A shorter array throws
        // ArrayIndexOutOfBoundsException.
        String[] labels = context.getResources().getStringArray(R.array.IrrigationProgramCyclesTable);
        // All three time fields get the same TimeSpan(23, 59, 59) as their last argument.
        IrrigationProgramCycleView.addTimeSpanField("StartTime",labels[0], null, false, StartTime, new TimeSpan(23, 59, 59));
        // The int is boxed when it is passed here. saveEditing casts the key's value back to
        // Integer, so this field must return an Integer.
        IrrigationProgramCycleView.addStringField("Cycles", labels[1], null, false, Cycles);
        IrrigationProgramCycleView.addTimeSpanField("MinTime", labels[2], null, false, MinTime, new TimeSpan(23, 59, 59));
        IrrigationProgramCycleView.addTimeSpanField("MaxTime", labels[3], null, false, MaxTime, new TimeSpan(23, 59, 59));
        IrrigationProgramCycleView.addEnumField("ConditionStart", labels[4], null, false, ConditionStart, ControlOnOff.values());
        IrrigationProgramCycleView.addStringField("RadSumLimit", labels[5], null, false, RadSumLimit);
        IrrigationProgramCycleView.addStringField("VpdSumLimit", labels[6], null, false, VpdSumLimit);
        return IrrigationProgramCycleView;
    }

    /**
     * The keys must match those given in getView. Calling this before getView throws
     * NullPointerException on the null view.
     */
    @Override
    public void startEditing() {
        IrrigationProgramCycleView.setEnebleControlerForKey("StartTime", true);
        IrrigationProgramCycleView.setEnebleControlerForKey("Cycles", true);
        IrrigationProgramCycleView.setEnebleControlerForKey("MinTime", true);
        IrrigationProgramCycleView.setEnebleControlerForKey("MaxTime", true);
        IrrigationProgramCycleView.setEnebleControlerForKey("RadSumLimit", true);
        IrrigationProgramCycleView.setEnebleControlerForKey("VpdSumLimit", true);
        IrrigationProgramCycleView.setEnebleControlerForKey("ConditionStart", true);
    }

    @Override
    public void saveEditing() {
        IrrigationProgramCycleView.setEnebleControlerForKey("StartTime", false);
        IrrigationProgramCycleView.setEnebleControlerForKey("Cycles", false);
        IrrigationProgramCycleView.setEnebleControlerForKey("MinTime", false);
        IrrigationProgramCycleView.setEnebleControlerForKey("MaxTime", false);
        IrrigationProgramCycleView.setEnebleControlerForKey("RadSumLimit", false);
        IrrigationProgramCycleView.setEnebleControlerForKey("VpdSumLimit", false);
        IrrigationProgramCycleView.setEnebleControlerForKey("ConditionStart", false);

        // Each value is cast to the type its field was added with. A null from getValueForKey for
        // an int field would throw NullPointerException on unboxing.
        StartTime = (TimeSpan) IrrigationProgramCycleView.getValueForKey("StartTime");
        Cycles = (Integer) IrrigationProgramCycleView.getValueForKey("Cycles");
        MinTime = (TimeSpan) IrrigationProgramCycleView.getValueForKey("MinTime");
        MaxTime = (TimeSpan) IrrigationProgramCycleView.getValueForKey("MaxTime");
        RadSumLimit = (Integer) IrrigationProgramCycleView.getValueForKey("RadSumLimit");
        VpdSumLimit = (Integer) IrrigationProgramCycleView.getValueForKey("VpdSumLimit");
        ConditionStart = (ControlOnOff) IrrigationProgramCycleView.getValueForKey("ConditionStart");
    }

}
