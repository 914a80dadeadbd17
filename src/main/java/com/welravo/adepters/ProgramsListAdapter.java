/*
 * Same row handling as the alarm list: list_row is inflated once per row with the arrow hidden,
 * and its views are cached in a ListHolder tag. getCount, getItem and getView all read listRows
 * rather than the list the base ArrayAdapter holds. A caller that assigns a new listRows therefore
 * changes what is shown without touching the base class's list.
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
import com.welravo.welravo.NMCProgramDTO;

import java.util.List;

/**
 * One tree-style row per NMC program (or program type): its icon and name. listRows may be
 * replaced by the caller, followed by notifyDataSetChanged; count and items come from it.
 */
public class ProgramsListAdapter extends ArrayAdapter<NMCProgramDTO> {

	public List<NMCProgramDTO> listRows;
	Context context;

	public ProgramsListAdapter(Context context, List<NMCProgramDTO> programs) {
		super(context, R.layout.list_row, programs);
		this.context = context;
		this.listRows = programs;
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
			row.findViewById(R.id.expansionIcon).setVisibility(View.GONE);
			holder.imgIcon = (ImageView) row.findViewById(R.id.imgIcon);
			holder.txtTitle = (TextView) row.findViewById(R.id.txtTitle);
			row.setTag(holder);
		} else {
			holder = (ListHolder) row.getTag();
		}

		// iconId is passed to setImageResource as is, so it must be a valid drawable resource id.
		NMCProgramDTO program = listRows.get(position);
		holder.imgIcon.setImageResource(program.iconId);
		holder.txtTitle.setText(program.Name);

		return row;
	}

	@Override
	public int getCount() {
		return listRows.size();
	}

	@Override
	public NMCProgramDTO getItem(int position) {
		// Overridden so a click handler gets the program from listRows even after that field has
		// been reassigned.
		return listRows.get(position);
	}

	static class ListHolder {
		ImageView imgIcon;
		TextView txtTitle;
	}
}
