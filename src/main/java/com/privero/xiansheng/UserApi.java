/*
 * Holds the user endpoint addresses (sign-up, login, password recovery, profile, addresses and
 * orders) as static strings. Each is UrlBuilder.buildUrl("user/") plus an endpoint name; for a
 * base B from the xiansheng.server property, login becomes B + "user/login". Because buildUrl is a
 * method call, these are not compile-time constants and are not inlined into callers. They are
 * evaluated once when UserApi is first touched, so changing the property afterwards has no effect
 * on them.
 */
package com.privero.xiansheng;

public class UserApi {

    /**
     * 注册前检测验证码有效性
     */
    public static final String signVerify = UrlBuilder.buildUrl("user/") + "signVerify";

    /**
     * 注册
     */
    public static final String signUp = UrlBuilder.buildUrl("user/") + "signUp";

    /**
     * 登录的接口地址
     */
    public static final String login = UrlBuilder.buildUrl("user/") + "login";

    /**
     * 发送验证码
     */
    public static final String pwdRecover = UrlBuilder.buildUrl("user/") + "pwdRecover";

    /**
     * 验证忘记密码接口的验证码
     */
    public static final String pwdVerify = UrlBuilder.buildUrl("user/") + "pwdVerify";

    /**
     * 重置密码的接口
     */
    public static final String pwdReset = UrlBuilder.buildUrl("user/") + "pwdReset";

    /**
     * 用户信息修改的接口
     */
    public static final String saveUserInfo = UrlBuilder.buildUrl("user/") + "saveuserinfo";

    /**
     * 获取用户信息的接口
     */
    public static final String userInfo = UrlBuilder.buildUrl("user/") + "userinfo";

    /**
     * 获取用户地址列表
     */
    public static final String addressList = UrlBuilder.buildUrl("user/") + "addressList";

    /**
     * 删除用户的地址
     */
    public static final String addressDelete = UrlBuilder.buildUrl("user/") + "addressDelete";

    /**
     * 保存用户的地址
     */
    public static final String addressSave = UrlBuilder.buildUrl("user/") + "addressSave";

    /**
     * 获取用户的订单
     */
    public static final String userOrder = UrlBuilder.buildUrl("user/") + "getUserOrder";
}
