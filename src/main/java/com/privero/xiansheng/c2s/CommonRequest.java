/*
 * Form-posted request to the shopping-list endpoint. It is not a JsonRequest, so its own project
 * field is sent as a plain parameter named project.
 */
package com.privero.xiansheng.c2s;

import com.privero.xiansheng.GoodsApi;

public class CommonRequest extends C2sParams {
    private String project;

    public String getProject() {
        return project;
    }

    @Override
    public String getUrl() {
        return GoodsApi.shoppingList;
    }

    public void setProject(String project) {
        this.project = project;
    }
}
