// Part of the stand-in server: the app's settings from the Thor API (mobileapps, with
// plugins and menu) and the legacy pre-auth app_inits.json, both from seed files.
package server;

class AppInfoApi {

    static void register(StandInServer s) {
        s.on("GET", "thor/mobileapps/", AppInfoApi::mobileApps);
        s.on("GET", "vidgo/app_inits.json", r -> seedFile(r, "app_inits.json"));
    }

    /** Open to guests, as before login; a token the server never gave is refused. */
    private static Object mobileApps(Req r) {
        r.user();
        return seedFile(r, "mobileapps.json");
    }

    static Object seedFile(Req r, String name) {
        Object doc = r.store().seed(name);
        if (doc == null) throw Req.fail(404, Req.obj("detail", "Not found."));
        return doc;
    }
}
