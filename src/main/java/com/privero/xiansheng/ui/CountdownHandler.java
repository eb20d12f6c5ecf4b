/*
 * Drives RegisterActivity's verify-button countdown. Each message carries the seconds left in
 * what; the handler shows that number on the button and re-posts what minus one after a second,
 * re-enabling the button at zero.
 */
package com.privero.xiansheng.ui;

import android.os.Handler;
import android.os.Message;

import com.privero.xiansheng.R;

class CountdownHandler extends Handler {

    final RegisterActivity activity;

    CountdownHandler(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            activity.setVerifyButtonState(true);
        } else if (!activity.verifyButton.isEnabled()) {
            // 倒计时
            activity.verifyButton.setText(String.format(activity.getString(R.string.bt_getVerify_countdown), msg.what));
            // Starting at 60 shows 60 down to 1, one per second, then enables the button. If the
            // button is enabled again before then, no further message is posted and the chain
            // stops.
            sendEmptyMessageDelayed(--msg.what, 1000);
        }
    }
}
