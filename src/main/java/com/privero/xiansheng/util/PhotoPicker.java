/*
 * Lets a host Activity pick a photo from the camera or the gallery, with optional cropping.
 * startCamera or startGallery stores the crop flag and callback, then launches an intent. The host
 * must forward its onActivityResult here, which routes by request code and decodes the image
 * through BitmapLoader. The image then goes either to the callback or, through tempFile, to
 * CropImgActivity, whose resulting file is decoded and delivered. tempFile serves both as the
 * camera's output and as the crop input.
 */
package com.privero.xiansheng.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.privero.xiansheng.ui.CropImgActivity;

import java.io.File;

public class PhotoPicker {

    /**
     * The three request codes let onActivityResult tell camera, gallery and crop results apart, so
     * they must not collide with other codes the host Activity uses.
     */
    private static final int CAMERA_REQUEST = 9012;

    private static final int GALLERY_REQUEST = 9013;

    private static final int CROP_REQUEST = 9014;

    public Activity activity;

    /**
     * A fixed file in the external cache, overwritten by each new camera or crop flow.
     */
    private File tempFile;

    private boolean cropEnabled;
    private PhotoCallback callback;

    public PhotoPicker(Activity activity) {
        this.activity = activity;
        tempFile = new File(activity.getExternalCacheDir(), "xs_photo_tmp1");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are dropped without calling the callback, so the caller gets
        // neither onImageReady nor onNoImage.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CAMERA_REQUEST) {
                handleCameraResult(data);
            } else if(requestCode == GALLERY_REQUEST) {
                handleGalleryResult(data);
            } else if (requestCode == CROP_REQUEST) {
                // The cropped image's path is read from the result extra and decoded at full size,
                // without BitmapLoader scaling.
                String path = data.getStringExtra("result");
                Bitmap photo = BitmapFactory.decodeFile(path);
                callback.onImageReady(photo);
            }
        }
    }

    private void handleGalleryResult(Intent data) {
        try {
            Uri uri = data.getData();
            // A missing uri or an unresolvable file leads to onNoImage. An exception in this block
            // is only logged, and no callback fires.
            File file = uri != null ? getFileFromUri(uri) : null;
            if (file != null && file.exists()) {
                Bitmap bitmap = BitmapLoader.decodeScaledBitmap(file.getAbsolutePath(), 800, 800, 100);
                // With cropping on, the scaled bitmap is saved over tempFile and its path is
                // handed to CropImgActivity; delivery then waits for the CROP_REQUEST result.
                if (cropEnabled) {
                    //裁剪
                    AppUtils.saveBitmap(bitmap, tempFile);
                    Intent cropIntent = new Intent(activity, CropImgActivity.class);
                    cropIntent.putExtra("sourceBitmap", tempFile.getAbsolutePath());
                    activity.startActivityForResult(cropIntent, CROP_REQUEST);
                } else {
                    callback.onImageReady(bitmap);
                }
            } else {
                callback.onNoImage();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    private void handleCameraResult(Intent data) {
        // The returned Intent is not used, because the camera wrote to tempFile through the
        // EXTRA_OUTPUT set in startCamera.
        if (tempFile!=null) {
            Bitmap photo = BitmapLoader.decodeScaledBitmap(tempFile.getAbsolutePath(), 800, 800, 100);
            if(cropEnabled) {
                AppUtils.saveBitmap(photo, tempFile);
                Intent cropIntent = new Intent(activity, CropImgActivity.class);
                cropIntent.putExtra("sourceBitmap", tempFile.getAbsolutePath());
                activity.startActivityForResult(cropIntent, CROP_REQUEST);
            } else {
                // Without cropping, the temp file is deleted once decoded, since the bitmap is
                // already in memory.
                if (tempFile.exists()) {
                    tempFile.delete();
                }
                callback.onImageReady(photo);
            }

        }
    }

    @SuppressLint("NewApi")
    private File getFileFromDocumentUri(Uri uri) {
        Cursor cursor = null;
        try {
            String wholeID = DocumentsContract.getDocumentId(uri);
            // A document id such as image:1234 yields 1234, which is then looked up as a
            // MediaStore _ID. An id with no colon throws, which sends getFileFromUri to the legacy
            // path.
            String id = wholeID.split(":")[1];

            String[] column = { MediaStore.Images.Media.DATA };
            String sel = MediaStore.Images.Media._ID + "=?";

            cursor = activity.getContentResolver().
                    query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            column, sel, new String[]{ id }, null);

            int columnIndex = cursor.getColumnIndex(column[0]);

            // When no row matches, this returns null, which handleGalleryResult treats as no
            // image.
            if (cursor.moveToFirst()) {
                return new File(cursor.getString(columnIndex));
            }

            return null;

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @SuppressLint("NewApi")
    private File getFileFromUri(Uri uri) {
        File file;
        // On KitKat and later, any failure of the document lookup, such as a uri that is not a
        // document, falls back to querying the uri directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                file = getFileFromDocumentUri(uri);
            } catch (Exception e) {
                file = getFileFromLegacyUri(uri);
            }
        } else {
            file = getFileFromLegacyUri(uri);
        }

        return file;
    }

    private File getFileFromLegacyUri(Uri uri) {
        String[] projection = { MediaStore.Images.Media.DATA };
        Cursor cursor = activity.managedQuery(uri, projection, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();

        String filePath = cursor.getString(column_index);

        // The cursor comes from managedQuery, and it is closed here only below Ice Cream Sandwich.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            cursor.close();
        }

        return new File(filePath);
    }

    public void startCamera(boolean cropEnabled, PhotoCallback callback) {
        this.cropEnabled = cropEnabled;
        this.callback = callback;
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app writes the full photo to tempFile, which handleCameraResult then decodes.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        cameraIntent.putExtra("noFaceDetection", true);
        activity.startActivityForResult(cameraIntent, CAMERA_REQUEST);
    }

    public void startGallery(boolean cropEnabled, PhotoCallback callback) {
        this.cropEnabled = cropEnabled;
        this.callback = callback;
        Intent intent = new Intent();
        intent.setType("image/*");
        // On KitKat and later, ACTION_OPEN_DOCUMENT returns document uris, which
        // getFileFromDocumentUri resolves; older versions use ACTION_GET_CONTENT.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            intent.setAction(Intent.ACTION_GET_CONTENT);
        }
        else {
            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        }

        activity.startActivityForResult(intent, GALLERY_REQUEST);
    }
}
