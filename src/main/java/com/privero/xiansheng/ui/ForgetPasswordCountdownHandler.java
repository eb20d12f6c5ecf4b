/*
 * Counts down on the get-code button once per second, each message's what carrying the seconds
 * left; a message with what 0 enables the button.
 */
package com.privero.xiansheng.ui;

import android.os.Handler;
import android.os.Message;

import com.privero.xiansheng.R;

class ForgetPasswordCountdownHandler extends Handler {

    final ForgetPasswordActivity activity;

    ForgetPasswordCountdownHandler(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            activity.setVerifyButtonEnable(true);
        } else {
            // If the button was enabled early, for example after a failed request, the countdown
            // stops here.
            if (!activity.getCodeButton.isEnabled()){
                activity.getCodeButton.setText(String.format(activity.getString(R.string.bt_getVerify_countdown), msg.what));
                // Example: what 60 shows 60 and queues 59 a second later.
                sendEmptyMessageDelayed(--msg.what, 1000);
            }
        }
    }
}
