/*
 * Receives the result of a photo pick: either a bitmap, or notice that no image was found.
 */
package com.privero.xiansheng.util;

import android.graphics.Bitmap;

public interface PhotoCallback {


    void onImageReady(Bitmap bitmap);
    void onNoImage();

}
