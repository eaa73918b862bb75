// Part of the stand-in server: user content uploads: the Thor API presigns an upload
// (POST /hangtime/user_content/, one {filename, filesize} or {objects: [{obj_name, obj_size}]}), then the app
// posts the S3 form (every presigned field and the file) to the upload URL's root; the file is then served
// at its toss_url under /media/ugc/. An object already held with that size is answered "skip".
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.UUID;

class UploadsApi {

    static void register(StandInServer s) {
        s.on("POST", "hangtime/user_content/", UploadsApi::presign);
        s.on("POST", "", UploadsApi::s3Upload);
    }

    private static Object presign(Req r) throws Exception {
        JsonObject me = r.needUser();
        JsonObject b = r.json();
        if (b.has("objects")) {
            JsonArray out = new JsonArray();
            for (JsonElement o : b.getAsJsonArray("objects")) {
                out.add(presign(r, me, Req.str(o.getAsJsonObject(), "obj_name"), o.getAsJsonObject().get("obj_size")));
            }
            return Req.obj("result", out);
        }
        return Req.obj("result", presign(r, me, Req.str(b, "filename"), b.get("filesize")));
    }

    private static JsonObject presign(Req r, JsonObject me, String name, JsonElement size) {
        if (name == null || name.isEmpty()) throw Req.fieldError(400, "filename", "This field is required.");
        if (size == null || size.isJsonNull() || size.getAsLong() <= 0) throw Req.fieldError(400, "filesize", "A positive size is required.");
        String key = "ugc/" + me.get("id").getAsString() + "_" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        byte[] held = r.store().file(key);
        String media = r.mServer.baseUrl() + "media/";
        JsonObject fields = Req.obj("key", key);
        String status = "skip";
        if (held == null || held.length != size.getAsLong()) {
            status = "upload";
            fields.addProperty("policy", UUID.randomUUID().toString());
            r.store().list("presigns").add(Req.obj("key", key, "policy", fields.get("policy"), "size", size.getAsLong()));
        }
        return Req.obj("status", status, "url", media, "fields", fields, "filename", name, "toss_url", media + key);
    }

    /** The S3 form post: refused (403) unless key and policy match an unused presign, and (400) without a file or over size. */
    private static Object s3Upload(Req r) throws Exception {
        Map<String, byte[]> parts = r.parts();
        String key = parts.containsKey("key") ? new String(parts.get("key")) : null;
        String policy = parts.containsKey("policy") ? new String(parts.get("policy")) : null;
        JsonObject grant = null;
        List<JsonObject> grants = r.store().list("presigns");
        synchronized (grants) {
            for (JsonObject g : grants) if (Req.str(g, "key").equals(key) && Req.str(g, "policy").equals(policy)) grant = g;
        }
        if (grant == null) return Req.reply(403, "<Error><Code>AccessDenied</Code></Error>");
        byte[] file = parts.get("file");
        if (file == null) return Req.reply(400, "<Error><Code>InvalidArgument</Code></Error>");
        if (file.length > grant.get("size").getAsLong()) return Req.reply(400, "<Error><Code>EntityTooLarge</Code></Error>");
        r.store().list("presigns").remove(grant);
        r.store().putFile(key, file);
        return Req.reply(204, null);
    }
}
