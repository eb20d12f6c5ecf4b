package com.privero.xiansheng.ui;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pager over the activity's prebuilt page views. Views are added and removed but never created
 * here.
 */
class SplashPagerAdapter extends PagerAdapter {

    final SplashActivity activity;

    SplashPagerAdapter(SplashActivity activity) {
        this.activity = activity;
    }

    /**
     * 创建一个页卡
     *
     * @param container 视图
     * @param position  位置
     * @return View
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // pageViews must hold at least as many entries as splashImages.
        View view = activity.pageViews.get(position);
        container.addView(view);
        // The view itself is the key checked by the identity test below.
        return view;
    }

    /**
     * 移除一个页卡
     *
     * @param container 视图
     * @param position  位置
     * @param object    额外参数
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(activity.pageViews.get(position));
    }

    /**
     * 判断一个view是否为页卡
     *
     * @param view   存疑视图
     * @param object 额外参数
     * @return 是否为页卡
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * @return 页卡数量
     */
    @Override
    public int getCount() {
        // The count comes from splashImages, not from pageViews, so the two must stay the same
        // size.
        return activity.splashImages.length;
    }
}
