/*
 * Tests the pick-up point screen, which shows a map, asks the LocationManager for a network fix
 * and lets the user choose a nearby point. open() builds the screen and waits for its content to
 * be visible. tap() turns a coordinate into a map touch. One test checks that location updates are
 * requested after setup and removed on destroy. The other simulates a fix, taps a point near it,
 * confirms the choice and checks that the chosen point is returned and shown when the screen is
 * opened again.
 */
package com.privero.xiansheng;

import static com.privero.xiansheng.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.privero.xiansheng.s2c.CoordinateResponse;
import com.privero.xiansheng.ui.SinceSomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SinceSomeTest {

    private static SinceSomeActivity open() {
        SinceSomeActivity activity = Robolectric.buildActivity(SinceSomeActivity.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.content).getVisibility() == View.VISIBLE);
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The coordinate is projected to a screen point, and down and up events with the same
     * timestamp are sent there, so the map sees a tap rather than a drag.
     */
    private static void tap(MapView map, LatLng at) {
        Point p = map.getMap().getProjection().toScreenLocation(at);
        long now = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, p.x, p.y - 10, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, p.x, p.y - 10, 0));
    }

    @Test
    public void leavingBeforeAFixStopsAskingForOne() throws Exception {
        AppTestSupport.reset();
        ActivityController<SinceSomeActivity> controller = Robolectric.buildActivity(SinceSomeActivity.class).setup();
        LocationManager manager = (LocationManager) controller.get().getSystemService(Context.LOCATION_SERVICE);
        assertFalse(shadowOf(manager).getLocationRequests(LocationManager.NETWORK_PROVIDER).isEmpty());
        controller.pause().stop().destroy();
        // After pause, stop and destroy with no fix ever delivered, no network request remains.
        assertTrue(shadowOf(manager).getLocationRequests(LocationManager.NETWORK_PROVIDER).isEmpty());
    }

    @Test
    public void locationNearbyPointsTapConfirmAndTheChoiceShown() throws Exception {
        AppTestSupport.reset();
        // A new account keeps the chosen point from appearing on the seed account.
        AppTestSupport.signIn(RuntimeEnvironment.getApplication(), AppTestSupport.newAccount());
        SinceSomeActivity activity = open();
        assertEquals("您还没有选择提货点", text(activity, R.id.current_position));

        MapView map = (MapView) activity.findViewById(R.id.map);
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(28.175);
        location.setLongitude(112.955);
        location.setTime(System.currentTimeMillis());
        // The simulated fix is 28.175, 112.955. The wait ends when the map's center is within
        // 0.001 degrees of that latitude, and the longitude is then checked with the same
        // tolerance.
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        Point middle = new Point(map.getWidth() / 2, map.getHeight() / 2);
        waitFor(() -> Math.abs(map.getMap().getProjection().fromScreenLocation(middle).latitude - 28.175) < 0.001);
        assertEquals(112.955, map.getMap().getProjection().fromScreenLocation(middle).longitude, 0.001);

        View select = activity.findViewById(R.id.select_info);
        // The tap is resent on each check, so a tap sent before the nearby points are on the map
        // does not fail the test.
        waitFor(() -> {
            tap(map, new LatLng(28.180, 112.940));
            return select.getVisibility() == View.VISIBLE;
        });
        assertEquals("选择岳麓山自提点为提货点", text(activity, R.id.select_info));
        activity.findViewById(R.id.bt_ensure).performClick();
        waitFor(activity::isFinishing);
        // Confirming finishes the screen with the chosen Position under "data"; its id is "1".
        CoordinateResponse.Position chosen = shadowOf(activity).getResultIntent().getParcelableExtra("data");
        assertEquals("1", chosen.getId());

        // A fresh screen shows the chosen point, so the choice was stored and not only returned in
        // the result.
        assertEquals("您当前的提货点为: 岳麓山自提点", text(open(), R.id.current_position));
    }
}
