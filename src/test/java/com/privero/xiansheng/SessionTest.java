/*
 * Seeds LocalStore with token "expired" and uid "1" before any screen is built, so the first
 * request a screen sends carries a session the server ends. screenRequest opens PersonEditActivity
 * and expects it to finish, clear the token and start login. fragmentRequest opens OrderActivity,
 * whose requests come from its tab fragments, and expects the token cleared and login started.
 */
package com.privero.xiansheng;

import static com.privero.xiansheng.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.privero.xiansheng.net.ApiClient;
import com.privero.xiansheng.storage.LocalStore;
import com.privero.xiansheng.ui.LoginActivity;
import com.privero.xiansheng.ui.OrderActivity;
import com.privero.xiansheng.ui.PersonEditActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A reply with status 5 ends the session and opens login, from a screen and from a tab. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    private LocalStore store;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
        store = LocalStore.getInstance(RuntimeEnvironment.getApplication());
        store.setToken("expired");
        store.setUid("1");
        // The ApiClient singleton is created here, as the home screen would do, before any screen
        // that sends requests is opened.
        ApiClient.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void screenRequest() {
        PersonEditActivity activity = Robolectric.buildActivity(PersonEditActivity.class).setup().get();
        waitFor(activity::isFinishing);
        assertNull(store.getToken());
        assertEquals(LoginActivity.class.getName(), AppTestSupport.started(activity));
    }

    @Test
    public void fragmentRequest() {
        // Built without an "index" extra. The wait is on the cleared token rather than on
        // finishing, since the test asserts only that login is started.
        OrderActivity activity = Robolectric.buildActivity(OrderActivity.class).setup().get();
        waitFor(() -> store.getToken() == null);
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }
}
