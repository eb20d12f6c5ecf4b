/*
 * JSON request to the claim endpoint with no fields of its own, so only the inherited token is
 * serialized. The reply is parsed as a GetCaliamResponse.
 */
package com.privero.xiansheng.c2s;

import com.privero.xiansheng.OrderApi;
import com.privero.xiansheng.s2c.GetCaliamResponse;
import com.privero.xiansheng.s2c.S2cParams;

public class GetCliamRequest extends C2sParams implements JsonRequest {
    @Override
    public Class<? extends S2cParams> getResponseClazz() {
        return GetCaliamResponse.class;
    }

    @Override
    public String getUrl() {
        return OrderApi.getClaim;
    }
}
