/*
 * Receives the payment parameters for an order and passes them to the screen to start paying; on
 * failure the error is shown and the spinner hidden.
 */
package com.privero.xiansheng.ui;

import com.privero.xiansheng.s2c.GoPayResponse;

class GoPayCallback extends BaseResponseCallback<GoPayResponse> {

    final EnsureOrderActivity activity;

    GoPayCallback(EnsureOrderActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onFailure(int code, String message) {
        super.onFailure(code, message);
        activity.hideProgress();
    }

    @Override
    public void onSuccess(GoPayResponse response) {
        activity.pay(response);
    }
}
