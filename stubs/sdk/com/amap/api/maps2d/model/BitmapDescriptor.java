// Stand-in for the AMap 2D map SDK's BitmapDescriptor: a marker icon, as a drawable resource.
package com.amap.api.maps2d.model;

public class BitmapDescriptor {

    final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}
