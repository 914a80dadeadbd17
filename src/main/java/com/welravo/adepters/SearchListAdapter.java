/*
 * Shows search results as rows of tree members with an icon and a name, using the row layout the
 * caller passes in. getView caches the views in a ListHolder on the row tag and rebinds them on
 * reuse. It picks the drawable named p plus the first comma-separated Icon entry and aligns the
 * name by its characters. turnImageView is a separate helper that spins a given ImageView about
 * its center.
 */
package com.welravo.adepters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welravo.R;
import com.welravo.welravo.ClassTypes;
import com.welravo.welravo.TreeMember;

import java.util.ArrayList;

public class SearchListAdapter extends ArrayAdapter<TreeMember> {

	public ArrayList<TreeMember> listRows;
	Context context;
	int layoutResourceId;

	public SearchListAdapter(Context context, int layoutResourceId,
			ArrayList<TreeMember> tree) {
		// The superclass gets list_row, but getView inflates layoutResourceId itself, so that
		// layout must contain imgIcon and txtTitle.
		super(context, R.layout.list_row, tree);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.listRows = tree;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		ListHolder holder = null;
		if (row == null) {
			LayoutInflater inflater = ((Activity) context)
					.getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);

			holder = new ListHolder();
			holder.imgIcon = (ImageView) row.findViewById(R.id.imgIcon);
			holder.txtTitle = (TextView) row.findViewById(R.id.txtTitle);
			holder.txtTitle.setTextColor(Color.BLACK);
			// store the holder with the view.
			row.setTag(holder);
		} else {
			holder = (ListHolder) row.getTag();
		}

		TreeMember listRow = listRows.get(position);
		String imageRes = listRow.getIcon().split(",")[0];
		// There is no fallback drawable here: an unknown icon name yields 0, which is passed on to
		// setImageResource as is.
		int resID = context.getResources().getIdentifier(
				context.getPackageName() + ":drawable/p" + imageRes, null, null);

		// names with characters outside this set are right-aligned
		holder.txtTitle.setGravity(Gravity.LEFT);
		// Left gravity is reset first because a recycled row may still be right-aligned. "Pump 3
		// (A)" stays left, while a name with an accented or non-Latin letter goes right.
		if (!listRow
				.getName()
				.matches("[0-9a-z\\%\\[\\]\\(\\) A-Z]*")) {
			holder.txtTitle.setGravity(Gravity.RIGHT);
		}

		if (ClassTypes.IsValve(listRow)) {
			Log.i("valve detected", listRow.getName() + "  "
					+ listRow.getIcon());
		}
		holder.txtTitle.setText(listRow.getName());

		holder.imgIcon.setImageResource(resID);

		return row;
	}



	@Override
	public int getCount() {
		return listRows.size();
	}

	public void turnImageView(float currentValue, float newValue,
			ImageView imageView) {
		// Rotates from currentValue through newValue degrees about the view's center over 300 ms;
		// fill-after keeps the final angle shown once the animation ends.
		RotateAnimation anim = new RotateAnimation(currentValue, currentValue
				+ newValue, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		currentValue = (currentValue + newValue) % 360;
		anim.setInterpolator(new LinearInterpolator());

		anim.setDuration(300);
		anim.setFillEnabled(true);
		anim.setFillAfter(true);

		imageView.startAnimation(anim);
	}

	static class ListHolder {
		LinearLayout depthIndentatio;
		ImageView expansionIcon;
		ImageView imgIcon;
		TextView txtTitle;
	}

}
