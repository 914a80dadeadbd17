/*
 * Package-private holder for a UID, a layer number and a pressable flag, all filled by the
 * constructor.
 */
package com.welravo.maps;

class MarkerInfo {
	public String Uid;
	public int layer;
	public boolean isPresseble;

	public MarkerInfo(String Uid, int layer, boolean isPresseble) {
		super();
		this.Uid = Uid;
		this.layer = layer;
		this.isPresseble = isPresseble;
	}
}
