package com.privero.xiansheng.c2s;

import com.privero.xiansheng.OrderApi;
import com.privero.xiansheng.s2c.GoPayResponse;
import com.privero.xiansheng.s2c.S2cParams;

/**
 * Request for OrderApi.pay: the delivery details of an order, each sent as a form field. Replies
 * are parsed as GoPayResponse.
 */
public class GoPayRequest extends C2sParams {

    private String address;
    private String phone;
    private String name;
    private String order_id;

    @Override
    public Class<? extends S2cParams> getResponseClazz() {
        return GoPayResponse.class;
    }

    @Override
    public String getUrl() {
        return OrderApi.pay;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
