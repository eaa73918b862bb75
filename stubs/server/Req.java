// Part of the stand-in server: one request as the *Api classes see it (path variables, query, JSON body,
// the caller's account from its token) and the JSON helpers they answer with.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Req {

    /** Thrown by a handler to refuse: the status and JSON body the real server would send. */
    public static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int mCode;
        final Object mBody;

        Fail(int code, Object body) {
            super("HTTP " + code);
            mCode = code;
            mBody = body;
        }
    }

    /** Returned by a handler for any status other than 200. */
    public static class Reply {
        final int mCode;
        final Object mBody;

        Reply(int code, Object body) {
            mCode = code;
            mBody = body;
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final StandInServer mServer;
    final HttpExchange mEx;
    Map<String, String> mVars;
    private Map<String, String> mQuery;
    private byte[] mBody;

    Req(StandInServer server, HttpExchange ex) {
        mServer = server;
        mEx = ex;
    }

    ////
    //// Reading the request
    ////

    public Store store() {
        return mServer.store();
    }

    public String var(String name) {
        return mVars.get(name);
    }

    public String header(String name) {
        return mEx.getRequestHeaders().getFirst(name);
    }

    public String q(String name) {
        if (mQuery == null) {
            mQuery = new HashMap<>();
            String raw = mEx.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String kv : raw.split("&")) {
                    int eq = kv.indexOf('=');
                    if (eq < 0) mQuery.put(decode(kv), "");
                    else mQuery.put(decode(kv.substring(0, eq)), URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return mQuery.get(name);
    }

    public int qInt(String name, int def) {
        try {
            return Integer.parseInt(q(name));
        } catch (RuntimeException e) {
            return def;
        }
    }

    public byte[] bytes() throws IOException {
        if (mBody == null) mBody = mEx.getRequestBody().readAllBytes();
        return mBody;
    }

    /** The parts of a multipart/form-data body by name ("file" parts by name too); their bytes as sent. */
    public Map<String, byte[]> parts() throws IOException {
        Map<String, byte[]> parts = new LinkedHashMap<>();
        String type = String.valueOf(header("Content-Type"));
        int at = type.indexOf("boundary=");
        if (at < 0) return parts;
        String boundary = "--" + type.substring(at + 9).replace("\"", "").split(";")[0].trim();
        // ISO-8859-1 maps each byte to one char, so indexes in the text are indexes in the bytes
        String body = new String(bytes(), StandardCharsets.ISO_8859_1);
        int pos = body.indexOf(boundary);
        while (pos >= 0) {
            int headEnd = body.indexOf("\r\n\r\n", pos);
            int next = body.indexOf("\r\n" + boundary, pos + boundary.length());
            if (headEnd < 0 || next < 0) break;
            String head = body.substring(pos, headEnd);
            int n = head.indexOf("name=\"");
            String name = n < 0 ? "part" + parts.size() : head.substring(n + 6, head.indexOf('"', n + 6));
            parts.put(name, body.substring(headEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1));
            pos = next + 2;
        }
        return parts;
    }

    /** The JSON object sent; an empty object when there is no body; 400 when it is not JSON. */
    public JsonObject json() throws IOException {
        String text = new String(bytes(), StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) return new JsonObject();
        try {
            return JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            throw fail(400, obj("detail", "JSON parse error"));
        }
    }

    /** The key sent as "Authorization: Token|Bearer <key>" or "token: <key>"; null for none or a guest. */
    public String tokenKey() {
        String auth = header("Authorization");
        if (auth != null) {
            String[] p = auth.trim().split("\\s+", 2);
            if (p.length == 2 && !p[0].equalsIgnoreCase("Guest")) return p[1];
            return null;
        }
        return header("token");
    }

    /** The caller's account, or null when no token was sent; 401 for a token the server never gave. */
    public JsonObject user() {
        String key = tokenKey();
        if (key == null) return null;
        JsonObject u = store().userForToken(key);
        if (u == null) throw fail(401, obj("detail", "Invalid token."));
        return u;
    }

    /** As user(), and 401 when no token was sent. */
    public JsonObject needUser() {
        JsonObject u = user();
        if (u == null) throw fail(401, obj("detail", "Authentication credentials were not provided."));
        return u;
    }

    public int userId() {
        return needUser().get("id").getAsInt();
    }

    ////
    //// Answering
    ////

    public static Reply reply(int code, Object body) {
        return new Reply(code, body);
    }

    public static Fail fail(int code, Object body) {
        return new Fail(code, body);
    }

    /** A field error as Django REST sends it: {"field": ["message"]}. */
    public static Fail fieldError(int code, String field, String message) {
        JsonArray a = new JsonArray();
        a.add(message);
        JsonObject o = new JsonObject();
        o.add(field, a);
        return new Fail(code, o);
    }

    void send(int code, Object body) {
        try {
            byte[] out;
            String type = "application/json";
            if (body instanceof byte[]) {
                out = (byte[]) body;
                type = "application/octet-stream";
            } else if (body instanceof String) {
                out = ((String) body).getBytes(StandardCharsets.UTF_8);
            } else {
                out = GSON.toJson(body == null ? new JsonObject() : body).getBytes(StandardCharsets.UTF_8);
            }
            mEx.getResponseHeaders().set("Content-Type", type);
            boolean noBody = code == 204 || code == 304 || "HEAD".equals(mEx.getRequestMethod());
            mEx.sendResponseHeaders(code, noBody ? -1 : out.length);
            if (!noBody) {
                try (OutputStream os = mEx.getResponseBody()) {
                    os.write(out);
                }
            }
        } catch (IOException ignored) {
            // the client went away
        } finally {
            mEx.close();
        }
    }

    ////
    //// JSON helpers
    ////

    /** {"k1": v1, "k2": v2, ...}; values become JSON through Gson, null values are left out. */
    public static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (kv[i + 1] != null) o.add((String) kv[i], tree(kv[i + 1]));
        }
        return o;
    }

    public static JsonElement tree(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        return v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v);
    }

    /** A string member, or null when missing or JSON null. */
    public static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    public static boolean isTrue(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonPrimitive() && (e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean() : "true".equals(e.getAsString()));
    }

    /** A Django REST page: {count, next, previous, results}; page numbers start at 1. */
    public JsonObject page(List<? extends JsonElement> all, int page, int size) {
        page = Math.max(page, 1);
        size = size <= 0 ? 20 : size;
        JsonArray results = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) results.add(all.get(i));
        String url = mServer.baseUrl() + mEx.getRequestURI().getRawPath().substring(1);
        return obj("count", all.size(),
                "next", page * size < all.size() ? url + "?page=" + (page + 1) + "&size=" + size : null,
                "previous", page > 1 ? url + "?page=" + (page - 1) + "&size=" + size : null,
                "results", results);
    }

    /** Decodes one path segment ('+' stays a plus, as in a URL path). */
    static String decode(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }
}
