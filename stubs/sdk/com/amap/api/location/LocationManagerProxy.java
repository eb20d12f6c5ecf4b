// Stand-in for the AMap location SDK's LocationManagerProxy (a device service): it hands each
// request on to Android's own LocationManager.
package com.amap.api.location;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

public class LocationManagerProxy {

    private final LocationManager locationManager;

    private LocationManagerProxy(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy(context);
    }

    /**
     * The provider "lbs" is the network provider; a negative interval asks for a single fix.
     */
    public void requestLocationData(String provider, long minTime, float minDistance,
                                    final AMapLocationListener listener) {
        final boolean once = minTime < 0;
        String androidProvider = "lbs".equals(provider) ? LocationManager.NETWORK_PROVIDER : provider;
        locationManager.requestLocationUpdates(androidProvider, Math.max(minTime, 0), minDistance,
                new LocationListener() {
                    @Override
                    public void onLocationChanged(android.location.Location location) {
                        if (once) {
                            locationManager.removeUpdates(this);
                        }
                        listener.onLocationChanged(new AMapLocation(location));
                    }
                }, Looper.getMainLooper());
    }
}
