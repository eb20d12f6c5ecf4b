// Stand-in for the Alipay SDK's PayTask (a billing service): every payment answers unpaid
// (resultStatus 6001, cancelled), unless a test has set the next answer with setNextResult.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static String nextResult;

    public PayTask(Activity activity) {
    }

    /**
     * For tests only: the answer of the next pay call, in PayTask's result format.
     */
    public static synchronized void setNextResult(String result) {
        nextResult = result;
    }

    public String pay(String orderInfo) {
        synchronized (PayTask.class) {
            String result = nextResult;
            nextResult = null;
            return result != null ? result : "resultStatus={6001};memo={支付未完成};result={}";
        }
    }
}
