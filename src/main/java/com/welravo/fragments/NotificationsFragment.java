/*
 * Lists notifications through a NotificationsAdapter, either as a dialog or inside an activity,
 * and closes itself when none remain. The asDialog flag chosen at construction is saved in
 * onSaveInstanceState and restored in onCreate, so a re-created fragment keeps the same closing
 * behaviour. The adapter receives a reference to this fragment. checkForEmptyNotifications reads
 * the stored notifications info and, if the alarm list is missing or empty, shows an alert whose
 * OK button finishes the host activity or dismisses the dialog.
 */
package com.welravo.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.welravo.R;
import com.welravo.adepters.NotificationsAdapter;
import com.welravo.helpers.UiUtilities;
import com.welravo.notification.GcmBroadcastReceiver;
import com.welravo.notification.NotificationsInfo;

public class NotificationsFragment extends DialogFragment {
    private ListView          alertsListView;
	private View              view;
	/**
	 * Decides how the fragment closes: dismiss when true, finish the host activity when false.
	 */
	boolean asDialog = false; 
	public Context 			  context;
	
	public NotificationsFragment() {
		setStyle(STYLE_NO_TITLE, 0);
	}
	
	/**
	 * Only asDialog is saved with the instance state, not this context, so after re-creation
	 * onCreateView falls back to the activity.
	 */
	public NotificationsFragment(Context context,boolean asDialog) {
		setStyle(STYLE_NO_TITLE, 0);
		this.context = context;
		this.asDialog = asDialog;
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
    	if (savedInstanceState != null) {
    		// Restored before super.onCreate; when the key is missing, the current value serves as
    		// the default.
    		asDialog = savedInstanceState.getBoolean("asDialog", asDialog);
    	}
    	super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (context == null) {
			context = this.getActivity();
		}
		view = inflater.inflate(R.layout.freg_alarms, container, false);
		alertsListView = (ListView)view.findViewById(R.id.docList);
		alertsListView.setDividerHeight((int)UiUtilities.convertDpToPixel(2, context));
		alertsListView.setDivider(new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT,new int[]{-11250604,-11250604,-11250604}));
		alertsListView.setDividerHeight(1);
		final NotificationsAdapter notificationsAdapter = new NotificationsAdapter(context);
		// Gives the adapter a reference to this fragment.
		notificationsAdapter.alarmsDialog = this;
		alertsListView.setAdapter(notificationsAdapter);
		
		return view;
	}
	
	void checkForEmptyNotifications() {
		NotificationsInfo info = GcmBroadcastReceiver.getNewNotificationsInfoFromPref(context);
		// A null info, a null alarm list and an empty alarm list all count as no notifications.
		if (info == null || info.alarms == null || info.alarms.size() == 0 ) {
			AlertDialog.Builder alert = new AlertDialog.Builder(context);
			alert.setTitle(R.string.NoNewNotifications);
			alert.setPositiveButton(R.string.Ok, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int whichButton) {
					if (!asDialog) {
						getActivity().finish();
					} else {
						dismiss();
					}
				}
			});
			alert.show();
			// In dialog mode the fragment is dismissed at once, leaving only the alert; in
			// activity mode the activity stays until OK is pressed.
			if (asDialog)
				this.dismiss();
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle bundle) {
		bundle.putBoolean("asDialog", asDialog);
		super.onSaveInstanceState(bundle);
	}
}
