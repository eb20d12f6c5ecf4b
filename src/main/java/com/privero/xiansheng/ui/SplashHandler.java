/*
 * After normal handling, any message dispatched here opens HomeActivity and finishes the splash
 * screen, so posting a delayed message sets how long the splash lasts.
 */
package com.privero.xiansheng.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class SplashHandler extends Handler {

    final SplashActivity activity;

    SplashHandler(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        activity.startActivity(new Intent(activity, HomeActivity.class));
        activity.finish();
    }
}
