package com.privero.xiansheng.net;

import android.content.Context;

import com.a.a.a.p;
import com.a.a.q;
import com.a.a.t;
import com.d.a.j;
import com.privero.xiansheng.c2s.C2sParams;
import com.privero.xiansheng.s2c.S2cParams;

/**
 * 网络访问
 */
public class ApiClient {

    final j jsonParser;

    private final t requestQueue;
    private static Context appContext;

    private ApiClient(Context context) {
        this.jsonParser = new j();
        this.requestQueue = p.a(context);
    }

    private static ApiClient instance = null;

    /**
     * The first call fixes the instance and the context it is built with; later calls reuse that
     * instance whatever context they pass.
     */
    public static ApiClient getInstance(Context context) {
        appContext = context;
        if (instance == null) {
            instance = new ApiClient(context);
        }
        return instance;
    }

    /**
     * Every request goes out the same way: the URL comes from the params, and the reply is parsed
     * into the params' response class.
     */
    public <T extends S2cParams> q sendRequest(C2sParams c2sParams, ResultCallback<T> callback) {
        // 1 = POST
        ParamsRequest request = new ParamsRequest(1, c2sParams.getUrl(), c2sParams, new ResponseListener(this, c2sParams, callback), new ErrorListener(this, callback));

        requestQueue.a(request);
        // The returned object is the same request that was just queued.
        return request;
    }
}
