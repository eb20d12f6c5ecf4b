/*
 * Hosts the main screen: a ViewPager of four fragments with one tab view per page. The index of a
 * view in tabViews is used as the page index, and the same index is used in fragmentClassNames and
 * the fragments map. Tapping a tab marks only that tab activated and switches to its page.
 * Location updates start once the views are set up, and the left title icon opens the pickup point
 * screen.
 */
package com.privero.xiansheng.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.amap.api.location.LocationManagerProxy;
import com.privero.xiansheng.R;
import com.privero.xiansheng.fragment.CategoryTabsFragment;
import com.privero.xiansheng.fragment.HomeFragment;
import com.privero.xiansheng.fragment.PersonFragment;
import com.privero.xiansheng.fragment.ShopCarFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeActivity extends BaseActivity implements View.OnClickListener {

	private ViewPager pager;
	/**
	 * The position of each name here is used as the page index, and selectCategory relies on this
	 * to find the category page.
	 */
	final String[] fragmentClassNames = new String[] {
			HomeFragment.class.getName(), CategoryTabsFragment.class.getName(),
			ShopCarFragment.class.getName(), PersonFragment.class.getName() };
	final Map<Integer, Fragment> fragments = new HashMap<Integer, Fragment>();
	final List<View> tabViews = new ArrayList<View>();

	/**
	 * Clears every tab's activated state, then activates the tapped one. The pager moves to that
	 * view's index in tabViews, and a view not in the list changes only its activation.
	 */
	void clickTab(View view) {
		deactivateTabs();
		view.setActivated(true);
		for (int i = 0, len = tabViews.size(); i < len; i++) {
			if (tabViews.get(i) == view) {
				pager.setCurrentItem(i);
			}
		}
	}

	private void startLocation() {
		LocationManagerProxy.getInstance(this).requestLocationData("lbs", -1L, 15.0F, new HomeLocationListener(this));
	}

	private void deactivateTabs() {
		for (View one : tabViews) {
			one.setActivated(false);
		}
	}

	/**
	 * Looks up the category page's index by class name, moves the pager there and forwards the tab
	 * position. The fragments map must already hold an entry at that index, or the cast call
	 * throws.
	 */
	public void selectCategory(int position) {
		for (int i = 0, len = fragmentClassNames.length; i < len; i++) {
			if (fragmentClassNames[i].equals(CategoryTabsFragment.class
					.getName())) {
				pager.setCurrentItem(i);
				((CategoryTabsFragment) fragments.get(i)).selectTab(position);
				break;
			}
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.home_layout;
	}

	@Override
	protected void initViews() {
		pager = (ViewPager) findViewById(R.id.vp);
		pager.setAdapter(new HomePagerAdapter(this, getSupportFragmentManager()));
		pager.addOnPageChangeListener(new HomePageChangeListener(this));
		// With four pages, a limit of 4 keeps every page alive once it has been created.
		pager.setOffscreenPageLimit(4);
		tabViews.add(findViewById(R.id.tv_home));
		tabViews.add(findViewById(R.id.tv_fruitcity));
		tabViews.add(findViewById(R.id.tv_shopcar));
		tabViews.add(findViewById(R.id.tv_person));
		
		// The left title slot shows a position icon with no text, and onBackClick is overridden to
		// open the pickup point list.
		setLeftIcon(R.mipmap.left_position);
		setLeftText(null);

		tabViews.get(0).setActivated(true);
		for (View one : tabViews) {
			one.setOnClickListener(this);
		}
		startLocation();
	}

	@Override
	protected void onBackClick() {
		startActivity(new Intent(this, SinceSomeActivity.class));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		for (View one : tabViews) {
			if (v == one) {
				clickTab(v);
				break;
			}
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The "index" extra picks the page without animation and defaults to the first page.
		int index = intent.getIntExtra("index", 0);
		pager.setCurrentItem(index, false);
	}

}
