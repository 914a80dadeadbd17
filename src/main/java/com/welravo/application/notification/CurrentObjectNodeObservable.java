package com.welravo.application.notification;

import com.welravo.MyApp;
import com.welravo.welravo.ClassTypes;
import com.welravo.welravo.TreeMember;

import java.util.Observable;

/**
 * Holds the selected object node; a location node is also pushed to the location observable.
 */
public class CurrentObjectNodeObservable extends Observable {
	private TreeMember currentNode;
	
	public TreeMember getCurrentNode() {
		return currentNode;
	}

	public void setCurrentNode(TreeMember currentNode) {
		// The first node is always accepted; after that a new node is accepted only when its Uid
		// ends with the current node's Uid; any other node is silently ignored.
		if(this.currentNode == null || currentNode.Uid.endsWith(this.currentNode.Uid)){
			if(ClassTypes.IsLocation(currentNode)){
				// The location observers are notified before this observable's own observers.
				MyApp.currentLocationNodeObservable.setCurrentLocationNode(currentNode);
			}
			this.currentNode = currentNode;
			setChanged();
			notifyObservers(currentNode);
		}
	}
	
}
