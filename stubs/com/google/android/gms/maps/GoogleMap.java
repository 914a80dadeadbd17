// Stand-in for Google Play services maps' GoogleMap (com.google.android.gms.maps). The real map is
// drawn by the Play services app on the device; this one keeps the markers, polygons and camera it
// is given and draws them on SupportMapFragment's view with a plain linear projection (degrees to
// pixels around the camera target). A tap reaches the marker-click listener when it is near a
// marker, and otherwise the map-click listener with the point under the finger.
package com.google.android.gms.maps;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_HYBRID = 4;

    private static final float MAX_ZOOM = 21;
    /** Markers are hit within this many dp of the tap. */
    private static final float HIT_RADIUS_DP = 24;

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final List<Marker> markers = new ArrayList<Marker>();
    private final List<PolygonOptions> polygons = new ArrayList<PolygonOptions>();
    private int mapType = 1;
    private LatLng target = new LatLng(0, 0);
    private float zoom = 2;
    private LatLngBounds pendingBounds;
    private int pendingPadding;
    /** The marker whose title is shown, after a marker tap the listener left to the map. */
    private Marker shownMarker;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    /** The view drawing this map, while the fragment has one. */
    View view;

    private final Runnable redraw = new Runnable() {
        @Override
        public void run() {
            if (view != null)
                view.invalidate();
        }
    };

    GoogleMap() {
    }

    public void setMapType(int type) {
        mapType = type;
        redraw.run();
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, redraw);
        markers.add(marker);
        redraw.run();
        return marker;
    }

    /**
     * Returns nothing, unlike the real method, which returns a Polygon.
     */
    public void addPolygon(PolygonOptions options) {
        polygons.add(options);
        redraw.run();
    }

    /** Removes all markers and polygons. */
    public void clear() {
        markers.clear();
        polygons.clear();
        shownMarker = null;
        redraw.run();
    }

    /** Moves at once; a box is fitted now if the view has a size, else when it gets one. */
    public void animateCamera(CameraUpdate update) {
        // The real method animates the move over a short time instead.
        if (update.bounds != null) {
            pendingBounds = update.bounds;
            pendingPadding = update.padding;
            if (view != null && view.getWidth() > 0 && view.getHeight() > 0)
                sizeChanged(view.getWidth(), view.getHeight());
        } else {
            pendingBounds = null;
            target = update.target;
            zoom = Math.max(0, Math.min(MAX_ZOOM, update.zoom));
        }
        redraw.run();
    }

    private float density() {
        return view != null ? view.getResources().getDisplayMetrics().density : 1;
    }

    /** Pixels per degree at the current zoom (256 dp for 360 degrees at zoom 0). */
    private double scale() {
        // The real map uses Web Mercator, so away from the equator its north-south distances
        // differ from this linear scale.
        return 256 * density() * Math.pow(2, zoom) / 360.0;
    }

    private static double wrap(double lngDelta) {
        return ((lngDelta + 180.0) % 360.0 + 360.0) % 360.0 - 180.0;
    }

    private float screenX(LatLng p, int w) {
        return (float) (w / 2.0 + wrap(p.longitude - target.longitude) * scale());
    }

    private float screenY(LatLng p, int h) {
        return (float) (h / 2.0 - (p.latitude - target.latitude) * scale());
    }

    void sizeChanged(int w, int h) {
        if (pendingBounds == null || w <= 0 || h <= 0)
            return;
        LatLngBounds b = pendingBounds;
        pendingBounds = null;
        target = b.getCenter();
        double latSpan = b.northeast.latitude - b.southwest.latitude;
        double lngSpan = b.northeast.longitude - b.southwest.longitude;
        if (lngSpan < 0)
            lngSpan += 360;
        double fit = Double.MAX_VALUE;
        if (lngSpan > 0)
            fit = Math.max(1, w - 2 * pendingPadding) / lngSpan;
        if (latSpan > 0)
            fit = Math.min(fit, Math.max(1, h - 2 * pendingPadding) / latSpan);
        double z = Math.log(fit * 360.0 / (256 * density())) / Math.log(2);
        zoom = (float) Math.max(0, Math.min(MAX_ZOOM, z));
    }

    void draw(Canvas canvas, int w, int h) {
        boolean imagery = mapType == MAP_TYPE_SATELLITE || mapType == MAP_TYPE_HYBRID;
        // A flat colour only; the real map draws tiles, with satellite photos for these two types.
        canvas.drawColor(imagery ? 0xFF35503A : 0xFFEDE9DF);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (PolygonOptions polygon : polygons) {
            Path path = new Path();
            for (LatLng p : polygon.getPoints()) {
                if (path.isEmpty())
                    path.moveTo(screenX(p, w), screenY(p, h));
                else
                    path.lineTo(screenX(p, w), screenY(p, h));
            }
            path.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(polygon.getFillColor());
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(polygon.getStrokeWidth());
            paint.setColor(polygon.getStrokeColor());
            canvas.drawPath(path, paint);
        }
        float d = density();
        paint.setTextSize(14 * d);
        for (Marker marker : markers) {
            float x = screenX(marker.getPosition(), w);
            float y = screenY(marker.getPosition(), h);
            paint.setStyle(Paint.Style.FILL);
            // Every marker is this dot whatever icon its options give; the real map draws that
            // icon or its default pin.
            paint.setColor(0xFFE53935);
            canvas.drawCircle(x, y, 6 * d, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2 * d);
            paint.setColor(0xFFFFFFFF);
            canvas.drawCircle(x, y, 6 * d, paint);
            if (marker == shownMarker && marker.getTitle() != null) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(imagery ? 0xFFFFFFFF : 0xFF000000);
                // The real map shows an info window bubble, with any snippet, instead of bare
                // text.
                canvas.drawText(marker.getTitle(), x + 10 * d, y - 10 * d, paint);
            }
        }
    }

    /** A tap at (x, y) on a w x h view. */
    void tap(float x, float y, int w, int h) {
        Marker hit = null;
        double best = HIT_RADIUS_DP * density();
        for (Marker marker : markers) {
            double dist = Math.hypot(screenX(marker.getPosition(), w) - x,
                    screenY(marker.getPosition(), h) - y);
            if (dist <= best) {
                best = dist;
                hit = marker;
            }
        }
        if (hit != null) {
            // A listener that returns false leaves the default: centre on the marker, show its title.
            if (markerClickListener == null || !markerClickListener.onMarkerClick(hit)) {
                shownMarker = hit;
                target = hit.getPosition();
                redraw.run();
            }
            return;
        }
        shownMarker = null;
        redraw.run();
        if (mapClickListener != null) {
            double s = scale();
            // Inverts the linear projection, so away from the equator the point differs from the
            // one the real Mercator map would give.
            mapClickListener.onMapClick(new LatLng(target.latitude - (y - h / 2.0) / s,
                    target.longitude + (x - w / 2.0) / s));
        }
    }
}
