/*
 * Robolectric tests for EnsureOrderActivity, the order confirmation screen. open builds the launch
 * intent from one good (pid 101, two at 12.80), passed both as a GoodSummary list and as a
 * MakeOrderRequest, and waits for the content view to show. Tests then choose an address and a
 * pickup point through simulated activity results, pay through PayTask, check that a cart order
 * empties the cart, and check that a bad phone is refused. setUp resets state and signs in the
 * seed account, whose name, 张三, the delivery form shows first.
 */
package com.privero.xiansheng;

import static com.privero.xiansheng.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.privero.xiansheng.c2s.MakeOrderRequest;
import com.privero.xiansheng.c2s.ShopCarItem;
import com.privero.xiansheng.s2c.Address;
import com.privero.xiansheng.s2c.CoordinateResponse;
import com.privero.xiansheng.s2c.GoodSummary;
import com.privero.xiansheng.storage.LocalStore;
import com.privero.xiansheng.ui.EnsureOrderActivity;
import com.privero.xiansheng.view.TitleJumpLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class EnsureOrderTest {

    @Before
    public void setUp() throws Exception {
        // Reset comes before signIn so the session is written into freshly reset state.
        AppTestSupport.reset();
        AppTestSupport.signIn(RuntimeEnvironment.getApplication(), AppTestSupport.SEED_PHONE);
    }

    private EnsureOrderActivity open(boolean fromCart) {
        // Price is a string and amount is 2; the total asserted later, 合计:￥25.60元, is 12.80 × 2.
        GoodSummary good = new Gson().fromJson("{\"pid\":\"101\",\"name\":\"红富士苹果\",\"price\":\"12.80\",\"amount\":2}", GoodSummary.class);
        MakeOrderRequest.OrderRequestItem item = new MakeOrderRequest.OrderRequestItem();
        item.setPid("101");
        item.setAmount(2);
        MakeOrderRequest request = new MakeOrderRequest();
        request.setProduct(Collections.singletonList(item));
        // isShopCar tells the screen the goods came from the cart;
        // orderFromTheCartTakesItsLinesOut passes true and expects the cart emptied.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnsureOrderActivity.class)
                .putParcelableArrayListExtra("products", new ArrayList<>(Collections.singletonList(good)))
                .putExtra("request", request).putExtra("isShopCar", fromCart);
        EnsureOrderActivity activity = Robolectric.buildActivity(EnsureOrderActivity.class, intent).setup().get();
        // Tests may only touch the form once the content view is visible.
        waitFor(() -> activity.findViewById(R.id.content).getVisibility() == View.VISIBLE);
        return activity;
    }

    /** A delivery field: the goods' rows above hold views with the same ids. */
    private static EditText field(Activity activity, int id) {
        // Scans only the direct children of the address button's parent and returns the first
        // matching id. It throws AssertionError when none match.
        ViewGroup form = (ViewGroup) activity.findViewById(R.id.bt_address).getParent();
        for (int i = 0; i < form.getChildCount(); i++) {
            if (form.getChildAt(i).getId() == id) return (EditText) form.getChildAt(i);
        }
        throw new AssertionError();
    }

    private static String text(Activity activity, int id) {
        return field(activity, id).getText().toString();
    }

    @Test
    public void orderMadeAddressAndPickupChosenThenPaidOrNot() {
        EnsureOrderActivity activity = open(false);
        // The price is looked up inside the bar that holds the order button, not across the whole
        // activity.
        View bottom = (View) activity.findViewById(R.id.bt_order).getParent();
        assertEquals("合计:￥25.60元", ((TextView) bottom.findViewById(R.id.price)).getText().toString());
        assertEquals("张三", text(activity, R.id.name));

        activity.findViewById(R.id.bt_address).performClick();
        Address address = new Address();
        address.setName("李四");
        address.setPhone("13900001111");
        address.setAddress("长沙市天心区");
        // Answers the activity started by the address button with RESULT_OK and an Address under
        // "data", as the picker would. Name and phone in the form must then change.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("data", address));
        assertEquals("李四", text(activity, R.id.name));
        assertEquals("13900001111", text(activity, R.id.phone));

        activity.findViewById(R.id.claim).performClick();
        // The pickup point's name and address appear joined with no separator in the claim row's
        // second child.
        CoordinateResponse.Position point = new Gson().fromJson("{\"id\":\"2\",\"name\":\"五一广场自提点\",\"address\":\"芙蓉区\"}",
                CoordinateResponse.Position.class);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("data", point));
        TitleJumpLayout claim = (TitleJumpLayout) activity.findViewById(R.id.claim);
        assertEquals("五一广场自提点芙蓉区", ((TextView) claim.getChildAt(1)).getText().toString());

        // The first payment ends in the 支付失败 toast and the screen stays open.
        activity.findViewById(R.id.bt_order).performClick();
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());

        // With this result string queued on PayTask, the second payment finishes the activity with
        // RESULT_OK.
        PayTask.setNextResult("resultStatus={9000};memo={};result={}");
        activity.findViewById(R.id.bt_order).performClick();
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void orderFromTheCartTakesItsLinesOut() {
        // A cart line for the same pid and count as the ordered good; opening from the cart must
        // remove it.
        ShopCarItem item = new ShopCarItem();
        item.setPid("101");
        item.setCount(2);
        LocalStore.getInstance(RuntimeEnvironment.getApplication()).addCartItem(item);
        open(true);
        assertTrue(LocalStore.getInstance(RuntimeEnvironment.getApplication()).getCartItems().isEmpty());
    }

    @Test
    public void badDeliveryDetailsAreRefused() {
        EnsureOrderActivity activity = open(false);
        // Phone "123" is refused with a toast right after the click, with no wait needed.
        field(activity, R.id.phone).setText("123");
        activity.findViewById(R.id.bt_order).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
    }
}
