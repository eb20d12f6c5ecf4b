/*
 * Map screen for choosing one of the points the server returns. An AMap 2D map opens at a fixed
 * centre, and each location fix moves the camera there. The visible area is then turned into a
 * CoordinateRequest, whose results are handled by SinceSomeCoordinateCallback. The activity
 * forwards its lifecycle calls to the MapView. At start it also sends a GetCliamRequest. markers
 * links each marker to its Position. position holds the point that the ensure button submits with
 * SetClaimRequest, so it must be set before that button is pressed, or getId throws.
 */
package com.privero.xiansheng.ui;

import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.Projection;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.privero.xiansheng.R;
import com.privero.xiansheng.c2s.CoordinateRequest;
import com.privero.xiansheng.c2s.GetCliamRequest;
import com.privero.xiansheng.c2s.SetClaimRequest;
import com.privero.xiansheng.s2c.CoordinateResponse;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class SinceSomeActivity extends BaseActivity implements AMapLocationListener {
    MapView mapView;
    int screenWidth, screenHeight;
    TextView nameView;
    TextView timeView;
    TextView infoView;
    CoordinateResponse.Position position;
    TextView selectInfoView;
    Button ensureButton;
    private CoordinateRequest lastRequest;
    private ProgressBar progressBar;
    private View contentView;

    /**
     * The progress bar is hidden only if it was found and is showing. The content view is shown
     * unconditionally, so this must run after onCreate has bound it.
     */
    final void hideLoading() {
        if (progressBar != null) {
            if (progressBar.getVisibility() == View.VISIBLE) {
                progressBar.setVisibility(View.GONE);
            }
        }
        contentView.setVisibility(View.VISIBLE);
    }

    private void loadClaim() {
        sendRequest(new GetCliamRequest(), new SinceSomeClaimCallback(this));
    }

    TextView currentPositionView;

    /**
     * This screen overrides onCreate directly and sets its own layout, rather than going through
     * getLayoutId and initViews.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.since_some_layout);
        nameView = (TextView) findViewById(R.id.name);
        timeView = (TextView) findViewById(R.id.time);
        infoView = (TextView) findViewById(R.id.info);
        selectInfoView = (TextView) findViewById(R.id.select_info);
        mapView = (MapView) findViewById(R.id.map);
        // The MapView must receive onCreate with the saved state before its map is used. The other
        // lifecycle overrides below forward to it in the same way.
        mapView.onCreate(savedInstanceState);
        mapView.getMap().getUiSettings().setZoomControlsEnabled(false);
        ensureButton = (Button) findViewById(R.id.bt_ensure);
        ensureButton.setOnClickListener(this);
        contentView = findViewById(R.id.content);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        currentPositionView = (TextView) findViewById(R.id.current_position);
        // Fixed start centre and zoom 12, used until the first location fix arrives.
        LatLng latLng = new LatLng(28.173344, 112.952517);
        mapView.getMap().moveCamera(CameraUpdateFactory.changeLatLng(latLng));
        mapView.getMap().moveCamera(CameraUpdateFactory.zoomTo(12f));
        mapView.getMap().setOnMapLoadedListener(new SinceSomeMapLoadedListener(this));
        mapView.getMap().setOnMapTouchListener(new SinceSomeMapTouchListener(this));
        mapView.getMap().setOnMarkerClickListener(new SinceSomeMarkerClickListener(this));

        // This activity is the location listener; the updates are removed again in onDestroy.
        LocationManagerProxy.getInstance(this).requestLocationData("lbs", -1L, 15.0F, this);
        loadClaim();
    }

    void requestCoordinates(CoordinateRequest request) {
        // Depends on CoordinateRequest.equals: a bounding box equal to the last one sent is not
        // requested again.
        if (!request.equals(lastRequest)) {
            lastRequest = request;
            sendRequest(request, new SinceSomeCoordinateCallback(this));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Location updates are stopped before the map is destroyed.
        LocationManagerProxy.getInstance(this).removeUpdates(this);
        mapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // buildRequest reads these. They are refreshed on every resume, so they follow the current
        // display size.
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * Each marker maps to the position it stands for, so a tapped marker can be traced back to its
     * data.
     */
    Map<Marker, CoordinateResponse.Position> markers = new HashMap<>();

    /**
     * Removes every marker from the map and then empties the map, so the two stay in step.
     */
    final void clearMarkers() {
        Set<Marker> markerSet = markers.keySet();
        for (Marker marker : markerSet) {
            marker.remove();
        }
        markers.clear();
    }

    /**
     * Turns the screen's top-left point (0,0) and bottom-right point into map coordinates. On a
     * 1080×1920 display the second point is (1080,1920). x holds longitude and y holds latitude;
     * index 1 is the north-west corner and index 2 the south-east corner.
     */
    final CoordinateRequest buildRequest() {
        Projection projection = mapView.getMap().getProjection();
        Point p1 = new Point(0, 0);
        Point p2 = new Point(screenWidth, screenHeight);
        LatLng northWest = projection.fromScreenLocation(p1);
        LatLng southEast = projection.fromScreenLocation(p2);
        CoordinateRequest request = new CoordinateRequest();
        request.setX_1(northWest.longitude);
        request.setY_1(northWest.latitude);
        request.setX_2(southEast.longitude);
        request.setY_2(southEast.latitude);
        return request;
    }

    private void submitClaim() {
        SetClaimRequest request = new SetClaimRequest();
        request.setId(position.getId());
        // Progress is shown before the claim request is sent.
        showProgress();
        sendRequest(request, new SinceSomeSubmitCallback(this));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.bt_ensure) {
            submitClaim();
        }
    }

    /**
     * These four callbacks belong to the platform location interface that AMapLocationListener
     * brings in. They are left empty because only the AMapLocation overload is used.
     */
    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // A fix is used only when it is non-null and its error code is 0.
        if (location != null && location.getAMapException().getErrorCode() == 0) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            LatLng latLng = new LatLng(latitude, longitude);
            mapView.getMap().addMarker(
                    new MarkerOptions()
                            .icon(
                                    BitmapDescriptorFactory.fromResource(R.mipmap.my_position)
                            )
                            .position(latLng));
            // The camera moves before buildRequest, so the bounding box describes the area around
            // the new fix.
            mapView.getMap().moveCamera(CameraUpdateFactory.changeLatLng(latLng));
            CoordinateRequest request = buildRequest();
            requestCoordinates(request);

        }
    }
}
