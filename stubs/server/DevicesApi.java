// Part of the stand-in server: the push devices of the Hangtime accounts: a device's
// registration token is added to the signed-in account (409 when it already is) and removed by the token
// alone (404 when unknown), as after a sign-out the session may be gone.
package server;

import com.google.gson.JsonObject;

class DevicesApi {

    static void register(StandInServer s) {
        s.on("POST", "thor/device/add/", r -> {
            JsonObject me = r.needUser();
            JsonObject b = r.json();
            String token = Req.str(b, "token");
            if (token == null || token.isBlank()) throw Req.fieldError(400, "token", "This field is required.");
            JsonObject known = r.store().find("devices", "token", token);
            if (known != null && me.get("id").equals(known.get("user_id"))) throw Req.fail(409, Req.obj("detail", "Already registered."));
            if (known != null) r.store().list("devices").remove(known);
            r.store().list("devices").add(Req.obj("token", token, "platform", Req.str(b, "platform"), "user_id", me.get("id")));
            return Req.obj("detail", "Registered.");
        });
        s.on("POST", "thor/device/remove/", r -> {
            JsonObject known = r.store().find("devices", "token", Req.str(r.json(), "token"));
            if (known == null) throw Req.fail(404, Req.obj("detail", "Not found."));
            r.store().list("devices").remove(known);
            return Req.obj("detail", "Removed.");
        });
    }
}
