/*
 * Form-posted password-recovery request carrying only the phone number. getResponseClazz is not
 * overridden, so the reply is parsed as the base S2cParams.
 */
package com.privero.xiansheng.c2s;

import com.privero.xiansheng.UserApi;

public class PwdRecoverRequest extends C2sParams {

    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public String getUrl() {
        return UserApi.pwdRecover;
    }
}
