/*
 * Robolectric tests of HomeActivity. They cover the four-page ViewPager selected by tap, by paging
 * or by an "index" extra in a new intent, and the home shortcuts that switch to page 1 and select
 * a tab in CategoryTabsFragment, also after the activity is recreated. They also cover the
 * header's left button, which opens SinceSomeActivity and shows an address from a shadowed
 * Geocoder after a simulated location fix, and the empty image of the weekly picks screen. setUp
 * keeps the controller so tests can recreate the activity or deliver new intents.
 */
package com.privero.xiansheng;

import static com.privero.xiansheng.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privero.xiansheng.fragment.CategoryTabsFragment;
import com.privero.xiansheng.ui.HomeActivity;
import com.privero.xiansheng.ui.SinceSomeActivity;
import com.privero.xiansheng.ui.WeekBuyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Kept so tests can call recreate and newIntent on the same activity.
     */
    private ActivityController<HomeActivity> controller;
    private HomeActivity activity;
    private ViewPager pager;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        activity = controller.get();
        pager = (ViewPager) activity.findViewById(R.id.vp);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Class name of the next activity the home screen started; throws NullPointerException if none
     * was started.
     */
    private String started() {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void fourTabsByTapAndBySwipe() {
        activity.findViewById(R.id.tv_shopcar).performClick();
        // Tapping the cart tab shows page 2. Setting page 3 directly must move the highlight to
        // tv_person, so the tab bar follows page changes as well as taps.
        assertEquals(2, pager.getCurrentItem());
        assertTrue(activity.findViewById(R.id.tv_shopcar).isActivated());
        pager.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.findViewById(R.id.tv_person).isActivated());
        assertTrue(!activity.findViewById(R.id.tv_shopcar).isActivated());
        activity.findViewById(R.id.tv_home).performClick();
        assertEquals(0, pager.getCurrentItem());
        // A new intent with index 2 to the running activity switches the page without rebuilding
        // it.
        controller.newIntent(new Intent(activity, HomeActivity.class).putExtra("index", 2));
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void categoryShortcutWorksAfterTheScreenIsRecreated() {
        // After recreation the fragments are new instances. selectCategory(1) must reach the new
        // CategoryTabsFragment, and idling before and after lets posted work run.
        controller.recreate();
        HomeActivity recreated = controller.get();
        idle();
        recreated.selectCategory(1);
        idle();
        assertEquals(1, ((ViewPager) recreated.findViewById(R.id.vp)).getCurrentItem());
        for (Fragment f : recreated.getSupportFragmentManager().getFragments()) {
            if (f instanceof CategoryTabsFragment) assertTrue(f.getView().findViewById(R.id.vagetable).isActivated());
        }
    }

    /** A geocoder that knows one address. */
    @Implements(Geocoder.class)
    public static class OneAddressGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            Address address = new Address(Locale.CHINA);
            address.setAddressLine(0, "长沙市岳麓区麓山南路1号");
            address.setLocality("长沙市");
            return Collections.singletonList(address);
        }
    }

    @Test
    @Config(shadows = OneAddressGeocoder.class)
    public void locationReachesTheHeaderAsAnAddress() {
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(28.17);
        location.setLongitude(112.95);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        TextView left = (TextView) activity.findViewById(R.id.action_bar_leftButton);
        waitFor(() -> "长沙市岳麓区麓山南路1号".contentEquals(left.getText()));
    }

    @Test
    public void headerLeftButtonOpensPickupPoints() {
        activity.findViewById(R.id.action_bar_leftButton).performClick();
        assertEquals(SinceSomeActivity.class.getName(), started());
    }

    @Test
    public void shortcutsOpenCategoryTabsAndWeeklyPicks() {
        View tabs = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CategoryTabsFragment) tabs = f.getView();
        }
        // vagetable switches to page 1 and activates that tab. The home active shortcut activates
        // the tab with id activity, and fruit takes the highlight back off it.
        activity.findViewById(R.id.vagetable).performClick();
        idle();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(tabs.findViewById(R.id.vagetable).isActivated());
        activity.findViewById(R.id.active).performClick();
        idle();
        assertTrue(tabs.findViewById(R.id.activity).isActivated());
        activity.findViewById(R.id.fruit).performClick();
        idle();
        assertTrue(tabs.findViewById(R.id.fruit).isActivated());
        assertTrue(!tabs.findViewById(R.id.activity).isActivated());
        activity.findViewById(R.id.weekbuy).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WeekBuyActivity.class.getName(), intent.getComponent().getClassName());
        // The weekly picks screen shows the weekbuy_empty image in its content view.
        WeekBuyActivity weekBuy = Robolectric.buildActivity(WeekBuyActivity.class, intent).setup().get();
        ImageView image = (ImageView) weekBuy.findViewById(R.id.content);
        assertEquals(R.mipmap.weekbuy_empty, shadowOf(image.getDrawable()).getCreatedFromResId());
    }
}
