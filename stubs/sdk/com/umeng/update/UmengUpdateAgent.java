// Stand-in for the Umeng update agent (an update service): update() answers through the update
// listener, on the main thread, that there is no update (status 1). No network.
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {

    private static UmengUpdateListener updateListener;
    private static UmengDialogButtonListener dialogListener;

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
    }

    public static void setUpdateAutoPopup(boolean autoPopup) {
    }

    public static void setUpdateListener(UmengUpdateListener listener) {
        updateListener = listener;
    }

    public static void setDialogListener(UmengDialogButtonListener listener) {
        dialogListener = listener;
    }

    public static void update(Context context) {
        final UmengUpdateListener listener = updateListener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onUpdateReturned(1, null);
                }
            }
        });
    }

    /**
     * No update is ever offered, so the dialog is answered at once with "not now" (7).
     */
    public static void showUpdateDialog(Context context, UpdateResponse response) {
        if (dialogListener != null) {
            dialogListener.onClick(7);
        }
    }
}
