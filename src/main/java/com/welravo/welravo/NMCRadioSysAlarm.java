/*
 * Holds a list of radio system alarm rows and shows them as one table page. setTileForParentView
 * stores the context and adapter in inherited fields and then builds the tile. The editing hooks
 * do nothing, and the table is added with EditType.NONE.
 */
package com.welravo.welravo;

import android.content.Context;

import com.welravo.R;
import com.welravo.adepters.DetailsSwipeViewsAdapter;
import com.welravo.views.TableView;
import com.welravo.views.TileView;

import java.util.List;

public class NMCRadioSysAlarm extends BaseDataObject {

    private transient TileView RadioSysAlarmsView;

    public List<NMCRadioSysAlarmView> RadioSysAlarmViews;
    
    public NMCRadioSysAlarm() {
        super();
    }

    @Override
    public void startEditing() {
    }

    @Override
    public void saveEditing() {
    }

    private void addRadioSysAlarmsTile() {
        RadioSysAlarmsView = new TileView(context);
        RadioSysAlarmsView.addEditableTable("RadioSysAlarms",R.array.RadioSysAlarmsTable, (List) RadioSysAlarmViews , NMCRadioSysAlarmView.class, TableView.EditType.NONE);
        
        swipeAdapter.addView(RadioSysAlarmsView, context.getString(R.string.RadioSysAlarms));
    }

    public void setTileForParentView(DetailsSwipeViewsAdapter parentView, Context context) {
        this.setHandler();

        // context and swipeAdapter must be set before addRadioSysAlarmsTile runs, because that
        // method reads both fields instead of taking parameters.
        this.context = context;
        swipeAdapter = parentView;
        
        addRadioSysAlarmsTile();
        
    }
	
}
