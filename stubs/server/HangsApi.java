// Part of the stand-in server: hangs as both programs use them:
// join (202 without a validated ticket for a paid channel, 403 for a private hang one is not in, 412 for a
// channel change by a non-owner), leave, status heartbeat, remote control, player sync (published on PubNub),
// members, removing and inviting them, the hang lists, creating, renaming, restyling and deleting hangs, rally
// times (names and messages checked against seed/moderation.json; styles in seed/hang_styles.json). Hangs and
// channels start from seed/hangs.json and seed/channels.json; an owner may tune a hang to a live-TV station
// (paid like an event unless in a free package).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

class HangsApi {

    static void register(StandInServer s) {
        s.on("PUT", "thor/hangs/join_hang", HangsApi::join);
        s.on("PUT", "thor/hangs/leave_hang", HangsApi::leave);
        s.on("GET", "thor/hangs/hang_status", HangsApi::status);
        s.on("GET", "thor/hangs/request_remote", r -> remote(r, true));
        s.on("GET", "thor/hangs/release_remote", r -> remote(r, false));
        s.on("PUT", "thor/hangs/player_sync/{hangId}/{sessionId}/", HangsApi::playerSync);
        s.on("GET", "thor/hangs/active_user_list", HangsApi::activeUsers);
        s.on("GET", "thor/hangs/user_list", HangsApi::members);
        s.on("PUT", "thor/hangs/remove_user_from_hang", HangsApi::removeUser);
        s.on("PUT", "thor/hangs/invite_user_to_hang", HangsApi::inviteUser);
        s.on("GET", "thor/hangs/get_hangs_list", HangsApi::list);
        s.on("PUT", "thor/hangs/create_hang", HangsApi::create);
        s.on("PUT", "thor/hangs/update_hang", HangsApi::update);
        s.on("PUT", "thor/hangs/delete_hang", HangsApi::delete);
        s.on("GET", "thor/hangs/hangstylelist", r -> r.store().seed("hang_styles.json"));
        s.on("PUT", "thor/hangs/rally/", HangsApi::rally);
    }

    ////
    //// Lookups
    ////

    static JsonObject hang(Req r, String id) {
        JsonObject h = r.store().find("hangs", "id", id);
        if (h == null) throw Req.fail(404, Req.obj("detail", "Not found."));
        return h;
    }

    static JsonObject channel(Req r, JsonObject hang) {
        return r.store().find("channels", "id", Req.str(hang, "channel_id"));
    }

    /** A channel, or a live-TV station of seed/tv_lineup.json made a channel on first use: its sync plays the station by reference. */
    static JsonObject station(Req r, String id) {
        JsonObject ch = r.store().find("channels", "id", id);
        if (ch != null) return ch;
        for (JsonElement m : r.store().seed("tv_lineup.json").getAsJsonObject().getAsJsonArray("media")) {
            if (!id.equals(Req.str(m.getAsJsonObject(), "reference"))) continue;
            JsonElement name = m.getAsJsonObject().get("name");
            JsonArray packages = m.getAsJsonObject().getAsJsonArray("packages");
            ch = Req.obj("id", id, "title", name, "player_sync", Req.obj("player_type", "vidgo", "playlist_id", id, "content_id", id,
                    "delivery_type", "live", "player_state", "play", "content_title", name));
            // packages 7 and 8 are the free ones; any other is paid for like an event, and no plan is paid here
            if (!packages.contains(Req.tree("7")) && !packages.contains(Req.tree("8"))) ch.addProperty("paid_event", "vidgo-" + id);
            r.store().list("channels").add(ch);
            return ch;
        }
        return null;
    }

    static String pubnubChannel(JsonObject hang) {
        return "hang-" + Req.str(hang, "pubnub_for_hang");
    }

