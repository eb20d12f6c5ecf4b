/*
 * On a successful verification-code request, shows a toast. Failures are left to the base
 * callback, and the countdown is not touched here.
 */
package com.privero.xiansheng.ui;

import com.privero.xiansheng.R;
import com.privero.xiansheng.s2c.S2cParams;

class RegisterVerifyCallback extends BaseResponseCallback<S2cParams> {

    final RegisterActivity activity;

    RegisterVerifyCallback(RegisterActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(S2cParams response) {
        activity.showToast(R.string.verify_success);
    }
}
