/*
 * Supplies home pages from a fragment cache kept on the activity and keyed by position. A missing
 * entry is built from the class name at that position, and the page count equals the number of
 * class names.
 */
package com.privero.xiansheng.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

class HomePagerAdapter extends FragmentPagerAdapter {

    final HomeActivity activity;

    public HomePagerAdapter(HomeActivity activity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = activity.fragments.get(position);
        if (null == fragment) {
            // Fragment.instantiate uses the no-argument constructor, so each listed class needs
            // one.
            fragment = Fragment.instantiate(activity.getApplicationContext(), activity.fragmentClassNames[position]);
            activity.fragments.put(position, fragment);
        }

        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A screen restored from saved state gets its fragments back without getItem, so the
        // cache is filled here as well.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // The returned fragment overwrites whatever the cache held at this position, so the cache
        // holds the instance the pager shows.
        activity.fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        return activity.fragmentClassNames.length;
    }
}
