package com.privero.xiansheng.fragment;

import com.privero.xiansheng.s2c.ShopCarResponse;

class ShopCarCallback extends ResponseCallback<ShopCarResponse>
{
    final ShopCarFragment fragment4;

    ShopCarCallback(ShopCarFragment fragment)
    {
        super(fragment);
        fragment4 = fragment;
    }

    @Override
    public void onSuccess(ShopCarResponse response)
    {
        // Cleared on every response, so onResume stops reloading until the order screen is visited
        // again.
        fragment4.needsReload = false;
        if (response.getProduct() != null)
        {
            // Unavailable goods are dropped before the counts are synced. The adapter refresh
            // comes last, so the list and the total see the final goods.
            fragment4.goods = response.getProduct();
            fragment4.removeUnavailable();
            fragment4.syncAmounts();
        }
        else
        {
            fragment4.goods.clear();
        }
        fragment4.adapter.notifyDataSetChanged();
    }
}
