// Stand-in for the AMap 2D map SDK's CameraUpdateFactory.
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.LatLng;

public class CameraUpdateFactory {

    public static CameraUpdate changeLatLng(LatLng latLng) {
        return new CameraUpdate(latLng, Float.NaN);
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(null, zoom);
    }
}
