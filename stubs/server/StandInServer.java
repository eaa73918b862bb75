// Stand-in for the app's outside servers (Thor API of both programs, pre-auth JSON, data server, PubNub):
// one plain HTTP server on localhost that routes each call by method and path to the *Api classes beside it,
// which answer from the in-memory Store. Started by the start and by tests; port 0 picks a free port.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInServer {

    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static class Route {
        String mMethod;
        String[] mParts;
        Handler mHandler;
    }

    private final List<Route> mRoutes = new CopyOnWriteArrayList<>();
    private final List<String> mRequests = Collections.synchronizedList(new ArrayList<>());
    private final Store mStore = new Store(this);
    private PubNubApi mPubNub;
    private HttpServer mHttp;
    private ExecutorService mExecutor;
    private volatile String mMinAppVersion;

    ////
    //// Start and stop
    ////

    public static StandInServer start() throws IOException {
        return start(0);
    }

    public static StandInServer start(int port) throws IOException {
        StandInServer s = new StandInServer();
        s.mHttp = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // long polls (PubNub subscribe) hold a thread each, so the pool grows as needed
        s.mExecutor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        s.mHttp.setExecutor(s.mExecutor);
        s.mHttp.createContext("/", s::serve);
        s.mStore.load();
        s.mPubNub = PubNubApi.register(s);
        AuthApi.register(s);
        UsersApi.register(s);
        AppInfoApi.register(s);
        PreAuthApi.register(s);
        HangsApi.register(s);
        TossApi.register(s);
        EventsApi.register(s);
        FriendsApi.register(s);
        LeaderboardsApi.register(s);
        ChannelsApi.register(s);
        GuideApi.register(s);
        CatalogApi.register(s);
        PaymentApi.register(s);
        DevicesApi.register(s);
        YouTubeApi.register(s);
        GiphyApi.register(s);
        UploadsApi.register(s);
        s.mHttp.start();
        return s;
    }

    public void stop() {
        mPubNub.close();
        mHttp.stop(0);
        mExecutor.shutdownNow();
    }

    public int port() {
        return mHttp.getAddress().getPort();
    }

    /** host:port, e.g. for PubNub's origin or a ServerConfig host. */
    public String host() {
        return "127.0.0.1:" + port();
    }

    /** http://127.0.0.1:port/ , the base URL every client of the app can use. */
    public String baseUrl() {
        return "http://" + host() + "/";
    }

    public Store store() {
        return mStore;
    }

    public PubNubApi pubNub() {
        return mPubNub;
    }

    /** From now on the Thor API answers 424 (upgrade required) to an app whose version is older; null: to none. */
    public void setMinAppVersion(String version) {
        mMinAppVersion = version;
    }

    /** The app's version from its Accept header ("...; version=2.1.5; ...") is older than min; no version: not older. */
    private static boolean olderThan(String accept, String min) {
        Matcher m = Pattern.compile("(?:^|[;\\s])version=([0-9.]+)").matcher(String.valueOf(accept));
        if (!m.find()) return false;
        String[] a = m.group(1).split("\\."), b = min.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i]) : 0, y = i < b.length ? Integer.parseInt(b[i]) : 0;
            if (x != y) return x < y;
        }
        return false;
    }

    /** "METHOD /path?query" of each call received, oldest first. */
    public List<String> requests() {
        synchronized (mRequests) {
            return new ArrayList<>(mRequests);
        }
    }

    ////
    //// Routing
    ////

    /**
     * Adds a route. The path is matched without its leading and trailing slash; "{name}" matches one segment
     * (empty too); where several routes match, the one with fewest variables wins.
     */
    public void on(String method, String path, Handler handler) {
        Route r = new Route();
        r.mMethod = method;
        r.mParts = trim(path).split("/", -1);
        r.mHandler = handler;
        mRoutes.add(r);
    }

    private static String trim(String path) {
        if (path.startsWith("/")) path = path.substring(1);
        if (path.endsWith("/")) path = path.substring(0, path.length() - 1);
        return path;
    }

    private static Map<String, String> match(String[] parts, String[] segs) {
        if (parts.length != segs.length) return null;
        Map<String, String> vars = new HashMap<>();
        for (int i = 0; i < parts.length; i++) {
            String p = parts[i];
            if (p.startsWith("{") && p.endsWith("}")) {
                vars.put(p.substring(1, p.length() - 1), Req.decode(segs[i]));
            } else if (!p.equals(segs[i])) {
                return null;
            }
        }
        return vars;
    }

    private void serve(HttpExchange ex) {
        Req r = new Req(this, ex);
        String raw = ex.getRequestURI().getRawPath();
        String query = ex.getRequestURI().getRawQuery();
        mRequests.add(ex.getRequestMethod() + " " + raw + (query == null ? "" : "?" + query));
        try {
            if (mMinAppVersion != null && raw.startsWith("/thor/") && olderThan(ex.getRequestHeaders().getFirst("Accept"), mMinAppVersion)) {
                r.send(424, Req.obj("detail", "Upgrade required."));
                return;
            }
            String[] segs = trim(raw).split("/", -1);
            Route best = null;
            Map<String, String> bestVars = null;
            boolean pathFound = false;
            for (Route route : mRoutes) {
                Map<String, String> vars = match(route.mParts, segs);
                if (vars == null) continue;
                pathFound = true;
                if (route.mMethod.equals(ex.getRequestMethod()) && (best == null || vars.size() < bestVars.size())) {
                    best = route;
                    bestVars = vars;
                }
            }
            if (best == null) {
                r.send(pathFound ? 405 : 404, Req.obj("detail", pathFound ? "Method not allowed." : "Not found."));
                return;
            }
            r.mVars = bestVars;
            Object out = best.mHandler.handle(r);
            if (out instanceof Req.Reply) {
                r.send(((Req.Reply) out).mCode, ((Req.Reply) out).mBody);
            } else {
                r.send(200, out);
            }
        } catch (Req.Fail f) {
            r.send(f.mCode, f.mBody);
        } catch (Exception e) {
            e.printStackTrace();
            r.send(500, Req.obj("detail", String.valueOf(e)));
        }
    }
}
