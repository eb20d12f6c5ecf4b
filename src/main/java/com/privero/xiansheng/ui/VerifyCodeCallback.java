/*
 * Checks a password-reset code. With a non-empty token it opens the change-info screen in mode 5,
 * passing the token, code and phone, and closes this screen; on failure it hides the spinner and
 * enables the button again.
 */
package com.privero.xiansheng.ui;

import android.content.Intent;
import android.text.TextUtils;

import com.privero.xiansheng.s2c.PwdVerifyResponse;

class VerifyCodeCallback extends BaseResponseCallback<PwdVerifyResponse> {

    final ForgetPasswordActivity activity;
    final String verifyCode, phone;

    VerifyCodeCallback(ForgetPasswordActivity activity, String verifyCode, String phone) {
        super(activity);
        this.activity = activity;
        this.verifyCode = verifyCode;
        this.phone = phone;
    }

    @Override
    public void onFailure(int code, String message) {
        super.onFailure(code, message);
        activity.hideProgress();
        activity.setVerifyButtonEnable(true);
    }

    @Override
    public void onSuccess(PwdVerifyResponse s2cParams) {
        activity.hideProgress();

        // An empty or null token leaves this screen open with the spinner hidden and nothing
        // shown.
        if (!TextUtils.isEmpty(s2cParams.getToken())) {
            Intent intent = new Intent(activity.getApplicationContext(), ChangeInfoActivity.class);
            intent.putExtra("type", 5);
            intent.putExtra("token", s2cParams.getToken());
            intent.putExtra("verify", verifyCode);
            intent.putExtra("phone", phone);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
