package com.privero.xiansheng.ui;

class SplashUpdateListener implements com.umeng.update.UmengUpdateListener {

    final SplashActivity activity;

    SplashUpdateListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdateReturned(int code, com.umeng.update.UpdateResponse updateInfo) {
        // Code 0 passes the info on. Codes 1 to 3 go home. Any other code does nothing here.
        switch (code) {
            case 0:
                com.umeng.update.UmengUpdateAgent.showUpdateDialog(activity, updateInfo);
                break;
            case 1:
            case 2:
            case 3:
                activity.enterHome();
                break;
        }
    }
}
