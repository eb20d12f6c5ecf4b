package com.privero.xiansheng.ui;

import android.content.DialogInterface;

/**
 * Cancelling the progress dialog, for example with back, aborts the pending request. A plain
 * dismiss does not trigger this.
 */
class BaseCancelListener implements DialogInterface.OnCancelListener {

    final BaseActivity activity;

    BaseCancelListener(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * This method will be invoked when the dialog is canceled.
     *
     * @param dialog The dialog that was canceled will be passed into the
     *               method.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        activity.cancelRequest();
    }
}
