/*
 * Handles the goods-list reply. Loading is hidden on either outcome. On success the activity's
 * goods list is replaced and the adapter, which reads that list directly, is told to redraw.
 */
package com.privero.xiansheng.ui;

import com.privero.xiansheng.s2c.GoodListResponse;

class ProductListCallback extends BaseResponseCallback<GoodListResponse> {

    final ProductListActivity activity;

    ProductListCallback(ProductListActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onFailure(int code, String message) {
        super.onFailure(code, message);
        activity.hideLoading();
    }

    @Override
    public void onSuccess(GoodListResponse response) {
        activity.hideLoading();
        activity.goods = response.getProduct();
        activity.adapter.notifyDataSetChanged();
    }
}
