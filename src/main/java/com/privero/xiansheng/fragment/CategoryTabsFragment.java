/*
 * Hosts three tab views and swaps a CategoryFragment into R.id.fragment for whichever tab is
 * pressed. selectTab clears every tab's activated state, activates the chosen one, and finds its
 * index by identity in tabs. It creates the fragment for that index only once, caches it, and adds
 * it with the index as its tag, which CategoryFragment reads as its category type.
 */
package com.privero.xiansheng.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privero.xiansheng.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CategoryTabsFragment extends Fragment implements View.OnClickListener {

    private final List<View> tabs = new ArrayList<>();

    /**
     * Keyed by tab index, so going back to a tab reuses the same CategoryFragment instance;
     * replace still rebuilds its view, which triggers a new load.
     */
    private final Map<Integer, Fragment> tabFragments = new HashMap<>();

    private void clearSelection() {
        for (View tab : tabs) {
            tab.setActivated(false);
        }
    }

    private void selectTab(View tab) {
        clearSelection();
        tab.setActivated(true);

        for (int i = 0; i < tabs.size(); i++) {
            View t = tabs.get(i);
            if (t == tab) {
                if (tabFragments.get(i) == null) {
                    tabFragments.put(i, new CategoryFragment());
                }

                // The tag is the index as text; for example, the vegetable tab at index 1 gets
                // "1".
                getChildFragmentManager().beginTransaction().replace(R.id.fragment, tabFragments.get(i), String.valueOf(i)).commit();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fruit_city_layout, null);
        // Cleared because onCreateView can run again for a new view, and stale views would
        // otherwise stay in the list.
        tabs.clear();
        tabs.add(view.findViewById(R.id.fruit));
        tabs.add(view.findViewById(R.id.vagetable));
        tabs.add(view.findViewById(R.id.activity));
        tabs.get(0).setActivated(true);
        for (View v : tabs) {
            v.setOnClickListener(this);
        }
        selectTab(tabs.get(0));
        return view;
    }

    /**
     * index must be 0 to 2 and the view must already be created, or tabs.get throws
     * IndexOutOfBoundsException.
     */
    public void selectTab(int index) {
        selectTab(tabs.get(index));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        selectTab(view);
    }

}
