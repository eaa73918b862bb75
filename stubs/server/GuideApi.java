// Part of the stand-in server: the live TV guide of the Hangtime app: the CMS station lineup
// (thor/cms/channels_veygo/), the stations' airings and the title search (thor/cms/guide/), and how many users
// watch each station (thor/hangs/get_active_counts/). Stations and their shows are in seed/tv_lineup.json; each
// station airs its shows in turn, one an hour, on the hour (UTC).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

class GuideApi {

    private static final long HOUR = 3600_000L;

    static void register(StandInServer s) {
        s.on("GET", "thor/cms/channels_veygo/", r -> {
            r.user();
            JsonObject l = lineup(r);
            return Req.obj("categories", l.get("categories"), "media", l.get("media"));
        });
        s.on("GET", "thor/cms/guide/", GuideApi::guide);
        s.on("GET", "thor/hangs/get_active_counts/", GuideApi::activeCounts);
    }

    private static JsonObject lineup(Req r) {
        return r.store().seed("tv_lineup.json").getAsJsonObject();
    }

    /** By station_id: [{station_id, airings}] per station; by title (exact) or title_starts_with: {airings}. */
    private static Object guide(Req r) throws ParseException {
        r.needUser();
        long start = time(r.q("start_time"), System.currentTimeMillis());
        long end = time(r.q("end_time"), 0);
        int limit = r.qInt("limit", 20);
        JsonObject l = lineup(r);
        if (r.q("station_id") != null) {
            JsonArray out = new JsonArray();
            for (String id : r.q("station_id").split(",")) {
                JsonObject m = medium(l, id);
                if (m == null) continue;
                out.add(Req.obj("station_id", id, "airings", airings(l, m, start, end > 0 ? end : start + limit * HOUR, limit)));
            }
            return out;
        }
        String exact = r.q("title");
        String prefix = exact != null ? exact : r.q("title_starts_with");
        if (prefix == null) throw Req.fail(400, Req.obj("detail", "station_id, title or title_starts_with is required."));
        List<String> plan = r.q("package") == null ? null : List.of(r.q("package").split(","));
        JsonArray found = new JsonArray();
        for (JsonElement e : l.getAsJsonArray("media")) {
            JsonObject m = e.getAsJsonObject();
            if (!"video_live".equals(Req.str(m, "type")) || !inPlan(m, plan)) continue;
            for (JsonElement a : airings(l, m, start, end > 0 ? end : start + 24 * HOUR, Integer.MAX_VALUE)) {
                String t = Req.str(a.getAsJsonObject(), "title").toLowerCase(Locale.US);
                if ((exact != null ? t.equals(prefix.toLowerCase(Locale.US)) : t.startsWith(prefix.toLowerCase(Locale.US))) && found.size() < limit) found.add(a);
            }
        }
        return Req.obj("airings", found);
    }

    /** A station's media is in no package (free) or in one the plan holds; no plan given means no filter. */
    private static boolean inPlan(JsonObject m, List<String> plan) {
        JsonArray p = m.getAsJsonArray("packages");
        if (plan == null || p == null || p.size() == 0) return true;
        for (JsonElement e : p) if (plan.contains(e.getAsString())) return true;
        return false;
    }

    private static JsonObject medium(JsonObject l, String stationId) {
        for (JsonElement e : l.getAsJsonArray("media")) {
            if (Req.str(e.getAsJsonObject(), "reference").startsWith(stationId + "-")) return e.getAsJsonObject();
        }
        return null;
    }

    /** The hourly airings of a station that overlap [start, end), at most limit of them. */
    private static JsonArray airings(JsonObject l, JsonObject m, long start, long end, int limit) {
        String ref = Req.str(m, "reference");
        String id = ref.substring(0, ref.indexOf('-'));
        JsonArray shows = l.getAsJsonObject("shows").getAsJsonArray(id);
        JsonArray out = new JsonArray();
        if (shows == null || shows.size() == 0) return out;
        for (long slot = Math.floorDiv(start, HOUR); slot * HOUR < end && out.size() < limit; slot++) {
            JsonObject show = shows.get((int) Math.floorMod(slot, (long) shows.size())).getAsJsonObject();
            long s = slot * HOUR;
            out.add(Req.obj("id", Long.parseLong(id) * 1_000_000L + slot % 1_000_000L, "tms_id", "EP" + id + slot,
                    "station_id", Long.parseLong(id), "call_sign", ref.substring(ref.indexOf('-') + 1),
                    "title", show.get("title"), "short_description", show.get("short_description"),
                    "long_description", show.get("short_description"), "genres", show.get("genres"),
                    "episode_title", "", "image", m.get("poster_url"),
                    "start_time", Store.date(s), "end_time", Store.date(s + HOUR),
                    "policy", Req.obj("startover", Store.date(s + HOUR), "lookback", Store.date(s + 12 * HOUR))));
        }
        return out;
    }

    /** "stationId-callSign,..." → {key: users now in hangs playing that station}. */
    private static Object activeCounts(Req r) {
        r.needUser();
        JsonObject out = new JsonObject();
        String keys = r.q("hangs");
        if (keys == null || keys.isEmpty()) return out;
        List<String> hangIds = new ArrayList<>();
        List<JsonObject> hangs = r.store().list("hangs");
        for (String key : keys.split(",")) {
            hangIds.clear();
            synchronized (hangs) {
                for (JsonObject h : hangs) if (key.equals(Req.str(h, "content_id"))) hangIds.add(Req.str(h, "id"));
            }
            int n = 0;
            for (String h : hangIds) n += HangsApi.activeUserIds(r, h).size();
            out.addProperty(key, n);
        }
        return out;
    }

    private static long time(String s, long def) throws ParseException {
        if (s == null || s.isEmpty()) return def;
        SimpleDateFormat f = new SimpleDateFormat(s.length() > 17 ? "yyyy-MM-dd'T'HH:mm:ss'Z'" : "yyyy-MM-dd'T'HH:mm'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.parse(s).getTime();
    }
}
