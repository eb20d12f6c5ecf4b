/*
 * Form-posted request for goods categories by type. The form path skips inherited fields and null
 * values, so at most the type parameter is sent. The reply is parsed as a GoodCategoryResponse.
 */
package com.privero.xiansheng.c2s;

import com.privero.xiansheng.GoodsApi;
import com.privero.xiansheng.s2c.GoodCategoryResponse;
import com.privero.xiansheng.s2c.S2cParams;

public class GoodCatagoryRequest extends C2sParams {

    private String type;

    @Override
    public Class<? extends S2cParams> getResponseClazz() {
        return GoodCategoryResponse.class;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String getUrl() {
        return GoodsApi.goodsCategory;
    }
}
