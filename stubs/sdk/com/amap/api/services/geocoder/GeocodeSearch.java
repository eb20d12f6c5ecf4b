// Stand-in for the AMap search SDK's GeocodeSearch (a reverse-geocoding server): it hands the
// lookup on to android.location.Geocoder on a worker thread and answers on the main thread.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Locale;

public class GeocodeSearch {

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Context context;
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.context = context;
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Answers rCode 0 with the first address found, or with no address when none was found;
     * rCode 1 when the geocoder failed.
     */
    public void getFromLocationAsyn(final RegeocodeQuery query) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                RegeocodeAddress found = null;
                int code = 0;
                try {
                    List<Address> list = new Geocoder(context, Locale.CHINA)
                            .getFromLocation(query.point.getLatitude(), query.point.getLongitude(), 1);
                    if (list != null && !list.isEmpty()) {
                        Address a = list.get(0);
                        found = new RegeocodeAddress(a.getAddressLine(0), a.getLocality());
                    }
                } catch (Exception e) {
                    code = 1;
                }
                final RegeocodeResult result = new RegeocodeResult(found);
                final int rCode = code;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onRegeocodeSearched(result, rCode);
                    }
                });
            }
        }).start();
    }
}
