/*
 * Holds the goods endpoint addresses as static strings, each made by appending an endpoint name to
 * the goods/ path from UrlBuilder.buildUrl. They are computed once when the class is first loaded,
 * so the xiansheng.server property must be set before that.
 */
package com.privero.xiansheng;

public class GoodsApi {

    /**
     * 商品详情页接口
     */
    public static final String goodDetail = UrlBuilder.buildUrl("goods/") + "gooddetail";

    /**
     * 获取商品分类列表的接口
     */
    public static final String goodsCategory = UrlBuilder.buildUrl("goods/") + "goodsCatagory";

    /**
     * 获取某一分类下商品列表的接口
     */
    public static final String goodsList = UrlBuilder.buildUrl("goods/") + "goodslist";

    public static final String shoppingList = UrlBuilder.buildUrl("goods/") + "shoppinglist";

    public static final String coordinate = UrlBuilder.buildUrl("goods/") + "coordinate";


}
