/*
 * Sends a phone number and a verification code to UserApi.pwdVerify, and declares
 * PwdVerifyResponse as its response type.
 */
package com.privero.xiansheng.c2s;

import com.privero.xiansheng.UserApi;
import com.privero.xiansheng.s2c.PwdVerifyResponse;
import com.privero.xiansheng.s2c.S2cParams;

public class PwdVerifyRequest extends C2sParams{


    private String phone;
    private String verify;

    /**
     * Returns PwdVerifyResponse, an S2cParams subtype, as the class this request's reply is
     * expected to have.
     */
    @Override
    public Class<? extends S2cParams> getResponseClazz() {
        return PwdVerifyResponse.class;
    }

    @Override
    public String getUrl() {
        return UserApi.pwdVerify;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getVerify() {
        return verify;
    }

    public void setVerify(String verify) {
        this.verify = verify;
    }

}
