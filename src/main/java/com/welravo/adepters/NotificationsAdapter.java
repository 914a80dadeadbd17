/*
 * Lists alarm notifications kept in shared preferences, lets the user delete one, and opens the
 * screen for the alarm's object. setDataFromPref runs from the constructor. It merges pushed new
 * alarms and unseen server alarms into the stored old list, new ones first, saves the result and
 * fills alarmsList. The row buttons find their alarm through the ALarmRowHolder set as their tag,
 * whose index getView refreshes on each bind.
 */
package com.welravo.adepters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Html;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welravo.MyApp;
import com.welravo.R;
import com.welravo.activitys.DashboardAtivity;
import com.welravo.activitys.DetailsActivity;
import com.welravo.activitys.TreeTabsActivity;
import com.welravo.fragments.NotificationsFragment;
import com.welravo.welravo.ClassTypes;
import com.welravo.welravo.TreeMember;
import com.welravo.notification.AlarmInfo;
import com.welravo.notification.GcmBroadcastReceiver;
import com.welravo.notification.NotificationsInfo;

import java.util.ArrayList;
import java.util.HashSet;

public class NotificationsAdapter extends ArrayAdapter<AlarmInfo> {
	
	ArrayList<AlarmInfo>	alarmsList = new ArrayList<AlarmInfo>();
	Context context;
	/**
	 * Set by the owner; used only in the extra-large screen branch of actOnAlarm, where it is
	 * dismissed, so it must be non-null there.
	 */
	public NotificationsFragment alarmsDialog;
	
	
	public NotificationsAdapter(Context context) {
		this(context , new ArrayList<AlarmInfo>());
	}
	
	
	public NotificationsAdapter(Context context, ArrayList<AlarmInfo> alarmList) {
		super(context, R.layout.list_row_alarms, alarmList);
		// Shares the superclass's list, so clearing and refilling it changes what ArrayAdapter
		// shows.
		alarmsList = alarmList;
		this.context = context;
		setDataFromPref();
	}
	
	public void setDataFromPref(){
		// Starts from empty, so a second call rebuilds the list rather than appending to it.
		alarmsList.clear();
		NotificationsInfo NewNotificationsInfo = GcmBroadcastReceiver.getNewNotificationsInfoFromPref(context);
		NotificationsInfo oldNotificationsInfo = GcmBroadcastReceiver.getOldNotificationsInfoFromPref(context);
		// the server's alarms join the pushed ones once, unless they are stored already
		HashSet<String> stored = new HashSet<String>();
		for (AlarmInfo alarm : NewNotificationsInfo.alarms) stored.add(alarm.AlarmID);
		for (AlarmInfo alarm : oldNotificationsInfo.alarms) stored.add(alarm.AlarmID);
		SharedPreferences db = context.getSharedPreferences(GcmBroadcastReceiver.NOTIFICATION_DB, Context.MODE_PRIVATE);
		// Copied because the set returned by getStringSet must not be modified. Ids stored here
		// persist, so a server alarm is added at most once, even after the user deletes it.
		HashSet<String> taken = new HashSet<String>(db.getStringSet("TAKEN_ALARM_IDS", new HashSet<String>()));
		for (AlarmInfo alarm : GcmBroadcastReceiver.getAlarmInfo(context, MyApp.userPreferences.getUserName()).alarms) {
			// With && the second add runs only for an id new to taken. An id already among the
			// stored alarms is then marked taken but not added twice. Example: id A is already
			// pushed, so taken gains A, stored.add fails, and A is not appended again.
			if (taken.add(alarm.AlarmID) && stored.add(alarm.AlarmID)) NewNotificationsInfo.alarms.add(alarm);
		}
		db.edit().putStringSet("TAKEN_ALARM_IDS", taken).commit();
		
		// mark incoming alarms as new; they are put in front of the old ones
		for (AlarmInfo alarm : NewNotificationsInfo.alarms) {
			alarm.newAlarm = true;
		}
		// Empties the pending new alarms in preferences so the next call does not flag them as new
		// again; they survive in the old list saved below.
		GcmBroadcastReceiver.setNewNotificationsInfoToPref(context, new NotificationsInfo());
		
		// keep old alarms
		
		for (AlarmInfo alarm : oldNotificationsInfo.alarms) {
			alarm.newAlarm = false;
		}
		
		// New alarms go in front: old [C] and new [A, B] give [A, B, C].
		oldNotificationsInfo.alarms.addAll(0, NewNotificationsInfo.alarms);
		GcmBroadcastReceiver.setOldNotificationsInfoToPref(context, oldNotificationsInfo);
		alarmsList.addAll(oldNotificationsInfo.alarms);
		GcmBroadcastReceiver.clearNotification(context);
		
	}

	
	android.view.View.OnClickListener deleteAlarm = new android.view.View.OnClickListener() {
		@Override
		public void onClick(View v) {
			ALarmRowHolder dataholder = (ALarmRowHolder) v.getTag();
			// Removes the alarm at the position this row last bound, then saves the whole
			// remaining list as the old notifications.
			int index = dataholder.index;
			alarmsList.remove(index);
			NotificationsInfo notificationsInfo = new NotificationsInfo();
			notificationsInfo.alarms = alarmsList;
			GcmBroadcastReceiver.setOldNotificationsInfoToPref(context, notificationsInfo);
			notifyDataSetChanged() ;
		}
	};
	
	
	android.view.View.OnClickListener actOnAlarm = new android.view.View.OnClickListener() {
		@Override
		public void onClick(View v) {
			ALarmRowHolder dataholder = (ALarmRowHolder) v.getTag();
			int index = dataholder.index;
			AlarmInfo alarmInfo = alarmsList.get(index);
			// Looks the object up in the currently displayed tree; when it is not found the click
			// does nothing.
			TreeMember node = MyApp.currentLocationDisobj.DisplayedObjects
					.findNodeByUidInTree(alarmInfo.ObjectUID);
			int layer = MyApp.currentLocationDisobj.DisplayedObjects
					.findLayerForUidInTree(alarmInfo.ObjectUID);

			if (node != null) {
				MyApp.setSselectedNodeAndLocationNode(node);
				// open the details screen
				if (!MyApp.isXLScreen) {
					Intent intent;

					// On other screens a new Activity opens: the dashboard when ClassTypes allows
					// it for the node, otherwise the details screen.
					if (ClassTypes
							.showDashboardOption(node)) {
						intent = new Intent(context,
								DashboardAtivity.class);

						context.startActivity(intent);
					} else {

						intent = new Intent(context,
								DetailsActivity.class);

						context.startActivity(intent);
					}

				
				} else {
					// On extra-large screens the tree activity is told about notifications and
					// selects the object on its map layer, then the dialog closes.
					if(context instanceof TreeTabsActivity){
						TreeTabsActivity treeTabsActivity  = (TreeTabsActivity)context ;
						treeTabsActivity.newNotifications();
						treeTabsActivity.notifyNodeSelectedOnMapForLayer(layer, alarmInfo.ObjectUID);
					}
					
					alarmsDialog.dismiss();
				}
			}
		}
	};

	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		ALarmRowHolder holder = null;

