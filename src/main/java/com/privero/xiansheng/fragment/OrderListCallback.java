/*
 * Handles the order-list request for an OrderListFragment. Failures use ResponseCallback's
 * login-or-toast handling and then stop the spinners. Success marks the tab as loaded, shows the
 * list that was hidden until now, installs the new orders and redraws.
 */
package com.privero.xiansheng.fragment;

import android.view.View;

import com.privero.xiansheng.s2c.OrderListResponse;

class OrderListCallback extends ResponseCallback<OrderListResponse> {

    final OrderListFragment orderListFragment;

    OrderListCallback(OrderListFragment fragment) {
        super(fragment);
        orderListFragment = fragment;
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        super.onFailure(errorCode, errorMessage);
        orderListFragment.hideLoading();
    }

    @Override
    public void onSuccess(OrderListResponse response) {
        // Once this is true, lazyLoad will not fetch again until the fragment's resetLoaded clears
        // it.
        orderListFragment.loaded = true;
        orderListFragment.hideLoading();
        orderListFragment.refreshLayout.setVisibility(View.VISIBLE);
        if (response.getList() == null) {
            // A null list means no orders; the current list is emptied so the adapter shows no
            // rows.
            orderListFragment.orders.clear();
        } else {
            orderListFragment.orders = response.getList();
        }
        orderListFragment.adapter.notifyDataSetChanged();
    }
}
