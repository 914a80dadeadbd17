/*
 * Callback passing a layer ID and a UID string to its implementer.
 */
package com.welravo.helpers;

public interface NotifyNodeSelectedOnMapForLayer {
	public void notifyNodeSelectedOnMapForLayer(int layerID, String UID);
}
