package com.privero.xiansheng.c2s;

import com.privero.xiansheng.UserApi;
import com.privero.xiansheng.s2c.S2cParams;
import com.privero.xiansheng.s2c.UserInfoResponse;

/**
 * Has no body fields. Only the target URL and the response type UserInfoResponse are defined.
 */
public class UserInfoRequest extends C2sParams implements JsonRequest {

    @Override
    public Class<? extends S2cParams> getResponseClazz() {
        return UserInfoResponse.class;
    }

    @Override
    public String getUrl() {
        return UserApi.userInfo;
    }
}
