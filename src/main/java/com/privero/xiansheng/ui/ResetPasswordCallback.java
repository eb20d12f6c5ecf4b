/*
 * Ends a password reset on the change-info screen. Success hides the spinner, confirms with a
 * toast and closes; failure shows the error and hides the spinner.
 */
package com.privero.xiansheng.ui;

import com.privero.xiansheng.s2c.S2cParams;

class ResetPasswordCallback extends BaseResponseCallback<S2cParams> {

    final ChangeInfoActivity activity;

    ResetPasswordCallback(ChangeInfoActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onFailure(int code, String message) {
        super.onFailure(code, message);
        activity.hideProgress();
    }

    @Override
    public void onSuccess(S2cParams s2cParams) {
        activity.hideProgress();
        activity.showToast("重置密码成功");
        activity.finish();
    }
}
