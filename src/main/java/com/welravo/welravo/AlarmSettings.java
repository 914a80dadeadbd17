/*
 * Holds one alarm-settings row: an alarm definition, two start/stop controls, an active flag and a
 * delay. The row is rendered either as a list of strings for a table row or as a tile of labelled
 * text fields.
 */
package com.welravo.welravo;

import android.content.Context;

import com.welravo.R;
import com.welravo.rest.service.TimeSpan;
import com.welravo.views.TableView;
import com.welravo.views.TileView;

import java.util.ArrayList;
import java.util.List;

public class AlarmSettings implements TableView.TableViewDelegate {
    public AlarmSettingsDefinition Definition;
    public ControlStartStop        Irrigation;
    public ControlStartStop        DosStop;
    public ControlYesNo            AlarmActive;
    public TimeSpan                Delay;




    @Override
    public List<String> toStringArray() {
        List<String> arr = new ArrayList<>();

        arr.add(Definition + "");
        arr.add(Irrigation + "");
        arr.add(DosStop + "");
        arr.add(AlarmActive + "");
        arr.add(Delay + "");

        return arr;
    }


    @Override
    public TileView getView(Context context) {
        TileView view = new TileView(context);
        // Labels are taken by position, so ECPHAlarmSettingsTable needs at least five entries in
        // the same order as the fields added below, or an ArrayIndexOutOfBoundsException is
        // thrown.
        String[] labels = context.getResources().getStringArray(R.array.ECPHAlarmSettingsTable);

        int i = 0;
        // Each value is converted to text before it is added, with the field name used as the key.
        view.addStringField("Definition", labels[i++], null, false, Definition + "");
        view.addStringField("Irrigation", labels[i++], null, false, Irrigation + "");
        view.addStringField("DosStop", labels[i++], null, false, DosStop + "");
        view.addStringField("AlarmActive", labels[i++], null, false, AlarmActive + "");
        view.addStringField("Delay", labels[i++], null, false, Delay + "");

        return view;
    }


    @Override
    public void  startEditing() {
    }

    @Override
    public void saveEditing() {
    }

}
