// Stand-in for the Fabric SDK (crash reporting service): a component started by Fabric.with.
package io.fabric.sdk.android;

/**
 * Declares none of the real Kit's abstract methods.
 */
public abstract class Kit {
}
