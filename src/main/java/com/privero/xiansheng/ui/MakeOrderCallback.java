/*
 * Handles order creation. Success hands the order to the screen and, when the order came from the
 * cart, removes those products from it.
 */
package com.privero.xiansheng.ui;

import android.view.View;

import com.privero.xiansheng.s2c.MakeOrderResponse;

class MakeOrderCallback extends BaseResponseCallback<MakeOrderResponse> {

    final EnsureOrderActivity activity;

    MakeOrderCallback(EnsureOrderActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onFailure(int code, String message) {
        super.onFailure(code, message);
        // Only a visible progress bar is hidden; the error toast comes from the base class.
        if (activity.progressBar.getVisibility() == View.VISIBLE) {
            activity.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccess(MakeOrderResponse response) {
        activity.makeOrderSuccess(response);

        // isShopCar defaults to false, so a missing extra leaves the cart untouched.
        if (activity.getIntent().getBooleanExtra("isShopCar", false)) {
            activity.removeCartProducts();
        }
    }
}
