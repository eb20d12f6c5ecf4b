/*
 * Receives the outcome of a request: either the parsed reply, or a status code and a message.
 */
package com.privero.xiansheng.net;

public interface ResultCallback<T> {
    public void onFailure(int status, String message);

    public void onSuccess(T result);
}
