/*
 * Listens for button clicks on the update dialog and calls enterHome for codes 5, 6 and 7; any
 * other code does nothing here.
 */
package com.privero.xiansheng.ui;

import com.umeng.update.UmengDialogButtonListener;

class SplashUpdateCodeListener implements UmengDialogButtonListener {

    final SplashActivity activity;

    SplashUpdateCodeListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int code) {
        switch (code) {
            case 5:
            case 6:
            case 7:
                activity.enterHome();
                break;
        }
    }
}
