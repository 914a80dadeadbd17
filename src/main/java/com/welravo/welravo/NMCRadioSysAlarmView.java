/*
 * Represents one radio unit's alarm state as a row of the radio system alarms table: UnitSn,
 * FailType, SerNum and seven fail-state fields. toStringArray supplies the row's cells. getView
 * builds a detail tile whose labels come from R.array.RadioSysAlarmsTable, the same array
 * NMCRadioSysAlarm passes to addEditableTable.
 */
package com.welravo.welravo;

import android.content.Context;

import com.welravo.R;
import com.welravo.views.TableView;
import com.welravo.views.TileView;

import java.util.ArrayList;
import java.util.List;

public class NMCRadioSysAlarmView implements TableView.TableViewDelegate {
	
    public RadioSysAlarmView UnitSn;
    public RadioSysAlarmViewFailType FailType;
    public int SerNum;
    public RadioSysAlarmViewFailState Com;
    public RadioSysAlarmViewFailState Vin;
    public RadioSysAlarmViewFailState Card;
    public RadioSysAlarmViewFailState Capacitor;
    public RadioSysAlarmViewFailState IOOc;
    public RadioSysAlarmViewFailState IOCs;
    public RadioSysAlarmViewFailState Overcur;
	
    public List<String> toStringArray() {
        // The list holds eleven strings: the ten fields in declaration order, then FailType a
        // second time. A null field becomes the text "null".
        List<String> strArray = new ArrayList<String>();
        
        strArray.add(""+UnitSn);
        strArray.add(""+FailType);
        strArray.add(""+SerNum);
        strArray.add(""+Com);
        strArray.add(""+Vin);
        strArray.add(""+Card);
        strArray.add(""+Capacitor);
        strArray.add(""+IOOc);
        strArray.add(""+IOCs);
        strArray.add(""+Overcur);
        strArray.add(""+FailType);

        return strArray;
    }

   transient TileView NMCRadioSysAlarmDTOView;
    
    public TileView getView(Context context) {
        TileView TileView = new TileView(context);
        
        String[] RadioSysAlarmsTable = context.getResources().getStringArray(R.array.RadioSysAlarmsTable);
        // i steps through the labels alongside the ten fields, so R.array.RadioSysAlarmsTable
        // needs at least ten entries in this order. A shorter array makes the indexing throw
        // ArrayIndexOutOfBoundsException.
        int i = 0;
        
        TileView.addStringField("UnitSn", RadioSysAlarmsTable[i++], null, false, ""+UnitSn);
        TileView.addStringField("FailType", RadioSysAlarmsTable[i++], null, false, ""+FailType);
        // SerNum is an int, so it always prints as a number, while the enum fields can print as
        // "null".
        TileView.addStringField("SerNum", RadioSysAlarmsTable[i++], null, false, ""+SerNum);
        TileView.addStringField("Com", RadioSysAlarmsTable[i++], null, false, ""+Com);
        TileView.addStringField("Vin", RadioSysAlarmsTable[i++], null, false, ""+Vin);
        TileView.addStringField("Card", RadioSysAlarmsTable[i++], null, false, ""+Card);
        TileView.addStringField("Capacitor", RadioSysAlarmsTable[i++], null, false, ""+Capacitor);
        TileView.addStringField("IOOc", RadioSysAlarmsTable[i++], null, false, ""+IOOc);
        TileView.addStringField("IOCs", RadioSysAlarmsTable[i++], null, false, ""+IOCs);
        TileView.addStringField("Overcur", RadioSysAlarmsTable[i++], null, false, ""+Overcur);
        
        return TileView;
    }

    @Override
    public void startEditing() {
    }

    @Override
    public void saveEditing() {
    }
		
}
