// Part of the stand-in server: the Hangtime rewards catalog (servers.md #28-29): items from seed/catalog.json,
// redeemed only with enough points, which are then taken from the account.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class CatalogApi {

    static void register(StandInServer s) {
        s.on("GET", "thor/catalog/", r -> {
            r.needUser();
            return AppInfoApi.seedFile(r, "catalog.json");
        });
        s.on("POST", "thor/catalog/redeem/", CatalogApi::redeem);
    }

    private static Object redeem(Req r) throws Exception {
        JsonObject me = r.needUser();
        JsonObject b = r.json();
        JsonObject item = null;
        for (JsonElement cat : r.store().seed("catalog.json").getAsJsonArray()) {
            for (JsonElement i : cat.getAsJsonObject().getAsJsonArray("items")) {
                if (i.getAsJsonObject().get("id").getAsString().equals(Req.str(b, "item_id"))) item = i.getAsJsonObject();
            }
        }
        if (item == null) throw Req.fail(404, Req.obj("detail", "Not found."));
        int qty = b.has("quantity") ? b.get("quantity").getAsInt() : 1;
        if (qty < 1) throw Req.fieldError(400, "quantity", "Ensure this value is greater than or equal to 1.");
        int cost = item.get("points_cost").getAsInt() * qty;
        synchronized (r.store()) {
            int have = me.has("points_available") ? me.get("points_available").getAsInt() : 0;
            if (have < cost) throw Req.fail(400, Req.obj("detail", "Not enough points."));
            me.addProperty("points_available", have - cost);
        }
        b.add("user_id", me.get("id"));
        r.store().list("redemptions").add(b);
        return Req.obj("detail", "Redeemed.", "points_available", me.get("points_available"));
    }
}
