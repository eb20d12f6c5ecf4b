package com.privero.xiansheng.view.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a bitmap fitted into the view with a crop frame over it. The user drags the frame within
 * the picture; getCroppedImage returns the part of the bitmap inside the frame.
 */
public class CropImageView extends View {

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    /** Where the bitmap is drawn, in view coordinates. */
    private final RectF imageRect = new RectF();
    /** The crop frame, in view coordinates, always inside imageRect. */
    private final RectF frame = new RectF();
    private Bitmap bitmap;
    private boolean fixedAspectRatio;
    private float lastX, lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(0xffffffff);
        framePaint.setStrokeWidth(3);
        shadePaint.setColor(0x99000000);
    }

    /**
     * True keeps the frame square.
     */
    public void setFixedAspectRatio(boolean fixedAspectRatio) {
        this.fixedAspectRatio = fixedAspectRatio;
        layoutFrame();
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        layoutFrame();
    }

    /**
     * Turns the bitmap upright by the rotation that its EXIF orientation names, then shows it.
     */
    public void setImageBitmapWithExif(Bitmap bitmap, ExifInterface exif) {
        int degrees = 0;
        switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                degrees = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                degrees = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                degrees = 270;
                break;
        }
        if (degrees != 0 && bitmap != null) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        setImageBitmap(bitmap);
    }

    /**
     * The framed part of the bitmap, at the bitmap's own resolution.
     */
    public Bitmap getCroppedImage() {
        float scale = bitmap.getWidth() / imageRect.width();
        int x = Math.round((frame.left - imageRect.left) * scale);
        int y = Math.round((frame.top - imageRect.top) * scale);
        int w = Math.min(Math.round(frame.width() * scale), bitmap.getWidth() - x);
        int h = Math.min(Math.round(frame.height() * scale), bitmap.getHeight() - y);
        return Bitmap.createBitmap(bitmap, x, y, Math.max(w, 1), Math.max(h, 1));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutFrame();
    }

    /**
     * Fits the bitmap into the view and puts a frame of four fifths of it in the middle.
     */
    private void layoutFrame() {
        if (bitmap == null) {
            return;
        }
        // Before layout the bitmap's own size stands in for the view's.
        float viewW = getWidth() > 0 ? getWidth() : bitmap.getWidth();
        float viewH = getHeight() > 0 ? getHeight() : bitmap.getHeight();
        float scale = Math.min(viewW / bitmap.getWidth(), viewH / bitmap.getHeight());
        float w = bitmap.getWidth() * scale, h = bitmap.getHeight() * scale;
        imageRect.set((viewW - w) / 2, (viewH - h) / 2, (viewW + w) / 2, (viewH + h) / 2);
        float fw = w * 0.8f, fh = h * 0.8f;
        if (fixedAspectRatio) {
            fw = fh = Math.min(fw, fh);
        }
        frame.set(imageRect.centerX() - fw / 2, imageRect.centerY() - fh / 2,
                imageRect.centerX() + fw / 2, imageRect.centerY() + fh / 2);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return frame.contains(lastX, lastY);
            case MotionEvent.ACTION_MOVE:
                float dx = clamp(event.getX() - lastX, imageRect.left - frame.left, imageRect.right - frame.right);
                float dy = clamp(event.getY() - lastY, imageRect.top - frame.top, imageRect.bottom - frame.bottom);
                frame.offset(dx, dy);
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, null, imageRect, null);
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, frame.top, shadePaint);
        canvas.drawRect(imageRect.left, frame.bottom, imageRect.right, imageRect.bottom, shadePaint);
        canvas.drawRect(imageRect.left, frame.top, frame.left, frame.bottom, shadePaint);
        canvas.drawRect(frame.right, frame.top, imageRect.right, frame.bottom, shadePaint);
        canvas.drawRect(frame, framePaint);
    }
}
