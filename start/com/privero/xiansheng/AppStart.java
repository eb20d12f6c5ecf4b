package com.privero.xiansheng;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privero.xiansheng.ui.HomeActivity;
import com.privero.xiansheng.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubserver.StubServer;

/**
 * Starts the app in its host here, Robolectric, against the stand-in server: the launcher, its
 * intro, then the home screen and its four tabs. It prints each screen's texts and saves a PNG of
 * it under target/screens/. Run with: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStart {

    private int shot;

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start(0);
        System.setProperty("xiansheng.server", server.getBase());
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            show(splash);
            ViewPager intro = (ViewPager) splash.findViewById(R.id.vp);
            intro.setCurrentItem(intro.getAdapter().getCount() - 1, false);
            show(splash);
            splash.findViewById(android.R.id.button1).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            Intent next = shadowOf(splash).getNextStartedActivity();
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
            for (int tab : new int[]{R.id.tv_home, R.id.tv_fruitcity, R.id.tv_shopcar, R.id.tv_person}) {
                home.findViewById(tab).performClick();
                show(home);
            }
        } finally {
            server.stop();
        }
    }

    /** Lets the screen settle and its replies come, then prints its texts and saves its picture. */
    private void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Each round is a frame: time moves on and the screen is drawn, which runs its scrolling.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
            root.draw(new Canvas(bitmap));
            Thread.sleep(40);
        }
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("Screen " + (++shot) + ": " + activity.getClass().getSimpleName() + texts);
        File file = new File("target/screens/" + shot + "-" + activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collectTexts(View view, StringBuilder texts) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
