// Stand-in for the AMap location SDK's AMapLocation: an Android location with AMap's error code,
// which is 0 for every fix that Android reports.
package com.amap.api.location;

import android.location.Location;

import com.amap.api.location.core.AMapLocException;

public class AMapLocation extends Location {

    public AMapLocation(Location location) {
        super(location);
    }

    public AMapLocException getAMapException() {
        return new AMapLocException(0);
    }
}
