/*
 * JSON request for a user's orders by uid and status, sent to the user-order endpoint. Replies are
 * parsed as an OrderListResponse.
 */
package com.privero.xiansheng.c2s;

import com.privero.xiansheng.UserApi;
import com.privero.xiansheng.s2c.OrderListResponse;
import com.privero.xiansheng.s2c.S2cParams;

public class OrderListRequest extends C2sParams implements JsonRequest {

    private String uid;
    /**
     * status is sent as a string exactly as set. Gson's default settings leave null fields out of
     * the JSON.
     */
    private String status;

    @Override
    public Class<? extends S2cParams> getResponseClazz() {
        return OrderListResponse.class;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String getUrl() {
        return UserApi.userOrder;
    }
}
