/*
 * Process-wide entry point that posts any C2sParams through one Volley queue. ResponseListener or
 * ErrorListener then routes the outcome to the given ResultCallback.
 */
package com.privero.xiansheng.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.privero.xiansheng.c2s.C2sParams;
import com.privero.xiansheng.s2c.S2cParams;

/**
 * 网络访问
 */
public class ApiClient {

    final Gson jsonParser;

    private final RequestQueue requestQueue;
    private static Context appContext;

    private ApiClient(Context context) {
        this.jsonParser = new Gson();
        this.requestQueue = Volley.newRequestQueue(context);
    }

    private static ApiClient instance = null;

    /**
     * The instance is built from the first context passed in. Later calls only overwrite
     * appContext.
     */
    public static ApiClient getInstance(Context context) {
        appContext = context;
        if (instance == null) {
            instance = new ApiClient(context);
        }
        return instance;
    }

    /**
     * The request is always a POST to the params' URL. It is returned so the caller can cancel it.
     * T is not checked against the params' response class.
     */
    public <T extends S2cParams> Request sendRequest(C2sParams c2sParams, ResultCallback<T> callback) {
        ParamsRequest request = new ParamsRequest(Request.Method.POST, c2sParams.getUrl(), c2sParams, new ResponseListener(this, c2sParams, callback), new ErrorListener(this, callback));

        requestQueue.add(request);
        return request;
    }
}
