// Part of the stand-in server: Giphy's GIF API as the app's GiphyApi calls it (v1/gifs/trending and
// v1/gifs/search with api_key, q, limit, offset), from the GIFs in seed/giphy.json (in trending order); the key
// must be the giphy plugin's app_key of seed/mobileapps.json.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

class GiphyApi {

    static void register(StandInServer s) {
        s.on("GET", "v1/gifs/trending", r -> page(r, gifs(r, null)));
        s.on("GET", "v1/gifs/search", r -> {
            if (r.q("q") == null || r.q("q").trim().isEmpty()) throw fail(400, "Bad Request");
            return page(r, gifs(r, r.q("q")));
        });
    }

    private static Req.Fail fail(int code, String msg) {
        return Req.fail(code, Req.obj("data", new JsonArray(), "meta", Req.obj("status", code, "msg", msg)));
    }

    /** The seed GIFs whose title holds every word of the query (all of them for none); 401/403 for a missing/wrong key. */
    private static List<JsonObject> gifs(Req r, String query) {
        if (r.q("api_key") == null) throw fail(401, "No API key found in request.");
        try {
            YouTubeApi.needKey(r, "api_key", "giphy");
        } catch (Req.Fail f) {
            throw fail(403, "Invalid authentication credentials");
        }
        List<JsonObject> out = new ArrayList<>();
        JsonElement seed = r.store().seed("giphy.json");
        if (seed == null) return out;
        String[] words = query == null ? new String[0] : query.toLowerCase(Locale.ROOT).trim().split("\\s+");
        for (JsonElement e : seed.getAsJsonArray()) {
            String title = Req.str(e.getAsJsonObject(), "title").toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String w : words) all &= title.contains(w);
            if (all) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** limit (default 25, at most 50) GIFs from offset, with pagination {total_count, count, offset}. */
    private static Object page(Req r, List<JsonObject> all) {
        int limit = Math.max(1, Math.min(50, r.qInt("limit", 25)));
        int offset = Math.max(0, r.qInt("offset", 0));
        JsonArray data = new JsonArray();
        for (int i = offset; i < Math.min(all.size(), offset + limit); i++) data.add(all.get(i));
        return Req.obj("data", data, "pagination", Req.obj("total_count", all.size(), "count", data.size(), "offset", offset),
                "meta", Req.obj("status", 200, "msg", "OK"));
    }
}
