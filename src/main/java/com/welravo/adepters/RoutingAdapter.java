package com.welravo.adepters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welravo.R;
import com.welravo.welravo.Models.RoutingTable;

import java.util.ArrayList;

/**
 * One row per routing entry, showing its name, role, unit id and next hop.
 */
public class RoutingAdapter extends ArrayAdapter<RoutingTable> {
    public RoutingAdapter(Context context, ArrayList<RoutingTable> routers) {
        // Resource 0 is never used by the base class, because getView is overridden and inflates
        // routing_item itself.
        super(context, 0, routers);
    }

    /**
     * Holder for the list items.
     */
    static class ViewHolderItem {
        TextView tvName;
        TextView tvRole;
        TextView tvUnitId;
        TextView tvNextHop;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The holder is built once per inflated view and kept in its tag, so findViewById runs
        // only for new rows.
        ViewHolderItem viewHolder; // view lookup cache stored in tag
        // Get the data item for this position
        RoutingTable rout = getItem(position);

        // Check if an existing view is being reused, otherwise inflate the view
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.routing_item, parent, false);

            // well set up the ViewHolder
            viewHolder = new ViewHolderItem();

            viewHolder.tvName = (TextView) convertView.findViewById(R.id.name);
            viewHolder.tvRole = (TextView) convertView.findViewById(R.id.tv_role);
            viewHolder.tvUnitId = (TextView) convertView.findViewById(R.id.unit_id);
            viewHolder.tvNextHop = (TextView) convertView.findViewById(R.id.next_hop);

            // store the holder with the view.
            convertView.setTag(viewHolder);
        }else{
            // we've just avoided calling findViewById()
            viewHolder = (ViewHolderItem) convertView.getTag();
        }

        // Populate the data into the template view using the data object
        if (rout != null) {
            // For a null item nothing is written, and the view keeps whatever text it had before.
            viewHolder.tvName.setText(rout.getName());
            viewHolder.tvRole.setText(rout.getRole());
            viewHolder.tvUnitId.setText(rout.getUnitID());
            viewHolder.tvNextHop.setText(rout.getNextHop());
        }

        // Return the completed view to render on screen
        return convertView;
    }
}
