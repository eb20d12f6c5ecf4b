// Stand-in for the AMap 2D map SDK's MapView (a renderer with online tiles): a plain view that
// draws the markers' icons where they stand, pans with a drag, reports touches, passes a tap on a
// marker to the marker-click listener and says it has loaded once it has its size.
package com.amap.api.maps2d;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps2d.model.Marker;

import java.util.ArrayList;

public class MapView extends View {

    private final AMap map = new AMap(this);
    private final SparseArray<Bitmap> icons = new SparseArray<>();
    private boolean loaded;
    private float downX, downY, lastX, lastY;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xffe8f0e0);
    }

    public AMap getMap() {
        return map;
    }

    /**
     * These lifecycle calls do nothing here, and the map exists from construction. The AMap SDK
     * needs onCreate with the saved state to build its map.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!loaded && w > 0 && h > 0 && map.loadedListener != null) {
            loaded = true;
            post(new Runnable() {
                @Override
                public void run() {
                    map.loadedListener.onMapLoaded();
                }
            });
        }
    }

    /** Each icon is decoded once, not on every frame and tap. */
    private Bitmap icon(Marker marker) {
        // This stub needs every marker to have an icon. AMap draws its default marker when
        // MarkerOptions has none.
        int resId = marker.getIcon().getResId();
        Bitmap bitmap = icons.get(resId);
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(getResources(), resId);
            icons.put(resId, bitmap);
        }
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Projection projection = map.getProjection();
        for (Marker marker : map.markers) {
            Bitmap bitmap = icon(marker);
            Point p = projection.toScreenLocation(marker.getPosition());
            canvas.drawBitmap(bitmap, p.x - bitmap.getWidth() / 2f, p.y - bitmap.getHeight(), null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = lastX = x;
            downY = lastY = y;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            Point centre = new Point((int) (getWidth() / 2f - (x - lastX)), (int) (getHeight() / 2f - (y - lastY)));
            map.center = map.getProjection().fromScreenLocation(centre);
            lastX = x;
            lastY = y;
            invalidate();
        }
        if (map.touchListener != null) {
            map.touchListener.onTouch(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP && Math.abs(x - downX) < 10 && Math.abs(y - downY) < 10) {
            tap(x, y);
        }
        return true;
    }

    /**
     * A tap inside a marker's icon reaches the marker-click listener; the top-most marker wins.
     */
    private void tap(float x, float y) {
        Projection projection = map.getProjection();
        ArrayList<Marker> markers = new ArrayList<>(map.markers);
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            Bitmap bitmap = icon(marker);
            Point p = projection.toScreenLocation(marker.getPosition());
            if (Math.abs(x - p.x) <= bitmap.getWidth() / 2f && y <= p.y && y >= p.y - bitmap.getHeight()) {
                if (map.markerClickListener != null) {
                    map.markerClickListener.onMarkerClick(marker);
                }
                return;
            }
        }
    }
}
