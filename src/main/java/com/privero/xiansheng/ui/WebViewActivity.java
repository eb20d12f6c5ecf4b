/*
 * Generic in-app page. It shows the "title" extra as the screen title and loads the "url" extra
 * into the WebView, as registration does for its bundled protocol page.
 */
package com.privero.xiansheng.ui;

import android.content.Intent;
import android.webkit.WebView;

import com.privero.xiansheng.R;

public class WebViewActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.webview;
    }

    @Override
    protected void initViews() {
        WebView webView = (WebView) findViewById(R.id.webView);
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        setTitleText(title);
        webView.loadUrl(intent.getStringExtra("url"));
    }
}
