/*
 * Bundles an address, a name, a current password and a new password for the UserApi.saveUserInfo
 * call; it also implements JsonRequest and exposes the token that C2sParams provides.
 */
package com.privero.xiansheng.c2s;

import com.privero.xiansheng.UserApi;

public class SaveUserInfoRequest extends C2sParams implements JsonRequest {

    private String address;
    private String name;
    private String newpwd;
    private String pwd;

    @Override
    public String getUrl() {
        return UserApi.saveUserInfo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNewpwd() {
        return newpwd;
    }

    public void setNewpwd(String newpwd) {
        this.newpwd = newpwd;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    /**
     * Unlike PwdResetRequest, this class declares no token field, so these accessors work on the
     * token field that C2sParams provides.
     */
    @Override
    public String getToken() {
        return token;
    }

    @Override
    public void setToken(String token) {
        this.token = token;
    }
}
