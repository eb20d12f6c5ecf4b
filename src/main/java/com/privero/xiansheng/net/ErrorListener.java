package com.privero.xiansheng.net;

import com.a.a.ac;
import com.a.a.w;

/**
 * Transport errors reach the callback with status -1 and the error's message.
 */
class ErrorListener implements w {

    final ApiClient apiClient;
    final ResultCallback callback;

    ErrorListener(ApiClient apiClient, ResultCallback callback) {
        this.apiClient = apiClient;
        this.callback = callback;
    }

    @Override
    public void a(ac error) {
            error.printStackTrace();
        callback.onFailure(-1, error.getMessage());
    }
}
