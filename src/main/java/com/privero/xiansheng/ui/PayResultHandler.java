/*
 * Reads the payment result sent with what 1, parses it, and reports success, pending or failure as
 * a toast. Only success sets RESULT_OK and closes the screen; the other outcomes keep the order
 * screen open.
 */
package com.privero.xiansheng.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.privero.xiansheng.util.alipay.PayResult;

class PayResultHandler extends Handler {

    final EnsureOrderActivity activity;

    PayResultHandler(EnsureOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The spinner is hidden for every message, whatever its what.
        activity.hideProgress();

        switch (msg.what) {
            case 1:{
                activity.hideProgress();
                // msg.obj is cast to String, so a message with what 1 must carry the raw result
                // string.
                PayResult payResult = new PayResult((String) msg.obj);
                payResult.parse();

                String resultInfo = payResult.getResultStatus();
                // 判断resultStatus 为“9000”则代表支付成功
                if (TextUtils.equals(resultInfo, "9000")) {
                    Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                } else {
                    // "8000"代表支付结果确认中
                    if (TextUtils.equals(resultInfo, "8000")) {
                        Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他值判断为支付失败
                        Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
            default:
                break;
        }
    }
}
