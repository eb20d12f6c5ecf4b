package com.privero.xiansheng;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;

import com.privero.xiansheng.net.ApiClient;
import com.privero.xiansheng.storage.LocalStore;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.privero.xiansheng.util.AppUtils;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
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
        Field db = LocalStore.class.getDeclaredField("database");
        db.setAccessible(true);
        Field store = LocalStore.class.getDeclaredField("instance");
        store.setAccessible(true);
        if (store.get(null) != null) {
            ((android.database.sqlite.SQLiteDatabase) db.get(store.get(null))).close();
        }
        for (Class<?> c : new Class<?>[]{LocalStore.class, ApiClient.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    public static final String SEED_PHONE = "13800138000";
    public static final String PASSWORD = "123456";
    private static int accounts;

    /** Posts form fields to the stand-in server as the app does, and returns its reply. */
    public static JsonObject post(String path, String... keysAndValues) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            body.append(keysAndValues[i]).append('=')
                    .append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8")).append('&');
        }
        HttpURLConnection c = (HttpURLConnection) new URL(SERVER.getBase() + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Signs up a new account with PASSWORD, and returns its phone. */
    public static String newAccount() throws Exception {
        String phone = "1390000" + String.format("%04d", ++accounts);
        post("user/signVerify", "phone", phone);
        post("user/signUp", "phone", phone, "pwd", AppUtils.md5Hex(PASSWORD), "verify", SERVER.lastCode(phone));
        return phone;
    }

    /** Logs in on the server and stores the session in the app, as the login screen does. */
    public static void signIn(Context context, String phone) throws Exception {
        JsonObject reply = post("user/login", "phone", phone, "pwd", AppUtils.md5Hex(PASSWORD));
        LocalStore store = LocalStore.getInstance(context);
        store.setToken(reply.get("token").getAsString());
        store.setUid(reply.get("uid").getAsString());
        store.setName(reply.get("name").getAsString());
    }

    /** What a pull on a SwipeRefreshLayout does: it shows refreshing and tells its listener. */
    public static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
    }

    /** The class name of the activity that this one started last, taking it off the list. */
    public static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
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
