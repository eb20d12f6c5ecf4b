package com.privero.xiansheng.fragment;

import com.privero.xiansheng.s2c.GoodCategoryResponse;

class CategoryCallback extends ResponseCallback<GoodCategoryResponse> {

    final CategoryFragment fragment2;

    CategoryCallback(CategoryFragment fragment) {
        super(fragment);
        fragment2 = fragment;
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        super.onFailure(errorCode, errorMessage);
        fragment2.hideLoading();
    }

    @Override
    public void onSuccess(GoodCategoryResponse response) {
        fragment2.hideLoading();
        fragment2.products = response.getProduct();
        fragment2.adapter.notifyDataSetChanged();
    }
}
