/*
 * Asks the address-list endpoint for one user's addresses by uid. The parameters are sent as JSON
 * under the project key.
 */
package com.privero.xiansheng.c2s;

import com.privero.xiansheng.UserApi;
import com.privero.xiansheng.s2c.AddressListResponse;
import com.privero.xiansheng.s2c.S2cParams;

public class AddressListRequest extends C2sParams implements JsonRequest {

    private String uid;

    /**
     * ResponseListener parses the reply into this class, so a callback for this request should
     * expect an AddressListResponse.
     */
    @Override
    public Class<? extends S2cParams> getResponseClazz() {
        return AddressListResponse.class;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String getUrl() {
        return UserApi.addressList;
    }
}
