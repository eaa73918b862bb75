// Part of the stand-in server: PubNub's HTTP API as pubnub-gson 4.25.0 calls it on its origin (subscribe
// long-poll by timetoken, publish, presence heartbeat/leave/here-now/state with join, leave, timeout and
// state-change events on "<channel>-pnpres", channel groups, history, time). One namespace for every
// subscribe key. Other parts of the server publish and fill channel groups through the public methods.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Keeps one in-memory log of published messages and presence events, each stamped by tick() with a
 * timetoken that is always larger than the one before, and answers subscribe, history and the
 * test-facing methods from that log. Emit wakes every waiting subscribe through notifyAll, and
 * close() does the same so that waiters return. Presence is a per-channel map of uuid to deadline:
 * heartbeats extend it, leave removes it, and sweep() fires a timeout every 5 seconds for any uuid
 * whose deadline has passed. All shared state is guarded by this object's monitor.
 */
public class PubNubApi {

    /**
     * A subscribe long-poll with nothing to deliver returns after 20 seconds here, whereas
     * PubNub's servers hold it open for several minutes.
     */
    private static final long POLL_MS = 20_000;
    /**
     * The log keeps at most 10,000 messages across all channels together and drops the oldest
     * first. Both history and catch-up subscribes are therefore limited by this count, not by
     * PubNub's storage retention.
     */
    private static final int KEEP = 10_000;
    private static final String PRES = "-pnpres";

    private static class Msg {
        long mTt;
        String mChannel;
        JsonElement mData;
        String mIssuer;
        boolean mStored;
    }

