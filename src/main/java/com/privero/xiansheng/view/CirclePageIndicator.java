/*
 * Draws a row of dots for a ViewPager's pages and redraws whenever the selected page changes.
 * Nothing appears until setViewPager is given a pager with an adapter.
 */
package com.privero.xiansheng.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * One dot for each page of a ViewPager, centred in the view; the dot of the page shown is filled.
 */
public class CirclePageIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xff4caf50);
        // 2 dp, so outlined dots look the same on every screen density.
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        // With density 2 the radius is 8 px and the step 24 px. For 5 pages in a view 200 px wide,
        // x = (200 − 96) / 2 = 52, so the dots sit at 52, 76, 100, 124 and 148, centred on 100.
        float radius = 4 * getResources().getDisplayMetrics().density;
        float step = radius * 3;
        float x = (getWidth() - step * (count - 1)) / 2f;
        for (int i = 0; i < count; i++) {
            // The same Paint is switched between fill and outline for each dot, so the style must
            // be set before every drawCircle.
            paint.setStyle(i == viewPager.getCurrentItem() ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(x + i * step, getHeight() / 2f, radius, paint);
        }
    }
}
