/*
 * Registration screen. It collects a phone number, an SMS verification code, a password and an
 * optional invite code, and it requires the agreement box to be ticked. Asking for a code first
 * checks the phone number, then disables the button and starts a countdown through
 * CountdownHandler before sending a SignVerifyRequest. submit checks the fields in a fixed order
 * and shows a toast for the first one that fails; otherwise it sends a RegisterRequest and shows
 * progress. The agreement text is a single link that opens the bundled protocol page inside
 * WebViewActivity.
 */
package com.privero.xiansheng.ui;

import android.content.Intent;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.privero.xiansheng.R;
import com.privero.xiansheng.c2s.RegisterRequest;
import com.privero.xiansheng.c2s.SignVerifyRequest;
import com.privero.xiansheng.util.AppUtils;

public class RegisterActivity extends BaseActivity {
    private EditText phoneInput;
    Button verifyButton;
    private EditText verifyInput;
    private EditText passwordInput;
    private EditText inviteCodeInput;
    private CheckBox agreeCheckBox;

    @Override
    protected int getLayoutId() {
        return R.layout.register_layout;
    }

    @Override
    protected void initViews() {
        phoneInput = (EditText) findViewById(R.id.et_phone);
        phoneInput.addTextChangedListener(new PhoneTextWatcher(this));
        verifyButton = (Button) findViewById(R.id.bt_getVerify);
        verifyButton.setOnClickListener(this);
        passwordInput = (EditText) findViewById(R.id.et_passwd);
        inviteCodeInput = (EditText) findViewById(R.id.et_inviteCode);
        verifyInput = (EditText) findViewById(R.id.et_verify);
        View registerButton = findViewById(R.id.bt_register);
        registerButton.setOnClickListener(this);
        agreeCheckBox = (CheckBox) findViewById(android.R.id.checkbox);
        TextView tv = (TextView) findViewById(R.id.title);
        String agreeTitle = getString(R.string.agreeProtocol);
        SpannableString ss = new SpannableString(agreeTitle);
        MyUrlSpan span = new MyUrlSpan(this,"file:///android_asset/html/protocol.html");
        // The whole agreement text is one link. Without the LinkMovementMethod set below, taps on
        // the span would not reach its onClick.
        ss.setSpan(span, 0, agreeTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(ss);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Disabling the button also posts the countdown message, whose id comes from an integer
     * resource, to the handler. Enabling it restores the original label.
     */
    void setVerifyButtonState(boolean enabled) {
        verifyButton.setEnabled(enabled);
        if (!enabled) {
            handler.sendEmptyMessage(getResources().getInteger(R.integer.message_countdown));
        } else {
            verifyButton.setText(R.string.getIdentifyCode);
        }
    }

    /**
     * As a field initializer, this is created when the activity object is constructed, so it
     * already exists before initViews or any button tap.
     */
    private Handler handler = new CountdownHandler(this);

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.bt_getVerify) {        // 获取验证码
            requestVerifyCode();
        } else if (v.getId() == R.id.bt_register) {  // 注册
            submit();
        }
    }

    public void requestVerifyCode() {
        String phoneNumber = phoneInput.getText().toString();
        // An invalid number only shows a toast; the button stays enabled and nothing is sent.
        if (!AppUtils.isPhoneNumber(phoneNumber)) {
            AppUtils.showToastRes(this, R.string.please_input_right_phone);
        } else {
            // The button is disabled before the request goes out, so repeated taps cannot ask for
            // several codes while one is pending.
            setVerifyButtonState(false);
            SignVerifyRequest request = new SignVerifyRequest();
            request.setPhone(phoneNumber);
            sendRequest(request, new RegisterVerifyCallback(this));
        }
    }

    private void submit() {
        String phoneNumber = phoneInput.getText().toString();
        String verifyInfo = verifyInput.getText().toString();
        String password = passwordInput.getText().toString();
        String inviteCode = inviteCodeInput.getText().toString();

        // The checks run in order: phone, code, non-empty password, then agreement. The invite
        // code is never checked and may be empty.
        if (!AppUtils.isPhoneNumber(phoneNumber)) {
            AppUtils.showToastRes(this, R.string.please_input_right_phone);
        } else if (!AppUtils.isVerifyCode(verifyInfo)) {
            showToast(R.string.please_input_right_verify);
        } else if (!AppUtils.isNotEmpty(password)) {
            showToast(R.string.please_input_right_password);
        } else if (!agreeCheckBox.isChecked()) {
            showToast(R.string.please_check_procoal);
        } else {
            RegisterRequest request = new RegisterRequest();
            request.setPhone(phoneNumber);
            // The request carries the MD5 hex digest of the password, not the typed text.
            request.setPwd(AppUtils.md5Hex(password));
            request.setVerify(verifyInfo);
            request.setCode(inviteCode);
            sendRequest(request, new RegisterCallback(this));
            showProgress();
        }
    }

    /**
     * Overrides URLSpan's click so the link opens inside WebViewActivity, with a fixed title,
     * rather than through the span's default handling.
     */
    private static class MyUrlSpan extends URLSpan {
        final RegisterActivity activity;

        public MyUrlSpan(RegisterActivity activity, String url) {
            super(url);
            this.activity = activity;
        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(activity.getApplicationContext(), WebViewActivity.class);
            // getURL returns the asset address given to the constructor.
            intent.putExtra("url", getURL());
            intent.putExtra("title", "服务条款");
            activity.startActivity(intent);
        }
    }
}
