// Part of the stand-in server: the PPV pre-auth JSON files (site.json, events.json,
// event-{slug}.json under /event-management/{env}/, any env) and the data server's wall stats,
// which start from seed/wall_stats.json and change as cheers are posted.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class PreAuthApi {

    static void register(StandInServer s) {
        s.on("GET", "event-management/{env}/{file}", PreAuthApi::eventFile);
        s.on("GET", "wall_stats/{file}", PreAuthApi::wallStatsFile);
    }

    private static Object eventFile(Req r) {
        String file = r.var("file");
        if (!file.matches("(site|events|event-[A-Za-z0-9_-]+)\\.json")) throw Req.fail(404, Req.obj("detail", "Not found."));
        return AppInfoApi.seedFile(r, file);
    }

    private static Object wallStatsFile(Req r) {
        String file = r.var("file");
        if (!file.endsWith(".json")) throw Req.fail(404, Req.obj("detail", "Not found."));
        JsonObject stats = wallStats(r.store(), file.substring(0, file.length() - 5));
        synchronized (r.store()) {
            return stats.deepCopy();
        }
    }

    /** The live wall stats of a channel: its seed entry, else the seed's "default" entry. */
    static JsonObject wallStats(Store st, String channelId) {
        return st.doc("wall_stats/" + channelId, () -> {
            JsonElement seed = st.seed("wall_stats.json");
            JsonObject all = seed == null ? new JsonObject() : seed.getAsJsonObject();
            JsonElement e = all.has(channelId) ? all.get(channelId) : all.get("default");
            return e == null ? new JsonObject() : e.getAsJsonObject();
        });
    }
}
