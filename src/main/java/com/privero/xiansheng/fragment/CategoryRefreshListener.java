/*
 * Pull-to-refresh hook for a CategoryFragment. Each swipe re-sends the category request, and that
 * request's callback stops the refresh indicator.
 */
package com.privero.xiansheng.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class CategoryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final CategoryFragment fragment;

    CategoryRefreshListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadCategories();
    }
}
