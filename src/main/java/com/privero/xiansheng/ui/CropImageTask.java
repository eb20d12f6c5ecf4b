/*
 * Saves the cropped picture over the source file, then reloads it scaled and writes it again at
 * the same path, returning that path to the caller under "result". If the file cannot be opened
 * for writing, the screen closes with no result.
 */
package com.privero.xiansheng.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.privero.xiansheng.util.AppUtils;
import com.privero.xiansheng.util.BitmapLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

class CropImageTask implements Runnable {

    final CropImgActivity activity;

    CropImageTask(CropImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Bitmap bitmap = activity.cropImageView.getCroppedImage();

        File original = new File(activity.sourcePath);
        File parent = original.getParentFile();
        // Only the direct parent is created, because mkdir does not create missing ancestor
        // folders.
        if (!parent.exists()) {
            parent.mkdir();
        }
        if (original.exists()) {
            // An old file at the path is removed first, so the crop replaces it rather than
            // sitting beside it.
            original.delete();
        }

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(original);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // Nothing can be saved: the screen closes without a result, as on cancel.
            activity.finish();
            return;
        }

        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        AppUtils.closeQuietly(fos);

        //压缩
        bitmap = BitmapLoader.decodeScaledBitmap(original.getAbsolutePath(), 200, 200, 70);

        // The full-size JPEG is deleted before the scaled bitmap is saved under the same name.
        original.delete();

        AppUtils.saveBitmap(bitmap, original.getAbsoluteFile());

        Intent data = new Intent();
        data.putExtra("result", original.getAbsolutePath());
        activity.setResult(Activity.RESULT_OK, data);

        activity.finish();
    }
}
