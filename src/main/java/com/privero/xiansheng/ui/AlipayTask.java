/*
 * Runs the Alipay payment for one order string and posts the returned result string to the order
 * screen's handler, so the result is handled on that handler's thread.
 */
package com.privero.xiansheng.ui;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayTask implements Runnable {

    final EnsureOrderActivity activity;
    final String orderInfo;

    AlipayTask(EnsureOrderActivity activity, String orderInfo) {
        this.activity = activity;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {
        PayTask alipay = new PayTask(activity);
        String result = alipay.pay(orderInfo);

        Message msg = new Message();
        // The receiving handler tells this payment result apart by what equal to 1.
        msg.what = 1;
        msg.obj = result;
        activity.handler.sendMessage(msg);
    }

}
