/*
 * Shows a list of alarm settings as a read-only table tile in a swipeable details view.
 * setTileForParentView stores the adapter and context and then builds the tile. startEditing and
 * saveEditing do nothing, so the table is never put into edit mode.
 */
package com.welravo.welravo;

import android.content.Context;

import com.welravo.R;
import com.welravo.adepters.DetailsSwipeViewsAdapter;
import com.welravo.views.TableView;
import com.welravo.views.TileView;

import java.util.List;

public class NMCAlarmSettings extends BaseDataObject {

	private transient TileView AlarmSettingsView;

	public List<AlarmSettings> AlarmsSettings;

	private void addAlarmSettingsTile() {

		AlarmSettingsView = new TileView(context);
		AlarmSettingsView.addEditableTable("AlarmSettingsView", R.array.AlarmSettingsTable, (List) AlarmsSettings,
				AlarmSettings.class, TableView.EditType.NONE);
		swipeAdapter.addView(AlarmSettingsView, context.getString(R.string.AlarmSettings));
	}

	@Override
	public void startEditing() {
		// not editable
	}

	@Override
	public void saveEditing() {
		// not editable
	}

	@Override
	public void setTileForParentView(DetailsSwipeViewsAdapter swipeAdapter, Context context) {

		setHandler();
		// The context and adapter must be assigned before addAlarmSettingsTile runs, because it
		// reads both fields.
		this.context = context;
		this.swipeAdapter = swipeAdapter;
		addAlarmSettingsTile();
	}
}
