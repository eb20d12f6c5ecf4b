/*
 * Robolectric tests that drive the category tabs fragment inside HomeActivity. They cover loading
 * the fruit grid, pull-to-refresh and clicking an item, switching to the vegetable and
 * special-offer tabs, and selecting a tab after the fragment's view has been destroyed and
 * rebuilt. setUp resets shared test state through AppTestSupport, builds the activity and keeps
 * the fragment's root view in tabs. Tests poll with waitFor before reading the grid, since its
 * rows arrive after the screen is set up.
 */
package com.privero.xiansheng;

import static com.privero.xiansheng.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.privero.xiansheng.fragment.CategoryTabsFragment;
import com.privero.xiansheng.s2c.GoodSummary;
import com.privero.xiansheng.ui.HomeActivity;
import com.privero.xiansheng.ui.ProductListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

    private HomeActivity activity;
    /**
     * Root view of the CategoryTabsFragment found in setUp. It stays null if no such fragment is
     * among the manager's fragments, and every test that touches it would then fail with a
     * NullPointerException.
     */
    private View tabs;

    @Before
    public void setUp() throws Exception {
        // The reset runs before the activity is built, so whatever it clears is cleared before the
        // screen loads its first data.
        AppTestSupport.reset();
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CategoryTabsFragment) tabs = f.getView();
        }
    }

    /**
     * Looks up the grid, then blocks in waitFor until the adapter reports exactly count rows.
     * Callers therefore get a grid whose data has arrived; a wrong expected count makes the wait
     * never succeed.
     */
    private GridView grid(int count) {
        GridView grid = (GridView) tabs.findViewById(R.id.grid);
        waitFor(() -> grid.getAdapter().getCount() == count);
        return grid;
    }

    @Test
    public void fruitGridRefreshesAndOpensTheProductList() throws Exception {
        GridView grid = grid(3);
        assertEquals("苹果梨类", ((GoodSummary) grid.getAdapter().getItem(0)).getName());
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) tabs.findViewById(R.id.swipeRefresh);
        AppTestSupport.pullToRefresh(refresh);
        // Waits for the spinner to stop, then expects still 3 rows: the refresh replaces the rows
        // rather than appending to them.
        waitFor(() -> !refresh.isRefreshing());
        assertEquals(3, grid.getAdapter().getCount());
        // Clicking position 1 must start ProductListActivity with the string extras type "0" and
        // category "2"; the extras are read as strings, not ints.
        grid.performItemClick(null, 1, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("0", intent.getStringExtra("type"));
        assertEquals("2", intent.getStringExtra("category"));
    }

    @Test
    public void tabsStillWorkAfterTheirViewIsMadeAgain() {
        FragmentManager manager = activity.getSupportFragmentManager();
        CategoryTabsFragment fragment = null;
        for (Fragment f : manager.getFragments()) {
            if (f instanceof CategoryTabsFragment) fragment = (CategoryTabsFragment) f;
        }
        // Detaching and attaching destroys and rebuilds the fragment's view. Each
        // executePendingTransactions runs its transaction now instead of on a later looper pass.
        // selectTab(1) must then act on the new view, activating vagetable and not fruit.
        manager.beginTransaction().detach(fragment).commit();
        manager.executePendingTransactions();
        manager.beginTransaction().attach(fragment).commit();
        manager.executePendingTransactions();
        fragment.selectTab(1);
        assertTrue(fragment.getView().findViewById(R.id.vagetable).isActivated());
        assertFalse(fragment.getView().findViewById(R.id.fruit).isActivated());
    }

    @Test
    public void vegetableGridAndEmptySpecialOffers() {
        grid(3);
        tabs.findViewById(R.id.vagetable).performClick();
        // Idling the main looper runs work posted by the click before the next grid read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("叶菜类", ((GoodSummary) grid(3).getAdapter().getItem(0)).getName());
        tabs.findViewById(R.id.activity).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ImageView empty = (ImageView) tabs.findViewById(R.id.content);
        assertEquals(R.mipmap.active_empty, shadowOf(empty.getDrawable()).getCreatedFromResId());
        // Passes whether the grid was removed from the tree or is only hidden.
        assertFalse(tabs.findViewById(R.id.grid) != null && tabs.findViewById(R.id.grid).isShown());
    }
}
