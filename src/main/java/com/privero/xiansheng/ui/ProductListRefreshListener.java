/*
 * Turns a swipe-to-refresh gesture into a new goods load on ProductListActivity.
 */
package com.privero.xiansheng.ui;

import android.support.v4.widget.SwipeRefreshLayout;

class ProductListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final ProductListActivity activity;

    ProductListRefreshListener(ProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadGoods();
    }
}
