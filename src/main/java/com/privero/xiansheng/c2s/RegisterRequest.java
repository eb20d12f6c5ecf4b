package com.privero.xiansheng.c2s;

import com.privero.xiansheng.UserApi;

/**
 * Request for UserApi.signUp: phone, password hash, verify code and an optional invite code, each
 * sent as a form field.
 */
public class RegisterRequest extends C2sParams {

    private String phone;
    private String pwd;
    private String verify;
    private String code;

    @Override
    public String getUrl() {
        return UserApi.signUp;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setVerify(String verify) {
        this.verify = verify;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
