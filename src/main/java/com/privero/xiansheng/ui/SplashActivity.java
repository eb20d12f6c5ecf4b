/*
 * Launch screen that either shows a five-page image introduction or goes straight to the update
 * check. The choice comes from this activity's private preferences: the introduction is skipped
 * only when it was dismissed before and the saved version name equals the installed one. The last
 * intro page has a start button that hides the pager, saves the flag and version, and calls
 * enterHome. enterHome posts a delayed message to SplashHandler. The update path sets up
 * UmengUpdateAgent with its own listeners and starts a check.
 */
package com.privero.xiansheng.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import com.privero.xiansheng.R;
import com.umeng.update.UmengUpdateAgent;

import java.util.HashMap;
import java.util.Map;

public class SplashActivity extends BaseActivity implements View.OnClickListener {

    private ViewPager viewPager;
    int[] splashImages = new int[]{
        R.mipmap.splash1,
        R.mipmap.splash2,
        R.mipmap.splash3,
        R.mipmap.splash4,
        R.mipmap.splash5
    };

    Map<Integer, View> pageViews;

    private View createPage(int resId) {
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(resId);
        // FIT_XY stretches each image to fill the page without keeping its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    private View createLastPage(int resId) {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflating with no parent means the layout's root-level layout parameters are not
        // applied.
        View page = inflater.inflate(R.layout.splash_last_layout, null);
        ImageView imageView = (ImageView) page.findViewById(R.id.icon);
        imageView.setImageResource(resId);
        View startView = page.findViewById(android.R.id.button1);
        startView.setOnClickListener(this);
        return page;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_layout);
        SharedPreferences preferences = getPreferences(Context.MODE_PRIVATE);
        boolean isShowIntroduction = preferences.getBoolean("isShowIntroduction", true);
        String version = getVersionName();
        // A missing key defaults to the current version. On a first run the flag defaults to true,
        // so the introduction shows. After "1.0" is saved, an upgrade to "1.1" makes the names
        // differ, and the introduction shows again.
        String spVersion = preferences.getString("version", version);
        if (!isShowIntroduction && version.equals(spVersion)) {
            initUmengUpdate();
        } else {
            showIntroduction();
        }
    }

    private void initUmengUpdate() {
        // Checks may run on any network. The SDK's own dialog does not pop up automatically;
        // results go to SplashUpdateListener instead.
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        UmengUpdateAgent.setUpdateAutoPopup(false);
        UmengUpdateAgent.setUpdateListener(new SplashUpdateListener(this));
        UmengUpdateAgent.setDialogListener(new SplashUpdateCodeListener(this));
        UmengUpdateAgent.update(this);
    }

    private void showIntroduction() {
        ViewStub vs = (ViewStub) findViewById(R.id.vs);
        // The pager exists only on this path, because the ViewStub is inflated only here.
        vs.inflate();
        viewPager = (ViewPager) findViewById(R.id.vp);
        pageViews = new HashMap<>();
        int count = splashImages.length;
        // Pages 0 to count-2 are plain images. The last key holds the page with the start button.
        for (int i = 0; i < count - 1; i++) {
            int resId = splashImages[i];
            pageViews.put(i, createPage(resId));
        }
        pageViews.put(count - 1, createLastPage(splashImages[count - 1]));
        SplashPagerAdapter adapter = new SplashPagerAdapter(this);
        viewPager.setAdapter(adapter);
    }

    private String getVersionName() {
        String versionName = "";
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    private void saveVersion() {
        SharedPreferences preferences = getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("isShowIntroduction", false);
        editor.putString("version", getVersionName());
        // commit writes synchronously, so both values are stored before the screen moves on.
        editor.commit();
    }

    @Override
    public void onClick(View v) {
        // Reached only from the last intro page's button, so viewPager has already been set.
        viewPager.setVisibility(View.GONE);
        saveVersion();
        enterHome();
    }

    private Handler delayHandler = new SplashHandler(this);

    final void enterHome() {
        // Sends message 1 to SplashHandler after a 1000 ms delay; what happens next is up to that
        // handler.
        delayHandler.sendEmptyMessageDelayed(1,1000);
    }
}
