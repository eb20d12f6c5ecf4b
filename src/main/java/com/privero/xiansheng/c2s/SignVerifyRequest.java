/*
 * Sends only a phone number to UserApi.signVerify, and overrides nothing but the target URL.
 */
package com.privero.xiansheng.c2s;

import com.privero.xiansheng.UserApi;

public class SignVerifyRequest extends C2sParams{

    private String phone;

    @Override
    public String getUrl() {
        return UserApi.signVerify;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
