/*
 * Receives reverse-geocode results and shows the formatted address as the home screen's left text;
 * forward geocode results are ignored.
 */
package com.privero.xiansheng.ui;

import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;

class ReverseGeocodeListener implements GeocodeSearch.OnGeocodeSearchListener {

    final HomeLocationListener locationListener;

    ReverseGeocodeListener(HomeLocationListener locationListener) {
        this.locationListener = locationListener;
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // rCode 0 is the only accepted code. A result with no address or no city is dropped,
        // although the formatted address, not the city, is what is shown.
        if (rCode == 0 && result != null && result.getRegeocodeAddress() != null
                && result.getRegeocodeAddress().getCity() != null) {
            String addressStr = result.getRegeocodeAddress().getFormatAddress();
            locationListener.activity.setLeftText(addressStr);
        }
    }
}
