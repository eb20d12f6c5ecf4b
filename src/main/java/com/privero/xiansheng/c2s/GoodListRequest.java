/*
 * Form-posted request for the goods list, filtered by category and type, whose reply is parsed as
 * a GoodListResponse.
 */
package com.privero.xiansheng.c2s;

import com.privero.xiansheng.GoodsApi;
import com.privero.xiansheng.s2c.GoodListResponse;
import com.privero.xiansheng.s2c.S2cParams;

public class GoodListRequest extends C2sParams {

    /**
     * category and type are each sent as a form parameter of the same name, and a null one is left
     * out of the body.
     */
    private String category;

    private String type;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    @Override
    public Class<? extends S2cParams> getResponseClazz() {
        return GoodListResponse.class;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String getUrl() {
        return GoodsApi.goodsList;
    }
}
