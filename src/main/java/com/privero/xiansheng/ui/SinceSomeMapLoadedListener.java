/*
 * Once the map has loaded, records the map view's measured width and height on the activity, then
 * sends the first coordinate request built by buildRequest.
 */
package com.privero.xiansheng.ui;

import com.amap.api.maps2d.AMap;

class SinceSomeMapLoadedListener implements AMap.OnMapLoadedListener {

    final SinceSomeActivity activity;

    SinceSomeMapLoadedListener(SinceSomeActivity activity) {
        this.activity = activity;
    }

    /**
     * 这个方法在地图初始化完成后调用
     */
    @Override
    public void onMapLoaded() {
        activity.screenWidth = activity.mapView.getWidth();
        activity.screenHeight = activity.mapView.getHeight();
        // 加载完后来一波刷新
        activity.requestCoordinates(activity.buildRequest());
    }
}
