package com.privero.xiansheng.ui;

import android.support.v4.widget.cd;

/**
 * A refresh reloads the whole product list.
 */
class ProductListRefreshListener implements cd {

    final ProductListActivity activity;

    ProductListRefreshListener(ProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.loadGoods();
    }
}
