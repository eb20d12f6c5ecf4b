// Stand-in for the app's own server (shared/API.md), which can't be had here: a small working
// replacement with state of its own, on a local port. Every request is a POST of form fields; a
// JSON request comes as one field, "project". Verify codes are printed, as no SMS can be sent.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class StubServer {

    /** A broken rule: answered with this status and message. */
    static class Refusal extends RuntimeException {
        final int status;

        Refusal(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static final String[] STATUS_NAMES = {"待付款", "已付款", "已完成", "已评价"};

    private final HttpServer http;
    private final String base;
    private final byte[] picture;
    private final JsonObject data;
    private final Map<String, JsonObject> goods = new LinkedHashMap<>();
    private final Map<String, JsonObject> usersByPhone = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> signUpCodes = new HashMap<>();
    private final Map<String, String> recoverCodes = new HashMap<>();
    private final Map<String, String> claims = new HashMap<>();
    private final Random random = new Random();
    private int nextId = 1000;

    private StubServer(int port) throws IOException {
        data = JsonParser.parseReader(new InputStreamReader(
                StubServer.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        try (InputStream in = StubServer.class.getResourceAsStream("placeholder.png")) {
            picture = in.readAllBytes();
        }
        for (JsonElement g : data.getAsJsonArray("goods")) {
            goods.put(str(g.getAsJsonObject(), "pid"), g.getAsJsonObject());
        }
        for (JsonElement u : data.getAsJsonArray("users")) {
            usersByPhone.put(str(u.getAsJsonObject(), "phone"), u.getAsJsonObject());
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/app.php/";
        http.createContext("/app.php/", this::handle);
        http.start();
    }

    /** Starts a server on the port given (0 picks a free one). */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server at " + server.getBase());
    }

    /** The address for the app's xiansheng.server setting. */
    public String getBase() {
        return base;
    }

    /** The last verify code "sent" to this phone, as printed. */
    public synchronized String lastCode(String phone) {
        return recoverCodes.containsKey(phone) ? recoverCodes.get(phone) : signUpCodes.get(phone);
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/app.php/".length());
        byte[] body;
        String type = "application/json; charset=utf-8";
        if (path.startsWith("pic/")) {
            body = picture;
            type = "image/png";
        } else {
            JsonObject reply = new JsonObject();
            try {
                JsonObject in = readFields(exchange.getRequestBody());
                synchronized (this) {
                    answer(path, in, reply);
                }
                reply.addProperty("status", 1);
                reply.addProperty("err_msg", "");
            } catch (Refusal r) {
                reply = new JsonObject();
                reply.addProperty("status", r.status);
                reply.addProperty("err_msg", r.getMessage());
            }
            body = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Form fields, tolerating empty pairs such as a trailing '&'; a JSON "project" adds its members. */
    static JsonObject readFields(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        in.transferTo(buffer);
        JsonObject fields = new JsonObject();
        for (String pair : buffer.toString(StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.addProperty(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String project = str(fields, "project");
        if (project != null && project.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(project).getAsJsonObject().entrySet()) {
                fields.add(e.getKey(), e.getValue());
            }
        }
        return fields;
    }

    private void answer(String path, JsonObject in, JsonObject out) {
        switch (path) {
            case "user/signVerify": {
                String phone = need(in, "phone");
                if (usersByPhone.containsKey(phone)) throw new Refusal(0, "该手机号已注册");
                signUpCodes.put(phone, sendCode(phone));
                break;
            }
            case "user/signUp": {
                String phone = need(in, "phone");
                String pwd = need(in, "pwd");
                if (!need(in, "verify").equals(signUpCodes.get(phone))) throw new Refusal(0, "验证码错误");
                if (usersByPhone.containsKey(phone)) throw new Refusal(0, "该手机号已注册");
                signUpCodes.remove(phone);
                JsonObject user = new JsonObject();
                user.addProperty("uid", String.valueOf(nextId++));
                user.addProperty("phone", phone);
                user.addProperty("pwd", pwd);
                user.addProperty("name", phone);
                user.addProperty("address", "");
                data.getAsJsonArray("users").add(user);
                usersByPhone.put(phone, user);
                break;
            }
            case "user/login": {
                JsonObject user = userByPhone(need(in, "phone"));
                if (!need(in, "pwd").equals(str(user, "pwd"))) throw new Refusal(0, "密码错误");
                out.addProperty("token", issueToken(user));
                out.addProperty("name", str(user, "name"));
                out.addProperty("uid", str(user, "uid"));
                break;
            }
            case "user/pwdRecover": {
                String phone = need(in, "phone");
                userByPhone(phone);
                recoverCodes.put(phone, sendCode(phone));
                break;
            }
            case "user/pwdVerify": {
                String phone = need(in, "phone");
                JsonObject user = userByPhone(phone);
                if (!need(in, "verify").equals(recoverCodes.get(phone))) throw new Refusal(0, "验证码错误");
                out.addProperty("token", issueToken(user));
                break;
            }
            case "user/pwdReset": {
                String phone = need(in, "phone");
                JsonObject user = userByPhone(phone);
                if (!need(in, "verify").equals(recoverCodes.get(phone))
                        || !str(user, "uid").equals(tokens.get(need(in, "token")))) {
                    throw new Refusal(0, "验证码错误");
                }
                recoverCodes.remove(phone);
                user.addProperty("pwd", need(in, "pwd"));
                break;
            }
            case "user/userinfo": {
                JsonObject user = signedIn(in);
                out.addProperty("name", str(user, "name"));
                out.addProperty("address", str(user, "address"));
                break;
            }
            case "user/saveuserinfo": {
                JsonObject user = signedIn(in);
                if (str(in, "newpwd") != null) {
                    if (!str(user, "pwd").equals(str(in, "pwd"))) throw new Refusal(0, "原密码错误");
                    user.addProperty("pwd", str(in, "newpwd"));
                }
                if (str(in, "name") != null) user.addProperty("name", str(in, "name"));
                if (str(in, "address") != null) user.addProperty("address", str(in, "address"));
                break;
            }
            case "user/addressList": {
                String uid = str(signedIn(in), "uid");
                JsonArray list = new JsonArray();
                for (JsonElement a : data.getAsJsonArray("addresses")) {
                    if (uid.equals(str(a.getAsJsonObject(), "uid"))) list.add(a);
                }
                out.add("list", list);
                break;
            }
            case "user/addressSave": {
                String uid = str(signedIn(in), "uid");
                if (!in.has("address")) throw new Refusal(0, "缺少地址");
                JsonObject address = in.getAsJsonObject("address");
                address.addProperty("uid", uid);
                JsonObject old = str(address, "id") == null ? null : ownAddress(uid, str(address, "id"));
                if (old == null) {
                    address.addProperty("id", String.valueOf(nextId++));
                    data.getAsJsonArray("addresses").add(address);
                } else {
                    for (String key : address.keySet()) old.add(key, address.get(key));
                    address = old;
                }
                if (address.has("acquiescent") && address.get("acquiescent").getAsInt() == 1) {
                    for (JsonElement a : data.getAsJsonArray("addresses")) {
                        JsonObject other = a.getAsJsonObject();
                        if (other != address && uid.equals(str(other, "uid"))) other.addProperty("acquiescent", 0);
                    }
                }
                break;
            }
            case "user/addressDelete": {
                String uid = str(signedIn(in), "uid");
                JsonObject address = ownAddress(uid, need(in, "aid"));
                if (address == null) throw new Refusal(0, "地址不存在");
                data.getAsJsonArray("addresses").remove(address);
                break;
            }
            case "user/getUserOrder": {
                String uid = str(signedIn(in), "uid");
                String status = str(in, "status");
                JsonArray list = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("orders")) {
                    JsonObject order = e.getAsJsonObject();
                    if (uid.equals(str(order, "uid")) && (status == null || status.isEmpty() || status.equals(str(order, "status")))) {
                        list.add(orderView(order));
                    }
                }
                out.add("list", list);
                break;
            }
            case "goods/goodsCatagory": {
                String type = need(in, "type");
                JsonArray list = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("categories")) {
                    JsonObject c = e.getAsJsonObject();
                    if (type.equals(str(c, "type"))) {
                        JsonObject item = new JsonObject();
                        item.addProperty("id", str(c, "id"));
                        item.addProperty("name", str(c, "name"));
                        item.addProperty("pic", base + "pic/c" + str(c, "id") + ".png");
                        list.add(item);
                    }
                }
                out.add("product", list);
                break;
            }
            case "goods/goodslist": {
                String category = need(in, "category");
                JsonArray list = new JsonArray();
                for (JsonObject g : goods.values()) {
                    if (category.equals(str(g, "category"))) list.add(summary(g));
                }
                out.add("product", list);
                break;
            }
            case "goods/gooddetail": {
                JsonObject g = good(need(in, "pid"));
                for (String key : new String[]{"name", "price", "unit", "area", "cal", "pro", "ndf", "fat", "cho", "good", "not", "hot", "focus"}) {
                    out.addProperty(key, str(g, key));
                }
                out.addProperty("id", str(g, "pid"));
                JsonArray pics = new JsonArray();
                for (int i = 1; i <= g.get("pics").getAsInt(); i++) pics.add(base + "pic/" + str(g, "pid") + "_" + i + ".png");
                out.add("pic", pics);
                break;
            }
            case "goods/shoppinglist": {
                JsonArray list = new JsonArray();
                if (in.has("project") && in.get("project").isJsonArray()) {
                    for (JsonElement e : in.getAsJsonArray("project")) {
                        JsonObject item = summary(good(str(e.getAsJsonObject(), "pid")));
                        item.add("is_in", good(str(item, "pid")).get("is_in"));
                        list.add(item);
                    }
                }
                out.add("product", list);
                break;
            }
            case "goods/coordinate": {
                double x1 = num(in, "x_1"), y1 = num(in, "y_1"), x2 = num(in, "x_2"), y2 = num(in, "y_2");
                JsonArray list = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("points")) {
                    JsonObject p = e.getAsJsonObject();
                    double lng = p.get("coordinatex_x").getAsDouble(), lat = p.get("coordinate_y").getAsDouble();
                    if (lng >= Math.min(x1, x2) && lng <= Math.max(x1, x2) && lat >= Math.min(y1, y2) && lat <= Math.max(y1, y2)) {
                        list.add(p);
                    }
                }
                out.add("subject", list);
                break;
            }
            case "order/makeorder": {
                JsonObject user = signedIn(in);
                if (!in.has("product") || in.getAsJsonArray("product").size() == 0) throw new Refusal(0, "请选择商品");
                JsonArray items = new JsonArray();
                for (JsonElement e : in.getAsJsonArray("product")) {
                    JsonObject g = good(str(e.getAsJsonObject(), "pid"));
                    int amount = e.getAsJsonObject().get("amount").getAsInt();
                    if (g.get("is_in").getAsInt() == 0) throw new Refusal(0, str(g, "name") + "已下架");
                    if (amount < 1) throw new Refusal(0, "商品数量错误");
                    JsonObject item = new JsonObject();
                    item.addProperty("pid", str(g, "pid"));
                    item.addProperty("amount", amount);
                    items.add(item);
                }
                JsonObject order = new JsonObject();
                order.addProperty("trade_id", new SimpleDateFormat("yyyyMMdd").format(new Date()) + (nextId++));
                order.addProperty("uid", str(user, "uid"));
                order.addProperty("status", "0");
                order.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
                order.add("product", items);
                data.getAsJsonArray("orders").add(order);
                out.addProperty("order_id", str(order, "trade_id"));
                out.addProperty("total", total(order));
                for (JsonElement a : data.getAsJsonArray("addresses")) {
                    JsonObject address = a.getAsJsonObject();
                    if (str(user, "uid").equals(str(address, "uid")) && address.get("acquiescent").getAsInt() == 1) {
                        out.add("address", address);
                    }
                }
                break;
            }
            case "order/gopay": {
                JsonObject order = null;
                String id = need(in, "order_id");
                for (JsonElement e : data.getAsJsonArray("orders")) {
                    if (id.equals(str(e.getAsJsonObject(), "trade_id"))) order = e.getAsJsonObject();
                }
                if (order == null) throw new Refusal(0, "订单不存在");
                for (String key : new String[]{"name", "phone", "address"}) order.addProperty(key, need(in, key));
                String str = "partner=\"stub\"&out_trade_no=\"" + id + "\"&subject=\"鲜生订单\"&total_fee=\"" + total(order) + "\"";
                out.addProperty("str", str);
                out.addProperty("sign", sign(str));
                break;
            }
            case "order/getclaim": {
                String pointId = claims.get(str(signedIn(in), "uid"));
                for (JsonElement e : data.getAsJsonArray("points")) {
                    if (str(e.getAsJsonObject(), "id").equals(pointId)) out.add("claim", e);
                }
                break;
            }
            case "order/setClaim": {
                String uid = str(signedIn(in), "uid");
                String id = need(in, "id");
                boolean known = false;
                for (JsonElement e : data.getAsJsonArray("points")) known |= id.equals(str(e.getAsJsonObject(), "id"));
                if (!known) throw new Refusal(0, "自提点不存在");
                claims.put(uid, id);
                break;
            }
            default:
                throw new Refusal(0, "未知接口");
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String need(JsonObject in, String key) {
        String value = str(in, key);
        if (value == null || value.isEmpty()) throw new Refusal(0, "缺少参数" + key);
        return value;
    }

    private static double num(JsonObject in, String key) {
        if (!in.has(key)) throw new Refusal(0, "缺少参数" + key);
        return in.get(key).getAsDouble();
    }

    private String sendCode(String phone) {
        String code = String.format("%04d", random.nextInt(10000));
        System.out.println("[stub server] verify code for " + phone + ": " + code);
        return code;
    }

    private String issueToken(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, str(user, "uid"));
        return token;
    }

    private JsonObject userByPhone(String phone) {
        JsonObject user = usersByPhone.get(phone);
        if (user == null) throw new Refusal(0, "该手机号未注册");
        return user;
    }

    /** The user of the request's token; status 5 when it carries none that is valid. */
    private JsonObject signedIn(JsonObject in) {
        String uid = str(in, "token") == null ? null : tokens.get(str(in, "token"));
        for (JsonObject user : usersByPhone.values()) {
            if (str(user, "uid").equals(uid)) return user;
        }
        throw new Refusal(5, "登录已失效，请重新登录");
    }

    private JsonObject ownAddress(String uid, String id) {
        for (JsonElement a : data.getAsJsonArray("addresses")) {
            JsonObject address = a.getAsJsonObject();
            if (id.equals(str(address, "id")) && uid.equals(str(address, "uid"))) return address;
        }
        return null;
    }

    private JsonObject good(String pid) {
        JsonObject g = pid == null ? null : goods.get(pid);
        if (g == null) throw new Refusal(0, "商品不存在");
        return g;
    }

    private JsonObject summary(JsonObject g) {
        JsonObject item = new JsonObject();
        for (String key : new String[]{"pid", "name", "price"}) item.addProperty(key, str(g, key));
        item.addProperty("pic", base + "pic/" + str(g, "pid") + "_1.png");
        return item;
    }

    private String total(JsonObject order) {
        double total = 0;
        for (JsonElement e : order.getAsJsonArray("product")) {
            JsonObject item = e.getAsJsonObject();
            total += Double.parseDouble(str(good(str(item, "pid")), "price")) * item.get("amount").getAsInt();
        }
        return String.format(Locale.ROOT, "%.2f", total);
    }

    private JsonObject orderView(JsonObject order) {
        JsonObject view = new JsonObject();
        for (String key : new String[]{"trade_id", "name", "phone", "address", "time"}) view.addProperty(key, str(order, key));
        view.addProperty("total", total(order));
        view.addProperty("status_name", STATUS_NAMES[Integer.parseInt(str(order, "status"))]);
        JsonArray products = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("product")) {
            JsonObject item = summary(good(str(e.getAsJsonObject(), "pid")));
            item.add("amount", e.getAsJsonObject().get("amount"));
            products.add(item);
        }
        view.add("product", products);
        return view;
    }

    private static String sign(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(("stub-key:" + text).getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(digest);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
