/*
 * Handles the product-detail reply. Both outcomes hide the activity's progress bar if it is
 * visible. Success passes the whole response to showDetail, and failure also runs the base
 * callback's handling.
 */
package com.privero.xiansheng.ui;

import android.view.View;

import com.privero.xiansheng.s2c.GoodDetailResponse;

class ProductDetailCallback extends BaseResponseCallback<GoodDetailResponse> {

    final ProductDetailActivity activity;

    ProductDetailCallback(ProductDetailActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onFailure(int code, String message) {
        super.onFailure(code, message);
        if (activity.progressBar.getVisibility() == View.VISIBLE) {
            activity.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccess(GoodDetailResponse response) {
        if (activity.progressBar.getVisibility() == View.VISIBLE) {
            activity.progressBar.setVisibility(View.GONE);
        }
        activity.showDetail(response);
    }
}
