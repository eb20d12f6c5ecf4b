/*
 * Handles the two buttons of the head-image popup. It closes the popup first, then starts a camera
 * capture or an album pick by view id; any other id only closes the popup.
 */
package com.privero.xiansheng.ui;

import android.view.View;

import com.privero.xiansheng.R;

/**
 * 选择头像点击事件
 */
class PersonEditClickListener implements View.OnClickListener {

    final PersonEditActivity activity;

    PersonEditClickListener(PersonEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dismissPhotoPopup();
        switch (v.getId()) {
            case R.id.take_photo:
                activity.pickFromCamera();
                break;
            case R.id.select_album:
                activity.pickFromAlbum();
                break;
        }
    }
}
