// Part of the stand-in server: the Hangtime channel list (thor/channels/active/), from
// seed/channels.json as changed by player syncs, and the channels' guides: the program guide (timed
// programs) and the playlists, from seed/guide.json, for the active channels, from the entry on air now.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

class ChannelsApi {

    static void register(StandInServer s) {
        s.on("GET", "thor/channels/active/", ChannelsApi::active);
        s.on("GET", "thor/channels/program_guide/", r -> guide(r, "programs", r.qInt("page_size", 20)));
        s.on("GET", "thor/channels/schedule/", r -> guide(r, "playlist", r.qInt("size", 20)));
        s.on("GET", "thor/channels/{id}/playlist/", ChannelsApi::playlist);
    }

    /** Open to guests; channels whose "active" is true, by rank, less those limited to other apps. */
    private static Object active(Req r) {
        r.user();
        return r.page(activeChannels(r), r.qInt("page", 1), r.qInt("size", 20));
    }

    private static List<JsonElement> activeChannels(Req r) {
        List<JsonElement> out = new ArrayList<>();
        List<JsonObject> l = r.store().list("channels");
        synchronized (r.store()) {
            synchronized (l) {
                for (JsonObject c : l) if (Req.isTrue(c, "active") && (!c.has("apps") || c.getAsJsonArray("apps").contains(Req.tree(HangsApi.appName(r))))) out.add(c.deepCopy());
            }
        }
        out.sort((a, b) -> Integer.compare(a.getAsJsonObject().get("rank").getAsInt(), b.getAsJsonObject().get("rank").getAsInt()));
        return out;
    }

    /** The active channels (or the one asked for) with their guide list of the given kind ("programs" or "playlist"). */
    private static Object guide(Req r, String kind, int size) {
        r.needUser();
        String only = r.q("channel");
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement c : activeChannels(r)) {
            String id = Req.str(c.getAsJsonObject(), "id");
            if (only != null && !only.equals(id)) continue;
            out.add(Req.obj("id", Integer.parseInt(id), "title", c.getAsJsonObject().get("title"), kind, programs(r, id, kind)));
        }
        return r.page(out, r.qInt("page", 1), size);
    }

    private static Object playlist(Req r) {
        r.needUser();
        if (r.store().find("channels", "id", r.var("id")) == null) throw Req.fail(404, Req.obj("detail", "Not found."));
        return programs(r, r.var("id"), "playlist");
    }

    /** The channel's guide list of the kind from the entry on air now: those that have ended are left out. */
    private static JsonArray programs(Req r, String channelId, String kind) {
        JsonElement guide = r.store().seed("guide.json");
        JsonArray out = new JsonArray();
        if (guide != null) {
            for (JsonElement g : guide.getAsJsonArray()) {
                if (!Req.str(g.getAsJsonObject(), "channel_id").equals(channelId)) continue;
                for (JsonElement p : g.getAsJsonObject().getAsJsonArray(kind)) {
                    if (start(p) + 1000 * p.getAsJsonObject().get("duration").getAsLong() > System.currentTimeMillis()) out.add(p);
                }
            }
        }
        return out;
    }

    /** The title of the program on air now on the channel, or null. */
    static JsonElement onAir(Req r, String channelId) {
        for (JsonElement p : programs(r, channelId, "programs")) if (start(p) <= System.currentTimeMillis()) return p.getAsJsonObject().get("title");
        return null;
    }

    private static long start(JsonElement p) {
        return OffsetDateTime.parse(Req.str(p.getAsJsonObject(), "start_time"), DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")).toInstant().toEpochMilli();
    }
}
