/*
 * One tab of the order list, chosen by the "type" argument, which selects both the server status
 * filter and the row layout mode. Data loads lazily: BaseFragment calls lazyLoad whenever the
 * fragment becomes visible, and it fetches only while loaded is false. OrderListCallback sets
 * loaded and reveals the list. Pull-to-refresh always reloads. When the screen opened from a row
 * returns RESULT_OK, the host OrderActivity refreshes its fragments and this one reloads.
 */
package com.privero.xiansheng.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.privero.xiansheng.R;
import com.privero.xiansheng.c2s.OrderListRequest;
import com.privero.xiansheng.net.ImageLoader;
import com.privero.xiansheng.s2c.OrderListResponse;
import com.privero.xiansheng.storage.LocalStore;
import com.privero.xiansheng.ui.OrderActivity;

import java.util.Collections;
import java.util.List;

/**
 * 订单列表的Fragment
 */
public class OrderListFragment extends BaseFragment {

    OrderListAdapter adapter;

    /**
     * Tab index 0 to 4 from the "type" argument; statusForTab and OrderViewHolder's mode both
     * depend on it.
     */
    int orderType;

    /**
     * Shared by every ProductViewHolder to load product images, with the order placeholder shown
     * until each image arrives.
     */
    ImageLoader imageLoader;

    List<OrderListResponse.Order> orders = Collections.emptyList();

    SwipeRefreshLayout refreshLayout;

    /**
     * 显示网络请求的等待
     */
    private ProgressBar progressBar;

    /**
     * Set by OrderListCallback on success and cleared by resetLoaded; while true, becoming visible
     * does not refetch.
     */
    boolean loaded;

    /**
     * 隐藏等待
     */
    final void hideLoading() {
        // Called by OrderListCallback after both success and failure, so it stops whichever
        // indicator is showing.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        if (progressBar != null && progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * 请求订单列表的数据
     */
    final void loadOrders() {
        OrderListRequest request = new OrderListRequest();
        // The request carries the uid kept in LocalStore along with the tab's status filter.
        request.setUid(LocalStore.getInstance(getActivity()).getUid());
        request.setStatus(statusForTab(orderType));
        sendRequest(request, new OrderListCallback(this));
    }

    /**
     * Maps a tab index to the server status code: 0 gives "" (all), 1 gives "0", 2 gives "1", 3
     * gives "2" and 4 gives "3". Any other index returns null.
     */
    private String statusForTab(int orderType) {
        // 订单的状态 Array(全部 未付款 已付款 已完成) 0-未付款 1-已付款 2-已完成 3-已评价
        String status = null;
        switch (orderType) {
            case 0:
                // 全部
                status = "";
                break;
            case 1:
                // 待付款
                status = "0";
                break;
            case 2:
                // 待提货
                status = "1";
                break;
            case 3:
                // 待评价
                status = "2";
                break;
            case 4:
                // 已评价
                status = "3";
                break;
        }

        return status;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Read again here because lazyLoad can run from setUserVisibleHint before createView has
        // set orderType.
        orderType = getArguments().getInt("type");
        if (!loaded) {
            loadOrders();
        }
    }

    public void resetLoaded() {
        loaded = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one OrderViewHolder uses to open EnsureOrderActivity, and the cast
        // requires OrderActivity as the host.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            ((OrderActivity) getActivity()).refreshFragments();
            loadOrders();
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.product_list_layout, container, false);
        imageLoader = new ImageLoader(getActivity(), R.mipmap.order_list_holder);
        refreshLayout = (SwipeRefreshLayout) view
                .findViewById(R.id.swipeRefresh);
        // Kept hidden until OrderListCallback's first success makes it visible.
        refreshLayout.setVisibility(View.INVISIBLE);
        refreshLayout.setColorSchemeResources(R.color.actionbar_color);
        refreshLayout.setOnRefreshListener(new OrderRefreshListener(this));
        progressBar = (ProgressBar) view.findViewById(R.id.progress);
        ListView listView = (ListView) view.findViewById(android.R.id.list);
        listView.setBackgroundColor(0xfff9f9f9);

        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(0xfff9f9f9);
        // ListView takes the divider height from the drawable's intrinsic size, so this blank
        // drawable puts a gap of spacing_large between orders in the list's background colour.
        drawable.setSize(0, getResources().getDimensionPixelSize(
                R.dimen.spacing_large));
        listView.setDivider(drawable);
        // Set before the adapter is created so new rows get this tab's mode.
        orderType = getArguments().getInt("type");
        adapter = new OrderListAdapter(this);
        listView.setAdapter(adapter);
        return view;
    }


}
