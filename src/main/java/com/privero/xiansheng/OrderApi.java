/*
 * Holds the order endpoint addresses as static strings, each the order/ path from
 * UrlBuilder.buildUrl plus an endpoint name, fixed once when the class is first loaded.
 */
package com.privero.xiansheng;

public class OrderApi {

    /**
     * 生成订单
     */
    public static final String makeOrder = UrlBuilder.buildUrl("order/") + "makeorder";

    /**
     * 订单支付
     */
    public static final String pay = UrlBuilder.buildUrl("order/") + "gopay";

    /**
     * 评价
     */
    public static final String setClaim = UrlBuilder.buildUrl("order/") + "setClaim";

    public static final String getClaim = UrlBuilder.buildUrl("order/") + "getclaim";
}
