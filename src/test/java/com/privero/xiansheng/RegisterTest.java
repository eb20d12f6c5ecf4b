/*
 * Tests the registration screen: the verification code button and its countdown, local checks on
 * input, the terms link and a completed registration. type() writes into an EditText by id and
 * register() presses the register button. Each check reads the latest toast, the button state, or
 * the next started activity.
 */
package com.privero.xiansheng;

import static com.privero.xiansheng.AppTestSupport.started;
import static com.privero.xiansheng.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.privero.xiansheng.ui.RegisterActivity;
import com.privero.xiansheng.ui.RegisterSuccessActivity;
import com.privero.xiansheng.ui.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /**
     * The same number is used to request the code and to look up the code the test server sent.
     */
    private static final String PHONE = "13700000001";
    private RegisterActivity activity;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
        activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void register() {
        activity.findViewById(R.id.bt_register).performClick();
    }

    @Test
    public void codeCountdownBadInputAndRegistration() {
        type(R.id.et_phone, PHONE);
        Button verify = (Button) activity.findViewById(R.id.bt_getVerify);
        verify.performClick();
        // Button state is checked only after the success toast, when the countdown has started.
        // The first label counts down from 60 seconds.
        waitFor(() -> activity.getString(R.string.verify_success).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(verify.isEnabled());
        assertEquals("60秒后重新获取", verify.getText().toString());

        type(R.id.et_verify, "12");
        // A two-digit code is rejected on the device with please_input_right_verify.
        register();
        assertEquals(activity.getString(R.string.please_input_right_verify), ShadowToast.getTextOfLatestToast());
        // SERVER.lastCode(PHONE) supplies the code the test server issued for this number.
        type(R.id.et_verify, AppTestSupport.SERVER.lastCode(PHONE));
        type(R.id.et_passwd, "secret");
        register();
        // With a valid code and password but the terms checkbox unchecked, registration stops with
        // please_check_procoal.
        assertEquals(activity.getString(R.string.please_check_procoal), ShadowToast.getTextOfLatestToast());

        ((CheckBox) activity.findViewById(android.R.id.checkbox)).setChecked(true);
        register();
        // Once the terms are accepted, registration finishes the screen and starts
        // RegisterSuccessActivity.
        waitFor(activity::isFinishing);
        assertEquals(RegisterSuccessActivity.class.getName(), started(activity));
    }

    @Test
    public void editingThePhoneEndsTheCountdown() {
        type(R.id.et_phone, "13700000002");
        Button verify = (Button) activity.findViewById(R.id.bt_getVerify);
        verify.performClick();
        // The button is disabled straight after the click, without waiting for the server.
        assertFalse(verify.isEnabled());
        type(R.id.et_phone, "13700000003");
        // Changing the phone number re-enables the button and restores the getIdentifyCode label,
        // which ends the countdown for the old number.
        assertTrue(verify.isEnabled());
        assertEquals(activity.getString(R.string.getIdentifyCode), verify.getText().toString());
    }

    @Test
    public void termsPageOpens() throws Exception {
        TextView terms = (TextView) activity.findViewById(R.id.title);
        ((Spanned) terms.getText()).getSpans(0, terms.length(), URLSpan.class)[0].onClick(terms);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // The page must load the bundled protocol asset, and the next line checks that the asset
        // exists.
        assertEquals("file:///android_asset/html/protocol.html",
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        assertNotNull(page.getAssets().open("html/protocol.html"));
    }
}
