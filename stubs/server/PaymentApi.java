// Part of the stand-in server: the Hangtime store: the catalog from seed/pg_catalog.json,
// orders, returns and saved billing details. It has no payment gateway account, so it can neither take a card
// nor confirm a payment: an order is priced and kept unpaid (no client secret, no gateway key), and billing
// details saved here hold no card. Orders paid before, and a card saved before, are seeded (seed/pg_*.json).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Loads the seeded orders and billing rows into the store when the routes are registered,
 * advancing the order and sub-order counters once per seeded entry. Pricing runs from the catalog
 * with two-decimal BigDecimal sums. Shipping becomes a flat 5.00 once any merch line appears, tax
 * and fees are zero, and one charges object is reused for the sale currency and USD. Listing and
 * returning go through mySubOrders, and listing then uses orderOf to find each sub-order's parent
 * order. Billing info keeps one row per user: saving replaces it and deleting removes it.
 */
class PaymentApi {

    static final String UNPAID = "requires_payment_method";

    static void register(StandInServer s) {
        JsonElement seeded = s.store().seed("pg_orders.json");
        // seeded ids count from 1, so new orders and sub-orders are numbered after them
        if (seeded != null) seeded.getAsJsonArray().forEach(o -> {
            s.store().list("orders").add(o.getAsJsonObject());
            s.store().nextId("order");
            o.getAsJsonObject().getAsJsonArray("sub_orders").forEach(x -> s.store().nextId("sub_order"));
        });
        JsonElement billing = s.store().seed("pg_billing.json");
        if (billing != null) billing.getAsJsonArray().forEach(b -> s.store().list("billing_info").add(b.getAsJsonObject()));
        s.on("GET", "thor/pg/catalog/", PaymentApi::catalog);
        s.on("POST", "thor/pg/order/", PaymentApi::order);
        s.on("GET", "thor/pg/order/", PaymentApi::orders);
        s.on("DELETE", "thor/pg/order/", PaymentApi::returnOrder);
        s.on("GET", "thor/pg/billing_info/", r -> {
            JsonObject info = r.store().find("billing_info", "user_id", String.valueOf(r.userId()));
            JsonArray out = new JsonArray();
            if (info != null) out.add(info.get("info"));
            return out;
        });
        s.on("POST", "thor/pg/billing_info/", PaymentApi::setBillingInfo);
        s.on("DELETE", "thor/pg/billing_info/", r -> {
            JsonObject info = r.store().find("billing_info", "user_id", String.valueOf(r.userId()));
            if (info == null) throw Req.fail(404, Req.obj("detail", "Not found."));
            r.store().list("billing_info").remove(info);
            return Req.obj("detail", "Deleted.");
        });
    }

    private static Object catalog(Req r) {
        r.needUser();
        JsonArray out = new JsonArray();
        for (JsonElement e : r.store().seed("pg_catalog.json").getAsJsonArray()) {
            JsonObject i = e.getAsJsonObject();
            if (r.q("category") != null && !r.q("category").equals(Req.str(i, "category"))) continue;
            if (r.q("paid_event_name") != null && !r.q("paid_event_name").equals(Req.str(i, "paid_event_name"))) continue;
            out.add(i);
        }
        return out;
    }

    private static JsonObject item(Req r, String id) {
        for (JsonElement e : r.store().seed("pg_catalog.json").getAsJsonArray()) {
            if (e.getAsJsonObject().get("item_id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject charges(BigDecimal tax, BigDecimal fees, BigDecimal shipping, BigDecimal total) {
        return Req.obj("tax", tax.toPlainString(), "fees", fees.toPlainString(), "shipping_charge", shipping.toPlainString(),
                "total_charges", total.toPlainString());
    }

    /** Prices the cart and keeps the order unpaid: paying needs the gateway, which this server does not have. */
    private static Object order(Req r) throws Exception {
        JsonObject me = r.needUser();
        JsonObject b = r.json();
        JsonArray items = b.has("items") && b.get("items").isJsonArray() ? b.getAsJsonArray("items") : new JsonArray();
        if (items.size() == 0) throw Req.fieldError(400, "items", "The cart is empty.");
        BigDecimal subtotal = BigDecimal.ZERO.setScale(2);
        BigDecimal shipping = BigDecimal.ZERO.setScale(2);
        JsonArray subOrders = new JsonArray();
        for (JsonElement e : items) {
            JsonObject line = e.getAsJsonObject();
            JsonObject item = item(r, Req.str(line, "item_id"));
            int qty = line.has("quantity") ? line.get("quantity").getAsInt() : 0;
            if (item == null) throw Req.fieldError(400, "items", "Unknown item " + Req.str(line, "item_id") + ".");
            if (qty < 1) throw Req.fieldError(400, "items", "Ensure each quantity is at least 1.");
            subtotal = subtotal.add(new BigDecimal(Req.str(item, "price")).multiply(BigDecimal.valueOf(qty)));
            if ("merch".equals(Req.str(item, "category"))) shipping = new BigDecimal("5.00");
            subOrders.add(Req.obj("sub_order_id", r.store().nextId("sub_order"), "item_id", item.get("item_id"),
                    "display_name", item.get("display_name"), "display_category", item.get("category"), "display_image", item.get("image"),
                    "paid_event_name", item.get("paid_event_name"), "refund_stop_time", "", "status", UNPAID, "quantity", qty));
        }
        BigDecimal zero = BigDecimal.ZERO.setScale(2);
        JsonObject charges = charges(zero, zero, shipping, subtotal.add(shipping));
        JsonObject order = Req.obj("order_id", "ord_" + r.store().nextId("order"), "user_id", me.get("id"),
                "time_ordered", Store.date(System.currentTimeMillis()), "sale_currency", "USD", "sale_currency_symbol", "$",
                "charges_in_sale_currency", charges, "charges_in_usd", charges, "order_status", UNPAID,
                "receipt_email", Req.str(b, "receipt_email"), "ship_to", b.get("ship_to"), "sub_orders", subOrders);
        r.store().list("orders").add(order);
        JsonObject out = summary(order);
        out.addProperty("client_secret", "");
        out.addProperty("pg_key", "");
        return out;
    }

    private static JsonObject summary(JsonObject order) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"time_ordered", "order_id", "sale_currency", "sale_currency_symbol", "charges_in_sale_currency",
                "charges_in_usd", "order_status"}) {
            if (order.has(k)) o.add(k, order.get(k));
        }
        return o;
    }

