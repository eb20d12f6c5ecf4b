/*
 * Puts a marker on the map for each returned position, with the position's name as its title and
 * the claim-position icon. Each marker-to-position pair is recorded in activity.markers, so
 * SinceSomeMarkerClickListener can find the position a tapped marker stands for.
 */
package com.privero.xiansheng.ui;

import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.privero.xiansheng.R;
import com.privero.xiansheng.s2c.CoordinateResponse;

class SinceSomeCoordinateCallback extends BaseResponseCallback<CoordinateResponse> {

    final SinceSomeActivity activity;

    SinceSomeCoordinateCallback(SinceSomeActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onFailure(int code, String message) {
        super.onFailure(code, message);
    }

    @Override
    public void onSuccess(CoordinateResponse response) {
        activity.clearMarkers();
        for (CoordinateResponse.Position pos : response.getSubject()) {
            // LatLng takes latitude first, so getCoordinate_y supplies latitude and
            // getCoordinatex_x supplies longitude.
            MarkerOptions options = new MarkerOptions().position(new LatLng(pos.getCoordinate_y(), pos.getCoordinatex_x()))
                    .title(pos.getName())
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.claim_position));
            Marker marker = activity.mapView.getMap().addMarker(options);
            activity.markers.put(marker, pos);
        }
    }
}
