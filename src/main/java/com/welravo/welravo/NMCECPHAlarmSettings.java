/*
 * Shows a list of EC/pH alarm settings as a single table tile in a swipeable details view;
 * setTileForParentView stores the adapter and context first and then builds the tile from
 * AlarmsSettings.
 */
package com.welravo.welravo;

import android.content.Context;

import com.welravo.R;
import com.welravo.adepters.DetailsSwipeViewsAdapter;
import com.welravo.views.TableView;
import com.welravo.views.TileView;

import java.util.List;

public class NMCECPHAlarmSettings extends BaseDataObject {

    private transient TileView ECPHAlarmSettingsView;

    public List<AlarmSettings> AlarmsSettings;

    private void addECPHAlarmSettingsTile()
    {
        ECPHAlarmSettingsView = new TileView(context);
        // The typed list is cast to a raw List for addEditableTable, passed along with the
        // ECPHAlarmSettingsTable array resource and EditType.NONE.
        ECPHAlarmSettingsView.addEditableTable("ECPHAlarmSettings", R.array.ECPHAlarmSettingsTable, (List) AlarmsSettings, AlarmSettings.class, TableView.EditType.NONE);
        swipeAdapter.addView(ECPHAlarmSettingsView, context.getString(R.string.ECPHAlarmSettings));
    }

    @Override
    public void setTileForParentView(DetailsSwipeViewsAdapter swipeAdapter, Context context) {
        setHandler();
        this.context = context;
        this.swipeAdapter = swipeAdapter;
        addECPHAlarmSettingsTile();
    }

    @Override
    public void startEditing() {

    }

    @Override
    public void saveEditing() {

    }
}
