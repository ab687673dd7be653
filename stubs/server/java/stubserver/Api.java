// Part of the stand-in backend for tests and local runs: request, reply and JSON helpers shared by the API areas.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Base of the API areas: each area registers its paths and answers from the shared store. */
abstract class Api {

    interface Handler {
        JsonObject handle(Req r) throws Exception;
    }

    /** A refusal: answered as {code, msg} instead of the success payload. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: path, query, headers, JSON body or multipart parts. */
    static class Req {
        String method, path;
        final Map<String, String> query = new HashMap<>();
        final Map<String, String> headers = new HashMap<>();
        JsonObject body = new JsonObject();
        final Map<String, Part> parts = new HashMap<>();
        byte[] raw = new byte[0];

        /** A parameter from the query or, failing that, from the JSON body; "" when absent. */
        String p(String key) {
            String v = query.get(key);
            return v != null ? v : s(body, key);
        }

        String header(String name) {
            return headers.get(name.toLowerCase());
        }
    }

    static class Part {
        String name, fileName, contentType;
        byte[] data;
    }

    final Store s;
    private final Map<String, Handler> routes;

    Api(Store s, Map<String, Handler> routes) {
        this.s = s;
        this.routes = routes;
    }

    /** Registers a handler under its path, written without leading slash or query. */
    void on(String path, Handler h) {
        routes.put(path, h);
    }

    static JsonObject ok() {
        return o("code", 0, "msg", "操作成功");
    }

    static JsonObject ok(String key, Object payload) {
        JsonObject r = ok();
        r.add(key, json(payload));
        return r;
    }

    static Fail fail(String msg) {
        return new Fail(1, msg);
    }

    static void check(boolean cond, String msg) {
        if (!cond) throw fail(msg);
    }

    /** Builds an object from key/value pairs; null values are left out as Gson does. */
    static JsonObject o(Object... kv) {
        JsonObject r = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (kv[i + 1] != null) r.add((String) kv[i], json(kv[i + 1]));
        }
        return r;
    }

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object e : (Collection<?>) v) a.add(json(e));
            return a;
        }
        return new JsonPrimitive(v.toString());
    }

    /** A copy of the named members of src that are present. */
    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject r = new JsonObject();
        for (String k : keys) {
            if (src.has(k) && !src.get(k).isJsonNull()) r.add(k, src.get(k).deepCopy());
        }
        return r;
    }

    /** Copies the named members from a request body onto a record (only those sent). */
    static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String k : keys) {
            if (from.has(k) && !from.get(k).isJsonNull()) to.add(k, from.get(k).deepCopy());
        }
    }

    static String s(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) return "";
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double d(JsonObject o, String key) {
        return num(s(o, key));
    }

    static int i(JsonObject o, String key) {
        return (int) Math.round(num(s(o, key)));
    }

    static double num(String v) {
        try {
            return v == null || v.trim().isEmpty() ? 0 : Double.parseDouble(v.trim().replace("元", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int toInt(String v) {
        return (int) Math.round(num(v));
    }

    static double money(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static JsonArray arr(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonElement e : a) if (e.isJsonObject()) r.add(e.getAsJsonObject());
        return r;
    }

    static boolean has(String text, String search) {
        return text != null && text.toLowerCase().contains(search.toLowerCase());
    }

    /** One page of a list: "page" is 1-based, "size" defaults to 10; no page given means the whole list. */
    static <T> List<T> page(List<T> all, Req r) {
        String p = r.p("page");
        if (p.isEmpty()) return all;
        int size = toInt(r.p("size"));
        if (size <= 0) size = 10;
        int from = Math.max(0, toInt(p) - 1) * size;
        return from >= all.size() ? new ArrayList<T>() : all.subList(from, Math.min(all.size(), from + size));
    }
}
