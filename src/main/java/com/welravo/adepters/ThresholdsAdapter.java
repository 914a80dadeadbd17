/*
 * Fills one list row per Threshold and reuses row views through a ListHolder kept in each row's
 * tag.
 */
package com.welravo.adepters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.welravo.R;
import com.welravo.welravo.Threshold;

import java.util.List;

public class ThresholdsAdapter extends ArrayAdapter<Threshold> {
	
	Context context;
	/**
	 * getView and getCount read this list directly rather than going through the superclass.
	 */
	public List<Threshold> Thresholds;
	
	public ThresholdsAdapter(Context context, List<Threshold> Thresholds) {
		super(context, R.layout.list_row_threshold, Thresholds);
		this.context = context;
		this.Thresholds = Thresholds;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		ListHolder holder;
		// A null convertView means there is no row to reuse, so the layout is inflated and its
		// child views are cached in the tag. Later reuse then skips findViewById.
		if (row == null) {
			LayoutInflater inflater = ((Activity) context)
					.getLayoutInflater();
			row = inflater.inflate(R.layout.list_row_threshold, parent, false);
			holder = new ListHolder();
			holder.color = row.findViewById(R.id.threshold_color);
			holder.text = (TextView) row.findViewById(R.id.threshold_text);
			holder.activationMode = (TextView) row.findViewById(R.id.threshold_activationMode);
			holder.users = (TextView) row.findViewById(R.id.threshold_users);
			holder.active = (CheckBox) row.findViewById(R.id.threshold_active);
			
			row.setTag(holder);
		} else {
			holder = (ListHolder) row.getTag();
		}
		
		Threshold threshold = Thresholds.get(position);
		holder.color.setBackgroundColor(threshold.Color.getIntARGB());
		holder.text.setText(threshold.Text);
		// Shows the activation mode followed by the level, separated by a space.
		holder.activationMode.setText(threshold.ActivationMode.toString() + " " + threshold.Level);
		{
			final StringBuffer users = new StringBuffer();
			// Each entry must contain a '+', or indexing [1] throws. For "a+Bob" the split yields
			// Bob, and that text is appended.
			for (String s : threshold.SelectedUsersUID) {
				users.append(s.split("[+]")[1]);
			}
			holder.users.setText(users);
		}
		holder.active.setChecked(threshold.Active);
		
		return row;
	}

	@Override
	public int getCount() {
		return Thresholds.size();
	}
	
	private static class ListHolder {
		View color;
		TextView text;
		TextView activationMode;
		TextView users;
		CheckBox active;
	}
}
