/*
 * Tile kinds as bit flags: each val is a distinct power of two and each Gson name is that val in
 * decimal, so kinds combine in one mask.
 */
package com.welravo.gauge;

import com.google.gson.annotations.SerializedName;

public enum TileTypes {

	 @SerializedName("1")
	 Gauge(0x1),
	 @SerializedName("2")
	 Alarm(0x2),
	 @SerializedName("4")
	 IrrigationInProgress(0x4),
	 @SerializedName("8")
	 Extra1(0x8),
	 @SerializedName("16")
	 Extra2(0x10),
	 @SerializedName("32")
	 Extra3(0x20),
	 @SerializedName("64")
	 Extra4(0x40),
	 @SerializedName("128")
	 Extra5(0x80),
	 @SerializedName("256")
	 Extra6(0x100),
	 @SerializedName("512")
	 Extra7(0x200),
	 @SerializedName("1024")
	 Extra8(0x400);

	 public final int val;

	 TileTypes(int val) {
		this.val = val;
	}
}
