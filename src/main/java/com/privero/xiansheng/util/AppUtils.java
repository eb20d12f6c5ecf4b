/*
 * Static helpers for the app's screens: toasts, bitmap saving, input checks for phone numbers and
 * codes, dp conversion, MD5 hashing, and login state kept in LocalStore. A user counts as logged
 * in when a non-empty token is stored; saveLogin writes that token, and clearSession removes it
 * along with the cart.
 */
package com.privero.xiansheng.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.Toast;

import com.privero.xiansheng.s2c.LoginResponse;
import com.privero.xiansheng.storage.LocalStore;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;

public class AppUtils {


    static public void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    static public void showToastRes(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
    }

    /**
     * Writes the bitmap as a JPEG at quality 100, replacing any existing file. Any failure is
     * swallowed, so the caller cannot tell whether the file was written, but the stream is closed
     * in every case.
     */
    static public void saveBitmap(Bitmap bm, File file) {
        BufferedOutputStream fos = null;
        try {

            if (file.exists()) {
                file.delete();
            }
            fos = new BufferedOutputStream(new FileOutputStream(file));
            bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (Exception e) {

        } finally {
            closeQuietly(fos);
        }
    }

    static public boolean isLoggedIn(Context context) {
        return !TextUtils.isEmpty(LocalStore.getInstance(context).getToken());
    }

    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }

    static public boolean isPhoneNumber(String phoneNumber) {
        // Accepts 11 digits that start with one of the listed three-digit prefixes. For example,
        // 13812345678 passes, while 12812345678 and null fail.
        if (phoneNumber != null && phoneNumber.matches("^((1[358][0-9])|(14[57])|(17[0678]))\\d{8}$")) {
            return true;
        }
        return false;
    }

    static public boolean isVerifyCode(String code) {
        // Requires exactly four digits: 0427 passes, while 427 and 04271 fail.
        if (code != null && code.matches("\\d{4}")) {
            return true;
        }
        return false;
    }

    static public boolean isNotEmpty(String text) {
        return !TextUtils.isEmpty(text);
    }

    static public int dpToPx(Context context, int dip) {
        // With a density of 1.5, 15 dp gives 22.5, which rounds to 23 px.
        return Math.round(getDensity(context) * dip);
    }


    static public float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    static public boolean hasValue(String text) {
        return !TextUtils.isEmpty(text);
    }

    static public boolean hasLength(String text) {
        return !TextUtils.isEmpty(text);
    }

    /**
     * Returns the 32-character uppercase hex MD5 of the UTF-8 bytes, or null if hashing fails,
     * including when input is null.
     */
    public static String md5Hex(String input) {
        String md5hex = null;
        try {
            char[] digits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                    'A', 'B', 'C', 'D', 'E', 'F'};
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(input.getBytes("UTF-8"));
            byte[] digest = md.digest();
            int len = digest.length;
            char[] buf = new char[2 * len];
            for (int i = 0, k = 0; i < len; i++) {
                byte byte0 = digest[i];
                // The byte is sign-extended to int before the shift, but masking with 0xf keeps
                // only the high nibble, so byte 0xA7 yields 'A' and then '7'.
                buf[k++] = digits[byte0 >>> 4 & 0xf];
                buf[k++] = digits[byte0 & 0xf];
            }
            md5hex = new String(buf);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return md5hex;
    }

    static public void saveLogin(Context context, LoginResponse loginResponse) {
        LocalStore localStore = LocalStore.getInstance(context);
        localStore.setToken(loginResponse.getToken());
        localStore.setName(loginResponse.getName());
        localStore.setUid(loginResponse.getUid());
    }

    /**
     * Logging out clears both the session data and the stored cart.
     */
    public static void clearSession(Context context) {
        LocalStore localStore = LocalStore.getInstance(context);
        localStore.clearSession();
        localStore.clearCart();
    }
}
