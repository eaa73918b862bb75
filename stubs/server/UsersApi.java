// Part of the stand-in server: the Thor API's users and profiles: read, search,
// people one may know, update, report, invite, profile image upload (served back under /media/,
// beside the seed's placeholder images at /media/seed/*.png), ad id, referrals.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class UsersApi {

    static void register(StandInServer s) {
        s.on("GET", "thor/users/search/", UsersApi::search);
        s.on("GET", "thor/users/socialsearch/", UsersApi::socialSearch);
        s.on("GET", "thor/users/{id}/", UsersApi::get);
        s.on("PUT", "thor/users/{id}/", UsersApi::update);
        s.on("PUT", "thor/users/{id}/report", UsersApi::report);
        s.on("PUT", "thor/users/update_profile_image/{fileName}/", UsersApi::profileImage);
        s.on("POST", "thor/users/{id}/invite", UsersApi::invite);
        s.on("PUT", "thor/users/track_id/", UsersApi::trackId);
        s.on("POST", "thor/users/referral/", UsersApi::referral);
        s.on("GET", "thor//users/referral_history/", UsersApi::referralHistory);
        s.on("GET", "media/{folder}/{name}", UsersApi::media);
    }

    /** The stored account named by the path's {id}; 404 when there is none. */
    static JsonObject target(Req r) {
        JsonObject u = null;
        try {
            u = r.store().user(Integer.parseInt(r.var("id")));
        } catch (NumberFormatException ignored) {
            // not an id
        }
        if (u == null) throw Req.fail(404, Req.obj("detail", "Not found."));
        return u;
    }

    private static Object get(Req r) {
        return FriendsApi.seenBy(r, r.needUser(), target(r));
    }

    /** Username contains the text, case-insensitive; the caller is left out. */
    private static Object search(Req r) {
        JsonObject me = r.needUser();
        String text = String.valueOf(r.q("contains")).toLowerCase();
        List<JsonElement> found = new ArrayList<>();
        for (JsonObject u : r.store().users()) {
            String name = String.valueOf(Req.str(u, "username")).toLowerCase();
            if (u != me && name.contains(text)) found.add(FriendsApi.seenBy(r, me, u));
        }
        return r.page(found, r.qInt("page", 1), r.qInt("size", 20));
    }

    /** People the caller may know: friends of the caller's friends who are not friends yet (no Facebook here). */
    private static Object socialSearch(Req r) {
        JsonObject me = r.needUser();
        List<JsonElement> found = new ArrayList<>();
        for (JsonObject u : r.store().users()) {
            if (u == me || FriendsApi.friends(me, u)) continue;
            for (JsonObject f : r.store().users()) {
                if (FriendsApi.friends(me, f) && FriendsApi.friends(f, u)) {
                    found.add(Req.obj("facebook_id", null, "name", Req.str(u, "full_name"), "user", FriendsApi.seenBy(r, me, u)));
                    break;
                }
            }
        }
        return r.page(found, r.qInt("page", 1), r.qInt("size", 20));
    }

    /** Only one's own account; sent keys replace stored ones, notification settings are merged; 409 for a taken name or e-mail. */
    private static Object update(Req r) throws Exception {
        JsonObject me = r.needUser();
        JsonObject u = target(r);
        if (u != me) throw Req.fail(403, Req.obj("detail", "You do not have permission to perform this action."));
        JsonObject b = r.json();
        Store st = r.store();
        synchronized (st) {
            String name = Req.str(b, "username"), email = Req.str(b, "email");
            JsonObject other = st.userBy("username", name);
            if (other != null && other != u) throw Req.fieldError(409, "username", "A user with that username already exists.");
            other = st.userBy("email", email);
            if (other != null && other != u) throw Req.fieldError(409, "email", "A user is already registered with this e-mail address.");
            if (name != null) u.addProperty("username", name);
            if (email != null) u.addProperty("email", email);
            if (b.has("notification_settings") && b.get("notification_settings").isJsonObject()) {
                JsonObject ns = u.has("notification_settings") ? u.getAsJsonObject("notification_settings") : new JsonObject();
                b.getAsJsonObject("notification_settings").entrySet().forEach(e -> ns.add(e.getKey(), e.getValue()));
                u.add("notification_settings", ns);
            }
            return st.publicUser(u);
        }
    }

    /** Kept in the list "reports". */
    private static Object report(Req r) throws Exception {
        int me = r.userId();
        JsonObject u = target(r);
        JsonObject rep = r.json();
        rep.addProperty("reporter_id", me);
        rep.add("user_id", u.get("id"));
        r.store().list("reports").add(rep);
        return Req.obj("detail", "Reported.");
    }

    /** The one part is the image; the account's image URLs then point at it. */
    private static Object profileImage(Req r) throws Exception {
        JsonObject me = r.needUser();
        Map<String, byte[]> parts = r.parts();
        if (parts.isEmpty()) throw Req.fieldError(400, "file", "No file was submitted.");
        String path = "avatars/" + me.get("id").getAsString() + "-" + r.var("fileName");
        r.store().putFile(path, parts.values().iterator().next());
        String url = r.mServer.baseUrl() + "media/" + path;
        synchronized (r.store()) {
            for (String key : new String[]{"profile_image", "profile_image_75x75", "profile_image_150x150"}) me.addProperty(key, url);
        }
        return Req.obj("profile_image", url);
    }

    private static Object media(Req r) {
        byte[] data = r.store().file(r.var("folder") + "/" + r.var("name"));
        if (data == null && "seed".equals(r.var("folder")) && r.var("name").endsWith(".png")) data = Store.seedFile(r.var("name"));
        if (data == null) throw Req.fail(404, Req.obj("detail", "Not found."));
        return data;
    }

    /** The invitee gets a notification of type "invited to hang". */
    private static Object invite(Req r) throws Exception {
        JsonObject me = r.needUser();
        JsonObject u = target(r);
        JsonObject b = r.json();
        r.store().list("notifications").add(Req.obj(
                "id", r.store().nextId("notification"),
                "user", u.get("id"),
                "sender", r.store().publicUser(me),
                "type", "invited to hang",
                "hang_id", Req.str(b, "hang_id"),
                "text", Req.str(me, "username") + " invited you to " + Req.str(b, "channel_title"),
                "created_datetime", Store.date(System.currentTimeMillis()),
                "read", false,
                "sent", true));
        return Req.obj("detail", "Invited.");
    }

    /** The advertising id, kept on the account. */
    private static Object trackId(Req r) throws Exception {
        JsonObject me = r.needUser();
        String adid = Req.str(r.json(), "adid");
        synchronized (r.store()) {
            me.addProperty("adid", adid);
        }
        return Req.obj("detail", "OK");
    }

    /** The code is the referrer's referral_code (else username); 400 none sent, 406 unknown, 412 one's own, 409 once per account. */
    private static Object referral(Req r) throws Exception {
        JsonObject me = r.needUser();
        String code = Req.str(r.json(), "referral");
        if (code == null || code.trim().isEmpty()) throw Req.fieldError(400, "referral", "This field is required.");
        Store st = r.store();
        synchronized (st) {
            JsonObject by = st.userBy("referral_code", code);
            if (by == null) by = st.userBy("username", code);
            if (by == null) throw Req.fieldError(406, "referral", "Invalid referral code.");
            if (by == me) throw Req.fieldError(412, "referral", "You cannot use your own referral code.");
            if (me.has("referred_by")) throw Req.fieldError(409, "referral", "A referral code was already entered.");
            me.add("referred_by", by.get("id"));
        }
        return Req.obj("detail", "OK");
    }

    /** Accounts that entered the caller's code (all count as done: the stand-in has no pending step). */
    private static Object referralHistory(Req r) {
        int me = r.userId();
        JsonArray referred = new JsonArray();
        for (JsonObject u : r.store().users()) {
            JsonElement by = u.get("referred_by");
            if (by != null && by.getAsInt() == me) {
                referred.add(Req.obj("user_id", u.get("id"), "user_image", u.get("profile_image_75x75"), "username", u.get("username")));
            }
        }
        return Req.obj("num_of_referred_users", referred.size(), "referred_users", referred,
                "num_pending", 0, "pending_users", new JsonArray());
    }
}
