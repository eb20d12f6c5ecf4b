/*
 * Base callback for fragment requests; subclasses implement onSuccess and usually call
 * super.onFailure before their own cleanup. Error code 5 clears the stored session and opens
 * LoginActivity. Any other code shows the server's error message as a toast.
 */
package com.privero.xiansheng.fragment;

import android.content.Intent;

import com.privero.xiansheng.net.ResultCallback;
import com.privero.xiansheng.s2c.S2cParams;
import com.privero.xiansheng.ui.LoginActivity;
import com.privero.xiansheng.util.AppUtils;

public abstract class ResponseCallback<T extends S2cParams> implements ResultCallback<T> {

    final BaseFragment fragment;

    protected ResponseCallback(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        // Only code 5 sends the user to log in again; every other failure just shows its message.
        if (errorCode == 5) {
            AppUtils.clearSession(fragment.getActivity());
            // show login activity
            Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
            fragment.startActivity(intent);
        } else {
            fragment.showToast(errorMessage);
        }
    }
}
