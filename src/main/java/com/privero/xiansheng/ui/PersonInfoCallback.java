/*
 * Shows the loaded user profile. The content becomes visible, the progress bar is hidden if it
 * exists and is visible, and the fields are filled; failure uses only the base handling.
 */
package com.privero.xiansheng.ui;

import android.view.View;

import com.privero.xiansheng.s2c.UserInfoResponse;

class PersonInfoCallback extends BaseResponseCallback<UserInfoResponse> {

    final PersonEditActivity activity;

    PersonInfoCallback(PersonEditActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(UserInfoResponse user) {
        activity.contentView.setVisibility(View.VISIBLE);
        // progressBar is checked for null before its visibility is read.
        if (null != activity.progressBar && activity.progressBar.getVisibility() == View.VISIBLE) {
            activity.progressBar.setVisibility(View.GONE);
        }
        activity.showUserInfo(user);
    }
}
