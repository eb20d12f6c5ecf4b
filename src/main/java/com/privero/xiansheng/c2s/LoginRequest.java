/*
 * Form-posted login request carrying phone and pwd, whose reply is parsed as a LoginResponse.
 */
package com.privero.xiansheng.c2s;

import com.privero.xiansheng.UserApi;
import com.privero.xiansheng.s2c.LoginResponse;
import com.privero.xiansheng.s2c.S2cParams;

public class LoginRequest extends C2sParams {
    /**
     * These field names are the form keys the login endpoint receives, so renaming either one
     * changes what is sent.
     */
    private String phone;
    private String pwd;

    public String getPhone() {
        return phone;
    }

    public String getPwd() {
        return pwd;
    }

    @Override
    public Class<? extends S2cParams> getResponseClazz() {
        return LoginResponse.class;
    }

    @Override
    public String getUrl() {
        return UserApi.login;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
