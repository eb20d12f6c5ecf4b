/*
 * Mirrors the select-all checkbox onto the cart list. Checking it checks every row through the
 * fragment. Unchecking it clears rows only when all of them were checked, so a programmatic
 * uncheck leaves a partial selection alone.
 */
package com.privero.xiansheng.fragment;

import android.widget.CompoundButton;

class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener
{
    final ShopCarFragment shopCarFragment;

    CheckedChangeListener(ShopCarFragment shopCarFragment)
    {
        this.shopCarFragment = shopCarFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        if (isChecked)
            shopCarFragment.checkAll();
        else
        {
            //checkedItemCount == listView.getCount()的情况 判断条件 添加，防止adapter变化时，全选checkbox状态为false -> 回调 -> onCheckChange onFalse -> 列表项全变为未选状态
            if (shopCarFragment.listView.getCheckedItemCount() == shopCarFragment.listView.getCount())
                shopCarFragment.uncheckAll();
        }
    }
}
