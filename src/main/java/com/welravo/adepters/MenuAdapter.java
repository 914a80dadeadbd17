/*
 * Lets ArrayAdapter inflate or reuse the platform's simple_list_item_1 row, then replaces the row
 * text with the item's name instead of its toString.
 */
package com.welravo.adepters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welravo.fragments.PopupMenuItem;

import java.util.List;

/**
 * One text row per popup menu item, showing the item's name.
 */
public class MenuAdapter extends ArrayAdapter<PopupMenuItem> {

	public MenuAdapter(Context context, List<PopupMenuItem> menuItems) {
		super(context, android.R.layout.simple_list_item_1, menuItems);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The base class fills the row with toString first; the cast holds because that layout's
		// root is a TextView.
		TextView row = (TextView) super.getView(position, convertView, parent);
		row.setText(getItem(position).getName());
		return row;
	}
}
