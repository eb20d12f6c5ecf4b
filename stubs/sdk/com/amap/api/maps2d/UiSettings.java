// Stand-in for the AMap 2D map SDK's UiSettings; this map draws no zoom controls either way.
package com.amap.api.maps2d;

public class UiSettings {

    public void setZoomControlsEnabled(boolean enabled) {
    }
}
