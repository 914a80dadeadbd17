// Stand-in for Google Play services maps' Marker (com.google.android.gms.maps.model): a marker on
// the stand-in map, keeping what its MarkerOptions set; moving it redraws the map.
package com.google.android.gms.maps.model;

public final class Marker {
    private LatLng position;
    /**
     * Final in this stub, which has no setTitle, setSnippet or setIcon; the Google Maps Marker has
     * all three.
     */
    private final String title;
    private final String snippet;
    private final BitmapDescriptor icon;
    private final Runnable onChange;

    /** Made by the map from the options; onChange redraws the map. */
    public Marker(MarkerOptions options, Runnable onChange) {
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
        this.icon = options.getIcon();
        this.onChange = onChange;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        onChange.run();
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }
}
