/*
 * Shows orders in five status tabs backed by a ViewPager and a tab indicator. The page given by
 * the "index" extra opens directly when it is 0 or more. refreshFragments resets the loaded state
 * of each fragment held in the fragments map.
 */
package com.privero.xiansheng.ui;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.privero.xiansheng.R;
import com.privero.xiansheng.fragment.OrderListFragment;
import com.privero.xiansheng.view.UmeTabPageIndicator;

import java.util.HashMap;
import java.util.Map;

public class OrderActivity extends BaseActivity {

	/**
	 * The number of titles also sets the offscreen limit, so all five pages stay alive.
	 */
	final String[] tabTitles = new String[] { "全部", "待付款", "待发货", "配送中", "完成" };
	/**
	 * refreshFragments casts every value to OrderListFragment, so only that type may be stored
	 * here.
	 */
	Map<Integer, Fragment> fragments = new HashMap<Integer, Fragment>();
	private OrderPagerAdapter pagerAdapter;

	@Override
	protected int getLayoutId() {
		return R.layout.order_layout;
	}

	@Override
	protected void initViews() {
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setOffscreenPageLimit(tabTitles.length);
		pagerAdapter = new OrderPagerAdapter(this, getSupportFragmentManager());
		pager.setAdapter(pagerAdapter);
		UmeTabPageIndicator tab = (UmeTabPageIndicator) findViewById(R.id.tab_top);
		tab.setViewPager(pager);
		int position = getIntent().getIntExtra("index", -1);
		if (position >= 0) {
			pager.setCurrentItem(position, false);
		}
	}

	public void refreshFragments() {
		for (Fragment fragment : fragments.values()) {
			OrderListFragment list = (OrderListFragment) fragment;
			list.resetLoaded();
		}
	}

}
