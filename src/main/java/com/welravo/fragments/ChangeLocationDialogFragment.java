/*
 * Dialog listing locations to pick from; choosing one asks the host tree tabs activity to load
 * that location, and the dialog closes on any pick or on Done. The list is built once in onCreate
 * from the globally held displayed-objects tree and attached to the list view in onCreateView.
 */
package com.welravo.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.welravo.MyApp;
import com.welravo.R;
import com.welravo.activitys.TreeTabsActivity;
import com.welravo.adepters.LocationsAdapter;
import com.welravo.welravo.TreeMember;

public class ChangeLocationDialogFragment extends DialogFragment implements AdapterView.OnItemClickListener  {
	private View view;
	private ListView list;
	public TreeTabsActivity treeTabsActivity;
	private TreeMember selectedNode;
	private LocationsAdapter adapter;
	public Context context ;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both public fields may be set by the caller before the fragment is created; only when
		// left null are they filled from the host activity.
		if (context == null) {
			context = getActivity();
		}
		if (treeTabsActivity == null && getActivity() instanceof TreeTabsActivity) {
			treeTabsActivity = (TreeTabsActivity) getActivity();
		}
		// Rows are the children of the parent of the first location found at layer 3, that is,
		// that location and its siblings.
		adapter = new LocationsAdapter(context, MyApp.allLocationDisobj.DisplayedObjects.findFirstLocationInLayer(3).parent.Children);
	}

	
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
	    super.onSaveInstanceState(outState);
	 
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
	    getDialog().setTitle("Select Location");
	    view= inflater.inflate(R.layout.dialog_tree_tab, container,
				false);   
        list = (ListView)view. findViewById(R.id.content_list);
        list.setAdapter(adapter);  
        list.setOnItemClickListener(this);
        Button doneButton = (Button)view.findViewById(R.id.Done);
        doneButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
           
		return view;
	}



	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	
		
		// The clicked position indexes the adapter's listRows directly.
		selectedNode=adapter.listRows.get(position);
		if(selectedNode!=null){
			treeTabsActivity.callGetLocation(selectedNode);
		}		
		
		dismiss();
	}
}
