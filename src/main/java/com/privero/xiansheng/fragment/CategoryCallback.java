/*
 * Handles the category request for a CategoryFragment. Failures first go through
 * ResponseCallback's login-or-toast handling and then stop the spinners. Success installs the
 * server's product list and redraws the grid.
 */
package com.privero.xiansheng.fragment;

import com.privero.xiansheng.s2c.GoodCategoryResponse;

class CategoryCallback extends ResponseCallback<GoodCategoryResponse> {

    final CategoryFragment categoryFragment;

    CategoryCallback(CategoryFragment fragment) {
        super(fragment);
        categoryFragment = fragment;
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        super.onFailure(errorCode, errorMessage);
        categoryFragment.hideLoading();
    }

    @Override
    public void onSuccess(GoodCategoryResponse response) {
        categoryFragment.hideLoading();
        // Replaces the reference that CategoryAdapter reads, so the notify call below shows the
        // new items.
        categoryFragment.products = response.getProduct();
        categoryFragment.adapter.notifyDataSetChanged();
    }
}
