// Stand-in for Google Play services maps' CameraUpdateFactory (com.google.android.gms.maps): makes
// the camera moves this app asks for.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng, zoom, null, 0);
    }

    /** The box is fitted once the map's view has a size; padding is in pixels. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        // The real map throws IllegalStateException for this update before it has a size; here the
        // fit waits instead.
        return new CameraUpdate(null, 0, bounds, padding);
    }
}
