// Part of the stand-in server: its in-memory store (accounts, tokens, what the app posted), filled at start
// from the seed files in seed/ (class path /server/seed/..., else the folder stubs/server/seed under the
// working directory, or the folder named by the system property standin.seed).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Store {

    /** Account fields the server keeps but never sends. */
    private static final Set<String> PRIVATE = Set.of("password", "phone_number", "is_active", "referred_by", "adid", "onboarded", "friends");
    private static final Pattern NOW = Pattern.compile("@now([+-]\\d+)?");
    private static final SecureRandom RANDOM = new SecureRandom();

    private final StandInServer mServer;
    private final Map<String, String> mSeedText = new HashMap<>();
    private final List<JsonObject> mUsers = new ArrayList<>();
    private final Map<String, Integer> mTokens = new HashMap<>();
    private final Map<String, List<JsonObject>> mLists = new HashMap<>();
    private final Map<String, Integer> mIds = new HashMap<>();
    private final Map<String, byte[]> mFiles = new HashMap<>();
    private final Map<String, JsonObject> mDocs = new HashMap<>();
    private JsonObject mUserDefaults = new JsonObject();

    Store(StandInServer server) {
        mServer = server;
    }

    ////
    //// Seed files
    ////

    /** The seed file's JSON with "@now+-seconds" strings turned into dates and "@base/" into the server's URL; null if absent. */
    public JsonElement seed(String name) {
        String text;
        synchronized (mSeedText) {
            if (!mSeedText.containsKey(name)) mSeedText.put(name, readSeed(name));
            text = mSeedText.get(name);
        }
        return text == null ? null : resolve(JsonParser.parseString(text));
    }

    private static String readSeed(String name) {
        byte[] b = seedFile(name);
        return b == null ? null : new String(b, StandardCharsets.UTF_8);
    }

    /** A seed file's bytes (e.g. its placeholder images, served at /media/seed/), from where readSeed looks; null if absent. */
    public static byte[] seedFile(String name) {
        try (InputStream in = Store.class.getResourceAsStream("/server/seed/" + name)) {
            if (in != null) return in.readAllBytes();
            Path p = Paths.get(System.getProperty("standin.seed", "stubs/server/seed"), name);
            return Files.isRegularFile(p) ? Files.readAllBytes(p) : null;
        } catch (IOException e) {
            return null;
        }
    }

    private JsonElement resolve(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) m.setValue(resolve(m.getValue()));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, resolve(a.get(i)));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            Matcher m = NOW.matcher(s);
            if (m.matches()) {
                long secs = m.group(1) == null ? 0 : Long.parseLong(m.group(1).replace("+", ""));
                return new JsonPrimitive(date(System.currentTimeMillis() + secs * 1000));
            }
            if (s.contains("@base/")) return new JsonPrimitive(s.replace("@base/", mServer.baseUrl()));
        }
        return e;
    }

    /** A date as the Thor API writes it: yyyy-MM-dd'T'HH:mm:ssZ in UTC. */
    public static String date(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }

    void load() {
        for (String name : new String[]{"hangs", "channels", "tickets"}) {
            JsonElement e = seed(name + ".json");
            if (e != null) e.getAsJsonArray().forEach(o -> list(name).add(o.getAsJsonObject()));
        }
        JsonElement users = seed("users.json");
        if (users == null) {
            System.err.println("[stand-in server] no seed: neither /server/seed/ on the class path nor " + Paths.get(System.getProperty("standin.seed", "stubs/server/seed")).toAbsolutePath());
            return;
        }
        mUserDefaults = users.getAsJsonObject().getAsJsonObject("defaults");
        for (JsonElement u : users.getAsJsonObject().getAsJsonArray("users")) {
            JsonObject rec = u.getAsJsonObject();
            mUserDefaults.entrySet().forEach(d -> {
                if (!rec.has(d.getKey())) rec.add(d.getKey(), d.getValue().deepCopy());
            });
            mUsers.add(rec);
            mIds.merge("user", rec.get("id").getAsInt(), Math::max);
        }
    }

    ////
    //// Accounts and tokens
    ////

    public synchronized JsonObject addUser(String username, String email, String password) {
        JsonObject rec = Req.obj("id", nextId("user"), "username", username, "email", email, "password", password);
        mUserDefaults.entrySet().forEach(d -> rec.add(d.getKey(), d.getValue().deepCopy()));
        mUsers.add(rec);
        return rec;
    }

    /** The stored record (with private fields); change it under the store's lock. */
    public synchronized JsonObject user(int id) {
        for (JsonObject u : mUsers) if (u.get("id").getAsInt() == id) return u;
        return null;
    }

    public synchronized JsonObject userBy(String field, String value) {
        if (value == null) return null;
        for (JsonObject u : mUsers) if (value.equalsIgnoreCase(Req.str(u, field))) return u;
        return null;
    }

    /** The first object of a named list whose field equals the value (compared as text); null if none. */
    public JsonObject find(String list, String field, String value) {
        List<JsonObject> l = list(list);
        synchronized (l) {
            for (JsonObject o : l) if (value != null && value.equals(Req.str(o, field))) return o;
        }
        return null;
    }

    public synchronized List<JsonObject> users() {
        return new ArrayList<>(mUsers);
    }

    /** The account as the API sends it: the record less its private fields. */
    public synchronized JsonObject publicUser(JsonObject rec) {
        JsonObject o = rec.deepCopy();
        PRIVATE.forEach(o::remove);
        return o;
    }

    public synchronized boolean checkPassword(JsonObject rec, String password) {
        return password != null && password.equals(Req.str(rec, "password"));
    }

    /** A new session key for the account, 40 hex digits like a Django REST token. */
    public synchronized String newToken(JsonObject rec) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 20; i++) sb.append(String.format("%02x", RANDOM.nextInt(256)));
        mTokens.put(sb.toString(), rec.get("id").getAsInt());
        return sb.toString();
    }

    public synchronized JsonObject userForToken(String key) {
        Integer id = mTokens.get(key);
        return id == null ? null : user(id);
    }

    public synchronized void dropToken(String key) {
        mTokens.remove(key);
    }

    /** Ends every session of the account (after a password change, as Django does with other sessions). */
    public synchronized void dropTokens(int userId, String keep) {
        mTokens.entrySet().removeIf(t -> t.getValue() == userId && !t.getKey().equals(keep));
    }

    ////
    //// Posted things
    ////

    /** A named list of what the app posted (e.g. "reports", "password_resets"); iterate it under its own lock. */
    public synchronized List<JsonObject> list(String name) {
        return mLists.computeIfAbsent(name, k -> Collections.synchronizedList(new ArrayList<>()));
    }

    public synchronized int nextId(String kind) {
        return mIds.merge(kind, 1, Integer::sum);
    }

    /** A live document by name (e.g. a channel's wall stats), made by init on first use; change it under the store's lock. */
    public synchronized JsonObject doc(String name, Supplier<JsonObject> init) {
        return mDocs.computeIfAbsent(name, k -> init.get());
    }

    /** Uploaded files by path, served back at GET /media/<path>. */
    public synchronized void putFile(String path, byte[] data) {
        mFiles.put(path, data);
    }

    public synchronized byte[] file(String path) {
        return mFiles.get(path);
    }

    /** A random code of the given number of digits (phone verification). */
    public static String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(RANDOM.nextInt(10));
        return sb.toString();
    }
}
