/*
 * JSON request to the address-delete endpoint. The field name aid becomes the JSON key that
 * carries the address id.
 */
package com.privero.xiansheng.c2s;

import com.privero.xiansheng.UserApi;

public class AddressDeleteRequest extends C2sParams implements JsonRequest {

    private String aid;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    @Override
    public String getUrl() {
        return UserApi.addressDelete;
    }
}
