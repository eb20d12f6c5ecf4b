/*
 * Tests the profile edit screen for a freshly created account signed in during setUp. The screen
 * is used once its content becomes visible. change() clicks a row, builds the ChangeInfoActivity
 * from the started intent and fills its EditText fields in order. It then presses the action bar's
 * right button and waits until the screen is finishing or a toast appears. Only a finished
 * screen's result is handed back to the profile screen, so rejected input leaves the profile
 * unchanged. Further tests cover logout and switching account.
 */
package com.privero.xiansheng;

import static com.privero.xiansheng.AppTestSupport.started;
import static com.privero.xiansheng.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privero.xiansheng.storage.LocalStore;
import com.privero.xiansheng.ui.ChangeInfoActivity;
import com.privero.xiansheng.ui.LoginActivity;
import com.privero.xiansheng.ui.PersonEditActivity;
import com.privero.xiansheng.util.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private String phone;
    private PersonEditActivity activity;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
        // A new account keeps the password change below from affecting the seed account other
        // tests sign in with.
        phone = AppTestSupport.newAccount();
        AppTestSupport.signIn(RuntimeEnvironment.getApplication(), phone);
        activity = Robolectric.buildActivity(PersonEditActivity.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.content).getVisibility() == View.VISIBLE);
    }

    /** Opens the change screen from a row, fills its fields, completes it and hands its result back. */
    private ChangeInfoActivity change(int row, String... values) {
        // Clearing toasts first stops a toast from an earlier change() from satisfying the wait
        // below.
        ShadowToast.reset();
        activity.findViewById(row).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        ChangeInfoActivity screen = Robolectric.buildActivity(ChangeInfoActivity.class, intent).setup().get();
        LinearLayout fields = (LinearLayout) screen.findViewById(R.id.content);
        // values map to the content's children by position; for a password change they are old,
        // new and confirmation.
        for (int i = 0; i < values.length; i++) {
            ((EditText) fields.getChildAt(i)).setText(values[i]);
        }
        screen.findViewById(R.id.action_bar_rightButton).performClick();
        // Success finishes the change screen and failure shows a toast instead, so either one ends
        // the wait.
        AppTestSupport.waitFor(() -> screen.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        if (screen.isFinishing()) {
            shadowOf(activity).receiveResult(intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        }
        return screen;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void infoShownThenNicknameAddressAndPasswordChanged() throws Exception {
        assertEquals(phone, text(R.id.name));
        change(R.id.tjl_name, "小鲜");
        assertEquals("小鲜", text(R.id.name));
        assertEquals("小鲜", LocalStore.getInstance(activity).getName());
        change(R.id.tjl_address, "长沙市开福区");
        assertEquals("长沙市开福区", text(R.id.address));

        // A wrong old password shows a toast and the change screen stays open. change() then skips
        // handing back a result.
        ChangeInfoActivity wrong = change(R.id.changePasswd, "000000", "654321", "654321");
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(!wrong.isFinishing());
        assertTrue(change(R.id.changePasswd, AppTestSupport.PASSWORD, "654321", "654321").isFinishing());
        // The new password is checked against the server itself by posting user/login with the MD5
        // hex of "654321"; a status of 1 is expected.
        assertEquals(1, AppTestSupport.post("user/login", "phone", phone, "pwd", AppUtils.md5Hex("654321"))
                .get("status").getAsInt());
    }

    @Test
    public void logout() {
        // Logging out clears the stored token, sets RESULT_OK and finishes the screen.
        activity.findViewById(R.id.bt_logout).performClick();
        assertNull(LocalStore.getInstance(activity).getToken());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void switchAccount() {
        activity.findViewById(R.id.bt_changeAccount).performClick();
        // Switching account starts login and finishes this screen.
        assertEquals(LoginActivity.class.getName(), started(activity));
        assertTrue(activity.isFinishing());
    }
}
