// Part of the stand-in server: the Hangtime rewards catalog and points: items from
// seed/catalog.json, redeemed only with enough points, which are then taken from the account; the points history
// (seed/points.json, then each redemption); cash-out requests, taken only with a cash balance and a valid e-mail.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class CatalogApi {

    static void register(StandInServer s) {
        s.on("GET", "thor/catalog/", r -> {
            r.needUser();
            return AppInfoApi.seedFile(r, "catalog.json");
        });
        s.on("POST", "thor/catalog/redeem/", CatalogApi::redeem);
        JsonElement points = s.store().seed("points.json");
        if (points != null) points.getAsJsonArray().forEach(p -> s.store().list("points").add(p.getAsJsonObject()));
        s.on("GET", "thor/points/{id}/", CatalogApi::pointsHistory);
        s.on("POST", "thor/currency/cash_out_request/", CatalogApi::cashOut);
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
            if (have < cost) throw Req.fail(412, Req.obj("detail", "Not enough points."));
            me.addProperty("points_available", have - cost);
        }
        b.add("user_id", me.get("id"));
        r.store().list("redemptions").add(b);
        r.store().list("points").add(Req.obj("user_id", me.get("id"), "date", Store.date(System.currentTimeMillis()),
                "title", Req.str(item, "display_name"), "points", -cost));
        return Req.obj("detail", "Redeemed.", "points_available", me.get("points_available"));
    }

    /** The caller's own history, newest first, a page at a time; next_page says whether more follow. */
    private static Object pointsHistory(Req r) {
        JsonObject me = r.needUser();
        if (!me.get("id").getAsString().equals(r.var("id"))) throw Req.fail(403, Req.obj("detail", "You do not have permission to perform this action."));
        List<JsonObject> mine = new ArrayList<>();
        List<JsonObject> l = r.store().list("points");
        synchronized (l) {
            for (JsonObject p : l) if (me.get("id").equals(p.get("user_id"))) mine.add(0, p);
        }
        int page = Math.max(r.qInt("page", 1), 1), size = Math.max(r.qInt("page_size", 20), 1);
        JsonArray results = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) results.add(mine.get(i));
        return Req.obj("page", page, "next_page", page * size < mine.size(), "results", results,
                "self", Req.obj("points_available", me.get("points_available"), "points_earned", me.get("points_earned")));
    }

    /** One pending request per account; the PayPal e-mail must be valid and the cash balance above zero. */
    private static Object cashOut(Req r) throws Exception {
        JsonObject me = r.needUser();
        JsonObject b = r.json();
        if (!me.get("id").getAsString().equals(Req.str(b, "user_id"))) throw Req.fail(403, Req.obj("detail", "You can only cash out your own balance."));
        String email = Req.str(b, "payment_email");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw Req.fieldError(400, "payment_email", "Enter a valid email address.");
        if (!me.has("cash_balance") || me.get("cash_balance").getAsDouble() <= 0) throw Req.fail(400, Req.obj("detail", "Insufficient funds."));
        if (r.store().find("cash_out_requests", "user_id", me.get("id").getAsString()) != null) {
            throw Req.fail(409, Req.obj("detail", "A cash out request is already pending."));
        }
        r.store().list("cash_out_requests").add(Req.obj("user_id", me.get("id").getAsString(), "payment_email", email,
                "amount", me.get("cash_balance"), "status", "pending"));
        return Req.reply(201, Req.obj("detail", "Cash out requested."));
    }
}