    /** True when the channel needs no ticket, or the user validated one for its paid event. */
    static boolean hasTicket(Req r, JsonObject user, JsonObject channel) {
        String paid = Req.str(channel, "paid_event");
        if (paid == null) return true;
        List<JsonObject> v = r.store().list("ticket_validations");
        synchronized (v) {
            for (JsonObject t : v) if (paid.equals(Req.str(t, "paid_event")) && user.get("id").equals(t.get("user_id"))) return true;
        }
        return false;
    }

    /** The app's name from its Accept header ("application/json; app=<name>; ..."), or "". */
    static String appName(Req r) {
        for (String p : String.valueOf(r.header("Accept")).split(";")) {
            if (p.trim().startsWith("app=")) return p.trim().substring(4);
        }
        return "";
    }

    /** True when the text holds a word the moderation list blocks. */
    static boolean blocked(Req r, String text) {
        for (JsonElement w : r.store().seed("moderation.json").getAsJsonObject().getAsJsonArray("blocked_words")) {
            if (text.toLowerCase().contains(w.getAsString())) return true;
        }
        return false;
    }

    static boolean inList(JsonObject hang, String list, JsonObject user) {
        return hang.has(list) && hang.getAsJsonArray(list).contains(user.get("id"));
    }

    /** The caller's live session on the hang, or null. */
    static JsonObject session(Req r, JsonObject user, String hangId, String sessionId) {
        List<JsonObject> l = r.store().list("sessions");
        synchronized (l) {
            l.removeIf(x -> x.get("expires").getAsLong() < System.currentTimeMillis());
            for (JsonObject x : l) {
                if (Req.str(x, "hang_id").equals(hangId) && user.get("id").equals(x.get("user_id"))
                        && (sessionId == null || sessionId.equals(Req.str(x, "session_id")))) {
                    return x;
                }
            }
        }
        return null;
    }

    static Set<Integer> activeUserIds(Req r, String hangId) {
        Set<Integer> ids = new LinkedHashSet<>();
        List<JsonObject> l = r.store().list("sessions");
        synchronized (l) {
            for (JsonObject x : l) {
                if (Req.str(x, "hang_id").equals(hangId) && x.get("expires").getAsLong() >= System.currentTimeMillis()) {
                    ids.add(x.get("user_id").getAsInt());
                }
            }
        }
        return ids;
    }

    private static long ttl(JsonObject hang) {
        return 3000L * (hang.has("polling_interval") ? hang.get("polling_interval").getAsLong() : 60);
    }

    ////
    //// Join and leave
    ////

    private static Object join(Req r) throws Exception {
        JsonObject me = r.needUser();
        JsonObject b = r.json();
        JsonObject h = hang(r, Req.str(b, "hang_id"));
        String newChannel = Req.str(b, "channel_id");
        Store st = r.store();
        synchronized (st) {
            boolean owner = me.get("id").equals(h.get("owner_id"));
            if ("Private".equals(Req.str(h, "permissions")) && !owner && !inList(h, "members", me) && !inList(h, "invited", me)) {
                throw Req.fail(403, Req.obj("detail", "Access to this hang was revoked."));
            }
            JsonObject ch = channel(r, h);
            boolean change = newChannel != null && !newChannel.isEmpty() && !newChannel.equals(Req.str(h, "channel_id"));
            if (change) {
                if (!owner) throw Req.fail(412, Req.obj("detail", "You cannot change this hang's channel."));
                ch = station(r, newChannel);
                if (ch == null) throw Req.fail(404, Req.obj("detail", "Not found."));
            }
            if (ch != null && ch.has("apps") && !ch.getAsJsonArray("apps").contains(Req.tree(appName(r)))) {
                throw Req.fail(409, Req.obj("detail", "This app cannot view this channel."));
            }
            if (ch != null && !hasTicket(r, me, ch)) {
                return Req.reply(202, Req.obj("channel_id", ch.get("id"), "ticket_url", ch.get("ticket_url")));
            }
            // the hang moves only once the owner may watch the new channel
            if (change) h.addProperty("channel_id", newChannel);
            if (!owner && !inList(h, "members", me)) {
                if (!h.has("members")) h.add("members", new JsonArray());
                h.getAsJsonArray("members").add(me.get("id"));
            }
        }
        String sid = Req.str(b, "session_id");
        JsonObject sess = "new".equals(sid) || sid == null ? null : session(r, me, Req.str(h, "id"), sid);
        if (sess == null) {
            sess = Req.obj("session_id", UUID.randomUUID().toString(), "hang_id", h.get("id"), "user_id", me.get("id"));
            r.store().list("sessions").add(sess);
        }
        sess.addProperty("expires", System.currentTimeMillis() + ttl(h));
        return hangJson(r, h, Req.str(sess, "session_id"));
    }

