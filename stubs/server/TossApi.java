// Part of the stand-in server: what is thrown into a hang: chat and UGC tosses
// (kept per hang, listed, published as {"toss": ...} on the hang's PubNub channel), likes (published as
// {"reaction": ...}) and cheers, which add to the channel's wall stats.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.UUID;

class TossApi {

    static void register(StandInServer s) {
        s.on("GET", "thor/hangs/{hangId}/{sessionId}/toss", TossApi::list);
        s.on("POST", "thor/hangs/{hangId}/{sessionId}/toss", TossApi::toss);
        s.on("PUT", "thor/hangs/{hangId}/{sessionId}/reaction", TossApi::reaction);
        s.on("POST", "thor/hangs/{hangId}/{sessionId}/wall_reaction", TossApi::wallReaction);
    }

    /** The hang of the path, when the caller has a live session on it (403 otherwise). */
    private static JsonObject joinedHang(Req r, JsonObject me) {
        JsonObject h = HangsApi.hang(r, r.var("hangId"));
        if (HangsApi.session(r, me, Req.str(h, "id"), null) == null) throw Req.fail(403, Req.obj("detail", "You are not in this hang."));
        return h;
    }

    /** The sender as tosses carry it (no e-mail or settings of other users). */
    static JsonObject sender(Req r, JsonObject me) {
        JsonObject u = r.store().publicUser(me);
        return Req.obj("id", u.get("id").getAsString(), "username", u.get("username"), "email_verified", u.get("email_verified"),
                "profile_image_75x75", u.get("profile_image_75x75"), "profile_image_150x150", u.get("profile_image_150x150"),
                "chat_monikers", u.get("chat_monikers"));
    }

    private static Object list(Req r) {
        r.needUser();
        JsonObject h = HangsApi.hang(r, r.var("hangId"));
        List<JsonObject> tosses = r.store().list("tosses/" + Req.str(h, "id"));
        JsonArray out = new JsonArray();
        synchronized (tosses) {
            for (JsonObject t : tosses.subList(Math.max(0, tosses.size() - 100), tosses.size())) out.add(t);
        }
        return out;
    }

    private static Object toss(Req r) throws Exception {
        JsonObject me = r.needUser();
        JsonObject h = joinedHang(r, me);
        JsonObject t = r.json();
        if (Req.str(t, "toss_type") == null) throw Req.fieldError(400, "toss_type", "This field is required.");
        if (Req.str(t, "toss_id") == null) t.addProperty("toss_id", UUID.randomUUID().toString());
        t.addProperty("hang_id", h.get("id").getAsInt());
        t.add("hang_id_str", h.get("id"));
        t.add("sender", sender(r, me));
        t.addProperty("send_time", Store.date(System.currentTimeMillis()));
        t.addProperty("like_count", 0);
        if (PollsApi.answer(r, h, me, t)) return Req.obj("detail", "OK");
        r.store().list("tosses/" + Req.str(h, "id")).add(t);
        if (t.has("toss_data") && t.get("toss_data").isJsonObject() && t.getAsJsonObject("toss_data").has("url")) {
            JsonObject ch = HangsApi.channel(r, h);
            if (ch != null) addToTicker(r, Req.str(ch, "id"), me, t);
        }
        r.mServer.pubNub().publish(HangsApi.pubnubChannel(h), Req.obj("toss", PollsApi.live(t)));
        return Req.obj("detail", "OK");
    }

    private static void addToTicker(Req r, String channelId, JsonObject me, JsonObject t) {
        JsonObject stats = PreAuthApi.wallStats(r.store(), channelId);
        synchronized (r.store()) {
            if (!stats.has("fan_react_ticker")) stats.add("fan_react_ticker", new JsonArray());
            JsonArray ticker = stats.getAsJsonArray("fan_react_ticker");
            ticker.add(Req.obj("send_time", t.get("send_time"), "sender_name", me.get("username"), "toss_id", t.get("toss_id"),
                    "url", t.getAsJsonObject("toss_data").get("url"), "country", me.get("country"), "queue_name", "default"));
            while (ticker.size() > 20) ticker.remove(0);
        }
    }

    /** A like or unlike of a toss, once per user. */
    private static Object reaction(Req r) throws Exception {
        JsonObject me = r.needUser();
        JsonObject h = joinedHang(r, me);
        JsonObject b = r.json();
        JsonObject t = r.store().find("tosses/" + Req.str(h, "id"), "toss_id", Req.str(b, "reference_toss_id"));
        if (t == null) throw Req.fail(404, Req.obj("detail", "Not found."));
        boolean like = !"unlike".equals(Req.str(b, "reaction_type"));
        JsonObject msg;
        synchronized (r.store()) {
            JsonObject likes = r.store().doc("likes/" + Req.str(t, "toss_id"), () -> Req.obj("by", new JsonArray()));
            JsonArray by = likes.getAsJsonArray("by");
            if (like && !by.contains(me.get("id"))) by.add(me.get("id"));
            if (!like) by.remove(me.get("id"));
            t.addProperty("like_count", by.size());
            msg = Req.obj("reaction_type", like ? "like" : "unlike", "reaction_id", b.get("reaction_id"), "hang_id", h.get("id"),
                    "sender_id", me.get("id"), "send_time", Store.date(System.currentTimeMillis()),
                    "reference_toss_id", t.get("toss_id"), "like_count", by.size());
        }
        r.mServer.pubNub().publish(HangsApi.pubnubChannel(h), Req.obj("reaction", msg));
        return Req.obj("detail", "OK");
    }

    /** Cheers: lt_stk (else total_cumulative_lt_stk, else 1) is added to the channel's wall stats; answers "Accepted". */
    private static Object wallReaction(Req r) throws Exception {
        JsonObject me = r.needUser();
        JsonObject h = joinedHang(r, me);
        JsonObject data = r.json().getAsJsonObject("toss_data");
        long n = data != null && data.has("lt_stk") ? data.get("lt_stk").getAsLong()
                : data != null && data.has("total_cumulative_lt_stk") ? data.get("total_cumulative_lt_stk").getAsLong() : 1;
        if (n <= 0) throw Req.fail(400, Req.tree("Rejected"));
        JsonObject ch = HangsApi.channel(r, h);
        JsonObject stats = PreAuthApi.wallStats(r.store(), ch == null ? Req.str(h, "id") : Req.str(ch, "id"));
        synchronized (r.store()) {
            JsonObject td = stats.has("toss_data") ? stats.getAsJsonObject("toss_data") : new JsonObject();
            long total = td.has("total_cumulative_lt_stk") ? td.get("total_cumulative_lt_stk").getAsLong() : 0;
            td.addProperty("total_cumulative_lt_stk", total + n);
            td.addProperty("total_cumulative_lt_stks", total + n);   // the key Hangtime's TossData reads; PPV reads the one above
            td.addProperty("lt_stk", n);
            stats.add("toss_data", td);
            stats.addProperty("toss_id", UUID.randomUUID().toString());
        }
        return Req.tree("Accepted");
    }
}