    private final List<Msg> mLog = new ArrayList<>();
    /** channel → uuid → time (ms) its presence ends without a heartbeat. */
    private final Map<String, Map<String, Long>> mPresence = new HashMap<>();
    /** channel + "\n" + uuid → presence state. */
    private final Map<String, JsonElement> mStates = new HashMap<>();
    private final Map<String, Set<String>> mGroups = new HashMap<>();
    private final ScheduledExecutorService mSweeper = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "stand-in-pubnub-presence");
        t.setDaemon(true);
        return t;
    });
    private long mLastTt = System.currentTimeMillis() * 10_000;
    private boolean mClosed;

    static PubNubApi register(StandInServer s) {
        PubNubApi p = new PubNubApi();
        String pres = "v2/presence/sub-key/{sub}/channel/{channels}";
        String cg = "v1/channel-registration/sub-key/{sub}/channel-group";
        s.on("GET", "v2/subscribe/{sub}/{channels}/0", p::subscribe);
        // Neither publish route checks the publish key, unlike PubNub, which refuses a key it does
        // not know.
        s.on("GET", "publish/{pub}/{sub}/0/{channel}/0/{message}", r -> p.publishReq(r, r.var("message")));
        s.on("POST", "publish/{pub}/{sub}/0/{channel}/0", r -> p.publishReq(r, new String(r.bytes(), "UTF-8")));
        s.on("GET", pres + "/heartbeat", p::heartbeat);
        s.on("GET", pres + "/leave", p::leave);
        s.on("GET", pres + "/uuid/{uuid}/data", p::setState);
        s.on("GET", "v2/presence/sub_key/{sub}/channel/{channels}", p::hereNow);
        s.on("GET", cg, r -> p.ok("payload", Req.obj("groups", p.groupNames())));
        s.on("GET", cg + "/{group}", p::group);
        s.on("GET", cg + "/{group}/remove", p::deleteGroup);
        s.on("GET", "v2/history/sub-key/{sub}/channel/{channel}", p::history);
        s.on("GET", "time/0", r -> Req.tree(new long[]{p.tick()}));
        p.mSweeper.scheduleWithFixedDelay(p::sweep, 5, 5, TimeUnit.SECONDS);
        return p;
    }

    ////
    //// For the rest of the server
    ////

    /** Publishes a message as the server, stored in history. */
    public void publish(String channel, JsonElement message) {
        emit(channel, message.deepCopy(), "server", true);
    }

    public synchronized void groupAdd(String group, String... channels) {
        mGroups.computeIfAbsent(group, k -> new LinkedHashSet<>()).addAll(Arrays.asList(channels));
    }

    public synchronized void groupRemove(String group, String... channels) {
        mGroups.computeIfAbsent(group, k -> new LinkedHashSet<>()).removeAll(Arrays.asList(channels));
    }

    /** The uuids present on a channel. */
    public synchronized Set<String> here(String channel) {
        return new LinkedHashSet<>(mPresence.getOrDefault(channel, Map.of()).keySet());
    }

    /** Every message and presence event so far on the channel (presence events on "<channel>-pnpres"). */
    public synchronized List<JsonElement> messages(String channel) {
        List<JsonElement> out = new ArrayList<>();
        for (Msg m : mLog) if (m.mChannel.equals(channel)) out.add(m.mData);
        return out;
    }

    synchronized void close() {
        mClosed = true;
        mSweeper.shutdownNow();
        notifyAll();
    }

    ////
    //// Log of messages
    ////

    private synchronized long tick() {
        mLastTt = Math.max(mLastTt + 1, System.currentTimeMillis() * 10_000);
        return mLastTt;
    }

    private synchronized void emit(String channel, JsonElement data, String issuer, boolean stored) {
        Msg m = new Msg();
        m.mTt = tick();
        m.mChannel = channel;
        m.mData = data;
        m.mIssuer = issuer;
        m.mStored = stored;
        mLog.add(m);
        if (mLog.size() > KEEP) mLog.remove(0);
        notifyAll();
    }

    private static List<String> names(String csv) {
        List<String> out = new ArrayList<>();
        if (csv != null) for (String c : csv.split(",")) if (!c.isEmpty()) out.add(c);
        return out;
    }

    /** The subscription name a message matches (channel, or group), or null. */
    private String matchOf(Msg m, List<String> channels, List<String> groups) {
        if (channels.contains(m.mChannel)) return m.mChannel;
        for (String g : groups) {
            boolean pres = g.endsWith(PRES);
            Set<String> in = mGroups.getOrDefault(pres ? g.substring(0, g.length() - PRES.length()) : g, Set.of());
            if (pres ? m.mChannel.endsWith(PRES) && in.contains(m.mChannel.substring(0, m.mChannel.length() - PRES.length()))
                    : in.contains(m.mChannel)) {
                return g;
            }
        }
        return null;
    }

    ////
    //// Subscribe and publish
    ////

    private Object subscribe(Req r) throws InterruptedException {
        List<String> channels = names(r.var("channels"));
        List<String> groups = names(r.q("channel-group"));
        long tt = parseLong(r.q("tt"));
        JsonArray found = new JsonArray();
        long t;
        synchronized (this) {
            t = mLastTt;
            // the handshake (tt=0) answers at once; the join it causes comes after its timetoken
            touch(r, channels, groups);
            if (tt != 0) {
                t = tt;
                long deadline = System.currentTimeMillis() + POLL_MS;
                while (!mClosed) {
                    for (Msg m : mLog) {
                        String match = m.mTt > tt ? matchOf(m, channels, groups) : null;
                        if (match == null) continue;
                        // The region "r" is always 1 here, whereas PubNub reports the region that
                        // served the message.
                        found.add(Req.obj("a", "1", "i", m.mIssuer, "p", Req.obj("t", String.valueOf(m.mTt), "r", 1),
                                "k", r.var("sub"), "c", m.mChannel, "d", m.mData, "b", match));
                        t = Math.max(t, m.mTt);
                    }
                    long left = deadline - System.currentTimeMillis();
                    if (found.size() > 0 || left <= 0) break;
                    wait(left);
                }
            }
        }
        return Req.obj("t", Req.obj("t", String.valueOf(t), "r", 1), "m", found);
    }

    /** The message is JSON text: from the path (decoded by the router) or the POST body. */
    private Object publishReq(Req r, String text) {
        JsonElement message;
        try {
            message = JsonParser.parseString(text);
        } catch (RuntimeException e) {
            throw Req.fail(400, Req.tree(new Object[]{0, "Invalid JSON", "0"}));
        }
        emit(r.var("channel"), message, r.q("uuid"), !"0".equals(r.q("store")));
        return Req.tree(new Object[]{1, "Sent", String.valueOf(mLastTt)});
    }

    ////
    //// Presence
    ////

    /** The channels a request is present on: named channels and those of named groups, less "-pnpres" ones. */
    private List<String> presentOn(List<String> channels, List<String> groups) {
        List<String> out = new ArrayList<>();
        for (String c : channels) if (!c.endsWith(PRES)) out.add(c);
        for (String g : groups) if (!g.endsWith(PRES)) out.addAll(mGroups.getOrDefault(g, Set.of()));
        return out;
    }

    /** Heartbeat of r's uuid on the channels, with any state sent; a first heartbeat is a join. */
    private synchronized void touch(Req r, List<String> channels, List<String> groups) {
        String uuid = r.q("uuid");
        if (uuid == null || uuid.isEmpty()) return;
        long until = System.currentTimeMillis() + 1000L * r.qInt("heartbeat", 300);
        JsonObject states = parseObject(r.q("state"));
        for (String ch : presentOn(channels, groups)) {
            if (states.has(ch)) mStates.put(ch + "\n" + uuid, states.get(ch));
            Map<String, Long> members = mPresence.computeIfAbsent(ch, k -> new HashMap<>());
            if (members.put(uuid, until) == null) presenceEvent(ch, "join", uuid);
        }
    }

    private void presenceEvent(String channel, String action, String uuid) {
        JsonElement state = mStates.get(channel + "\n" + uuid);
        emit(channel + PRES, Req.obj("action", action, "uuid", uuid, "timestamp", System.currentTimeMillis() / 1000,
                "occupancy", mPresence.getOrDefault(channel, Map.of()).size(),
                "data", "leave".equals(action) || "timeout".equals(action) ? null : state), uuid, false);
    }

    private synchronized void gone(String channel, String uuid, String action) {
        Map<String, Long> members = mPresence.get(channel);
        if (members != null && members.remove(uuid) != null) {
            presenceEvent(channel, action, uuid);
            mStates.remove(channel + "\n" + uuid);
        }
    }

    private synchronized void sweep() {
        long now = System.currentTimeMillis();
        for (Map.Entry<String, Map<String, Long>> ch : new HashMap<>(mPresence).entrySet()) {
            for (Map.Entry<String, Long> m : new HashMap<>(ch.getValue()).entrySet()) {
                if (m.getValue() < now) gone(ch.getKey(), m.getKey(), "timeout");
            }
        }
    }

    private JsonObject ok(Object... more) {
        JsonObject o = Req.obj("status", 200, "message", "OK", "service", "Presence");
        Req.obj(more).entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        return o;
    }

    private Object heartbeat(Req r) {
        touch(r, names(r.var("channels")), names(r.q("channel-group")));
        return ok();
    }

    private synchronized Object leave(Req r) {
        for (String ch : presentOn(names(r.var("channels")), names(r.q("channel-group")))) gone(ch, r.q("uuid"), "leave");
        return ok("action", "leave");
    }

    private synchronized Object setState(Req r) {
        JsonElement state = parseObject(r.q("state"));
        String uuid = r.var("uuid");
        for (String ch : presentOn(names(r.var("channels")), names(r.q("channel-group")))) {
            mStates.put(ch + "\n" + uuid, state);
            if (mPresence.getOrDefault(ch, Map.of()).containsKey(uuid)) presenceEvent(ch, "state-change", uuid);
        }
        return ok("payload", state);
    }

    private synchronized Object hereNow(Req r) {
        List<String> channels = names(r.var("channels"));
        List<String> groups = names(r.q("channel-group"));
        boolean withUuids = !"1".equals(r.q("disable_uuids"));
        boolean withState = "1".equals(r.q("state"));
        JsonObject byChannel = new JsonObject();
        int total = 0;
        for (String ch : presentOn(channels, groups)) {
            Map<String, Long> members = mPresence.getOrDefault(ch, Map.of());
            if (members.isEmpty() && !channels.contains(ch)) continue;
            JsonArray uuids = new JsonArray();
            for (String u : members.keySet()) {
                JsonElement st = mStates.get(ch + "\n" + u);
                uuids.add(withState ? Req.obj("uuid", u, "state", st) : Req.tree(u));
            }
            byChannel.add(ch, Req.obj("occupancy", members.size(), "uuids", withUuids ? uuids : null));
            total += members.size();
        }
        if (channels.size() == 1 && groups.isEmpty()) {
            JsonObject one = byChannel.getAsJsonObject(channels.get(0));
            return ok("occupancy", one.get("occupancy"), "uuids", one.get("uuids"));
        }
        return ok("payload", Req.obj("channels", byChannel, "total_channels", byChannel.size(), "total_occupancy", total));
    }

    ////
    //// Channel groups and history
    ////

    private synchronized List<String> groupNames() {
        return new ArrayList<>(mGroups.keySet());
    }

    private synchronized Object group(Req r) {
        String g = r.var("group");
        if (r.q("add") != null) groupAdd(g, names(r.q("add")).toArray(new String[0]));
        if (r.q("remove") != null) groupRemove(g, names(r.q("remove")).toArray(new String[0]));
        JsonObject o = Req.obj("status", 200, "message", "OK", "service", "channel-registry", "error", false);
        if (r.q("add") == null && r.q("remove") == null) {
            o.add("payload", Req.obj("channels", new ArrayList<>(mGroups.getOrDefault(g, Set.of())), "group", g));
        }
        return o;
    }

    private synchronized Object deleteGroup(Req r) {
        mGroups.remove(r.var("group"));
        return Req.obj("status", 200, "message", "OK", "service", "channel-registry", "error", false);
    }

    /** [[messages], first timetoken, last timetoken]: the newest `count` before `start`, from `end` on (reverse: the oldest). */
    private synchronized Object history(Req r) {
        long start = parseLong(r.q("start")), end = parseLong(r.q("end"));
        int count = Math.min(r.qInt("count", 100), 100);
        List<Msg> in = new ArrayList<>();
        for (Msg m : mLog) {
            if (m.mStored && m.mChannel.equals(r.var("channel")) && (start == 0 || m.mTt < start) && m.mTt >= end) in.add(m);
        }
        if (in.size() > count) in = "true".equals(r.q("reverse")) ? in.subList(0, count) : in.subList(in.size() - count, in.size());
        JsonArray msgs = new JsonArray();
        boolean tokens = "true".equals(r.q("include_token"));
        for (Msg m : in) msgs.add(tokens ? Req.obj("message", m.mData, "timetoken", m.mTt) : m.mData);
        return Req.tree(new Object[]{msgs, in.isEmpty() ? 0 : in.get(0).mTt, in.isEmpty() ? 0 : in.get(in.size() - 1).mTt});
    }

    private static long parseLong(String s) {
        try {
            return s == null ? 0 : Long.parseLong(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonObject parseObject(String s) {
        try {
            return s == null ? new JsonObject() : JsonParser.parseString(s).getAsJsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }
}
