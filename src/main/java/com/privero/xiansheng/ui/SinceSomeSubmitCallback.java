/*
 * Handles the reply to submitting the chosen claim point. The progress dialog closes on either
 * outcome. On success the activity's selected position goes back to the caller under "data" with
 * RESULT_OK, and the screen finishes.
 */
package com.privero.xiansheng.ui;

import android.app.Activity;
import android.content.Intent;

import com.privero.xiansheng.s2c.S2cParams;

class SinceSomeSubmitCallback extends BaseResponseCallback<S2cParams> {

    final SinceSomeActivity activity;

    SinceSomeSubmitCallback(SinceSomeActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onFailure(int code, String message) {
        super.onFailure(code, message);
        activity.hideProgress();
    }

    @Override
    public void onSuccess(S2cParams response) {
        activity.hideProgress();
        Intent intent = new Intent();
        intent.putExtra("data", activity.position);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
