/*
 * Home screen whose four entries are wired to onClick. The first three ask the host HomeActivity
 * to select category 0, 1 or 2, and the weekly entry opens WeekBuyActivity.
 */
package com.privero.xiansheng.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privero.xiansheng.R;
import com.privero.xiansheng.ui.HomeActivity;
import com.privero.xiansheng.ui.WeekBuyActivity;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_fragment_layout, null);

        view.findViewById(R.id.fruit).setOnClickListener(this);
        view.findViewById(R.id.vagetable).setOnClickListener(this);
        view.findViewById(R.id.active).setOnClickListener(this);
        view.findViewById(R.id.weekbuy).setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View v) {
        // The casts below need this fragment to be hosted by HomeActivity, or they throw
        // ClassCastException.
        if (v.getId() == R.id.fruit) {
            // 水果城
            ((HomeActivity) getActivity()).selectCategory(0);
        } else if (v.getId() == R.id.vagetable) {
            // 蔬菜
            ((HomeActivity) getActivity()).selectCategory(1);
        } else if (v.getId() == R.id.active) {
            // 特惠
            ((HomeActivity) getActivity()).selectCategory(2);
        } else if (v.getId() == R.id.weekbuy) {
            // 每周精选
            Intent intent = new Intent(getActivity(), WeekBuyActivity.class);
            startActivity(intent);
        }
    }

}
