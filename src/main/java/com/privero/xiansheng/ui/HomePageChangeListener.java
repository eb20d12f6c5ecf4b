package com.privero.xiansheng.ui;

import android.support.v4.view.di;

class HomePageChangeListener implements di {

    final HomeActivity activity;

    HomePageChangeListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void a(int position) {
        // The tab view at the same position is clicked, so tabViews must be in page order.
        activity.clickTab(activity.tabViews.get(position));
    }

    @Override
    public void b(int state) {

    }
}
