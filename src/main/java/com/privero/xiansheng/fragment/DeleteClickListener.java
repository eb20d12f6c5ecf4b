/*
 * Handles the confirm button of the delete dialog. It drops the item at the stored position from
 * local storage, the cached cart items and the goods list, then redraws the list and recomputes
 * the total.
 */
package com.privero.xiansheng.fragment;

import android.content.DialogInterface;

import com.privero.xiansheng.storage.LocalStore;

class DeleteClickListener implements DialogInterface.OnClickListener
{
    final int position;
    final ShopCarFragment fragment;

    DeleteClickListener(ShopCarFragment fragment, int position)
    {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // Both pid lookups must come before goods.remove, because after it the position refers to
        // the next item or to none.
        LocalStore.getInstance(fragment.getContext()).removeCartItem( fragment.goods.get(position).getPid());
        fragment.removeCarItem(fragment.goods.get(position).getPid());
        fragment.goods.remove(position);
        fragment.adapter.notifyDataSetChanged();
        fragment.updateTotal();
    }
}
