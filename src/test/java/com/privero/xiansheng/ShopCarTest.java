/*
 * Tests the cart tab for the seed account. setUp stores three cart lines locally, builds
 * HomeActivity, opens the cart tab and waits for a list of exactly two rows. The list comes from
 * the server without the off-sale good, and the stored cart is cut to match. total() reads the
 * total in the bottom bar. Later tests cover selection totals, count changes saved to LocalStore,
 * deletion after a confirm dialog, and checkout of one line or of all checked lines.
 */
package com.privero.xiansheng;

import static com.privero.xiansheng.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.privero.xiansheng.c2s.MakeOrderRequest;
import com.privero.xiansheng.c2s.ShopCarItem;
import com.privero.xiansheng.storage.LocalStore;
import com.privero.xiansheng.ui.EnsureOrderActivity;
import com.privero.xiansheng.ui.HomeActivity;
import com.privero.xiansheng.view.SelectNumberView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShopCarTest {

    private HomeActivity activity;
    private ListView list;
    private LocalStore store;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
        store = LocalStore.getInstance(RuntimeEnvironment.getApplication());
        AppTestSupport.signIn(RuntimeEnvironment.getApplication(), AppTestSupport.SEED_PHONE);
        // The lines are 101 x2, 103 x1 and 201 x1. Only 101 and 201 appear afterwards, so 103 is
        // the line dropped.
        for (String[] line : new String[][]{{"101", "2"}, {"103", "1"}, {"201", "1"}}) {
            ShopCarItem item = new ShopCarItem();
            item.setPid(line[0]);
            item.setCount(Integer.parseInt(line[1]));
            store.addCartItem(item);
        }
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        activity.findViewById(R.id.tv_shopcar).performClick();
        list = (ListView) activity.findViewById(android.R.id.list);
        waitFor(() -> list.getAdapter().getCount() == 2);
    }

    private View row(int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private String total() {
        // Searching from the parent of the select-all checkbox keeps the price lookup inside the
        // bottom bar.
        View bottom = (View) activity.findViewById(android.R.id.checkbox).getParent();
        return ((TextView) bottom.findViewById(R.id.price)).getText().toString();
    }

    @Test
    public void linesFromServerWithoutOffSaleGoodsSelectionTotalAndCount() {
        List<ShopCarItem> items = store.getCartItems();
        assertEquals(2, items.size());
        // pid() builds probe items carrying only a pid, so contains and indexOf here find lines
        // only if ShopCarItem equality goes by pid.
        assertTrue(!items.contains(pid("103")));
        CheckBox all = (CheckBox) activity.findViewById(android.R.id.checkbox);
        all.setChecked(true);
        // All checked gives 35.6. Unchecking all gives 0.0. Checking only row 1, pid 201, gives
        // 10.0, and raising its count to 2 gives 20.0. So 101 x2 makes up 35.6 - 10.0 = 25.6,
        // which is 12.80 each.
        assertEquals("合计:35.6", total());
        all.setChecked(false);
        assertEquals("合计:0.0", total());
        list.performItemClick(null, 1, 1);
        assertEquals("合计:10.0", total());
        SelectNumberView number = (SelectNumberView) row(1).findViewById(R.id.snv);
        number.getChildAt(2).performClick();
        assertEquals("合计:20.0", total());
        // The count change is also written to LocalStore, not only to the row.
        assertEquals(2, store.getCartItems().get(items.indexOf(pid("201"))).getCount());
    }

    private static ShopCarItem pid(String pid) {
        ShopCarItem item = new ShopCarItem();
        item.setPid(pid);
        return item;
    }

    @Test
    public void deleteAfterConfirming() {
        // Deleting row 0, pid 101, takes effect only after the dialog's positive button. Idling
        // the looper lets the list update before it is counted, leaving just 201.
        row(0).findViewById(R.id.delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(1, store.getCartItems().size());
        assertEquals("201", store.getCartItems().get(0).getPid());
    }

    @Test
    public void singleCheckoutAndCheckoutOfCheckedLines() {
        // With nothing checked, the order button shows choice_order and starts nothing, so the
        // next started intent is the single checkout below.
        activity.findViewById(R.id.bt_order).performClick();
        assertEquals(activity.getString(R.string.choice_order), ShadowToast.getTextOfLatestToast());
        // The balance button on row 1 checks out that line alone, with isShopCar set to true.
        row(1).findViewById(R.id.balance).performClick();
        Intent single = shadowOf(activity).getNextStartedActivity();
        assertEquals(EnsureOrderActivity.class.getName(), single.getComponent().getClassName());
        assertTrue(single.getBooleanExtra("isShopCar", false));
        assertEquals("201", ((MakeOrderRequest) single.getParcelableExtra("request")).getProduct().get(0).getPid());
        ((CheckBox) activity.findViewById(android.R.id.checkbox)).setChecked(true);
        activity.findViewById(R.id.bt_order).performClick();
        MakeOrderRequest checked = shadowOf(activity).getNextStartedActivity().getParcelableExtra("request");
        assertEquals(2, checked.getProduct().size());
        // With all lines checked, the request carries both lines; the first, pid 101, has amount
        // 2.
        assertEquals(2, checked.getProduct().get(0).getAmount());
    }
}
