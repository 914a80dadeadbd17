/*
 * Shows tree members as a flat list of rows, each with an icon found by name and the member's
 * title. getView builds a row once, caches its views in a ListHolder stored as the row tag, and on
 * reuse only rebinds the icon and the text. The drawable is named p plus the first comma-separated
 * entry of Icon. A missing drawable is reported as a warning and replaced by p77.
 */
package com.welravo.adepters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welravo.MyApp;
import com.welravo.R;
import com.welravo.welravo.TreeMember;

import java.util.ArrayList;
import java.util.List;

public class LocationsAdapter extends ArrayAdapter<TreeMember> {

	public List<TreeMember> listRows = new ArrayList<TreeMember>();
	Context context;

	public LocationsAdapter(Context context, List<TreeMember> tree) {
		super(context, R.layout.list_row, tree);
		this.context = context;
		// The same list is handed to ArrayAdapter, so getView and getCount read the list the
		// superclass holds.
		this.listRows = tree;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		ListHolder holder = null;
		if (row == null) {
			// The cast requires the context to be an Activity.
			LayoutInflater inflater = ((Activity) context)
					.getLayoutInflater();
			row = inflater.inflate(R.layout.list_row, parent, false);

			holder = new ListHolder();
			// Set only at inflation: a fixed 30 px indentation strip and a hidden expansion icon,
			// so every row looks alike whatever the member's place in the tree.
			holder.depthIndentatio = (LinearLayout) row
					.findViewById(R.id.depthIndentation);
			holder.depthIndentatio.setVisibility(View.VISIBLE);
			holder.depthIndentatio.setLayoutParams(new LinearLayout.LayoutParams(
					30, LinearLayout.LayoutParams.MATCH_PARENT));

			holder.expansionIcon = (ImageView) row
					.findViewById(R.id.expansionIcon);

			holder.expansionIcon.setVisibility(View.GONE);

			holder.imgIcon = (ImageView) row.findViewById(R.id.imgIcon);
			holder.txtTitle = (TextView) row.findViewById(R.id.txtTitle);

			// store the holder with the view.
			row.setTag(holder);
		} else {
			holder = (ListHolder) row.getTag();
		}

		TreeMember listRow = listRows.get(position);
		// For Icon "12,5" this takes "12" and looks up drawable p12; getIdentifier returns 0 when
		// no such resource exists.
		String imageRes = listRow.Icon.split(",")[0];

		int resID = context.getResources().getIdentifier(
				context.getPackageName() + ":drawable/p"
						+ imageRes, null, null);
		if (resID == 0) {
			MyApp.reportErrorToServer.reportWorning("SlimTreeAdapter.getView() Tree icon is messing <p"
					+ imageRes +
					">; name <" + listRow.Name + ">.\n using " +
							"icon p77 as default. packageName : "+context.getPackageName());
			resID = R.drawable.p77;
			
		}
		
		holder.imgIcon.setImageResource(resID);

		holder.txtTitle.setText(listRow.Name);

		return row;
	}

	@Override
	public int getCount() {
		return listRows.size();
	}

	static class ListHolder {
		LinearLayout depthIndentatio;
		ImageView expansionIcon;
		ImageView imgIcon;
		TextView txtTitle;
	}

}
