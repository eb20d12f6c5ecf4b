// Stand-in for the AMap location SDK's LocationManagerProxy (a device service): it hands each
// request on to Android's own LocationManager.
package com.amap.api.location;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class LocationManagerProxy {

    /** The Android listener behind each app listener, until it is removed. */
    private static final Map<AMapLocationListener, LocationListener> registered = new HashMap<>();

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
        LocationListener androidListener = new LocationListener() {
            @Override
            public void onLocationChanged(android.location.Location location) {
                if (once) {
                    removeUpdates(listener);
                }
                listener.onLocationChanged(new AMapLocation(location));
            }
        };
        registered.put(listener, androidListener);
        locationManager.requestLocationUpdates(androidProvider, Math.max(minTime, 0), minDistance,
                androidListener, Looper.getMainLooper());
    }

    public void removeUpdates(AMapLocationListener listener) {
        LocationListener androidListener = registered.remove(listener);
        if (androidListener != null) {
            locationManager.removeUpdates(androidListener);
        }
    }
}
