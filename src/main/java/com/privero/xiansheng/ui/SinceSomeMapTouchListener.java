/*
 * Requests coordinates again each time a touch on the map ends, so moving the map by hand
 * refreshes the points once the finger lifts.
 */
package com.privero.xiansheng.ui;

import android.view.MotionEvent;

import com.amap.api.maps2d.AMap;

class SinceSomeMapTouchListener implements AMap.OnMapTouchListener {

    final SinceSomeActivity activity;

    SinceSomeMapTouchListener(SinceSomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouch(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.requestCoordinates(activity.buildRequest());
        }
    }
}
