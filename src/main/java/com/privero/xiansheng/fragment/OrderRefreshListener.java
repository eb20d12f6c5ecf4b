/*
 * Pull-to-refresh hook for an OrderListFragment. Each swipe re-sends the order request, and
 * OrderListCallback then stops the indicator and reloads the list.
 */
package com.privero.xiansheng.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class OrderRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final OrderListFragment fragment;

    OrderRefreshListener(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadOrders();
    }
}