    /** The hang as join_hang sends it: its fields, channel, owner, counts, recent tosses, plugins, program on air, session. */
    static JsonObject hangJson(Req r, JsonObject h, String sessionId) {
        JsonObject out;
        JsonObject ch;
        synchronized (r.store()) {
            out = h.deepCopy();
            ch = channel(r, h);
            ch = ch == null ? null : ch.deepCopy();
        }
        for (String k : new String[]{"owner_id", "members", "invited", "remote_holder_id"}) out.remove(k);
        JsonObject owner = r.store().user(h.get("owner_id").getAsInt());
        List<JsonObject> tosses = r.store().list("tosses/" + Req.str(h, "id"));
        JsonArray tossList = new JsonArray();
        synchronized (tosses) {
            for (JsonObject t : tosses.subList(Math.max(0, tosses.size() - 50), tosses.size())) tossList.add(t);
        }
        return merge(out, Req.obj("channel", ch, "owner", owner == null ? null : r.store().publicUser(owner),
                "number_active", activeUserIds(r, Req.str(h, "id")).size(),
                "number_of_members", h.has("members") ? h.getAsJsonArray("members").size() + 1 : 1,
                "tv_remote_holder", remoteHolder(r, h), "toss_list", tossList,
                "plugins", h.has("plugins") ? h.get("plugins") : ch != null && ch.has("plugins") ? ch.get("plugins") : null,
                "program_name", ChannelsApi.onAir(r, Req.str(h, "channel_id")),
                "session_id", sessionId, "current_server_time", Store.date(System.currentTimeMillis())));
    }

    static JsonObject merge(JsonObject into, JsonObject more) {
        more.entrySet().forEach(e -> into.add(e.getKey(), e.getValue()));
        return into;
    }

    private static Object leave(Req r) throws Exception {
        JsonObject me = r.needUser();
        JsonObject b = r.json();
        List<JsonObject> l = r.store().list("sessions");
        synchronized (l) {
            l.removeIf(x -> Req.str(x, "session_id").equals(Req.str(b, "session_id")) && me.get("id").equals(x.get("user_id")));
        }
        return Req.obj("detail", "Left.");
    }

    ////
    //// Status, remote and sync
    ////

    /** Heartbeat: 404 for a hang that is gone, 403 when the caller's session was ended (removed from the hang). */
    private static Object status(Req r) {
        JsonObject me = r.needUser();
        JsonObject h = hang(r, r.q("hang_id"));
        JsonObject sess = session(r, me, Req.str(h, "id"), r.q("session_id"));
        if (sess == null) throw Req.fail(403, Req.obj("detail", "You are not in this hang."));
        sess.addProperty("expires", System.currentTimeMillis() + ttl(h));
        JsonObject ch = channel(r, h);
        synchronized (r.store()) {
            return Req.obj("player_sync", ch == null ? null : ch.get("player_sync"),
                    "number_active", activeUserIds(r, Req.str(h, "id")).size(),
                    "tv_remote_holder", remoteHolder(r, h), "channel_id", h.get("channel_id"),
                    "current_server_time", Store.date(System.currentTimeMillis()));
        }
    }

    static JsonObject remoteHolder(Req r, JsonObject h) {
        if (!h.has("remote_holder_id")) return null;
        JsonObject u = r.store().user(h.get("remote_holder_id").getAsInt());
        return u == null ? null : Req.obj("user_name", u.get("username"), "user_id", u.get("id").getAsString());
    }

