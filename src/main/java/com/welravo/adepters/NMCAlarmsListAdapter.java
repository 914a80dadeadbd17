/*
 * Reuses the tree's list_row layout with the expansion arrow hidden. The icon and title views are
 * cached in a ListHolder stored as the row's tag, so a recycled row skips findViewById. Rows are
 * read from listRows, the list the caller passed in.
 */
package com.welravo.adepters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welravo.R;
import com.welravo.welravo.NMCAlarmSlim;

import java.util.List;

/**
 * One tree-style row per alarm group of an NMC controller: the group's icon and name.
 */
public class NMCAlarmsListAdapter extends ArrayAdapter<NMCAlarmSlim> {

	/**
	 * The same list given to the base class; getCount and getView read it directly, so the two
	 * agree only while this field is not reassigned.
	 */
	public List<NMCAlarmSlim> listRows;
	Context context;

	public NMCAlarmsListAdapter(Context context, List<NMCAlarmSlim> alarms) {
		super(context, R.layout.list_row, alarms);
		this.context = context;
		this.listRows = alarms;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		ListHolder holder;
		if (row == null) {
			// The context must be an Activity for the inflater cast.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(R.layout.list_row, parent, false);

			holder = new ListHolder();
			// Hidden once, when the row is created; a reused row keeps that state, so there is no
			// need to hide it on every bind.
			row.findViewById(R.id.expansionIcon).setVisibility(View.GONE);
			holder.imgIcon = (ImageView) row.findViewById(R.id.imgIcon);
			holder.txtTitle = (TextView) row.findViewById(R.id.txtTitle);
			row.setTag(holder);
		} else {
			holder = (ListHolder) row.getTag();
		}

		NMCAlarmSlim alarm = listRows.get(position);
		holder.imgIcon.setImageResource(alarm.iconId);
		holder.txtTitle.setText(alarm.Name);

		return row;
	}

	@Override
	public int getCount() {
		return listRows.size();
	}

	static class ListHolder {
		ImageView imgIcon;
		TextView txtTitle;
	}
}
