/*
 * Sends a list of ShopCarItem entries to GoodsApi.shoppingList as a JsonRequest and expects a
 * ShopCarResponse back.
 */
package com.privero.xiansheng.c2s;

import com.privero.xiansheng.GoodsApi;
import com.privero.xiansheng.s2c.S2cParams;
import com.privero.xiansheng.s2c.ShopCarResponse;

import java.util.List;

public class ShopCarRequest extends C2sParams implements JsonRequest {


    /**
     * ShopCarItem equality uses pid only, so contains or set lookups on this list match entries by
     * product regardless of count.
     */
    private List<ShopCarItem> project;

    @Override
    public Class<? extends S2cParams> getResponseClazz() {
        return ShopCarResponse.class;
    }

    @Override
    public String getUrl() {
        return GoodsApi.shoppingList;
    }

    public List<ShopCarItem> getProject() {
        return project;
    }

    public void setProject(List<ShopCarItem> project) {
        this.project = project;
    }
}
