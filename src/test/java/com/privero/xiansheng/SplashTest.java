/*
 * Checks in Robolectric the two ways SplashActivity reaches HomeActivity. On a first run it shows
 * a five-page intro, and the button on the last page leads home. Once preferences say the intro
 * was shown, the next run has no intro and goes home after main-looper time moves on by a second.
 */
package com.privero.xiansheng;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.privero.xiansheng.ui.HomeActivity;
import com.privero.xiansheng.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void firstRunShowsIntroAndItsLastButtonLeadsHome() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.vp);
        assertEquals(5, pager.getAdapter().getCount());
        pager.setCurrentItem(4, false);
        // Runs whatever the page change queued on the main looper before the button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(android.R.id.button1).performClick();
        // HomeActivity is not started at once, so the test moves main-looper time on by a second;
        // anything that precedes the start has to fit within that second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(HomeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void laterRunGoesHomeAfterTheUpdateCheck() {
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // getPreferences uses a file named after the activity class, so a throwaway first instance
        // writes the values the second instance reads. commit writes them before the second
        // instance is built.
        first.getPreferences(Context.MODE_PRIVATE).edit().putBoolean("isShowIntroduction", false)
                .putString("version", "1.0").commit();
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With the intro skipped, the layout holds no pager, so the lookup gives null.
        assertEquals(null, activity.findViewById(R.id.vp));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(HomeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