    /** The remote goes to a member who asks while nobody holds it; only its holder gives it back. */
    private static Object remote(Req r, boolean take) {
        JsonObject me = r.needUser();
        JsonObject h = hang(r, r.q("hang_id"));
        if (session(r, me, Req.str(h, "id"), null) == null) throw Req.fail(403, Req.obj("detail", "You are not in this hang."));
        synchronized (r.store()) {
            JsonElement holder = h.get("remote_holder_id");
            if (take && holder == null) h.add("remote_holder_id", me.get("id"));
            if (!take && me.get("id").equals(holder)) h.remove("remote_holder_id");
            return Req.obj("tv_remote_holder", remoteHolder(r, h));
        }
    }

    /** Only the remote holder (or, with no holder, the owner) moves the player; the sync goes out on PubNub. */
    private static Object playerSync(Req r) throws Exception {
        JsonObject me = r.needUser();
        JsonObject h = hang(r, r.var("hangId"));
        JsonObject sync = r.json();
        JsonObject ch;
        synchronized (r.store()) {
            JsonElement holder = h.has("remote_holder_id") ? h.get("remote_holder_id") : h.get("owner_id");
            if (!me.get("id").equals(holder)) throw Req.fail(403, Req.obj("detail", "You do not hold the remote."));
            ch = channel(r, h);
            if (ch != null) ch.add("player_sync", sync);
        }
        r.mServer.pubNub().publish(pubnubChannel(h), Req.obj("player_sync", sync));
        // a YouTube pick is the hang's own: the channel's followers (ChannelPresence) do not hear it
        if (ch != null && !"youtube".equals(Req.str(sync, "player_type"))) r.mServer.pubNub().publish("channel-" + Req.str(ch, "id"), Req.obj("player_sync", sync));
        return Req.obj("detail", "OK");
    }

    ////
    //// Lists, create, update, delete, rally
    ////

