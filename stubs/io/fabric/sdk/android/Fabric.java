// Stand-in for the Fabric SDK (crash reporting service): keeps the kits it is started with.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Fabric {

	private static Fabric singleton;

	private final List<Kit> kits;

	private Fabric(Kit[] kits) {
		this.kits = Collections.unmodifiableList(new ArrayList<Kit>(Arrays.asList(kits)));
	}

	/** Starts once; later calls return the first instance. */
	public static synchronized Fabric with(Context context, Kit... kits) {
		if (singleton == null) {
			// Kits are only stored in this stub; the real Fabric also initializes each kit.
			singleton = new Fabric(kits);
		}
		return singleton;
	}

	public List<Kit> getKits() {
		return kits;
	}
}
