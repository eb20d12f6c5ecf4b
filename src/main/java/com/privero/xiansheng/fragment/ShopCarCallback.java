/*
 * Handles the server reply to the cart request. It replaces the goods list, prunes unavailable
 * items, copies local quantities in and redraws the list.
 */
package com.privero.xiansheng.fragment;

import com.privero.xiansheng.s2c.ShopCarResponse;

class ShopCarCallback extends ResponseCallback<ShopCarResponse>
{
    final ShopCarFragment shopCarFragment;

    ShopCarCallback(ShopCarFragment fragment)
    {
        super(fragment);
        shopCarFragment = fragment;
    }

    @Override
    public void onSuccess(ShopCarResponse response)
    {
        // Cleared first so the next onResume does not load the cart again.
        shopCarFragment.needsReload = false;
        if (response.getProduct() != null)
        {
            shopCarFragment.goods = response.getProduct();
            shopCarFragment.removeUnavailable();
            shopCarFragment.syncAmounts();
        }
        else
        {
            // A null product list simply empties the cart view.
            shopCarFragment.goods.clear();
        }
        shopCarFragment.adapter.notifyDataSetChanged();
    }
}
