// Part of the stand-in server: the YouTube Data API v3 as google-api-services-youtube sends it to the root URL
// (search.list, videos.list by chart or id, playlistItems.list under youtube/v3/), from the videos and playlists
// in seed/youtube.json; a key that the app's plugin settings (seed/mobileapps.json) do not hold is refused.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

class YouTubeApi {

    static void register(StandInServer s) {
        s.on("GET", "youtube/v3/search", YouTubeApi::search);
        s.on("GET", "youtube/v3/videos", YouTubeApi::videos);
        s.on("GET", "youtube/v3/playlistItems", YouTubeApi::playlistItems);
    }

    /** 403 without a key, 400 for a key that no plugin of the app is configured with (as Google answers). */
    static void needKey(Req r, String param, String plugin) {
        String key = r.q(param);
        if (key == null || key.isEmpty()) throw error(403, "The request is missing a valid API key.");
        JsonElement apps = r.store().seed("mobileapps.json");
        if (apps != null) {
            for (JsonElement p : apps.getAsJsonObject().getAsJsonArray("plugins")) {
                String name = Req.str(p.getAsJsonObject(), "name");
                if (name != null && name.startsWith(plugin) && p.getAsJsonObject().getAsJsonObject("config_parameters")
                        .entrySet().stream().anyMatch(e -> e.getKey().endsWith("key") && key.equals(e.getValue().getAsString()))) return;
            }
        }
        throw error(400, "API key not valid. Please pass a valid API key.");
    }

    private static Req.Fail error(int code, String message) {
        return Req.fail(code, Req.obj("error", Req.obj("code", code, "message", message)));
    }

    private static List<JsonObject> seedVideos(Req r) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement seed = r.store().seed("youtube.json");
        if (seed != null) seed.getAsJsonObject().getAsJsonArray("videos").forEach(v -> out.add(v.getAsJsonObject()));
        return out;
    }

    private static JsonObject snippet(JsonObject video) {
        return video.getAsJsonObject("snippet");
    }

    /** One page of items: pageToken is the offset ("p<n>"), maxResults 0..50 (default 5), as a list response. */
    private static JsonObject page(Req r, String kind, List<JsonObject> all) {
        int size = Math.max(0, Math.min(50, r.qInt("maxResults", 5)));
        String token = r.q("pageToken");
        int from = 0;
        if (token != null && !token.isEmpty()) {
            try {
                from = Integer.parseInt(token.substring(1));
            } catch (RuntimeException e) {
                throw error(400, "The request specifies an invalid page token.");
            }
        }
        JsonArray items = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) items.add(all.get(i));
        return Req.obj("kind", "youtube#" + kind + "ListResponse",
                "nextPageToken", from + size < all.size() ? "p" + (from + size) : null,
                "pageInfo", Req.obj("totalResults", all.size(), "resultsPerPage", size), "items", items);
    }

    /** search.list: videos whose title, description or channel holds every word of q (eventType=live: live ones only). */
    private static Object search(Req r) {
        needKey(r, "key", "youtube");
        String[] words = String.valueOf(r.q("q") == null ? "" : r.q("q")).toLowerCase(Locale.ROOT).split("\\s+");
        String eventType = r.q("eventType");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject v : seedVideos(r)) {
            JsonObject sn = snippet(v);
            String text = (Req.str(sn, "title") + " " + Req.str(sn, "description") + " " + Req.str(sn, "channelTitle")).toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String w : words) all &= text.contains(w);
            if (!all || (eventType != null && !eventType.isEmpty() && !eventType.equals(Req.str(sn, "liveBroadcastContent")))) continue;
            hits.add(Req.obj("kind", "youtube#searchResult", "id", Req.obj("kind", "youtube#video", "videoId", v.get("id")), "snippet", sn));
        }
        return page(r, "search", hits);
    }

    /** videos.list: by id (in the order asked, unknown ids left out) or chart=mostPopular (most viewed first, of videoCategoryId). */
    private static Object videos(Req r) {
        needKey(r, "key", "youtube");
        List<JsonObject> all = seedVideos(r);
        List<JsonObject> out = new ArrayList<>();
        if (r.q("id") != null) {
            for (String id : r.q("id").split(",")) {
                for (JsonObject v : all) if (id.equals(Req.str(v, "id"))) out.add(v);
            }
        } else if ("mostPopular".equals(r.q("chart"))) {
            String category = r.q("videoCategoryId");   // none, empty or "0": every category
            for (JsonObject v : all) {
                if (category == null || category.isEmpty() || "0".equals(category) || category.equals(Req.str(snippet(v), "categoryId"))) out.add(v);
            }
            out.sort(Comparator.comparingLong(v -> -v.getAsJsonObject("statistics").get("viewCount").getAsLong()));
        } else {
            throw error(400, "No filter selected. Expected one of: chart, id, myRated.");
        }
        return page(r, "video", out);
    }

    /** playlistItems.list: the videos of a seed playlist, in order; 404 for an unknown playlist. */
    private static Object playlistItems(Req r) {
        needKey(r, "key", "youtube");
        JsonElement seed = r.store().seed("youtube.json");
        JsonObject lists = seed == null ? new JsonObject() : seed.getAsJsonObject().getAsJsonObject("playlists");
        String id = r.q("playlistId");
        if (id == null || !lists.has(id)) throw error(404, "The playlist identified with the request's playlistId parameter cannot be found.");
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement videoId : lists.getAsJsonArray(id)) {
            items.add(Req.obj("kind", "youtube#playlistItem", "id", id + "." + items.size(),
                    "snippet", Req.obj("playlistId", id, "position", items.size(), "resourceId", Req.obj("kind", "youtube#video", "videoId", videoId))));
        }
        return page(r, "playlistItem", items);
    }
}
