// Part of the stand-in backend for tests and local runs: the in-memory data of one server instance.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Reference data from data.json plus everything created through the API. Records are JSON objects
 * keyed by id; records of an enterprise carry its "entId".
 */
class Store {

    final JsonObject ref;
    final String base;
    private int seq = 1000;
    private final SecureRandom random = new SecureRandom();

    final Map<Integer, JsonObject> ents = new LinkedHashMap<>(), users = new LinkedHashMap<>(),
            items = new LinkedHashMap<>(), parts = new LinkedHashMap<>(), suppliers = new LinkedHashMap<>(),
            others = new LinkedHashMap<>(), cars = new LinkedHashMap<>(), orders = new LinkedHashMap<>(),
            appointments = new LinkedHashMap<>(), complaints = new LinkedHashMap<>();
    /** Stock by "partinfoId:storeId": {sum, costPrice}. */
    final Map<String, JsonObject> stock = new HashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, Api.Part> files = new HashMap<>();
    /** One-shot forced answers by path, set through /stub/fail. */
    final Map<String, Integer> forcedCodes = new HashMap<>();
    JsonObject version;

    Store(File dataFile, String base) throws IOException {
        this.base = base;
        String text = new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8);
        ref = new JsonParser().parse(text.replace("{base}", base)).getAsJsonObject();
        version = ref.getAsJsonObject("version").deepCopy();
    }

    int next() {
        return ++seq;
    }

    // ---- reference data ----

    JsonArray refList(String key) {
        return ref.has(key) ? ref.getAsJsonArray(key) : new JsonArray();
    }

    /** The dropdown of one type ({text, value} items), empty for an unknown type. */
    JsonArray dropdown(String type) {
        JsonObject lists = ref.getAsJsonObject("dropdowns");
        if ("partCategory".equals(type)) {
            JsonArray a = new JsonArray();
            for (JsonObject c : Api.objects(refList("partCategories"))) a.add(Api.o("text", Api.s(c, "categoryName"), "value", Api.s(c, "type")));
            return a;
        }
        return lists.has(type) ? lists.getAsJsonArray(type) : new JsonArray();
    }

    String dropdownText(String type, String value) {
        JsonObject e = find(dropdown(type), "value", value);
        return e == null ? "" : Api.s(e, "text");
    }

    static JsonObject find(JsonArray a, String key, String value) {
        if (value == null || value.isEmpty()) return null;
        for (JsonElement e : a) {
            if (e.isJsonObject() && value.equals(Api.s(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        }
        return null;
    }

    String refText(String list, String idKey, String id, String textKey) {
        JsonObject e = find(refList(list), idKey, id);
        return e == null ? "" : Api.s(e, textKey);
    }

    JsonObject brand(String id) {
        return find(refList("brands"), "carBrandId", id);
    }

    // ---- accounts and tokens ----

    String login(JsonObject user) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, Api.i(user, "entUserId"));
        return t;
    }

    /** The logged-in user of a request (token header, else token query or body key), or 403. */
    JsonObject user(Api.Req r) {
        String t = r.header("token");
        if (t == null || t.isEmpty()) t = r.p("token");
        Integer id = tokens.get(t);
        JsonObject u = id == null ? null : users.get(id);
        if (u == null || Api.i(u, "cancelled") == 1) throw new Api.Fail(403, "登录已失效,请重新登录");
        return u;
    }

    JsonObject ent(JsonObject user) {
        return ents.get(Api.i(user, "entId"));
    }

    JsonObject userByName(String userName) {
        for (JsonObject u : users.values()) {
            if (Api.i(u, "cancelled") == 0 && !userName.isEmpty() && userName.equals(Api.s(u, "userName"))) return u;
        }
        return null;
    }

    /** The records of one enterprise that pass the filter, in creation order. */
    static List<JsonObject> of(Map<Integer, JsonObject> table, JsonObject user, Predicate<JsonObject> filter) {
        List<JsonObject> r = new ArrayList<>();
        int entId = Api.i(user, "entId");
        for (JsonObject o : table.values()) {
            if (Api.i(o, "entId") == entId && filter.test(o)) r.add(o);
        }
        return r;
    }

    /** A record of the user's enterprise by id, or a refusal. */
    static JsonObject own(Map<Integer, JsonObject> table, JsonObject user, String id, String what) {
        JsonObject o = table.get(Api.toInt(id));
        if (o == null || Api.i(o, "entId") != Api.i(user, "entId")) throw Api.fail(what + "不存在");
        return o;
    }

    // ---- SMS codes (the log stands in for the SMS gateway) ----

    String sendCode(String mobile) {
        if (!mobile.matches("1\\d{10}")) throw Api.fail("请输入正确的手机号");
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        System.out.println("[stubserver] SMS to " + mobile + ": 验证码 " + code);
        return code;
    }

    void checkCode(String mobile, String code) {
        if (code.isEmpty() || !code.equals(smsCodes.get(mobile))) throw Api.fail("验证码错误");
    }

    // ---- stock ----

    JsonObject stockOf(int partId, int storeId) {
        String key = partId + ":" + storeId;
        JsonObject st = stock.get(key);
        if (st == null) {
            st = Api.o("sum", 0, "costPrice", 0);
            stock.put(key, st);
        }
        return st;
    }

    /** The stock records of a part, one per store it was ever bought into, with the store's name. */
    List<JsonObject> stores(int partId) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject st : Api.objects(refList("stores"))) {
            JsonObject rec = stock.get(partId + ":" + Api.s(st, "storeId"));
            if (rec != null && rec.has("stocked")) {
                JsonObject x = rec.deepCopy();
                x.addProperty("storeId", Api.s(st, "storeId"));
                x.addProperty("storeName", Api.s(st, "storeName"));
                r.add(x);
            }
        }
        return r;
    }

    // ---- uploaded files ----

    String storeFile(Api.Part p) {
        String id = Integer.toString(next());
        files.put(id, p);
        String name = p.fileName == null || p.fileName.isEmpty() ? "file" : p.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        return base + "/files/" + id + "/" + name;
    }
}
