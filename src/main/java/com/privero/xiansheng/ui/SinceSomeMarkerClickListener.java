/*
 * On a marker tap, looks up the marker's position in the map that SinceSomeCoordinateCallback
 * fills. A known position becomes the activity's selection: it fills the detail views, shows the
 * select prompt and enables ensureButton. The camera is then centred on the position and zoomed to
 * level 16.
 */
package com.privero.xiansheng.ui;

import android.view.View;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.privero.xiansheng.s2c.CoordinateResponse;

class SinceSomeMarkerClickListener implements AMap.OnMarkerClickListener {

    final SinceSomeActivity activity;

    SinceSomeMarkerClickListener(SinceSomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        final CoordinateResponse.Position position = activity.markers.get(marker);
        if (position != null) {
            activity.ensureButton.setEnabled(true);
            activity.position = position;
            activity.nameView.setText(position.getName());
            activity.timeView.setText(position.getTime());
            activity.infoView.setText(position.getAddress());
            activity.selectInfoView.setText("选择" + position.getName() + "为提货点");
            activity.selectInfoView.setVisibility(View.VISIBLE);
            // 并且将该Marker移到中间
            LatLng latLng = new LatLng(position.getCoordinate_y(), position.getCoordinatex_x());
            // Centring runs before zooming, so the zoom keeps the marker at the centre.
            activity.mapView.getMap().moveCamera(CameraUpdateFactory.changeLatLng(latLng));
            // 并且缩放到16级
            activity.mapView.getMap().moveCamera(CameraUpdateFactory.zoomTo(16.0F));
        }
        // Returning true consumes the tap, so the map's own default marker handling does not run,
        // even for a marker with no stored position.
        return true;
    }
}
