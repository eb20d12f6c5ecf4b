/*
 * Loads an image file scaled so its shorter side lands near the requested size, rotates it by its
 * EXIF orientation, then round-trips it through JPEG at the given quality. The first decode uses
 * density scaling. If that runs out of memory, a subsampled decode followed by createScaledBitmap
 * is used instead, and usedFallback is set. A sample size cached in a static field carries over
 * between calls, and any exception yields null.
 */
package com.privero.xiansheng.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

public class BitmapLoader {

    public static float maxWidth = 640f;
    public static float maxHeight = 960f;
    public static int targetDensity = 160;
    public static int sampleStep = 5;
    public static int retryLimit = 30;
    public static int sampleLimit = 5;
    public static int maxRetries = 10;
    public static int minSampleSize = 5;

    /**
     * Reset to false at the start of each call and set to true only when the out-of-memory path
     * runs, so it describes the most recent call.
     */
    public static boolean usedFallback;
    /**
     * Static and shared across calls: a size stored here while loading one image is reused as the
     * inSampleSize for a later image's fallback decode when that image's own sampleSize is 1.
     */
    private static int lastSampleSize;

    public static Bitmap decodeScaledBitmap(String sPathOfFile, float newWidth, float newHeight, int quality){
        Bitmap trimmedBitmap = null;
        usedFallback = false;
        File file = new File(sPathOfFile);
        int orientation;
        try {
            BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
            boundsOptions.inJustDecodeBounds = true;
            FileInputStream fileInputStream = new FileInputStream(sPathOfFile);
            BitmapFactory.decodeStream(fileInputStream, null, boundsOptions);
            fileInputStream.close();
            ExifInterface exif = new ExifInterface(sPathOfFile); // we need orientation
            // When the file has no orientation tag, the default is ORIENTATION_FLIP_VERTICAL,
            // which the switch below leaves unrotated.
            orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_FLIP_VERTICAL);

            // For a 3000x2000 image and an 800x800 target, these are ceil(3.75)=4 and ceil(2.5)=3,
            // so sampleSize is 3.
            int widthSampleSize = (int)Math.ceil(boundsOptions.outWidth / newWidth); //original width
            int heightSampleSize = (int)Math.ceil(boundsOptions.outHeight / newHeight); //original height

            int sampleSize = (widthSampleSize < heightSampleSize) ? widthSampleSize : heightSampleSize;
            if(widthSampleSize > 1) { //Picture is wider than expected, caching the lowest sample size
                lastSampleSize = sampleSize;
            }

            BitmapFactory.Options resizeOptions = new BitmapFactory.Options();
            resizeOptions.inJustDecodeBounds = false;
            // Scaling is turned off only when both sides are already smaller than the target.
            resizeOptions.inScaled = !((boundsOptions.outWidth < newWidth) && (boundsOptions.outHeight < newHeight));
            // inDensity comes from the shorter side: 3000x2000 into 800x800 gives
            // 2000/800*160=400, and decoding at 160/400 scales the image to 1200x800.
            if (boundsOptions.outHeight > boundsOptions.outWidth) {
                resizeOptions.inDensity = (int)(boundsOptions.outWidth / newWidth * targetDensity);
            } else {
                resizeOptions.inDensity = (int)(boundsOptions.outHeight / newHeight * targetDensity);
            }
            resizeOptions.inTargetDensity = targetDensity;

            FileInputStream imageStream = new FileInputStream(file);
            try {
                trimmedBitmap = BitmapFactory.decodeStream(imageStream, null, resizeOptions);
            } catch(OutOfMemoryError ex) {
                usedFallback = true;

                resizeOptions = new BitmapFactory.Options();
                resizeOptions.inJustDecodeBounds = false;

                // A sample size of 1 leaves any cached value in place. Above 4, one is added, so a
                // cached 5 decodes with inSampleSize 6.
                if (sampleSize > 1) {
                    lastSampleSize = sampleSize;
                }
                if (lastSampleSize != 0) { //A sample size has been cached
                    resizeOptions.inSampleSize = lastSampleSize;

                    if (lastSampleSize > 4) {
                        resizeOptions.inSampleSize = lastSampleSize+1;
                    }
                }

                FileInputStream fallbackStream = new FileInputStream(file);
                Bitmap image = BitmapFactory.decodeStream(fallbackStream, null, resizeOptions);
                fallbackStream.close();

                // After decoding, outWidth and outHeight hold the sampled size. A portrait image
                // gets width newWidth, and a landscape or square one gets height newHeight,
                // keeping the aspect ratio.
                if (resizeOptions.outHeight > resizeOptions.outWidth) {
                    int width = (int)newWidth;
                    int height = (int)((float)image.getHeight() / image.getWidth() * newWidth);
                    trimmedBitmap = Bitmap.createScaledBitmap(image, width, height, true);
                } else {
                    int height = (int)newHeight;
                    int width = (int)((float)image.getWidth() / image.getHeight() * newHeight);
                    trimmedBitmap = Bitmap.createScaledBitmap(image, width, height, true);
                }

                // The sampled image is recycled only when createScaledBitmap produced a different
                // bitmap, since it can return the same object when no resize is needed.
                if (trimmedBitmap != null && !image.equals(trimmedBitmap)) {
                    image.recycle();
                }
            }
            imageStream.close();

            Matrix matrix = new Matrix();

            // Only the three rotation cases change the bitmap; the flip and transpose orientations
            // leave it unchanged.
            switch (orientation)
            {
                case ExifInterface.ORIENTATION_NORMAL:
                    break;
                case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    matrix.setRotate(180);
                    trimmedBitmap = Bitmap.createBitmap(trimmedBitmap, 0, 0, trimmedBitmap.getWidth(), trimmedBitmap.getHeight(), matrix,
                            true);
                    break;
                case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                    break;
                case ExifInterface.ORIENTATION_TRANSPOSE:
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    matrix.setRotate(90);
                    trimmedBitmap = Bitmap.createBitmap(trimmedBitmap, 0, 0, trimmedBitmap.getWidth(), trimmedBitmap.getHeight(), matrix,
                            true);
                    break;
                case ExifInterface.ORIENTATION_TRANSVERSE:
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    matrix.setRotate(270);
                    trimmedBitmap = Bitmap.createBitmap(trimmedBitmap, 0, 0, trimmedBitmap.getWidth(), trimmedBitmap.getHeight(), matrix,
                            true);
                    break;
            }

            // Compressing and decoding again bakes the requested JPEG quality into the returned
            // bitmap, and the bitmap from before compression is recycled first.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            trimmedBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            trimmedBitmap.recycle();
            byte[] bytes = baos.toByteArray();
            trimmedBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            baos.close();



        } catch (Exception ex) {
            ex.printStackTrace();
            trimmedBitmap = null;
        }



        return trimmedBitmap;
    }
}
