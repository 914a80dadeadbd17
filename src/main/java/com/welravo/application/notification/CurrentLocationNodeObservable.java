/*
 * Holds the current location tree node and notifies observers whenever it is replaced.
 */
package com.welravo.application.notification;

import com.welravo.welravo.TreeMember;

import java.util.Observable;

public class CurrentLocationNodeObservable extends Observable {
	private TreeMember currentLocationNode;


	public TreeMember getCurrentLocationNode() {
		return currentLocationNode;
	}

	public void setCurrentLocationNode(TreeMember currentLocationNode) {
		this.currentLocationNode = currentLocationNode;

		setChanged();
		notifyObservers(this.currentLocationNode);
	}
	
	public void refreshCurrentLocationNode(TreeMember treeMember) {
		this.currentLocationNode = treeMember;
		setChanged();
		// Unlike the setter, observers receive a null argument here and must read the new node
		// through getCurrentLocationNode.
		notifyObservers((TreeMember)null);
	}
}
