// Stand-in for Crashlytics (crash reporting service): the kit handed to Fabric.with; reports nothing.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

/**
 * Empty, unlike the real kit, which also has static logging methods such as logException.
 */
public class Crashlytics extends Kit {
}
