/*
 * One Robolectric test walks the whole password reset. A new account asks for a verify code,
 * enters the code the test server last issued for that phone, and ForgetPasswordActivity finishes
 * after starting ChangeInfoActivity. The two password fields there must match before the reset
 * succeeds. Logging in with the new password must then store a token. Each step waits on a toast
 * or on isFinishing, because the requests complete after the click.
 */
package com.privero.xiansheng;

import static com.privero.xiansheng.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.privero.xiansheng.storage.LocalStore;
import com.privero.xiansheng.ui.ChangeInfoActivity;
import com.privero.xiansheng.ui.ForgetPasswordActivity;
import com.privero.xiansheng.ui.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {

    @Test
    public void codeVerificationResetThenLoginWithTheNewPassword() throws Exception {
        AppTestSupport.reset();
        String phone = AppTestSupport.newAccount();
        ForgetPasswordActivity activity = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
        activity.findViewById(R.id.bt_getVerify).performClick();
        // The code is read from the server only after the success toast, once it has been issued.
        waitFor(() -> activity.getString(R.string.verify_success).equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) activity.findViewById(R.id.et_verify)).setText(AppTestSupport.SERVER.lastCode(phone));
        activity.findViewById(android.R.id.button1).performClick();
        waitFor(activity::isFinishing);

        // ChangeInfoActivity is built from the very intent the forgot screen started, so it
        // receives whatever extras that screen passed.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        ChangeInfoActivity reset = Robolectric.buildActivity(ChangeInfoActivity.class, intent).setup().get();
        // Fields are taken by position: child 0 is the new password, child 1 its confirmation.
        LinearLayout fields = (LinearLayout) reset.findViewById(R.id.content);
        ((EditText) fields.getChildAt(0)).setText("654321");
        ((EditText) fields.getChildAt(1)).setText("654320");
        reset.findViewById(R.id.action_bar_rightButton).performClick();
        // A mismatch, 654321 against 654320, is caught at once without a request.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        ((EditText) fields.getChildAt(1)).setText("654321");
        reset.findViewById(R.id.action_bar_rightButton).performClick();
        waitFor(reset::isFinishing);
        assertEquals("重置密码成功", ShadowToast.getTextOfLatestToast());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_passwd)).setText("654321");
        login.findViewById(R.id.bt_login).performClick();
        waitFor(login::isFinishing);
        // A stored token shows the server accepted the new password.
        assertNotNull(LocalStore.getInstance(login).getToken());
    }
}
