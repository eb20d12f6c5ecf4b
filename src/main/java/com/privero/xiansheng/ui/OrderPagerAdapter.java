/*
 * Builds the order-list pages, one per tab title, and caches each fragment on the activity by
 * position. Each page is an OrderListFragment told its position through the "type" argument, so
 * tab 0 lists type 0.
 */
package com.privero.xiansheng.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.privero.xiansheng.fragment.OrderListFragment;

class OrderPagerAdapter extends FragmentPagerAdapter {

    final OrderActivity activity;

    public OrderPagerAdapter(OrderActivity activity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = activity.fragments.get(position);

        if (null == fragment) {
            Bundle args = new Bundle();
            args.putInt("type", position);
            fragment = Fragment.instantiate(activity.getApplicationContext(), OrderListFragment.class.getName(), args);

            activity.fragments.put(position, fragment);
        }

        return fragment;
    }

    @Override
    public int getCount() {
        // Page count and titles come from the same array, so they always match.
        return activity.tabTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return activity.tabTitles[position];
    }
}
