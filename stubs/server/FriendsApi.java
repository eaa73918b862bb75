// Part of the stand-in server: Hangtime friends and notifications: friend
// requests (each one a notification for its recipient), accept/reject by the recipient only, unfriend, friend
// lists; friends are kept in the PubNub channel groups friendsof-<id> (their userstatus-<id> channels).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class FriendsApi {

    static void register(StandInServer s) {
        for (JsonObject u : s.store().users()) {
            if (u.has("friends")) for (JsonElement f : u.getAsJsonArray("friends")) s.pubNub().groupAdd("friendsof-" + u.get("id"), "userstatus-" + f);
        }
        s.on("GET", "thor/users/{id}/friends/", FriendsApi::friends);
        s.on("GET", "thor/friendrequests/pending/", FriendsApi::pending);
        s.on("POST", "thor/friendrequests/", FriendsApi::create);
        s.on("PUT", "thor/friendrequests/{id}/accept/", r -> answer(r, true));
        s.on("PUT", "thor/friendrequests/{id}/reject/", r -> answer(r, false));
        s.on("POST", "thor/friendrequests/unfriend/", FriendsApi::unfriend);
        s.on("GET", "thor/notifications/{id}/", FriendsApi::notifications);
        s.on("POST", "thor/notifications/read_all/{id}/", FriendsApi::readAll);
        s.on("POST", "thor/notifications/opened", r -> {
            r.needUser();
            r.store().list("notifications_opened").add(r.json());
            return Req.obj("detail", "OK");
        });
    }

    static boolean friends(JsonObject a, JsonObject b) {
        return a.has("friends") && a.getAsJsonArray("friends").contains(b.get("id"));
    }

    /** The account as the caller sees it: with is_friend, has_pending_friend_request (the caller's) and friends_count. */
    static JsonObject seenBy(Req r, JsonObject me, JsonObject u) {
        JsonObject out = r.store().publicUser(u);
        out.addProperty("is_friend", friends(me, u));
        out.addProperty("friends_count", u.has("friends") ? u.getAsJsonArray("friends").size() : 0);
        boolean pending = false;
        List<JsonObject> l = r.store().list("friend_requests");
        synchronized (l) {
            for (JsonObject fr : l) {
                pending |= "Pending".equals(Req.str(fr, "status")) && me.get("id").equals(fr.get("sender")) && u.get("id").equals(fr.get("recipient"));
            }
        }
        out.addProperty("has_pending_friend_request", pending);
        return out;
    }

    private static Object friends(Req r) {
        r.needUser();
        JsonObject u = UsersApi.target(r);
        JsonArray out = new JsonArray();
        synchronized (r.store()) {
            if (u.has("friends")) for (JsonElement id : u.getAsJsonArray("friends")) out.add(r.store().publicUser(r.store().user(id.getAsInt())));
        }
        return Req.obj("hasError", false, "results", out);
    }

    /** The request as the API sends it: {id, sender: User, recipient: User, status}. */
    private static JsonObject requestJson(Req r, JsonObject fr) {
        return Req.obj("id", fr.get("id"), "status", fr.get("status"),
                "sender", r.store().publicUser(r.store().user(fr.get("sender").getAsInt())),
                "recipient", r.store().publicUser(r.store().user(fr.get("recipient").getAsInt())));
    }

    private static Object pending(Req r) {
        JsonObject me = r.needUser();
        JsonArray out = new JsonArray();
        List<JsonObject> l = r.store().list("friend_requests");
        synchronized (l) {
            for (JsonObject fr : l) if ("Pending".equals(Req.str(fr, "status")) && me.get("id").equals(fr.get("recipient"))) out.add(requestJson(r, fr));
        }
        return out;
    }

    static void notify(Req r, JsonObject to, JsonObject from, String type, String text, Object... more) {
        JsonObject n = Req.obj("id", r.store().nextId("notification"), "user", to.get("id"), "sender", r.store().publicUser(from),
                "type", type, "text", text, "created_datetime", Store.date(System.currentTimeMillis()), "read", false, "sent", true);
        HangsApi.merge(n, Req.obj(more));
        r.store().list("notifications").add(n);
    }

    private static Object create(Req r) throws Exception {
        JsonObject me = r.needUser();
        JsonObject b = r.json();
        if (!me.get("id").getAsString().equals(Req.str(b, "sender"))) throw Req.fail(403, Req.obj("detail", "You can only send your own requests."));
        JsonObject to = null;
        try {
            to = r.store().user(Integer.parseInt(String.valueOf(Req.str(b, "recipient"))));
        } catch (NumberFormatException ignored) {
            // not an id
        }
        if (to == null || to == me) throw Req.fieldError(400, "recipient", "Invalid recipient.");
        if (friends(me, to)) throw Req.fieldError(400, "recipient", "You are already friends.");
        List<JsonObject> l = r.store().list("friend_requests");
        synchronized (l) {
            for (JsonObject fr : l) {
                if ("Pending".equals(Req.str(fr, "status")) && me.get("id").equals(fr.get("sender")) && to.get("id").equals(fr.get("recipient"))) {
                    return requestJson(r, fr);
                }
            }
        }
        JsonObject fr = Req.obj("id", r.store().nextId("friend_request"), "sender", me.get("id"), "recipient", to.get("id"), "status", "Pending");
        l.add(fr);
        notify(r, to, me, "friend_request", Req.str(me, "username") + " sent you a friend request", "friend_request", requestJson(r, fr));
        return Req.reply(201, requestJson(r, fr));
    }

    /** Only the recipient answers a pending request; accepting makes both friends. */
    private static Object answer(Req r, boolean accept) {
        JsonObject me = r.needUser();
        JsonObject fr = r.store().find("friend_requests", "id", r.var("id"));
        if (fr == null) throw Req.fail(404, Req.obj("detail", "Not found."));
        if (!me.get("id").equals(fr.get("recipient"))) throw Req.fail(403, Req.obj("detail", "Not your request."));
        if (!"Pending".equals(Req.str(fr, "status"))) throw Req.fail(400, Req.obj("detail", "Already answered."));
        JsonObject from = r.store().user(fr.get("sender").getAsInt());
        synchronized (r.store()) {
            fr.addProperty("status", accept ? "Accepted" : "Rejected");
            if (accept) {
                link(r, me, from, true);
                link(r, from, me, true);
            }
        }
        if (accept) notify(r, from, me, "friend_accepted", Req.str(me, "username") + " accepted your friend request", "friend_request", requestJson(r, fr));
        return requestJson(r, fr);
    }

    private static void link(Req r, JsonObject a, JsonObject b, boolean on) {
        if (!a.has("friends")) a.add("friends", new JsonArray());
        a.getAsJsonArray("friends").remove(b.get("id"));
        if (on) a.getAsJsonArray("friends").add(b.get("id"));
        String group = "friendsof-" + a.get("id").getAsString(), channel = "userstatus-" + b.get("id").getAsString();
        if (on) r.mServer.pubNub().groupAdd(group, channel);
        else r.mServer.pubNub().groupRemove(group, channel);
    }

    private static Object unfriend(Req r) throws Exception {
        JsonObject me = r.needUser();
        JsonObject other = null;
        try {
            other = r.store().user(Integer.parseInt(String.valueOf(Req.str(r.json(), "user_id"))));
        } catch (NumberFormatException ignored) {
            // not an id
        }
        if (other == null || !friends(me, other)) throw Req.fail(404, Req.obj("detail", "Not a friend."));
        synchronized (r.store()) {
            link(r, me, other, false);
            link(r, other, me, false);
        }
        return Req.obj("detail", "OK");
    }

    ////
    //// Notifications
    ////

    private static List<JsonObject> mine(Req r) {
        JsonObject me = r.needUser();
        if (!me.get("id").getAsString().equals(r.var("id"))) throw Req.fail(403, Req.obj("detail", "You do not have permission to perform this action."));
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> l = r.store().list("notifications");
        synchronized (l) {
            for (JsonObject n : l) if (me.get("id").equals(n.get("user"))) out.add(0, n);
        }
        return out;
    }

    private static Object notifications(Req r) {
        return r.page(mine(r), r.qInt("page", 1), r.qInt("size", 20));
    }

    private static Object readAll(Req r) {
        List<JsonObject> mine = mine(r);
        synchronized (r.store()) {
            for (JsonObject n : mine) n.addProperty("read", true);
        }
        return Req.obj("detail", "OK");
    }
}
