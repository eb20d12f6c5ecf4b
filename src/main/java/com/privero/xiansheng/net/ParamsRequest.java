/*
 * Volley string request whose POST body parameters are built from a C2sParams, either by Gson or
 * by reflection.
 */
package com.privero.xiansheng.net;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.privero.xiansheng.c2s.C2sParams;
import com.privero.xiansheng.c2s.JsonRequest;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class ParamsRequest extends StringRequest {
    private C2sParams params;

    public ParamsRequest(int method, String url, C2sParams params, Response.Listener<String> listener,
                         Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> map = new HashMap<String, String>();
        // A JsonRequest is sent whole as one JSON string under the key project. Gson also includes
        // inherited fields such as token.
        if (params instanceof JsonRequest) {
            Gson parser = new Gson();
            String json = parser.toJson(params);
            map.put("project", json);
        } else {

            // getDeclaredFields lists only the concrete class's own fields, so the inherited token
            // is not sent on this path. Each non-null value goes under its field name. For
            // example, a LoginRequest with phone set and pwd null yields only phone.
            final Field[] fields = params.getClass().getDeclaredFields();
            for (Field field : fields) {
                field.setAccessible(true);
                try {
                    String value = (String) field.get(params);
                    if (value != null)
                        map.put(field.getName(), value);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        return map;
    }
}
