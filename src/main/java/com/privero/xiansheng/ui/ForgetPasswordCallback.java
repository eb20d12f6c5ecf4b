/*
 * Handles the request for a verification code. Success shows a confirmation toast; failure shows
 * the error and enables the get-code button again so the user can retry.
 */
package com.privero.xiansheng.ui;

import com.privero.xiansheng.R;
import com.privero.xiansheng.s2c.S2cParams;

class ForgetPasswordCallback extends BaseResponseCallback<S2cParams> {

    final ForgetPasswordActivity activity;

    ForgetPasswordCallback(ForgetPasswordActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onFailure(int code, String message) {
        super.onFailure(code, message);
        activity.setVerifyButtonEnable(true);
    }

    @Override
    public void onSuccess(S2cParams s2cParams) {
        activity.showToast(R.string.verify_success);
    }
}
