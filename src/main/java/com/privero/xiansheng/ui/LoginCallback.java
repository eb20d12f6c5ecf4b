/*
 * Completes a login. On success it stores the response, returns RESULT_OK to the caller and
 * closes; on failure it shows the error and hides the spinner.
 */
package com.privero.xiansheng.ui;

import android.app.Activity;

import com.privero.xiansheng.s2c.LoginResponse;
import com.privero.xiansheng.util.AppUtils;

class LoginCallback extends BaseResponseCallback<LoginResponse> {

    final LoginActivity activity;

    LoginCallback(LoginActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onFailure(int code, String message) {
        super.onFailure(code, message);
        activity.hideProgress();
    }

    @Override
    public void onSuccess(LoginResponse loginResponse) {
        activity.hideProgress();
        // The login is saved before finish, so the caller can read it when it receives the result.
        AppUtils.saveLogin(activity.getApplicationContext(), loginResponse);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
