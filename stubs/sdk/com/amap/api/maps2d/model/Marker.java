// Stand-in for the AMap 2D map SDK's Marker: a marker on the map until it is removed.
package com.amap.api.maps2d.model;

import java.util.List;

public class Marker {

    private final MarkerOptions options;
    private final List<Marker> owner;
    private final Runnable redraw;

    public Marker(MarkerOptions options, List<Marker> owner, Runnable redraw) {
        this.options = options;
        this.owner = owner;
        this.redraw = redraw;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public BitmapDescriptor getIcon() {
        return options.icon;
    }

    public void remove() {
        owner.remove(this);
        redraw.run();
    }
}
