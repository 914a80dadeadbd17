/*
 * Shows the alarm list of the current NMC controller, either as a dialog or inside an activity,
 * and records the picked alarm in shared application state. When the view is created,
 * getProgramsInfo reuses the alarms response cached in MyApp.nmcAlarmsInto if it belongs to the
 * current node. Otherwise it starts a GET request, and OnComplete caches the response and calls
 * refreshView. refreshView binds the cached alarm list to the ListView and attaches the click
 * listener, which stores the chosen alarm and then opens the details screen or dismisses the
 * dialog. Dialog use must go through the three-argument show, which supplies the context.
 */
package com.welravo.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.welravo.MyApp;
import com.welravo.R;
import com.welravo.activitys.DetailsActivity;
import com.welravo.adepters.NMCAlarmsListAdapter;
import com.welravo.welravo.ClassTypes;
import com.welravo.welravo.GetNMCAlarmsResponse;
import com.welravo.welravo.NMCAlarmSlim;
import com.welravo.rest.service.HttpRequestType;
import com.welravo.rest.service.RestServiceTask;
import com.welravo.rest.service.RestServiceTaskHandler;

public class NMCAlarmsDialogFragment extends DialogFragment implements RestServiceTaskHandler {
    /**
     * Context for the adapter and the REST task; set by the three-argument show, or taken from the
     * host activity in onCreateView while still null.
     */
    public Context        context;
    private NMCAlarmsListAdapter nmcAlarmsListAdapter;
    private View                    view;
    /**
     * True only when an activity hosts the fragment instead of a dialog; it decides what a click
     * on an alarm does.
     */
    private boolean isActivity= false;

    public NMCAlarmsDialogFragment() {
        // Empty constructor required for DialogFragment
        setStyle(STYLE_NO_TITLE, 0);
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.dialog_nmc_alarms, container, false);
		// A null context means the three-argument show was never called on this instance, so the
		// activity becomes the context. Unless the fragment shows as a dialog, an activity hosts it
		// and its title is set.
		if (context == null) {
			context = getActivity();
			isActivity = !getShowsDialog();
			if (isActivity) {
				this.getActivity().setTitle(R.string.dialog_NMCControllerAlarms);
			}
		}
		// Runs after inflation because refreshView looks up the list inside the inflated view.
		getProgramsInfo();
		return view;
	}

    @Override
    public void show(FragmentManager manager, String tag) {
    	// Always throws, so every caller has to pass a context through the three-argument
    	// overload.
    	throw new IllegalArgumentException("use show(FragmentManager manager, String tag,Context context) instade");
    }
    
    public void show(FragmentManager manager, String tag,Context context) {
    	this.context = context;
    	// A dialog show never means activity hosting, and since context is now set, onCreateView
    	// skips its fallback branch.
    	isActivity = false;
    	super.show(manager, tag);
    }

    private void getProgramsInfo() {
    	// For a node that is not an NMC controller nothing is loaded and the list gets no adapter.
    	if (!ClassTypes.IsNMCController(MyApp.currentNode)) {
    		return;
    	} 

    	// The cache is reused only when its controllerUid equals the current node's Uid; a
    	// response cached for controller A while node B is current triggers a new request.
    	if (MyApp.nmcAlarmsInto.getGetNMCAlarmsResponse() != null 
    			&& MyApp.nmcAlarmsInto.getGetNMCAlarmsResponse().controllerUid != null
    			&& MyApp.currentNode != null && MyApp.currentNode.Uid != null
    			&& MyApp.currentNode.Uid.equals(MyApp.nmcAlarmsInto.getGetNMCAlarmsResponse().controllerUid)) {
    		refreshView();
    	} else {
            // Requests GetNMCAlarms with the node Uid as the path argument; the result returns
            // through OnComplete.
            RestServiceTask getNMCAlarmsTask = new RestServiceTask(context, this, GetNMCAlarmsResponse.class, null, "GetNMCAlarms", MyApp.currentNode.Uid,
                    R.string.dialog_NMCControllerAlarms_callGetNMCAlarms, R.string.pleaseWait, 120, false,  HttpRequestType.HttpGet);
        	getNMCAlarmsTask.execute();
    	}
    }

    private void refreshView() {
        ListView nmcAlarmsListView = (ListView)view.findViewById(R.id.NMCAlarmsListView);
        
        // The adapter reads alarmsList from the cached response, so OnComplete must store the
        // response before calling this.
        nmcAlarmsListAdapter = new NMCAlarmsListAdapter(context, MyApp.nmcAlarmsInto.getGetNMCAlarmsResponse().alarmsList);

        nmcAlarmsListView.setAdapter(nmcAlarmsListAdapter);
    	
    	nmcAlarmsListView.setOnItemClickListener(nmcAlarmsSelectOnItemClickListener);
    }

    /**
     * Events Listeners
     */
    AdapterView.OnItemClickListener nmcAlarmsSelectOnItemClickListener = new AdapterView.OnItemClickListener() {
    	@Override
    	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    		// Items of the adapter are NMCAlarmSlim objects; the chosen one is stored before
    		// either branch so both the activity and the dialog path see it.
    		NMCAlarmSlim nmcAlarm = (NMCAlarmSlim)parent.getItemAtPosition(position);
    		
            MyApp.nmcAlarmsInto.setCurrentAlarm(nmcAlarm);
            
            if (isActivity) {
        		Activity act = NMCAlarmsDialogFragment.this.getActivity();
        		Intent intent = new Intent();
        		// In an activity, opens DetailsActivity with the NMC alarm details type under the
        		// "detailsType" extra, then finishes the current activity so back does not return
        		// to this list.
        		DetailsType.NMCAlarm.putDetailsTypeExtra(intent, "detailsType");
        		intent.setClass(act, DetailsActivity.class);
        		act.startActivity(intent);
        		act.finish();
        	} else {
        		dismiss();
        	}
    	}
    };

	@Override
	public void OnComplete(String serviceName, Object response) {
		// Only a successful response is given the current node Uid through setLocalsMembers and
		// cached; a failed one leaves the view unchanged.
		GetNMCAlarmsResponse getNMCAlarmsResponse =(GetNMCAlarmsResponse)response;
		if (getNMCAlarmsResponse.isSuccess()) {
			getNMCAlarmsResponse.setLocalsMembers(MyApp.currentNode.Uid);
			MyApp.nmcAlarmsInto.setGetNMCAlarmsResponse(getNMCAlarmsResponse);
			refreshView();
		}
	}	
}
