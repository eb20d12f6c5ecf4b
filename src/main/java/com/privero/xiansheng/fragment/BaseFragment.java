/*
 * Base for the app's fragments: subclasses build their view in createView, and the shared helpers
 * show toasts, open activities and send requests. sendRequest first calls init on the parameters
 * with the host activity and then hands them to the shared ApiClient, so it needs an attached
 * fragment. setUserVisibleHint and onCreateView keep the viewCreated flag. Each time the fragment
 * becomes visible, lazyLoad runs, and subclasses such as OrderListFragment override it to fetch
 * data on first show.
 */
package com.privero.xiansheng.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privero.xiansheng.c2s.C2sParams;
import com.privero.xiansheng.net.ApiClient;
import com.privero.xiansheng.net.ResultCallback;
import com.privero.xiansheng.s2c.S2cParams;
import com.privero.xiansheng.util.AppUtils;

public abstract class BaseFragment extends Fragment {

    private boolean viewCreated;

    private boolean visibleToUser;

    protected void lazyLoad() {
        if (visibleToUser && !viewCreated) {

        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can fire before onCreateView, so an overriding lazyLoad must not assume the view
        // exists.
        if (getUserVisibleHint()) {
            viewCreated = true;
            lazyLoad();
        } else {
            viewCreated = false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before the subclass builds its view, so visibility callbacks that arrive later see
        // it as created.
        viewCreated = true;
        return createView(inflater, container, savedInstanceState);
    }

    protected abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected void showToast(int resId) {
        AppUtils.showToastRes(getActivity(), resId);
    }

    protected void showToast(String text) {
        AppUtils.showToast(getActivity(), text);
    }

    /**
     * Initializes the request with the host activity before sending; both calls use getActivity,
     * so call this only while the fragment is attached.
     */
    protected <T extends S2cParams> void sendRequest(C2sParams params, ResultCallback<T> callback) {
        params.init(getActivity());
        ApiClient.getInstance(getActivity()).sendRequest(params, callback);
    }

    protected void openActivity(Intent intent) {
        startActivity(intent);
    }

    /**
     * Started from the fragment itself, so the result reaches this fragment's onActivityResult.
     */
    protected void openActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

}
