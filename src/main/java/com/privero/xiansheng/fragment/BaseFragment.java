package com.privero.xiansheng.fragment;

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
    public void c(boolean isVisibleToUser) {
        super.c(isVisibleToUser);
        if (l()) {
            viewCreated = true;
            lazyLoad();
        } else {
            viewCreated = false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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

    protected <T extends S2cParams> void sendRequest(C2sParams params, ResultCallback<T> callback) {
        params.init(getActivity());
        ApiClient.getInstance(d()).sendRequest(params, callback);
    }

}
