package com.privero.xiansheng.fragment;

import android.view.View;

import com.privero.xiansheng.s2c.OrderListResponse;

class OrderListCallback extends ResponseCallback<OrderListResponse> {

    final OrderListFragment fragment3;

    OrderListCallback(OrderListFragment fragment) {
        super(fragment);
        fragment3 = fragment;
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        super.onFailure(errorCode, errorMessage);
        fragment3.hideLoading();
    }

    @Override
    public void onSuccess(OrderListResponse response) {
        fragment3.loaded = true;
        fragment3.hideLoading();
        fragment3.refreshLayout.setVisibility(View.VISIBLE);
        if (response.getList() == null) {
            fragment3.orders.clear();
        } else {
            fragment3.orders = response.getList();
        }
        fragment3.adapter.notifyDataSetChanged();
    }
}
