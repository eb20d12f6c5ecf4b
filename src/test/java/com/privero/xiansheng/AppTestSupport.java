package com.privero.xiansheng;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.privero.xiansheng.net.ApiClient;
import com.privero.xiansheng.storage.LocalStore;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * The stand-in server, started once and set as the app's server before any API class loads, and
 * the app's singletons made anew for each test's application.
 */
public final class AppTestSupport {

    public static final StubServer SERVER;

    static {
        try {
            SERVER = StubServer.start(0);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("xiansheng.server", SERVER.getBase());
    }

    private AppTestSupport() {
    }

    /** Call first in each test: the app's singletons belong to the previous test's application. */
    public static void reset() throws Exception {
        for (Class<?> c : new Class<?>[]{LocalStore.class, ApiClient.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