    /** The caller's sub-orders, newest first, each with its order's fields; order_id and sub_order_id narrow it. */
    private static List<JsonObject> mySubOrders(Req r) {
        JsonObject me = r.needUser();
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> l = r.store().list("orders");
        synchronized (l) {
            for (JsonObject order : l) {
                if (!me.get("id").equals(order.get("user_id"))) continue;
                if (r.q("order_id") != null && !r.q("order_id").equals(Req.str(order, "order_id"))) continue;
                for (JsonElement e : order.getAsJsonArray("sub_orders")) {
                    JsonObject sub = e.getAsJsonObject();
                    if (r.q("sub_order_id") != null && !r.q("sub_order_id").equals(Req.str(sub, "sub_order_id"))) continue;
                    out.add(0, sub);
                }
            }
        }
        return out;
    }

    private static JsonObject orderOf(Req r, JsonObject sub) {
        List<JsonObject> l = r.store().list("orders");
        synchronized (l) {
            for (JsonObject order : l) if (order.getAsJsonArray("sub_orders").contains(sub)) return order;
        }
        return null;
    }

    private static Object orders(Req r) {
        JsonArray out = new JsonArray();
        int limit = r.qInt("limit", Integer.MAX_VALUE);
        for (JsonObject sub : mySubOrders(r)) {
            if (out.size() >= limit) break;
            JsonObject o = summary(orderOf(r, sub));
            sub.entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
            out.add(o);
        }
        return out;
    }

    /** A paid (fulfilled) sub-order may be returned until its refund stop time; it is then canceled. */
    private static Object returnOrder(Req r) throws ParseException {
        if (r.q("sub_order_id") == null) throw Req.fieldError(400, "sub_order_id", "This field is required.");
        List<JsonObject> subs = mySubOrders(r);
        if (subs.isEmpty()) throw Req.fail(404, Req.obj("detail", "Not found."));
        JsonObject sub = subs.get(0);
        if (!"fulfilled".equals(Req.str(sub, "status"))) throw Req.fail(400, Req.obj("detail", "Only a fulfilled order can be returned."));
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        if (f.parse(Req.str(sub, "refund_stop_time")).getTime() < System.currentTimeMillis()) {
            throw Req.fail(400, Req.obj("detail", "The return period has ended."));
        }
        synchronized (r.store()) {
            sub.addProperty("status", "canceled");
            sub.addProperty("return_reason", r.q("reason"));
        }
        return Req.obj("detail", "Returned.");
    }

    /** Keeps the address; a card is saved only through the gateway, so none is. */
    private static Object setBillingInfo(Req r) throws Exception {
        JsonObject me = r.needUser();
        JsonObject b = r.json();
        JsonObject billing = b.has("billing") && b.get("billing").isJsonObject() ? b.getAsJsonObject("billing") : null;
        for (String field : new String[]{"first_name", "last_name", "line1", "city", "country"}) {
            String v = Req.str(billing, field);
            if (v == null || v.isBlank()) throw Req.fieldError(400, "billing", field + " is required.");
        }
        JsonObject info = Req.obj("billing", billing, "shipping", b.has("shipping") ? b.get("shipping") : billing,
                "preferred_currency", Req.str(b, "preferred_currency"));
        List<JsonObject> l = r.store().list("billing_info");
        synchronized (l) {
            l.removeIf(i -> me.get("id").getAsString().equals(Req.str(i, "user_id")));
            l.add(Req.obj("user_id", me.get("id").getAsString(), "info", info));
        }
        return Req.obj("order_status", UNPAID, "client_secret", "", "pg_key", "");
    }
}
