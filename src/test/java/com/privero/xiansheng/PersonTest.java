/*
 * Tests the personal tab of the home screen. openPersonTab builds a fresh HomeActivity, clicks the
 * tv_person tab and idles the main looper so the tab's views exist. When logged out, the header
 * offers bt_login and has no bt_edit. After signIn and a RESULT_OK login result, the header shows
 * the user name. The second test checks which screen, and which "index" extra, each entry on the
 * tab starts.
 */
package com.privero.xiansheng;

import static com.privero.xiansheng.AppTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.privero.xiansheng.ui.AddressListActivity;
import com.privero.xiansheng.ui.HomeActivity;
import com.privero.xiansheng.ui.LoginActivity;
import com.privero.xiansheng.ui.OrderActivity;
import com.privero.xiansheng.ui.PersonEditActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PersonTest {

    private HomeActivity activity;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
        // setUp opens the tab while nobody is signed in, which the first test relies on.
        openPersonTab();
    }

    private void openPersonTab() {
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        activity.findViewById(R.id.tv_person).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loggedOutHeaderThenLoggedInAfterLogin() throws Exception {
        assertNull(activity.findViewById(R.id.bt_edit));
        activity.findViewById(R.id.bt_login).performClick();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The session is stored before the login result is delivered, so the header that reloads
        // on that result sees a signed-in user.
        AppTestSupport.signIn(activity, AppTestSupport.SEED_PHONE);
        shadowOf(activity).receiveResult(login, Activity.RESULT_OK, null);
        TextView title = (TextView) activity.findViewById(R.id.title_layout).findViewById(R.id.name);
        assertEquals("鲜生用户", title.getText().toString());
        assertNull(activity.findViewById(R.id.bt_login));
    }

    @Test
    public void eachEntryOpensItsScreen() throws Exception {
        AppTestSupport.signIn(activity, AppTestSupport.SEED_PHONE);
        // The tab built in setUp was inflated logged out and has no bt_edit, so it is rebuilt
        // after signing in.
        openPersonTab();
        activity.findViewById(R.id.manager_address).performClick();
        assertEquals(AddressListActivity.class.getName(), started(activity));
        activity.findViewById(R.id.order).performClick();
        // The all-orders entry starts an intent with no "index" extra, so the default -1 comes
        // back. The four status entries pass i + 1, that is 1 to 4, the same tab numbers
        // OrderActivity reads in OrderTest.
        assertEquals(-1, shadowOf(activity).getNextStartedActivity().getIntExtra("index", -1));
        int[] entries = {R.id.waitPay, R.id.preSend, R.id.dispatching, R.id.completed};
        for (int i = 0; i < entries.length; i++) {
            activity.findViewById(entries[i]).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(OrderActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(i + 1, intent.getIntExtra("index", -1));
        }
        activity.findViewById(R.id.bt_edit).performClick();
        assertEquals(PersonEditActivity.class.getName(), started(activity));
    }
}
