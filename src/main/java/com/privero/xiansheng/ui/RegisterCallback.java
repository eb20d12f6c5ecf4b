/*
 * Handles the registration reply. Both outcomes close the progress dialog and re-enable the verify
 * button. Success then opens RegisterSuccessActivity and finishes the registration screen, so
 * going back does not return to it.
 */
package com.privero.xiansheng.ui;

import android.content.Intent;

import com.privero.xiansheng.s2c.S2cParams;

class RegisterCallback extends BaseResponseCallback<S2cParams> {

    final RegisterActivity activity;

    RegisterCallback(RegisterActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onFailure(int code, String message) {
        super.onFailure(code, message);
        activity.hideProgress();
        activity.setVerifyButtonState(true);
    }

    @Override
    public void onSuccess(S2cParams response) {
        activity.hideProgress();
        activity.setVerifyButtonState(true);
        activity.startActivity(new Intent(activity.getApplicationContext(), RegisterSuccessActivity.class));
        activity.finish();
    }
}
