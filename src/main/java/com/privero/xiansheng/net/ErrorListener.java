/*
 * Turns any Volley transport error into onFailure with status -1 and the error's message. The
 * message can be null when the VolleyError carries none.
 */
package com.privero.xiansheng.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ErrorListener implements Response.ErrorListener {

    final ApiClient apiClient;
    final ResultCallback callback;

    ErrorListener(ApiClient apiClient, ResultCallback callback) {
        this.apiClient = apiClient;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
            error.printStackTrace();
        callback.onFailure(-1, error.getMessage());
    }
}
