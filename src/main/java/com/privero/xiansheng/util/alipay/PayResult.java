package com.privero.xiansheng.util.alipay;

import android.text.TextUtils;

/**
 * The result string of PayTask.pay, in the form resultStatus={...};memo={...};result={...}.
 */
public class PayResult {

    private final String rawResult;
    private String resultStatus;

    public PayResult(String rawResult) {
        this.rawResult = rawResult;
    }

    /**
     * Reads the value in braces after "resultStatus="; an empty or unknown string leaves it null.
     */
    public void parse() {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus=")) {
                String value = part.substring("resultStatus=".length());
                resultStatus = value.substring(value.indexOf('{') + 1, value.lastIndexOf('}'));
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
