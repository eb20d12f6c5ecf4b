/*
 * Shows one product category, chosen by the fragment's tag, which CategoryTabsFragment sets to the
 * tab index as a string. Tag "2" shows only an empty-content image. Any other tag builds a grid
 * with pull-to-refresh, a CategoryAdapter and an immediate GoodCatagoryRequest, and
 * CategoryCallback later fills products and hides the spinners. Tapping a cell opens
 * ProductListActivity with this category type and the tapped product's id.
 */
package com.privero.xiansheng.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.privero.xiansheng.R;
import com.privero.xiansheng.c2s.GoodCatagoryRequest;
import com.privero.xiansheng.s2c.GoodSummary;
import com.privero.xiansheng.ui.ProductListActivity;

import java.util.Collections;
import java.util.List;

/**
 * 水果城、蔬菜、特惠区
 */
public class CategoryFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    /**
     * 类型
     */
    private String categoryType;

    /**
     * Created only for tags other than "2"; CategoryCallback calls notifyDataSetChanged on it.
     */
    BaseAdapter adapter;

    /**
     * 显示网络请求的等待
     */
    private ProgressBar progressBar;

    private SwipeRefreshLayout refreshLayout;

    /**
     * Starts as the immutable empty list; CategoryCallback swaps in the server's list rather than
     * adding to it.
     */
    List<GoodSummary> products = Collections.emptyList();

    /**
     * 隐藏等待
     */
    final void hideLoading() {
        // Handles both indicators because either the first-load progress bar or a pull-to-refresh
        // may be showing; CategoryCallback calls this on success and on failure.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        if (progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.GONE);
        }
    }

    final void loadCategories() {
        // load current category products
        GoodCatagoryRequest request = new GoodCatagoryRequest();
        request.setType(categoryType);
        sendRequest(request, new CategoryCallback(this));
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridView gridView;
        View view;
        // The fragment must be added with a tag, for example "0", "1" or "2" from
        // CategoryTabsFragment; without one, getTag returns null and equals throws.
        categoryType = getTag();
        if (categoryType.equals("2")) {
            // 特惠区没有内容
            view = inflater.inflate(R.layout.no_content_layout, null);
            ImageView main = (ImageView) view.findViewById(R.id.content);
            main.setImageResource(R.mipmap.active_empty);
        } else {
            // 水果 蔬菜
            view = inflater.inflate(R.layout.fruitcity_layout, null);
            gridView = (GridView) view.findViewById(R.id.grid);
            gridView.setOnItemClickListener(this);
            progressBar = (ProgressBar) view.findViewById(R.id.progress);
            refreshLayout = (SwipeRefreshLayout) view
                    .findViewById(R.id.swipeRefresh);
            refreshLayout.setColorSchemeResources(R.color.actionbar_color);
            refreshLayout.setOnRefreshListener(new CategoryRefreshListener(this));

            // Empties the list the adapter will read before the new load starts.
            products.clear();
            // The tag must be numeric; for example, "1" gives type 1 and so the plain card layout.
            int type = Integer.parseInt(categoryType);
            adapter = new CategoryAdapter(this, type);
            gridView.setAdapter(adapter);
            loadCategories();
        }

        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), ProductListActivity.class);
        intent.putExtra("type", categoryType);
        // The position indexes the same products list the adapter draws from, so the tapped cell
        // and the id match.
        intent.putExtra("category", products.get(position).getId());
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 移除R.id.fragment中的Fragment
        FragmentManager fm = getChildFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.fragment);
        // Removes any child fragment left in R.id.fragment unless the activity is finishing;
        // commitAllowingStateLoss does not throw if the state has already been saved.
        if (fragment != null && !getActivity().isFinishing()) {
            fm.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }
}
