/*
 * Filters a fixed list into a shown list for the search box. getFilter builds a Filter whose
 * performFiltering scans allItems off the UI thread, and publishResults then swaps shownItems on
 * the UI thread. After that swap, getCount, getItem and getView read only shownItems, so nothing
 * is listed until the first filter has run.
 */
package com.welravo.adepters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Suggestions for the search box: the items whose text contains the typed text, ignoring case,
 * as SearchActivity matches tree members. Each row shows the item's toString and carries the
 * item as its tag, which the search box's click listener reads. The list passed in is never
 * changed.
 */
public class AutoCompleteItemAdapter<T> extends BaseAdapter implements Filterable {

	private List<T> allItems;
	/**
	 * Starts empty and is replaced, never changed, by each filter result.
	 */
	private List<T> shownItems = new ArrayList<T>();
	private LayoutInflater mInflater;
	private int layoutResourceId;

	public AutoCompleteItemAdapter(Context context, int layoutResourceId, List<T> items) {
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.layoutResourceId = layoutResourceId;
		// Kept by reference and read again on every filtering pass, so later changes the caller
		// makes to this list show in later matches.
		this.allItems = items;
	}

	@Override
	public int getCount() {
		return shownItems.size();
	}

	@Override
	public T getItem(int position) {
		return shownItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null)
			row = mInflater.inflate(layoutResourceId, parent, false);

		T item = shownItems.get(position);
		((TextView) row.findViewById(android.R.id.text1)).setText(item.toString());
		row.setTag(item);
		return row;
	}

	@Override
	public Filter getFilter() {
		return new Filter() {
			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				List<T> found = new ArrayList<T>();
				// A null constraint gives an empty result, which clears every suggestion. Example:
				// typed "ab" matches an item whose toString is "Slab", since both sides are
				// lowercased first.
				if (constraint != null) {
					String word = constraint.toString().toLowerCase();
					for (T item : allItems) {
						if (item.toString().toLowerCase().contains(word))
							found.add(item);
					}
				}
				FilterResults results = new FilterResults();
				results.values = found;
				results.count = found.size();
				return results;
			}

			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {
				shownItems = (List<T>) results.values;
				// With no matches the data is reported invalid rather than changed, so the view
				// drops its suggestion list.
				if (results.count > 0)
					notifyDataSetChanged();
				else
					notifyDataSetInvalidated();
			}
		};
	}
}
