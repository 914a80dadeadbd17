/*
 * Shows the routing entries held by ManualControlRLinkDialogFragment.routingTable in a list:
 * onCreate copies them into a new list and binds that list to the ListView through RoutingAdapter.
 */
package com.welravo.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ListView;

import com.welravo.R;
import com.welravo.adepters.RoutingAdapter;
import com.welravo.fragments.ManualControlRLinkDialogFragment;
import com.welravo.welravo.Models.RoutingTable;

import java.util.ArrayList;

public class RoutingTableListActivity extends BaseActivity{

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.routing_table_layout);
        ArrayList<RoutingTable> routings= new ArrayList<RoutingTable>();
        // Reads the static field without a null check, so routingTable must be set before this
        // screen starts.
        routings.addAll(ManualControlRLinkDialogFragment.routingTable.RoutingTable);
        RoutingAdapter ad=new RoutingAdapter(this,routings);
        ListView lv=(ListView)findViewById(R.id.routing_table_lv);
        lv.setAdapter(ad);
    }
}
