// Stand-in for the AMap 2D map SDK's AMap: the camera, the markers and the listeners of one
// MapView. No tiles are drawn.
package com.amap.api.maps2d;

import android.view.MotionEvent;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    /**
     * The boolean returned here is ignored by this stub. In AMap, true consumes the click and
     * false lets the map's default marker behaviour run.
     */
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    final MapView view;
    final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    LatLng center = new LatLng(39.90923, 116.397428);
    float zoom = 10;
    OnMapLoadedListener loadedListener;
    OnMapTouchListener touchListener;
    OnMarkerClickListener markerClickListener;

    AMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.center != null) {
            center = update.center;
        }
        if (!Float.isNaN(update.zoom)) {
            zoom = update.zoom;
        }
        view.invalidate();
    }

    public Projection getProjection() {
        return new Projection(this);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers, new Runnable() {
            @Override
            public void run() {
                view.invalidate();
            }
        });
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        loadedListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        touchListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }
}
