/*
 * Builds ParamsRequest objects only to read getParams, checking which form fields three request
 * types produce. It also feeds raw reply bodies to ResponseListener and a Volley error to
 * ErrorListener. A Recorder captures what the ResultCallback is told, flattened to
 * "status:message" or "ok:token", so each case is one string comparison.
 */
package com.privero.xiansheng.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.privero.xiansheng.c2s.AddressDeleteRequest;
import com.privero.xiansheng.c2s.C2sParams;
import com.privero.xiansheng.c2s.LoginRequest;
import com.privero.xiansheng.c2s.PwdResetRequest;
import com.privero.xiansheng.s2c.LoginResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** The two request shapes of ParamsRequest, and how replies and errors reach a callback. */
@RunWith(RobolectricTestRunner.class)
public class NetRulesTest {

    /**
     * The request is a POST to a local address with null listeners and is never queued, so nothing
     * is sent; only its field map is read.
     */
    private static Map<String, String> fields(C2sParams params) throws Exception {
        return new ParamsRequest(Request.Method.POST, "http://127.0.0.1/", params, null, null).getParams();
    }

    @Test
    public void jsonRequestGoesAsOneProjectFieldWithItsToken() throws Exception {
        AddressDeleteRequest request = new AddressDeleteRequest();
        request.setAid("7");
        request.setToken("tok");
        Map<String, String> fields = fields(request);
        // The JSON shape puts every value, the token included, inside the single "project" field,
        // which is why the map holds exactly one key.
        assertEquals(1, fields.size());
        JsonObject project = JsonParser.parseString(fields.get("project")).getAsJsonObject();
        assertEquals("7", project.get("aid").getAsString());
        assertEquals("tok", project.get("token").getAsString());
    }

    @Test
    public void formRequestSendsItsOwnSetFieldsOnly() throws Exception {
        LoginRequest login = new LoginRequest();
        login.setPhone("13800138000");
        login.setToken("tok");
        Map<String, String> fields = fields(login);
        // Only phone appears although a token was set, so the token is not one of LoginRequest's
        // own fields. PwdResetRequest below does send its token as a field.
        assertEquals(1, fields.size());
        assertEquals("13800138000", fields.get("phone"));
        PwdResetRequest reset = new PwdResetRequest();
        reset.setToken("tok");
        assertEquals("tok", fields(reset).get("token"));
    }

    /** Records what the callback was told. */
    static class Recorder implements ResultCallback<LoginResponse> {
        /**
         * Keeps only the last call: "status:message" for a failure, or "ok:" plus the token for a
         * success. It stays null if neither callback runs.
         */
        String said;

        @Override
        public void onFailure(int status, String message) {
            said = status + ":" + message;
        }

        @Override
        public void onSuccess(LoginResponse result) {
            said = "ok:" + result.getToken();
        }
    }

    private static String reply(String body) {
        Recorder recorder = new Recorder();
        // Uses the shared client built on Robolectric's application; onResponse is called directly
        // with the body, with no network in between.
        ApiClient client = ApiClient.getInstance(RuntimeEnvironment.getApplication());
        new ResponseListener(client, new LoginRequest(), recorder).onResponse(body);
        return recorder.said;
    }

    @Test
    public void statusOneSucceedsAnyOtherFailsWithItsMessage() {
        // Status 1 is the only success; 5 and 0 both fail with the reply's err_msg. A body that is
        // not JSON, or is empty, fails as status 2 with the listener's own message.
        assertEquals("ok:abc", reply("{\"status\":1,\"token\":\"abc\"}"));
        assertEquals("5:请重新登录", reply("{\"status\":5,\"err_msg\":\"请重新登录\"}"));
        assertEquals("0:密码错误", reply("{\"status\":0,\"err_msg\":\"密码错误\"}"));
        assertEquals("2:网络错误", reply("<html>"));
        assertEquals("2:网络错误", reply(""));
    }

    @Test
    public void transportErrorFailsWithMinusOne() {
        Recorder recorder = new Recorder();
        // A transport error reaches the callback as status -1 with the error's message; the first
        // argument is null, so this path must not use it.
        new ErrorListener(null, recorder).onErrorResponse(new VolleyError("down"));
        assertEquals("-1:down", recorder.said);
        assertFalse(recorder.said.startsWith("ok"));
    }
}
