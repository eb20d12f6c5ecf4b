/*
 * Robolectric tests of LoginActivity. The seed phone with password 123456 logs in, the activity
 * finishes, and LocalStore then holds a non-empty token and uid "1". Invalid input is refused with
 * a toast and no token is stored.
 */
package com.privero.xiansheng;

import static com.privero.xiansheng.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.privero.xiansheng.storage.LocalStore;
import com.privero.xiansheng.ui.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
    }

    @Test
    public void goodLoginSavesSession() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800138000");
        ((EditText) activity.findViewById(R.id.et_passwd)).setText("123456");
        activity.findViewById(R.id.bt_login).performClick();
        // Login completes after the click, so the test waits for the activity to finish before
        // reading the store.
        waitFor(activity::isFinishing);
        LocalStore store = LocalStore.getInstance(activity);
        assertTrue(store.getToken().length() > 0);
        assertEquals("1", store.getUid());
    }

    @Test
    public void badInputIsRefused() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800138000");
        // With a valid phone and an empty password, the password message is shown.
        activity.findViewById(R.id.bt_login).performClick();
        assertEquals(activity.getString(R.string.please_input_right_password), ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_phone)).setText("12345");
        ((EditText) activity.findViewById(R.id.et_passwd)).setText("x");
        // When the phone is invalid, the phone message is the one shown even though a password is
        // filled in.
        activity.findViewById(R.id.bt_login).performClick();
        assertEquals(activity.getString(R.string.please_input_right_phone), ShadowToast.getTextOfLatestToast());
        // Neither refused attempt may leave a token behind.
        assertNull(LocalStore.getInstance(activity).getToken());
    }
}
