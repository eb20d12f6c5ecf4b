/*
 * Base of every outgoing request. Each subclass names its endpoint through getUrl and may name the
 * class its reply is parsed into, which is S2cParams by default.
 */
package com.privero.xiansheng.c2s;

import android.content.Context;

import com.privero.xiansheng.s2c.S2cParams;
import com.privero.xiansheng.storage.LocalStore;

public abstract class C2sParams {

    protected String token;

    public Class<? extends S2cParams> getResponseClazz() {
        return S2cParams.class;
    }

    /**
     * Copies the session token from LocalStore onto this request. It is null when no token is
     * stored.
     */
    public void init(Context context) {
        LocalStore store = LocalStore.getInstance(context);
        String token = store.getToken();
        setToken(token);
    }

    public abstract String getUrl();

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
