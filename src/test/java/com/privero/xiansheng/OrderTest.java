/*
 * Drives the order screen for the signed-in seed account and checks the list on each status tab,
 * plus the pay button of an unpaid order. setUp signs in, creates the ApiClient singleton, then
 * builds OrderActivity opened on tab 1. list() moves the pager to a tab and runs the main looper
 * so that tab's fragment has a view. It then finds that page's ListView and hands waitFor a
 * non-empty adapter as the condition. description() renders row 0 and reads its description text.
 */
package com.privero.xiansheng;

import static com.privero.xiansheng.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.privero.xiansheng.net.ApiClient;
import com.privero.xiansheng.s2c.MakeOrderResponse;
import com.privero.xiansheng.s2c.OrderListResponse;
import com.privero.xiansheng.ui.EnsureOrderActivity;
import com.privero.xiansheng.ui.OrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    private OrderActivity activity;
    private ViewPager pager;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
        AppTestSupport.signIn(RuntimeEnvironment.getApplication(), AppTestSupport.SEED_PHONE);
        // The home screen has made the client before any order screen can be reached.
        ApiClient.getInstance(RuntimeEnvironment.getApplication());
        // The "index" extra picks the starting tab, which is why eachTabListsTheOrdersOfItsStatus
        // first expects getCurrentItem() to be 1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class).putExtra("index", 1);
        activity = Robolectric.buildActivity(OrderActivity.class, intent).setup().get();
        pager = (ViewPager) activity.findViewById(R.id.pager);
    }

    /**
     * Finds a page by the "type" argument its fragment carries, not by its place in the fragment
     * manager's list. It throws AssertionError if no created fragment has that type.
     */
    private View page(int tab) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt("type") == tab) return f.getView();
        }
        throw new AssertionError();
    }

    private ListView list(int tab) {
        pager.setCurrentItem(tab);
        // Idling the main looper lets the pager's pending fragment work run, so the page for the
        // new tab exists before page() looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) page(tab).findViewById(android.R.id.list);
        waitFor(() -> list.getAdapter().getCount() > 0);
        return list;
    }

    private static String description(ListView list) {
        // Passing null as the recycled view makes the adapter build and bind a fresh row for
        // position 0.
        View row = list.getAdapter().getView(0, null, list);
        return ((TextView) row.findViewById(R.id.description)).getText().toString();
    }

    @Test
    public void eachTabListsTheOrdersOfItsStatus() {
        assertEquals(1, pager.getCurrentItem());
        // Tab 0 only has to hold at least four orders, while tabs 2 to 4 each hold exactly one.
        // expected[tab - 2] maps tab 2 to index 0 and tab 4 to index 2, so three items cost 30.00
        // on tab 2 and four items cost 22.40 on tab 4.
        assertTrue(list(0).getAdapter().getCount() >= 4);
        String[] expected = {"共3件商品 合计￥30.00", "共1件商品 合计￥5.00", "共4件商品 合计￥22.40"};
        for (int tab = 2; tab <= 4; tab++) {
            ListView list = list(tab);
            assertEquals(1, list.getAdapter().getCount());
            assertEquals(expected[tab - 2], description(list));
        }
    }

    @Test
    public void refreshAndAnUnpaidOrdersButtonOpensItsConfirmation() throws Exception {
        ListView list = list(1);
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) page(1).findViewById(R.id.swipeRefresh);
        AppTestSupport.pullToRefresh(refresh);
        // The first item is read only after refreshing stops, so it comes from the reloaded list.
        waitFor(() -> !refresh.isRefreshing());
        OrderListResponse.Order order = (OrderListResponse.Order) list.getAdapter().getItem(0);
        assertEquals("待付款", order.getStatus_name());
        // Clicking button1 on the unpaid row must start the confirmation screen with a
        // MakeOrderResponse whose order id equals that order's trade id.
        list.getAdapter().getView(0, null, list).findViewById(android.R.id.button1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(EnsureOrderActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(order.getTrade_id(), ((MakeOrderResponse) intent.getParcelableExtra("response")).getOrder_id());
    }
}
