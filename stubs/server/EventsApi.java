// Part of the stand-in server: tickets, videos and event extras:
// a ticket validates only if seed/tickets.json holds one for the account's e-mail (PPV) or for the code and
// e-mail typed (Hangtime); videos come from seed/videos.json; DRM tokens only for a validated paid event.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

class EventsApi {

    static void register(StandInServer s) {
        s.on("POST", "thor/ticket/validate/", EventsApi::validate);
        s.on("GET", "thor/video/drm/", EventsApi::drm);
        s.on("GET", "thor/video/{id}/", EventsApi::video);
        s.on("GET", "thor/chats/monikers/", r -> {
            r.user();
            return AppInfoApi.seedFile(r, "monikers.json");
        });
        s.on("POST", "thor/event/", EventsApi::analytics);
    }

    /** PPV (body has paid_event): the account's own ticket, status in the body. Hangtime: e-mail + code for a channel. */
    private static Object validate(Req r) throws Exception {
        JsonObject me = r.needUser();
        JsonObject b = r.json();
        String paid = Req.str(b, "paid_event");
        List<JsonObject> tickets = r.store().list("tickets");
        JsonObject found = null;
        if (paid != null) {
            synchronized (tickets) {
                for (JsonObject t : tickets) {
                    if (paid.equals(Req.str(t, "paid_event")) && String.valueOf(Req.str(me, "email")).equalsIgnoreCase(Req.str(t, "email"))
                            && (Req.str(b, "vendor") == null || Req.str(b, "vendor").equals(Req.str(t, "vendor")))
                            && (!t.has("redeemed_by") || t.get("redeemed_by").equals(me.get("id")))) {
                        found = t;
                    }
                }
            }
            if (found == null) return Req.obj("status", 404, "info", "No ticket found for this account.");
        } else {
            String email = Req.str(b, "email"), code = Req.str(b, "token"), channel = Req.str(b, "channel_id");
            if (email == null || code == null || channel == null || email.isEmpty() || code.isEmpty()) {
                throw Req.fail(400, Req.obj("detail", "All fields are required."));
            }
            found = r.store().find("tickets", "token", code);
            if (found == null || !channel.equals(Req.str(found, "channel_id"))) throw Req.fail(406, Req.obj("detail", "Bad ticket code."));
            if (!email.equalsIgnoreCase(Req.str(found, "email"))) throw Req.fail(412, Req.obj("detail", "Bad e-mail."));
            JsonElement owner = found.get("redeemed_by");
            if (owner != null && !owner.equals(me.get("id"))) throw Req.fail(409, Req.obj("detail", "Ticket already taken."));
            synchronized (r.store()) {
                found.add("redeemed_by", me.get("id"));
            }
        }
        r.store().list("ticket_validations").add(Req.obj("user_id", me.get("id"), "paid_event", found.get("paid_event"),
                "paid_event_id", found.get("paid_event_id"), "channel_id", found.get("channel_id")));
        return Req.obj("status", 200, "paid_event_id", found.get("paid_event_id"), "info", "Ticket validated.",
                "ticket_attributes", found.get("ticket_attributes"));
    }

    static JsonObject videoById(Req r, String id) {
        JsonElement all = r.store().seed("videos.json");
        JsonElement v = all == null ? null : all.getAsJsonObject().get(id);
        if (v == null) throw Req.fail(404, Req.obj("detail", "Not found."));
        return v.getAsJsonObject();
    }

    private static Object video(Req r) {
        r.needUser();
        return videoById(r, r.var("id"));
    }

    /** DRMtoday tokens for a video; a paid channel's video needs a validated ticket with that paid_event id. */
    private static Object drm(Req r) {
        JsonObject me = r.needUser();
        JsonObject v = videoById(r, String.valueOf(r.q("video")));
        JsonObject ch = r.store().find("channels", "id", Req.str(v, "channel_id"));
        if (ch != null && Req.str(ch, "paid_event") != null) {
            boolean ok = false;
            List<JsonObject> l = r.store().list("ticket_validations");
            synchronized (l) {
                for (JsonObject t : l) ok |= me.get("id").equals(t.get("user_id")) && String.valueOf(r.q("paid_event")).equals(Req.str(t, "paid_event_id"));
            }
            if (!ok) throw Req.fail(403, Req.obj("detail", "No ticket for this event."));
        }
        String custom = Req.obj("userId", me.get("id").getAsString(), "sessionId", UUID.randomUUID().toString(), "merchant", "standin",
                "stream", r.q("stream")).toString();
        // Unlike a DRMtoday upfront token, which is a JWT signed with the merchant's key,
        // x-dt-auth-token here is 32 random hex digits (a UUID without its dashes) that no license
        // server could check, and x-dt-custom-data always names the fixed merchant "standin".
        return Req.obj("x-dt-auth-token", UUID.randomUUID().toString().replace("-", ""),
                "x-dt-custom-data", Base64.getEncoder().encodeToString(custom.getBytes(StandardCharsets.UTF_8)));
    }

    /** App analytics: kept in the list "analytics". */
    private static Object analytics(Req r) throws Exception {
        r.store().list("analytics").add(r.json());
        return Req.obj("detail", "OK");
    }
}
