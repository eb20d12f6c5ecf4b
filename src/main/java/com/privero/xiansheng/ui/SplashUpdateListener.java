/*
 * Reacts to the update check's result on the splash screen. Code 0 shows the update dialog with
 * the returned info, codes 1 to 3 call enterHome directly, and any other code does nothing here.
 */
package com.privero.xiansheng.ui;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class SplashUpdateListener implements UmengUpdateListener {

    final SplashActivity activity;

    SplashUpdateListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdateReturned(int code, UpdateResponse updateInfo) {
        switch (code) {
            case 0:
                UmengUpdateAgent.showUpdateDialog(activity, updateInfo);
                break;
            case 1:
            case 2:
            case 3:
                activity.enterHome();
                break;
        }
    }
}
