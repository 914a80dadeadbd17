/*
 * Holds the list of radio system alarm definitions and shows it as one table page built from
 * NMCRadioSysAlarmDefinition rows. It follows the same steps as NMCRadioSysAlarm: store the
 * context and adapter, then build the tile. The editing hooks are empty.
 */
package com.welravo.welravo;

import android.content.Context;

import com.welravo.R;
import com.welravo.adepters.DetailsSwipeViewsAdapter;
import com.welravo.views.TableView;
import com.welravo.views.TileView;

import java.util.List;

public class NMCRadioSysAlarmsDefiniton extends BaseDataObject {

    private transient TileView RadioSysAlarmDefinitionsView;

    public List<NMCRadioSysAlarmDefinition> RadioSysAlarmDefinitions;

    
    public NMCRadioSysAlarmsDefiniton() {
        super();
    }

    @Override
    public void startEditing() {
    }

    @Override
    public void saveEditing() {
    }
 
    
    private void addRadioSysAlarmDefinitionsTile() {
        RadioSysAlarmDefinitionsView = new TileView(context);
        // The raw List cast lets the typed list pass to addEditableTable.
        // R.array.RadioSysAlarmDefinitionsTable is the same label array that each row's getView
        // reads.
        RadioSysAlarmDefinitionsView.addEditableTable("RadioSysAlarmDefinitions",R.array.RadioSysAlarmDefinitionsTable, (List) RadioSysAlarmDefinitions , NMCRadioSysAlarmDefinition.class, TableView.EditType.NONE);

        swipeAdapter.addView(RadioSysAlarmDefinitionsView, context.getString(R.string.RadioSysAlarmDefinitions));
    }

    
    public void setTileForParentView(DetailsSwipeViewsAdapter parentView, Context context) {
        this.setHandler();

        // Both fields must be assigned before the tile is built, because
        // addRadioSysAlarmDefinitionsTile reads them.
        this.context = context;
        swipeAdapter = parentView;

        addRadioSysAlarmDefinitionsTile();
        
    }
	
}
