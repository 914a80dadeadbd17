/*
 * Holds the latest displayed-objects response for the current location and pushes each new value
 * to registered observers as the notification argument.
 */
package com.welravo.application.notification;

import com.welravo.welravo.GetDisplayedObjectsResponse;

import java.util.Observable;

public class CurrentLocationDisobjObservable extends Observable {
	private GetDisplayedObjectsResponse currentLocationDisobj;

	public CurrentLocationDisobjObservable() {

	}

	public GetDisplayedObjectsResponse getCurrentLocationDisobj() {
		return currentLocationDisobj;
	}

	public void setCurrentLocationDisobj(GetDisplayedObjectsResponse currentLocationDisobj) {

		this.currentLocationDisobj = currentLocationDisobj;

		// setChanged must come first, or notifyObservers does nothing.
		setChanged();
		notifyObservers(this.currentLocationDisobj);
	}
}
