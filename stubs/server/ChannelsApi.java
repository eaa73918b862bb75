// Part of the stand-in server: the Hangtime channel list (servers.md #49, thor/channels/active/), from
// seed/channels.json as changed by player syncs.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class ChannelsApi {

    static void register(StandInServer s) {
        s.on("GET", "thor/channels/active/", ChannelsApi::active);
    }

    /** Open to guests; channels whose "active" is true, by rank, less those limited to other apps. */
    private static Object active(Req r) {
        r.user();
        List<JsonElement> out = new ArrayList<>();
        List<JsonObject> l = r.store().list("channels");
        synchronized (r.store()) {
            synchronized (l) {
                for (JsonObject c : l) if (Req.isTrue(c, "active") && (!c.has("apps") || c.getAsJsonArray("apps").contains(Req.tree(HangsApi.appName(r))))) out.add(c.deepCopy());
            }
        }
        out.sort((a, b) -> Integer.compare(a.getAsJsonObject().get("rank").getAsInt(), b.getAsJsonObject().get("rank").getAsInt()));
        return r.page(out, r.qInt("page", 1), r.qInt("size", 20));
    }
}
