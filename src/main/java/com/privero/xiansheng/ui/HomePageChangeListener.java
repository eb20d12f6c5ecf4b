/*
 * Keeps the home tab bar in step with swiping: when a page is selected, the tab view at the same
 * index is clicked through the activity.
 */
package com.privero.xiansheng.ui;

import android.support.v4.view.ViewPager;

class HomePageChangeListener implements ViewPager.OnPageChangeListener {

    final HomeActivity activity;

    HomePageChangeListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // tabViews must have an entry for each page index.
        activity.clickTab(activity.tabViews.get(position));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
