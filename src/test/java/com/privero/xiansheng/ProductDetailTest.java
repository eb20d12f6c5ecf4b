/*
 * Opens the product detail screen from a minimal GoodSummary and waits until its content view is
 * visible. It then checks the loaded title, origin, price and three image pages. The rest of the
 * test walks the count selector, adding to the cart, buying now and the cart button. Each step
 * reads the next started intent or the LocalStore cart to see what the click produced.
 */
package com.privero.xiansheng;

import static com.privero.xiansheng.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.privero.xiansheng.c2s.MakeOrderRequest;
import com.privero.xiansheng.s2c.GoodSummary;
import com.privero.xiansheng.storage.LocalStore;
import com.privero.xiansheng.ui.EnsureOrderActivity;
import com.privero.xiansheng.ui.HomeActivity;
import com.privero.xiansheng.ui.ProductDetailActivity;
import com.privero.xiansheng.view.SelectNumberView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {

    @Test
    public void detailCountCartBuyAndCartButton() throws Exception {
        AppTestSupport.reset();
        // The JSON holds only pid, name and price. The origin text and the three pager pages
        // asserted below are absent from it, so they come from what the screen loads before
        // content becomes visible.
        GoodSummary good = new Gson().fromJson("{\"pid\":\"101\",\"name\":\"红富士苹果\",\"price\":\"12.80\"}", GoodSummary.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("good", good);
        ProductDetailActivity activity = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        waitFor(() -> activity.findViewById(R.id.content).getVisibility() == View.VISIBLE);
        assertEquals("红富士苹果", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals("原产地:山东烟台", ((TextView) activity.findViewById(R.id.area)).getText().toString());
        assertEquals("12.80元/份", ((TextView) activity.findViewById(R.id.price)).getText().toString());
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.pager)).getAdapter().getCount());

        SelectNumberView number = (SelectNumberView) activity.findViewById(R.id.snv);
        // Child 2 of SelectNumberView is the control that raises the count; one click takes it to
        // 2.
        number.getChildAt(2).performClick();
        assertEquals(2, number.getNumber());
        // Signing in only here keeps the count step free of login. Adding to the cart needs a
        // session, as ProductListTest shows for a logged-out add.
        AppTestSupport.signIn(activity, AppTestSupport.SEED_PHONE);
        activity.findViewById(R.id.add).performClick();
        assertEquals(2, LocalStore.getInstance(activity).getCartItems().get(0).getCount());

        activity.findViewById(R.id.buy).performClick();
        Intent buy = shadowOf(activity).getNextStartedActivity();
        assertEquals(EnsureOrderActivity.class.getName(), buy.getComponent().getClassName());
        // Buying now carries the selected count, 2, as the amount of the single product in the
        // MakeOrderRequest.
        assertEquals(2, ((MakeOrderRequest) buy.getParcelableExtra("request")).getProduct().get(0).getAmount());

        activity.findViewById(R.id.action_bar_rightButton).performClick();
        Intent cart = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), cart.getComponent().getClassName());
        // The action bar's right button returns to HomeActivity with index 2, the cart tab.
        assertEquals(2, cart.getIntExtra("index", 0));
    }
}
