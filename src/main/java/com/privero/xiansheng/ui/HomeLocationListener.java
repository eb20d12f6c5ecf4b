/*
 * Turns each valid location fix into an asynchronous reverse-geocode request, and the
 * ReverseGeocodeListener it registers shows the address on the home screen. Only the AMap location
 * callback does any work; the plain Android location callbacks are empty.
 */
package com.privero.xiansheng.ui;

import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;

class HomeLocationListener implements AMapLocationListener {

    final HomeActivity activity;

    HomeLocationListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A null location, or one whose error code is not 0, is ignored.
        if (aMapLocation != null && aMapLocation.getAMapException().getErrorCode() == 0) {
            double geoLat = aMapLocation.getLatitude();
            double geoLng = aMapLocation.getLongitude();

            // A new search object is made for each fix, so every fix starts its own lookup.
            GeocodeSearch search = new GeocodeSearch(activity);
            search.setOnGeocodeSearchListener(new ReverseGeocodeListener(this));

            // 200 is the search radius in metres around the point, and "autonavi" is the
            // coordinate type of the point given to AMap.
            RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(geoLat, geoLng), 200, "autonavi");
            search.getFromLocationAsyn(query);
        }
    }

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }
}
