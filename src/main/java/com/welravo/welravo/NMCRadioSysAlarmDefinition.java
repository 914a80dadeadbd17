/*
 * Describes one radio system alarm definition as a table row: the alarm type, the Active and
 * Notify flags, and the Delay. toStringArray gives the row's cells and getView builds a detail
 * tile for it. Both use the same four fields in the same order.
 */
package com.welravo.welravo;

import android.content.Context;

import com.welravo.R;
import com.welravo.rest.service.TimeSpan;
import com.welravo.views.TableView;
import com.welravo.views.TileView;

import java.util.ArrayList;
import java.util.List;

public class NMCRadioSysAlarmDefinition implements TableView.TableViewDelegate {
	
    public RadioSysAlarmType AlarmType;
    public ControlYesNo Active;
    public ControlYesNo Notify;
    public TimeSpan Delay;
	
    public List<String> toStringArray() {
        List<String> strArray = new ArrayList<String>();
        
        // Each value is joined to "", so a null field becomes the text "null" instead of throwing.
        strArray.add(""+this.AlarmType);
        strArray.add(""+this.Active);
        strArray.add(""+this.Notify);
        strArray.add(""+this.Delay);
        
        return strArray;
    }

    public TileView getView(Context context) {
        TileView TileView = new TileView(context);
            
        String[] fieldsNames = context.getResources().getStringArray(R.array.RadioSysAlarmDefinitionsTable);
        // i walks the labels in step with the fields, so the array needs at least four entries in
        // this order.
        int i = 0;
        TileView.addStringField("AlarmType", fieldsNames[i++], null, false, ""+AlarmType);
        TileView.addStringField("Active", fieldsNames[i++], null, false, ""+Active);
        TileView.addStringField("Notify", fieldsNames[i++], null, false, ""+Notify);
        TileView.addStringField("Delay", fieldsNames[i++], null, false, ""+Delay);
        
        return TileView;
    }

    @Override
    public void startEditing() {
    }

    @Override
    public void saveEditing() {
    }
		
}
