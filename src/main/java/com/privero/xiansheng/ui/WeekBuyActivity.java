/*
 * Placeholder screen that reuses the no-content layout and sets the week-buy empty-state image
 * into its content view.
 */
package com.privero.xiansheng.ui;

import android.widget.ImageView;

import com.privero.xiansheng.R;

public class WeekBuyActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.no_content_layout;
    }

    @Override
    protected void initViews() {
        super.initViews();
        ImageView imageView = (ImageView) findViewById(R.id.content);
        imageView.setImageResource(R.mipmap.weekbuy_empty);
    }
}
