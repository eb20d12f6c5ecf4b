package com.privero.xiansheng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v4.view.ViewPager;

import com.privero.xiansheng.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    @Test
    public void firstRunShowsIntroPages() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.vp);
        assertNotNull(pager);
        assertEquals(5, pager.getAdapter().getCount());
    }
}
