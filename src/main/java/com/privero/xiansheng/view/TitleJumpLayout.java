package com.privero.xiansheng.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A clickable row that leads to another screen: its first TextView is the title, its last one the
 * value that setText changes.
 */
public class TitleJumpLayout extends LinearLayout {

    public TitleJumpLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setText(CharSequence text) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setText(text);
                return;
            }
        }
    }
}
