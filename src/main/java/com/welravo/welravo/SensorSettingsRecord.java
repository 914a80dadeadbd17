/*
 * One sensor settings row for a table view: it supplies the row's cell texts and a read-only
 * detail tile, and ignores edit requests.
 */
package com.welravo.welravo;

import android.content.Context;

import com.welravo.R;
import com.welravo.views.TableView;
import com.welravo.views.TileView;

import java.util.ArrayList;
import java.util.List;

public class SensorSettingsRecord implements TableView.TableViewDelegate
{
    public String Name;
    public String TypeName;
    public String Type;
    public String Offset;
    public String UnitOfMeasurement;
    public boolean IsWaterMeter;

    @Override
    public List<String> toStringArray()
    {
        // Four cells in this order: name, type name, offset, unit; Type and IsWaterMeter are not
        // shown.
        List<String> arr = new ArrayList<>();

        arr.add(this.Name);
        arr.add(this.TypeName);
        arr.add(this.Offset);
        arr.add(this.UnitOfMeasurement);

        return arr;
    }

    @Override
    public void startEditing()
    {

    }

    @Override
    public void saveEditing()
    {

    }

    @Override
    public TileView getView(Context context)
    {
        int i = 0;
        TileView view = new TileView(context);

        // Labels are taken by position, so the first three entries of the resource must be name,
        // type and unit, in that order.
        String[] labelList = context.getResources().getStringArray(R.array.SensorSettingsTableDetails);
        view.addStringField("Name", labelList[i++], null, false, "" + this.Name);
        view.addStringField("Type", labelList[i++], null, false, "" + this.TypeName);
        view.addStringField("UnitOfMeasurement", labelList[i++], null, false, "" + this.UnitOfMeasurement);

        return view;
    }
}
