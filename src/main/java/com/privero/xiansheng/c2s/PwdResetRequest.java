/*
 * Holds the phone, new password, verification code and token for a password reset, and gives
 * UserApi.pwdReset to the C2sParams base as its target URL.
 */
package com.privero.xiansheng.c2s;

import com.privero.xiansheng.UserApi;

public class PwdResetRequest extends C2sParams{

    private String phone;
    private String pwd;
    private String token;
    private String verify;

    @Override
    public String getUrl() {

        return UserApi.pwdReset;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    /**
     * These token accessors read and write the private token field declared in this class, not any
     * token field held by C2sParams.
     */
    @Override
    public String getToken() {
        return token;
    }

    @Override
    public void setToken(String token) {
        this.token = token;
    }

    public String getVerify() {
        return verify;
    }

    public void setVerify(String verify) {
        this.verify = verify;
    }
}
