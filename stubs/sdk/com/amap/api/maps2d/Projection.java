// Stand-in for the AMap 2D map SDK's Projection: Web Mercator with 256-pixel tiles, from the
// camera's centre and zoom over the map view's size.
package com.amap.api.maps2d;

import android.graphics.Point;

import com.amap.api.maps2d.model.LatLng;

public class Projection {

    private final AMap map;

    Projection(AMap map) {
        this.map = map;
    }

    private double worldSize() {
        return 256 * Math.pow(2, map.zoom);
    }

    public LatLng fromScreenLocation(Point point) {
        double size = worldSize();
        double x = worldX(map.center) + point.x - map.view.getWidth() / 2.0;
        double y = worldY(map.center) + point.y - map.view.getHeight() / 2.0;
        double longitude = x / size * 360 - 180;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / size))));
        return new LatLng(latitude, longitude);
    }

    public Point toScreenLocation(LatLng latLng) {
        double x = worldX(latLng) - worldX(map.center) + map.view.getWidth() / 2.0;
        double y = worldY(latLng) - worldY(map.center) + map.view.getHeight() / 2.0;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    double worldX(LatLng latLng) {
        return (latLng.longitude + 180) / 360 * worldSize();
    }

    double worldY(LatLng latLng) {
        double sin = Math.sin(Math.toRadians(latLng.latitude));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize();
    }
}
