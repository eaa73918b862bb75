// Part of the stand-in server: Hangtime leaderboards and achievements. All-time boards
// rank accounts by total_points, weekly boards by the points won in the last 7 days (the "points" list); the
// friends boards hold the caller and the caller's friends. Achievements are seed/achievements.json, each
// completed once the account's count ("friends", or a points field) reaches its goal.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class LeaderboardsApi {

    private static final long WEEK = 7L * 24 * 3600 * 1000;

    static void register(StandInServer s) {
        s.on("GET", "thor/loki/leaderboard/weekly/{scope}/", r -> board(r, true));
        s.on("GET", "thor/leaderboard/alltime/{scope}/", r -> board(r, false));
        s.on("GET", "thor/achievements/{id}/", LeaderboardsApi::achievements);
    }

    /** Points won by each account since a week ago (spending does not lower a weekly score). */
    private static Map<String, Integer> weekly(Req r) {
        Map<String, Integer> out = new HashMap<>();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        List<JsonObject> l = r.store().list("points");
        synchronized (l) {
            for (JsonObject p : l) {
                try {
                    int pts = p.get("points").getAsInt();
                    if (pts > 0 && f.parse(Req.str(p, "date")).getTime() > System.currentTimeMillis() - WEEK) {
                        out.merge(p.get("user_id").getAsString(), pts, Integer::sum);
                    }
                } catch (ParseException | RuntimeException ignored) {
                    // an entry without a date or points counts for nothing
                }
            }
        }
        return out;
    }

    private static Object board(Req r, boolean weekly) {
        JsonObject me = r.needUser();
        String scope = r.var("scope");
        if (!"global".equals(scope) && !"friends".equals(scope)) throw Req.fail(404, Req.obj("detail", "Not found."));
        Map<String, Integer> week = weekly ? weekly(r) : null;
        List<JsonObject> rows = new ArrayList<>();
        synchronized (r.store()) {
            for (JsonObject u : r.store().users()) {
                if (u.has("is_active") && !Req.isTrue(u, "is_active") || "friends".equals(scope) && u != me && !FriendsApi.friends(me, u)) continue;
                String id = u.get("id").getAsString();
                int pts = weekly ? week.getOrDefault(id, 0) : (u.has("total_points") ? u.get("total_points").getAsInt() : 0);
                rows.add(Req.obj("user_id", id, "username", Req.str(u, "username"), "profile_image", Req.str(u, "profile_image_75x75"),
                        "total_points", String.valueOf(pts), "achievement_level", u.has("current_level") ? u.get("current_level") : 1));
            }
        }
        rows.sort((a, b) -> Integer.parseInt(Req.str(b, "total_points")) - Integer.parseInt(Req.str(a, "total_points")));
        JsonObject self = null;
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).addProperty("position", String.valueOf(i + 1));
            if (me.get("id").getAsString().equals(Req.str(rows.get(i), "user_id"))) self = rows.get(i);
        }
        int page = Math.max(r.qInt("page", 1), 1), size = Math.max(r.qInt("page_size", 20), 1);
        JsonArray results = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) results.add(rows.get(i));
        return Req.obj("next_page", page * size < rows.size(), "self", self, "count", rows.size(), "results", results);
    }

    /** The seed achievements; completed_date is when the account was first seen to have reached the goal. */
    private static Object achievements(Req r) {
        r.needUser();
        JsonObject u = UsersApi.target(r);
        JsonElement seed = r.store().seed("achievements.json");
        JsonArray out = new JsonArray();
        if (seed == null) return out;
        JsonObject done = r.store().doc("achievements-" + u.get("id").getAsString(), JsonObject::new);
        for (JsonElement e : seed.getAsJsonArray()) {
            JsonObject a = e.getAsJsonObject();
            String rule = Req.str(a, "rule");
            JsonObject item = a.deepCopy();
            item.remove("rule");
            item.remove("goal");
            synchronized (r.store()) {
                int have = "friends".equals(rule) ? (u.has("friends") ? u.getAsJsonArray("friends").size() : 0)
                        : (u.has(rule) ? u.get(rule).getAsInt() : 0);
                if (have >= a.get("goal").getAsInt() && !done.has(Req.str(a, "name"))) {
                    done.addProperty(Req.str(a, "name"), Store.date(System.currentTimeMillis()));
                }
                item.add("completed_date", done.get(Req.str(a, "name")));
            }
            out.add(item);
        }
        return out;
    }
}
