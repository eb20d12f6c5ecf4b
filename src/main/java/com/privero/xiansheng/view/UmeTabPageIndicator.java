/*
 * Rebuilds its tabs from the pager's adapter on each setViewPager call. A page change listener
 * keeps the selected tab in step with the pager, and a tapped tab is mapped back to its page by
 * its child index.
 */
package com.privero.xiansheng.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A strip of tabs, one for each page title of a ViewPager's adapter. A tap on a tab shows its page,
 * and the tab of the page shown is selected.
 */
public class UmeTabPageIndicator extends LinearLayout implements View.OnClickListener {

    private ViewPager viewPager;

    public UmeTabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // Clears old tabs so that calling setViewPager again does not add a second set.
        removeAllViews();
        // The pager must already have its adapter: getCount is called on it with no null check.
        PagerAdapter adapter = pager.getAdapter();
        // The selected state maps to green and anything else to grey. The empty state set matches
        // every state, so it must come last or selected tabs would show grey too.
        ColorStateList colors = new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_selected}, new int[0]},
                new int[]{0xff4caf50, 0xff555555});
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, 24, 0, 24);
            tab.setTextColor(colors);
            tab.setOnClickListener(this);
            // Zero width with weight 1 makes all tabs share the strip's width equally.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Marks the current page's tab at once, since the listener fires only on later changes.
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }

    @Override
    public void onClick(View v) {
        // The child index equals the page index only because the tabs are the sole children, added
        // in adapter order.
        viewPager.setCurrentItem(indexOfChild(v));
    }
}
