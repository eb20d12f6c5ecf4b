/*
 * Receives the result of picking a photo from the album. A bitmap goes straight into
 * PersonEditActivity's head image; no image shows a failure toast.
 */
package com.privero.xiansheng.ui;

import android.graphics.Bitmap;

import com.privero.xiansheng.util.PhotoCallback;

class PersonEditAlbumCallback implements PhotoCallback {

    final PersonEditActivity activity;

    PersonEditAlbumCallback(PersonEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoImage() {
        activity.showToast("图片获取失败，请重新选择");
    }

    @Override
    public void onImageReady(Bitmap image) {
        activity.headImage.setImageBitmap(image);
    }
}
