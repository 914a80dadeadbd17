// Stand-in for Google Play services maps' LatLngBounds (com.google.android.gms.maps.model): a
// southwest/northeast box; a southwest corner north of the northeast one is rejected.
package com.google.android.gms.maps.model;

/**
 * Lacks the real class's Builder, contains, including and equals.
 */
public final class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        if (southwest.latitude > northeast.latitude)
            throw new IllegalArgumentException("southern latitude exceeds northern latitude ("
                    + southwest.latitude + " > " + northeast.latitude + ")");
        this.southwest = southwest;
        this.northeast = northeast;
    }

    /** Longitude span in degrees; a box whose west edge is east of its east edge crosses 180. */
    private double lngSpan() {
        double span = northeast.longitude - southwest.longitude;
        return span < 0 ? span + 360.0 : span;
    }

    public LatLng getCenter() {
        return new LatLng((southwest.latitude + northeast.latitude) / 2,
                southwest.longitude + lngSpan() / 2);
    }
}
