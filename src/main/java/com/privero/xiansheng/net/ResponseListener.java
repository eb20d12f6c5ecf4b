/*
 * Parses each successful HTTP body into the request's response class. A status of 1 is reported as
 * success, and any other status as a failure carrying the server's status and message.
 */
package com.privero.xiansheng.net;

import com.android.volley.Response;
import com.privero.xiansheng.c2s.C2sParams;
import com.privero.xiansheng.s2c.S2cParams;

class ResponseListener implements Response.Listener<String> {

    final ApiClient apiClient;
    final C2sParams params;
    final ResultCallback callback;

    ResponseListener(ApiClient apiClient, C2sParams params, ResultCallback callback) {
        this.apiClient = apiClient;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        // Any exception in this block becomes onFailure with status 2 and a fixed message. This
        // covers a null reply from an empty body and any exception thrown by onSuccess.
        try {
            S2cParams reply = apiClient.jsonParser.fromJson(response, params.getResponseClazz());
            if (reply.getStatus() == 1) {
                callback.onSuccess(reply);
            } else {
                callback.onFailure(reply.getStatus(), reply.getErr_msg());
            }
        } catch (Exception e) {
            callback.onFailure(2, "网络错误");
        }
    }
}
