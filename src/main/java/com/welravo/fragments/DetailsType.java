/*
 * Stores and reads a DetailsType as its ordinal in a Bundle or Intent. A null bundle or a missing
 * key gives Object, the constant at ordinal 0, so reordering the constants changes how saved
 * values are read.
 */
package com.welravo.fragments;

import android.content.Intent;
import android.os.Bundle;

public enum DetailsType {
	Object,
	NMCProgram,
	NMCAlarm;
	
	public void putDetailsTypeExtra(Bundle outState, String nodeDetailsTypeName) {
		outState.putInt(nodeDetailsTypeName, DetailsType.this.ordinal());
	}
	public void putDetailsTypeExtra(Intent outState, String nodeDetailsTypeName) {
		outState.putExtra(nodeDetailsTypeName, DetailsType.this.ordinal());
	}
	
	public static DetailsType getDetailsTypeExtra(Bundle bundle, String nodeDetailsTypeName) {
		
		DetailsType retVal;
		
		if(bundle == null) {
			retVal = DetailsType.Object;
		} else {
			int ordinal = bundle.getInt(nodeDetailsTypeName, 0);
			retVal = DetailsType.values()[ordinal];	
		}
		
		return retVal;
	}
}
