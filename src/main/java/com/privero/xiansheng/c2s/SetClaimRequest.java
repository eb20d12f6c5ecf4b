/*
 * Carries a single id to OrderApi.setClaim as a JsonRequest, with no other fields and no response
 * type of its own.
 */
package com.privero.xiansheng.c2s;

import com.privero.xiansheng.OrderApi;

public class SetClaimRequest extends C2sParams implements JsonRequest {

    private String id;



    @Override
    public String getUrl() {
        return OrderApi.setClaim;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
