/*
 * Ends a profile-change request. On success it hides the spinner, returns the edited value under
 * the extra "data" with RESULT_OK and closes the screen; on failure it shows the error and hides
 * the spinner.
 */
package com.privero.xiansheng.ui;

import android.app.Activity;
import android.content.Intent;

import com.privero.xiansheng.s2c.S2cParams;

class ChangeInfoCallback extends BaseResponseCallback<S2cParams> {

    final ChangeInfoActivity activity;

    ChangeInfoCallback(ChangeInfoActivity activity) {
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
        Intent data = new Intent();
        // pendingValue is read from the activity when the reply arrives, so it must already hold
        // the new value when the request is sent.
        data.putExtra("data", activity.pendingValue);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
