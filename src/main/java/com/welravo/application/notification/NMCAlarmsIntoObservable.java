/*
 * Tracks the selected alarm and a tree node built from it, notifying observers with the alarm
 * itself. Two cached server responses are also kept here, but setting them raises no notification.
 */
package com.welravo.application.notification;

import com.welravo.welravo.GetNMCAlarmsResponse;
import com.welravo.welravo.GetObjectDataResponse;
import com.welravo.welravo.NMCAlarmSlim;
import com.welravo.welravo.TreeMember;

import java.util.Observable;

public class NMCAlarmsIntoObservable extends Observable {
	private NMCAlarmSlim currentNMCAlarm;
	private TreeMember currentNMCAlarmNode;
	
	private GetNMCAlarmsResponse getNMCAlarmsResponse;
	private GetObjectDataResponse getObjectDataResponse;

	public TreeMember getCurrentNMCAlarmNode() {
		return currentNMCAlarmNode;
	}

	public NMCAlarmSlim getCurrentNMCAlarm() {
		return currentNMCAlarm;
	}

	public void setCurrentAlarm(NMCAlarmSlim currentNMCAlarm) {
		this.currentNMCAlarm = currentNMCAlarm;
		// Clearing the alarm with null also clears the node, so both getters stay in step.
		if(this.currentNMCAlarm==null)
			currentNMCAlarmNode = null;
		else
		{
			// The fresh node carries only the alarm's Name and Uid; no ClassId is copied, unlike
			// the node in the program observable.
			currentNMCAlarmNode = new TreeMember();
			currentNMCAlarmNode.setName(currentNMCAlarm.Name);
			currentNMCAlarmNode.setUid(currentNMCAlarm.Uid);
		}

		setChanged();
		notifyObservers(currentNMCAlarm);
	}

	public GetObjectDataResponse getGetObjectDataResponse() {
		return getObjectDataResponse;
	}

	public void setGetObjectDataResponse(GetObjectDataResponse getObjectDataResponse) {
		this.getObjectDataResponse = getObjectDataResponse;
	}

	public GetNMCAlarmsResponse getGetNMCAlarmsResponse() {
		return getNMCAlarmsResponse;
	}

	public void setGetNMCAlarmsResponse(GetNMCAlarmsResponse getNMCAlarmsResponse) {
			this.getNMCAlarmsResponse = getNMCAlarmsResponse;
	}
}
