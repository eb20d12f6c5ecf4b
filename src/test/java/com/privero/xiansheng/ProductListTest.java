/*
 * Tests the product list for type "0" and category "1", which setUp waits to fill with exactly
 * three rows. Tapping a row opens its detail. Adding to the cart while logged out shows the
 * please_login toast, starts login and leaves the cart empty. Buying from a row goes straight to
 * order confirmation. row() renders a fresh view for a position so its buttons can be clicked
 * directly.
 */
package com.privero.xiansheng;

import static com.privero.xiansheng.AppTestSupport.started;
import static com.privero.xiansheng.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.privero.xiansheng.c2s.MakeOrderRequest;
import com.privero.xiansheng.s2c.GoodSummary;
import com.privero.xiansheng.storage.LocalStore;
import com.privero.xiansheng.ui.EnsureOrderActivity;
import com.privero.xiansheng.ui.LoginActivity;
import com.privero.xiansheng.ui.ProductDetailActivity;
import com.privero.xiansheng.ui.ProductListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProductListTest {

    private ProductListActivity activity;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
        // Both extras are passed as strings.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductListActivity.class)
                .putExtra("type", "0").putExtra("category", "1");
        activity = Robolectric.buildActivity(ProductListActivity.class, intent).setup().get();
        list = (ListView) activity.findViewById(android.R.id.list);
        waitFor(() -> list.getAdapter().getCount() == 3);
    }

    private View row(int position) {
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void tapOpensTheDetail() {
        // performItemClick with a null view still reaches the list's item listener. Position 0 is
        // pid "101".
        list.performItemClick(null, 0, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("101", ((GoodSummary) intent.getParcelableExtra("good")).getPid());
    }

    @Test
    public void addToCartAsksToLogInWhenLoggedOut() throws Exception {
        row(0).findViewById(R.id.add).performClick();
        assertEquals(activity.getString(R.string.please_login), ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), started(activity));
        assertTrue(LocalStore.getInstance(activity).getCartItems().isEmpty());
        AppTestSupport.signIn(activity, AppTestSupport.SEED_PHONE);
        // Two adds of the same row leave one cart line with count 2, so a repeated add raises the
        // existing line's count instead of adding a duplicate.
        row(0).findViewById(R.id.add).performClick();
        row(0).findViewById(R.id.add).performClick();
        assertEquals(1, LocalStore.getInstance(activity).getCartItems().size());
        assertEquals(2, LocalStore.getInstance(activity).getCartItems().get(0).getCount());
    }

    @Test
    public void buyNowOpensTheOrderConfirmation() {
        // This test never signs in, yet buy on row 1 still opens confirmation for pid "102" with
        // amount 1, so buying now does not ask for login the way adding to the cart does.
        row(1).findViewById(R.id.buy).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(EnsureOrderActivity.class.getName(), intent.getComponent().getClassName());
        MakeOrderRequest request = intent.getParcelableExtra("request");
        assertEquals("102", request.getProduct().get(0).getPid());
        assertEquals(1, request.getProduct().get(0).getAmount());
    }
}
