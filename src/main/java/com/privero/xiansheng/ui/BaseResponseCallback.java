/*
 * Gives every network callback one shared failure path. A code of 5 signs the user out and opens
 * the login screen, and any other code shows the server message as a toast.
 */
package com.privero.xiansheng.ui;

import android.content.Intent;

import com.privero.xiansheng.net.ResultCallback;
import com.privero.xiansheng.s2c.S2cParams;
import com.privero.xiansheng.util.AppUtils;

/**
 * 所有接口通用的onFailure方法
 */
public abstract class BaseResponseCallback<T extends S2cParams> implements ResultCallback<T> {

    final BaseActivity activity;

    protected BaseResponseCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int code, String message) {
        if (code == 5) {
            // The saved session is cleared before login opens, so the new screen starts signed
            // out, and the current screen is closed.
            AppUtils.clearSession(activity.getApplicationContext());
            activity.startActivity(new Intent(activity.getApplicationContext(), LoginActivity.class));
            activity.finish();
        } else {
            activity.showToast(message);
        }
    }
}