    /** Featured hangs, hangs the caller is a member of or invited to, and the caller's own; optionally of one channel. */
    private static Object list(Req r) {
        JsonObject me = r.needUser();
        String channelId = r.q("channel_id");
        List<List<JsonObject>> cats = List.of(new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
        List<JsonObject> hangs = r.store().list("hangs");
        synchronized (hangs) {
            for (JsonObject h : hangs) {
                if (channelId != null && !channelId.equals(Req.str(h, "channel_id"))) continue;
                if (me.get("id").equals(h.get("owner_id"))) cats.get(2).add(h);
                else if (inList(h, "members", me) || inList(h, "invited", me)) cats.get(1).add(h);
                if (Req.isTrue(h, "is_featured") && "Public".equals(Req.str(h, "permissions"))) cats.get(0).add(h);
            }
        }
        JsonArray out = new JsonArray();
        for (List<JsonObject> cat : cats) {
            JsonArray l = new JsonArray();
            Set<Integer> users = new LinkedHashSet<>();
            for (JsonObject h : cat) {
                JsonObject j = hangJson(r, h, null);
                j.remove("toss_list");
                l.add(j);
                users.addAll(activeUserIds(r, Req.str(h, "id")));
            }
            out.add(Req.obj("hang_list", l, "total_category_count", users.size()));
        }
        Set<Integer> all = new LinkedHashSet<>();
        List<JsonObject> sessions = r.store().list("sessions");
        synchronized (sessions) {
            for (JsonObject x : sessions) if (x.get("expires").getAsLong() >= System.currentTimeMillis()) all.add(x.get("user_id").getAsInt());
        }
        return Req.obj("hang_category_list", out, "total_users_in_app", all.size());
    }

    /** 400 for no name, 406 for a blocked word, 409 for a name another hang has. */
    private static void checkName(Req r, String name, JsonObject self) {
        if (name == null || name.trim().isEmpty()) throw Req.fieldError(400, "name", "This field may not be blank.");
        if (blocked(r, name)) throw Req.fail(406, Req.obj("detail", "Indecent hang name."));
        JsonObject other = r.store().find("hangs", "name", name.trim());
        if (other != null && other != self) throw Req.fail(409, Req.obj("detail", "A hang with this name exists."));
    }

    /** A new hang owned by the caller, on the channel sent or else the first channel. */
    private static Object create(Req r) throws Exception {
        JsonObject me = r.needUser();
        JsonObject b = r.json();
        JsonObject h;
        synchronized (r.store()) {
            checkName(r, Req.str(b, "name"), null);
            String channelId = Req.str(b, "channel_id");
            if (channelId == null) channelId = Req.str(r.store().list("channels").get(0), "id");
            else if (r.store().find("channels", "id", channelId) == null) throw Req.fail(404, Req.obj("detail", "Not found."));
            String id = String.valueOf(4000 + r.store().nextId("hang"));
            boolean pub = "Public".equals(Req.str(b, "type"));
            h = Req.obj("id", id, "name", Req.str(b, "name").trim(), "description", "", "pubnub_for_hang", id,
                    "permissions", pub ? "Public" : "Private", "is_public", pub, "is_featured", false, "category", "My Hang",
                    "display_hang_name", true, "display_hang_host", true, "style_id", "1", "polling_interval", 30,
                    "implicit_hang", false, "type", "hang", "channel_id", channelId, "owner_id", me.get("id"), "members", new JsonArray());
            r.store().list("hangs").add(h);
        }
        return hangJson(r, h, null);
    }

    static JsonObject ownHang(Req r, JsonObject me, String id) {
        JsonObject h = hang(r, id);
        if (!me.get("id").equals(h.get("owner_id"))) throw Req.fail(403, Req.obj("detail", "Only the hang's owner can do this."));
        return h;
    }

    /** The owner renames the hang, or changes its description or style. */
    private static Object update(Req r) throws Exception {
        JsonObject me = r.needUser();
        JsonObject b = r.json();
        JsonObject h = ownHang(r, me, Req.str(b, "hang_id"));
        synchronized (r.store()) {
            if (b.has("name")) {
                checkName(r, Req.str(b, "name"), h);
                h.addProperty("name", Req.str(b, "name").trim());
            }
            if (b.has("description")) {
                if (blocked(r, Req.str(b, "description"))) throw Req.fail(406, Req.obj("detail", "Indecent description."));
                h.addProperty("description", Req.str(b, "description"));
            }
            String style = Req.str(b, "style_id");
            if (style != null) {
                JsonElement tile = null;
                for (JsonElement st : r.store().seed("hang_styles.json").getAsJsonArray()) {
                    if (style.equals(Req.str(st.getAsJsonObject(), "id"))) tile = st.getAsJsonObject().get("tile_image");
                }
                if (tile == null) throw Req.fieldError(400, "style_id", "Unknown style.");
                h.add("image", tile);
                h.addProperty("style_id", style);
            }
        }
        return hangJson(r, h, null);
    }

    /** The owner deletes the hang; its sessions end, so members' next status call gets 404. */
    private static Object delete(Req r) throws Exception {
        JsonObject me = r.needUser();
        JsonObject h = ownHang(r, me, Req.str(r.json(), "hang_id"));
        r.store().list("hangs").remove(h);
        r.store().list("sessions").removeIf(x -> Req.str(x, "hang_id").equals(Req.str(h, "id")));
        return Req.obj("detail", "Deleted.");
    }

    /** A member announces a rally time to the hang's other members; 403 when moderation blocks the message. */
    private static Object rally(Req r) throws Exception {
        JsonObject me = r.needUser();
        JsonObject b = r.json();
        JsonObject h = hang(r, Req.str(b, "hang_id"));
        String msg = Req.str(b, "message");
        if (msg == null || msg.trim().isEmpty()) throw Req.fieldError(400, "message", "This field may not be blank.");
        if (blocked(r, msg)) throw Req.fail(403, Req.obj("detail", "Message moderated."));
        List<JsonObject> to = new ArrayList<>();
        synchronized (r.store()) {
            if (!me.get("id").equals(h.get("owner_id")) && !inList(h, "members", me)) throw Req.fail(403, Req.obj("detail", "You are not in this hang."));
            to.add(r.store().user(h.get("owner_id").getAsInt()));
            for (JsonElement id : h.getAsJsonArray("members")) to.add(r.store().user(id.getAsInt()));
        }
        r.store().list("rallies").add(Req.obj("hang_id", h.get("id"), "user_id", me.get("id"), "message", msg));
        for (JsonObject u : to) {
            if (u != null && u != me) FriendsApi.notify(r, u, me, "rally time", msg, "hang_id", h.get("id"), "hang_id_char", h.get("id"), "channel_id", h.get("channel_id"));
        }
        return Req.obj("detail", "Announced.");
    }

    ////
    //// Members
    ////

    private static Object activeUsers(Req r) {
        r.needUser();
        JsonObject h = hang(r, r.q("hang_id"));
        JsonArray users = new JsonArray();
        for (int id : activeUserIds(r, Req.str(h, "id"))) users.add(r.store().publicUser(r.store().user(id)));
        return Req.obj("ActiveUsers", users);
    }

    /** The owner removes a member; the member's sessions end, so its next status call gets 403. */
    private static Object removeUser(Req r) throws Exception {
        JsonObject me = r.needUser();
        JsonObject b = r.json();
        JsonObject h = hang(r, Req.str(b, "hang_id"));
        JsonObject u = r.store().userBy("username", Req.str(b, "user_name"));
        if (!me.get("id").equals(h.get("owner_id"))) throw Req.fail(403, Req.obj("detail", "Only the hang's owner can do this."));
        if (u == null || u == me) throw Req.fail(404, Req.obj("detail", "Not found."));
        synchronized (r.store()) {
            for (String list : new String[]{"members", "invited"}) if (h.has(list)) h.getAsJsonArray(list).remove(u.get("id"));
            if (u.get("id").equals(h.get("remote_holder_id"))) h.remove("remote_holder_id");
        }
        List<JsonObject> l = r.store().list("sessions");
        synchronized (l) {
            l.removeIf(x -> Req.str(x, "hang_id").equals(Req.str(h, "id")) && u.get("id").equals(x.get("user_id")));
        }
        return Req.obj("detail", "Removed.");
    }

    /** A member invites a user by name; the invitee may then join a private hang and gets a notification. */
    private static Object inviteUser(Req r) throws Exception {
        JsonObject me = r.needUser();
        JsonObject b = r.json();
        JsonObject h = hang(r, Req.str(b, "hang_id"));
        JsonObject u = r.store().userBy("username", Req.str(b, "user_name"));
        if (u == null) throw Req.fail(404, Req.obj("detail", "Not found."));
        synchronized (r.store()) {
            if (!me.get("id").equals(h.get("owner_id")) && !inList(h, "members", me)) throw Req.fail(403, Req.obj("detail", "You are not in this hang."));
            if (!h.has("invited")) h.add("invited", new JsonArray());
            if (!inList(h, "invited", u)) h.getAsJsonArray("invited").add(u.get("id"));
        }
        FriendsApi.notify(r, u, me, "invited to hang", Req.str(me, "username") + " invited you to " + Req.str(h, "name"),
                "hang_id", h.get("id"), "hang_id_char", h.get("id"), "channel_id", h.get("channel_id"));
        return Req.obj("detail", "Invited.");
    }

    private static Object members(Req r) {
        r.needUser();
        JsonObject h = hang(r, r.q("hang_id"));
        JsonArray users = new JsonArray();
        users.add(r.store().publicUser(r.store().user(h.get("owner_id").getAsInt())));
        if (h.has("members")) {
            for (JsonElement id : h.getAsJsonArray("members")) users.add(r.store().publicUser(r.store().user(id.getAsInt())));
        }
        return Req.obj("members", users);
    }
}