		if (row == null) {
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(R.layout.list_row_alarms, parent, false);

			holder = new ALarmRowHolder();
			holder.alarmName = (TextView) row.findViewById(R.id.alarmName);
			holder.alarmText = (TextView) row.findViewById(R.id.alarmText);
			holder.alarmIcon = (ImageView) row.findViewById(R.id.alarmIcon);
			holder.alarmIconNew = (ImageView) row.findViewById(R.id.alarmIconNew);
			holder.alarmIssuedTime = (TextView) row
					.findViewById(R.id.alarmIssuedTime);
			holder.delete = (Button) row.findViewById(R.id.alarmDelete);
			holder.delete.setOnClickListener(deleteAlarm);
			holder.delete.setTag(holder); // store the holder with the button.
			holder.actOnAlrt = ((Button) row.findViewById(R.id.alarmActOn));
			holder.actOnAlrt.setOnClickListener(actOnAlarm);
			holder.actOnAlrt.setTag(holder);
			holder.actOnAlrt.setVisibility(View.GONE);
			// store the holder with the view.
			row.setTag(holder);
		} else {
			holder = (ALarmRowHolder) row.getTag();
		}

		AlarmInfo listRow = alarmsList.get(position);
		
		
		// Set in both branches because a recycled row may still carry the previous alarm's flag.
		if(listRow.newAlarm==true) {
			holder.alarmIconNew.setVisibility(View.VISIBLE);
		} else {
			holder.alarmIconNew.setVisibility(View.GONE);
		}


		// Refreshed on every bind, because both buttons share this holder and must act on the
		// alarm now shown.
		holder.index = position;
		holder.alarmName.setText(listRow.AlarmName);
		String str;
		if (listRow.AlarmSummary == null) {
			str = "";
		} else {
			// The summary is bolded through HTML, and the message joins the same HTML string, so
			// markup in either is interpreted too.
			str = "<b>" + listRow.AlarmSummary + "</b>";
		}
		
		SpannableString stg ;
		if (listRow.AlarmMeassage == null) {
			stg = new SpannableString(    Html.fromHtml(str));
		} else {
			stg = new SpannableString(Html.fromHtml(str + "\n"
					+ listRow.AlarmMeassage) );
		}

		holder.alarmText.setText(stg);
		holder.alarmIssuedTime.setText("");
		holder.alarmIcon.setImageResource(R.drawable.top_menu_alarms);

		return row;
	}


	@Override
	public int getCount() {
		return alarmsList.size();
	}

	



	static class ALarmRowHolder {
		ImageView alarmIcon;
		ImageView alarmIconNew;
		TextView alarmName;
		TextView alarmText;
		TextView alarmIssuedTime;
		Button delete;
		Button actOnAlrt;
		int index;
	}
	
}
