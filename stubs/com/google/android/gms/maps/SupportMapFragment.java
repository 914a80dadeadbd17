// Stand-in for Google Play services maps' SupportMapFragment (com.google.android.gms.maps). The
// real one needs the Play services app on the device; this one is a support Fragment whose view
// draws its GoogleMap (markers as dots, polygons as outlines) and passes taps to it.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SupportMapFragment extends Fragment {
    private GoogleMap map;

    private GoogleMap map() {
        if (map == null)
            map = new GoogleMap();
        return map;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        MapSurface surface = new MapSurface(inflater.getContext(), map());
        map().view = surface;
        return surface;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (map != null)
            map.view = null;
    }

    /** Hands the map to the callback on the main thread, after the current message. */
    public void getMapAsync(final OnMapReadyCallback callback) {
        final GoogleMap m = map();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(m);
            }
        });
    }

    /** The fragment's view: draws the map and turns a touch that does not move into a tap. */
    static class MapSurface extends View {
        private final GoogleMap map;
        private final int touchSlop;
        private float downX, downY;

        MapSurface(Context context, GoogleMap map) {
            super(context);
            this.map = map;
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
            setClickable(true);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            map.sizeChanged(w, h);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            map.draw(canvas, getWidth(), getHeight());
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Only taps are handled; drags and pinches do nothing, where the real map pans, zooms
            // and rotates.
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = event.getX();
                downY = event.getY();
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                    && Math.hypot(event.getX() - downX, event.getY() - downY) <= touchSlop) {
                performClick();
                map.tap(event.getX(), event.getY(), getWidth(), getHeight());
            }
            return true;
        }
    }
}
