/*
 * Form-posted request for one product's detail, keyed by pid. The field name pid becomes the form
 * parameter name, and the reply is parsed into a GoodDetailResponse.
 */
package com.privero.xiansheng.c2s;

import com.privero.xiansheng.GoodsApi;
import com.privero.xiansheng.s2c.GoodDetailResponse;
import com.privero.xiansheng.s2c.S2cParams;

public class GoodDetailRequest extends C2sParams {

    private String pid;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    @Override
    public Class<? extends S2cParams> getResponseClazz() {
        return GoodDetailResponse.class;
    }

    @Override
    public String getUrl() {
        return GoodsApi.goodDetail;
    }
}
