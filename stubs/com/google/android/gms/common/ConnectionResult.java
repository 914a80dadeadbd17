// Stand-in for Google Play services' ConnectionResult (com.google.android.gms.common): the result
// code of the services check.
package com.google.android.gms.common;

/**
 * Only SUCCESS is defined here; the real class also has failure codes.
 */
public final class ConnectionResult {
    public static final int SUCCESS = 0;

    private ConnectionResult() {
    }
}
