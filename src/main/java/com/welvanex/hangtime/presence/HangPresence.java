/*
 * Tracks realtime presence and messages for hangs over PubNub channels named from each hang, and
 * turns what arrives into local broadcasts, manager calls and per-hang user caches. Registering a
 * hang creates its user and color caches and subscribes a HangPubNubListener to its channel.
 * Presence events, here-now queries and the listener's message dispatch all update those caches
 * under one lock, keyed by hang id and then by presence UUID. Outgoing emotes pass through an
 * RxJava pipeline that spaces them out, batches them and publishes each batch as one message in
 * the same shape the listener parses on receipt.
 */
package com.welvanex.hangtime.presence;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.core.util.Pair;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.plugin.HangPlugin;
import com.welvanex.hangtime.framework.toss.Reaction;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.listener.OnOperationCallback;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.model.Emote;
import com.welvanex.hangtime.model.Hang;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.EmoteUtil;
import com.welvanex.hangtime.util.MyOwnFreakingOptionalLong;
import com.welvanex.hangtime.util.UserUtil;
import com.welvanex.sdk.api.models.PlayerSync;
import com.pubnub.api.callbacks.PNCallback;
import com.pubnub.api.models.consumer.PNPublishResult;
import com.pubnub.api.models.consumer.PNStatus;
import com.pubnub.api.models.consumer.presence.PNHereNowChannelData;
import com.pubnub.api.models.consumer.presence.PNHereNowOccupantData;
import com.pubnub.api.models.consumer.presence.PNHereNowResult;
import com.pubnub.api.models.consumer.presence.PNSetStateResult;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Used as a singleton: the constructor is private and getInstance hands out one lazily created
 * instance that holds all per-hang state.
 */
public class HangPresence
{
    private static final String TAG = "HangPresence";
    /**
     * Joined with a hang's pubnub_for_hang value to form its channel name; see getPubNubChannel.
     */
    private static final String PUBNUB_HANG_CHANNEL_PREFIX = "hang-";

    /**
     * Local broadcast actions sent to HangManager's current context. The payload travels in the
     * extras "toss", "reaction", "clearToss" and "player_sync", and the deleted-toss broadcast
     * reuses "toss".
     */
    public static final String BROADCAST_HANG_PRESENCE_NEWTOSS = "hang_newtoss";
    public static final String BROADCAST_HANG_PRESENCE_NEWREACTION = "hangpresence_newreaction";
    public static final String BROADCAST_HANG_PRESENCE_CLEARTOSS = "hangpresence_cleartoss";
    public static final String BROADCAST_HANG_PRESENCE_TOSSDELETED = "hangpresence_tossdeleted";
    public static final String BROADCAST_HANG_PRESENCE_PLAYER_SYNC = "hangpresence_player_sync";

    private static HangPresence gInstance;

    /**
     * Entry point of the emote pipeline built in setupEmoteThrottle; accumulateEmote pushes (hang,
     * emote) pairs into it.
     */
    private PublishSubject<Pair<Hang, Emote>> mEmoteSenderThrottle;

    /**
     * Last occupancy from here-now or a presence event. It starts at 0, which
     * getLastReportedOccupancy reports as 1.
     */
    private int mLastOccupancy;

    /**
     * Guards both cache maps below; every read or write of them in this class happens inside a
     * block on this object.
     */
    private final Object mHangListenersMutex = new Object();

    /**
     * Hang id to (presence UUID to User). A hang's key here is also the marker that it is tracked:
     * it is added with the subscription and removed on unsubscribe, and lists or joins for hangs
     * without a key are dropped.
     */
    private final Map<String, Map<String, User>> mHangUsersCacheMap = new HashMap<>();
    /**
     * Hang id to (presence UUID to color). Colors outlive a user's departure, because onUserLeft
     * removes only the user entry, so a user who leaves and rejoins keeps the same color until the
     * hang stops being tracked.
     */
    private final Map<String, Map<String, Integer>> mHangColorMap = new HashMap<>();

    /**
     * The constructor builds the emote pipeline, so accumulateEmote works as soon as the instance
     * exists.
     */
    public static HangPresence getInstance() 
    {
        if (gInstance == null) {
            gInstance = new HangPresence();
        }
        return gInstance;
    }

    private HangPresence()
    {
        setupEmoteThrottle();
    }

    /**
     * Never returns less than 1: with no report yet (0), or any report of 0 or below, the caller
     * gets 1, while a report of 5 returns 5.
     */
    public int getLastReportedOccupancy() {
        return mLastOccupancy > 0 ? mLastOccupancy : 1;
    }

    /**
     * Starts tracking a hang once. The first call for a hang id creates its empty user and color
     * maps and subscribes to its channel. Later calls with the same id do nothing until
     * removeHangPresenceListener clears the entry. Null hangs are ignored.
     */
    public void addHangPresenceListener(Hang hang)
    {
        if (hang == null) {
            return;
        }

        // The check and the insert share the lock, so two concurrent calls for the same hang
        // subscribe only once.
        synchronized (mHangListenersMutex) {
            if (!mHangUsersCacheMap.containsKey(hang.id)) {
                mHangUsersCacheMap.put(hang.id, new HashMap<String, User>());
                mHangColorMap.put(hang.id, new HashMap<String, Integer>());
                startStatusTracking(hang);
            }
        }
    }

    /**
     * Unsubscribes the hang's channel and drops its cached users and colors, so a later
     * addHangPresenceListener starts from empty maps.
     */
    public void removeHangPresenceListener(Hang hang)
    {
        if (hang == null) {
            return;
        }
        stopStatusTracking(hang);
    }

    /**
     * Publishes the current user's state map as presence state on this hang's channel. The map
     * comes from buildStateMap, which builds it for HangManager's current hang rather than for the
     * hang passed in, and is null when nobody is logged in. The outcome is only logged.
     */
    public void sendCurrentState(Hang hang)
    {
        PubNubHelper.getInstance(false).getClient().setPresenceState()
            .channels(Collections.singletonList(getPubNubChannel(hang)))
            .state(buildStateMap())
            .async( new PNCallback<PNSetStateResult>() {

                @Override
                public void onResponse(PNSetStateResult result, PNStatus status) {
                    if (status.isError()) {
                        AppLog.e(TAG, "Could not set USER STATE! " + status.getCategory().name() + " " + status.getErrorData().getInformation());
                    }
                    else {
                        AppLog.d(TAG, "State set: " + result.getState().toString());
                    }
                }
            });
    }

    /**
     * Nothing is published here: the throttle pipeline decides whether the emote is kept and when
     * its batch goes out.
     */
    public void accumulateEmote(Hang hang, Emote emote) {
        if (emote == null || hang == null) {
            return;
        }
        mEmoteSenderThrottle.onNext(new Pair<>(hang, emote));
    }

    /**
     * Assigns a color on first request and stores it under the user's presence UUID, so later
     * calls and presence events reuse it. The current user gets UserUtil's default color and
     * others a random one. Returns -1 when the hang id is empty, no UUID maps to the user id, or
     * the hang is not tracked.
     */
    public int getUserColor(String hangId, String userId) {
        String pubnubId = PubNubHelper.getUuidForUserId(userId);
        if (TextUtils.isEmpty(hangId) || pubnubId == null) {
            return -1;
        }
        
        synchronized (mHangListenersMutex) {
            if (!mHangColorMap.containsKey(hangId)) {
                return -1;
            }

            if (!mHangColorMap.get(hangId).containsKey(pubnubId)) {
                int color = AccountManager.getInstance().isCurrentUserId(userId) ? UserUtil.getDefaultColor() : UserUtil.getRandomUserColor();
                mHangColorMap.get(hangId).put(pubnubId, color);
            }
            return mHangColorMap.get(hangId).get(pubnubId);
        }
    }

    /**
     * Runs here-now for the hang's channel with UUIDs and state, merges the occupants of every
     * returned channel into one UUID-to-state map and hands it to onUsersListReady, which replaces
     * the hang's cached users. On error the cache is left as it was.
     */
    public void checkOnlineUsers(final Hang hang)
    {
        PubNubHelper.getInstance(false).getClient().hereNow()
            .channels(Collections.singletonList(getPubNubChannel(hang)))
            .includeState(true)
            .includeUUIDs(true)
            .async(new PNCallback<PNHereNowResult>() {
                @Override
                public void onResponse(PNHereNowResult result, PNStatus status) {
                    if (status.isError()) {
                        AppLog.e(TAG, "Could not get FRIENDS OF HereNow! " + status.getErrorData().getThrowable());
                        return;
                    }

                    Map<String, JsonElement> allUsers = new HashMap<String, JsonElement>();
                    for (PNHereNowChannelData channelData : result.getChannels().values()) {
                        for (PNHereNowOccupantData userMap : channelData.getOccupants()) {
                            JsonElement json = userMap.getState();
                            AppLog.d(TAG, "channel: " + channelData.getChannelName() + " user: " + userMap.getUuid() + " state: " + (json != null ? json.toString() : null));
                            // Occupants without state are left out, so such a user reaches the
                            // cache only if it is the current user.
                            if (json != null) {
                                allUsers.put(userMap.getUuid(), json);
                            }
                        }
                    }
                    onUsersListReady(hang, allUsers);
                }
            });
    }

    /**
     * Called from addHangPresenceListener under the lock, right after the caches are created, so
     * events arriving through the new listener find the hang already marked as tracked.
     */
    private void startStatusTracking(Hang hang)
    {
        if (hang == null) {
            return;
        }

        AppLog.d(TAG, "(startStatusTracking) Hang: " + hang);
        PubNubHelper.getInstance(false).subscribeChannel(getPubNubChannel(hang), new HangPubNubListener(hang));
        AppLog.d("pubnubgr", "starting hang tracking: " + hang.name);
    }

    /**
     * Unsubscribes first, then removes both caches under the lock; events still arriving for this
     * hang are then dropped by the tracked-hang checks in onUsersListReady and onUserJoined.
     */
    private void stopStatusTracking(Hang hang)
    {
        if (hang == null) {
            return;
        }

        AppLog.d(TAG, "(stopStatusTracking) Hang: " + hang);
        PubNubHelper.getInstance(false).unsubscribeChannel(getPubNubChannel(hang));
        synchronized (mHangListenersMutex) {
            mHangUsersCacheMap.remove(hang.id);
            mHangColorMap.remove(hang.id);
        }
        AppLog.d("pubnubgr", "stopping hang tracking: " + hang.name);
    }

    /**
     * Returns null when no user is logged in; otherwise the user's state map for HangManager's
     * current hang.
     */
    private HashMap<String, Object> buildStateMap()
    {
        User user = AccountManager.getInstance().getCurrentUser();
        if (user == null) {
            return null;
        }

        return user.getStateMap( HangManager.getInstance().currentHang() );
    }

    /**
     * A pubnub_for_hang of "abc" gives "hang-abc"; a null hang gives null.
     */
    private String getPubNubChannel(Hang hang) {
        return hang != null ? PUBNUB_HANG_CHANNEL_PREFIX + hang.pubnub_for_hang : null;
    }

    private List<User> getKnownOnlineOnlineUsers(Hang hang)
    {
        synchronized (mHangListenersMutex) {
            if (!mHangUsersCacheMap.containsKey(hang.id)) {
                return new ArrayList<>();
            }
            return new ArrayList<>(mHangUsersCacheMap.get( hang.id ).values());
        }
    }

    /**
     * Refreshes mLastOccupancy from here-now; on any failure the previous value is kept.
     */
    private void updateRoomOccupancy(final Hang hang) {
        internalRetrieveRoomOccupancy(hang, new OnOperationCallback<Integer>(){

            @Override
            public void onCompleted(Exception ex, Integer occupancy) {
                if (ex == null && occupancy != null){
                    onRoomOccupancyUpdate(hang, occupancy);
                }
            }

        });

    }

    /**
     * A null hang or empty id fails at once, on the calling thread, with an exception and 0.
     * Otherwise here-now runs without UUIDs or state, since only the total count is read, and an
     * error or null result also reports an exception with 0.
     */
    private void internalRetrieveRoomOccupancy(Hang hang, final OnOperationCallback<Integer> callback) {
        if (hang == null || TextUtils.isEmpty(hang.id)) {
            callback.onCompleted(new Exception("Invalid hang"), 0);
            return;
        }

        PubNubHelper.getInstance(false).getClient()
                .hereNow()
                .channels(Collections.singletonList(getPubNubChannel(hang)))
                .includeState(false)
                .includeUUIDs(false)
                .async(new PNCallback<PNHereNowResult>() {
                    @Override
                    public void onResponse(PNHereNowResult result, PNStatus status) {
                        if (status.isError() || result == null) {
                            AppLog.e(TAG, "Could not get ROOM HereNow! " + status.getErrorData().getInformation());
                            callback.onCompleted(new Exception("Could not get occupancy"), 0);
                        }
                        else {
                            callback.onCompleted(null, result.getTotalOccupancy());
                        }
                    }
                });
    }


    /**
     * Builds the emote pipeline: pairs move to a new thread, are thinned by time, grouped into
     * batches, and each non-empty batch is published.
     */
    private void setupEmoteThrottle() {

        // Captured by the anonymous filter below, which can only capture a final reference, so the
        // last accepted time is kept in the holder's value field and updated there.
        final MyOwnFreakingOptionalLong lastAcceptedEmoteTime = new MyOwnFreakingOptionalLong();

        mEmoteSenderThrottle = PublishSubject.create();
        // observeOn takes the work off the caller's thread. buffer then emits a list every second,
        // or sooner once ten accepted emotes have gathered, and empty lists are filtered out so
        // quiet seconds publish nothing.
        mEmoteSenderThrottle.observeOn(Schedulers.newThread())
                .filter(new Predicate<Pair<Hang, Emote>>() {
                    @Override
                    public boolean test(Pair<Hang, Emote> emote) throws Exception {
                        long now = System.currentTimeMillis();
                        // Accept at most one emote every 150 milliseconds
                        boolean shouldAccept = (now - lastAcceptedEmoteTime.value > 150L);
                        // With an emote accepted at 1000 ms, one at 1100 ms is dropped (100 is not
                        // over 150), while one at 1200 ms is accepted and becomes the new
                        // reference time.
                        if (shouldAccept) {
                            lastAcceptedEmoteTime.value = now;
                        }
                        return shouldAccept;
                    }
                })
                .buffer(1, TimeUnit.SECONDS, 10)
                .filter(new Predicate<List<Pair<Hang, Emote>>>() {
                    @Override
                    public boolean test(List<Pair<Hang,Emote>> pairs) throws Exception {
                        return pairs != null && !pairs.isEmpty();
                    }
                })
                .subscribe(new Consumer<List<Pair<Hang, Emote>>>() {
                    @Override
                    public void accept(List<Pair<Hang, Emote>> pairs) throws Exception {
                        List<Emote> emotes = new ArrayList<>();
                        // Ends as the hang of the last pair, and every emote in the batch is sent
                        // to that hang, whichever hang it was queued for.
                        Hang targetHang = null;
                        for (Pair<Hang, Emote> pack : pairs) {
                            targetHang = pack.first;
                            emotes.add(pack.second);
                        }

                        //actually send emote pack.
                        sendAccumulatedEmotes(targetHang, emotes);
                    }
                });
    }

    /**
     * Publishes one message per batch under "emote": an "author" object with the current user's id
     * and username, and an "emotes" array of objects each holding an emote name from EmoteUtil;
     * onMessage reads this same shape. Requires a logged-in user, since the current user's fields
     * are read without a check.
     */
    private void sendAccumulatedEmotes(Hang targetHang, List<Emote> emotes) {
        if (targetHang == null || emotes == null || emotes.isEmpty()) {
            return;
        }
        JsonObject json = new JsonObject();

            JsonObject authorjson = new JsonObject();
            authorjson.addProperty("id", AccountManager.getInstance().getCurrentUser().id);
            authorjson.addProperty("username", AccountManager.getInstance().getCurrentUser().username);

        json.add("author", authorjson);

            JsonArray emotesjsonarray = new JsonArray();
            for (Emote emote : emotes) {
                JsonObject emotejson = new JsonObject();
                emotejson.addProperty("emote", EmoteUtil.getEmoteNameFor(emote.image));
                emotesjsonarray.add(emotejson);
            }

            json.add("emotes", emotesjsonarray);
            JsonObject data = new JsonObject();
            data.add("emote", json);

        PubNubHelper.getInstance(false).getClient().publish()
                .message(data)
                .channel(getPubNubChannel(targetHang))
                .async(new PNCallback<PNPublishResult>() {
                    @Override
                    public void onResponse(PNPublishResult result, PNStatus status) {
                        if (status.isError()) {
                            AppLog.d(TAG, "(sendAccumulatedEmotes) error:" + status.toString());
                        } else {
                            AppLog.d(TAG, "(sendAccumulatedEmotes) OK");
                        }
                    }
                });
    }

    /**
     * Tosses marked for the jumbotron go straight to its manager and are not broadcast; others are
     * broadcast locally with the toss in the "toss" extra.
     */
    private void onTossReceived(Hang hang, Toss toss)
    {
        AppLog.d(TAG, String.format("(onTossReceived) Toss: %1$s", new Gson().toJson(toss)));
        if (toss.isForJumbotron()) {
            HangContext.getInstance().getJumbotronManager().showToss(toss);
        }
        else {
            Intent intent = new Intent(BROADCAST_HANG_PRESENCE_NEWTOSS);
            intent.putExtra("toss", toss);

            //Now send the intent
            Context mycontext = HangManager.getInstance().getCurrentContext();
            LocalBroadcastManager.getInstance(mycontext).sendBroadcast(intent);
        }
    }

    /**
     * Both the local receivers and the jumbotron manager get every reaction.
     */
    private void onReactionReceived(Hang hang, Reaction reaction)
    {
        AppLog.d(TAG, String.format("(onReactionReceived) Reaction: %1$s", reaction.getReactionType()));

        Intent intent = new Intent(BROADCAST_HANG_PRESENCE_NEWREACTION);
        intent.putExtra("reaction", reaction);
        //Now send the intent
        Context mycontext = HangManager.getInstance().getCurrentContext();
        LocalBroadcastManager.getInstance(mycontext).sendBroadcast(intent);

        HangContext.getInstance().getJumbotronManager().handleReaction(reaction);
    }

    /**
     * Broadcasts the clear request, then removes the toss with that id from both the jumbotron and
     * the toss area.
     */
    private void onClearTossReceived(Hang hang, Toss.ClearToss clearToss) {
        AppLog.d(TAG, String.format("(onCleartossReceived) ClearToss: %1$s", clearToss));

        Intent intent = new Intent(BROADCAST_HANG_PRESENCE_CLEARTOSS);
        // The cast picks the Parcelable overload of putExtra, so receivers read the extra back as
        // a Parcelable.
        intent.putExtra("clearToss", (Parcelable) clearToss);
        //Now send the intent
        Context mycontext = HangManager.getInstance().getCurrentContext();
        LocalBroadcastManager.getInstance(mycontext).sendBroadcast(intent);

        // Clear toss
        HangContext.getInstance().getJumbotronManager().clearTossFromJumbotron(clearToss.getTossID());
        HangContext.getInstance().getTossManager().clearTossFromTossArea(clearToss.getTossID());
    }

    private void onTossDeleted(Hang hang, Toss toss)
    {
        Intent intent = new Intent(BROADCAST_HANG_PRESENCE_TOSSDELETED);
        intent.putExtra("toss", toss);
        //Now send the intent
        Context mycontext = HangManager.getInstance().getCurrentContext();
        LocalBroadcastManager.getInstance(mycontext).sendBroadcast(intent);
    }

    private void onEmoteListReceived(Hang hang, List<Emote> emotes) {
    }

    /**
     * Stores the latest count, whether it came from here-now or from a presence event.
     */
    private void onRoomOccupancyUpdate(final Hang hang, final int occupancy) {
        mLastOccupancy = occupancy;
    }

    /**
     * Rebuilds a tracked hang's cached users from a here-now map keyed by presence UUID; it is
     * ignored when logged out, for a null hang or for an untracked hang. The old list is cleared
     * first, so users missing from the result disappear while their colors stay.
     */
    private void onUsersListReady(Hang hang, Map<String, JsonElement> usersAsJsonMap)
    {
        if (!AccountManager.getInstance().isLoggedIn()) {
            return;
        }

        if (hang == null) {
            return;
        }

        synchronized (mHangListenersMutex) {
            // A list for a hang that is not tracked is dropped, so it cannot mark the hang as
            // tracked.
            if (!mHangUsersCacheMap.containsKey(hang.id)) {
                return;
            }

            mHangUsersCacheMap.get(hang.id).clear();

            // Make sure the current user is part of the list
            usersAsJsonMap.put(PubNubHelper.getInstance(false).getUuid(), null);

            //iterate the provided map
            for (String userAsKey : usersAsJsonMap.keySet()) {

                User usr;
                // The current user's key, added with null state, is filled from AccountManager
                // instead of JSON, so the current user is listed even when here-now returned no
                // state for it.
                if (userAsKey != null && userAsKey.equals(PubNubHelper.getInstance(false).getUuid())) {
                    usr = AccountManager.getInstance().getCurrentUser();
                } else {
                    usr = User.fromJson(usersAsJsonMap.get(userAsKey));
                }

                // When User.fromJson gives null, the key gets neither a cache entry nor a color.
                if (usr != null) {
                    mHangUsersCacheMap.get(hang.id).put(userAsKey, usr);

                    // Colors are added only for new keys, so a user keeps a color assigned by an
                    // earlier list, join or getUserColor call.
                    if (!mHangColorMap.get(hang.id).containsKey(userAsKey)) {
                        int color = AccountManager.getInstance().isCurrentUserId(usr.id) ? UserUtil.getDefaultColor() : UserUtil.getRandomUserColor();
                        mHangColorMap.get(hang.id).put(userAsKey, color);
                    }
                }
            }
        }
    }

    /**
     * Adds a user to a tracked hang's cache. An already cached key keeps its earlier User object,
     * so a repeated join or a state change routed here does not replace the stored user.
     */
    private void onUserJoined(Hang hang, String userkey, User user)
    {
        synchronized (mHangListenersMutex) {
            // An event for a hang that is not tracked is dropped, so it cannot mark the hang as
            // tracked.
            if (!mHangUsersCacheMap.containsKey(hang.id)) {
                return;
            }
            // The color map is normally created with the user map; this recreates it if missing so
            // the color lookup below has a map to use.
            if (!mHangColorMap.containsKey(hang.id)) {
                mHangColorMap.put(hang.id, new HashMap<String, Integer>());
            }

            if (!mHangUsersCacheMap.get(hang.id).containsKey(userkey)) {
                mHangUsersCacheMap.get(hang.id).put(userkey, user);

                if (!mHangColorMap.get(hang.id).containsKey(userkey)) {
                    int color = AccountManager.getInstance().isCurrentUserId(user.id) ? UserUtil.getDefaultColor() : UserUtil.getRandomUserColor();
                    mHangColorMap.get(hang.id).put(userkey, color);
                }
            }
        }
    }

    /**
     * Removes only the user entry; the color entry is kept for a later rejoin.
     */
    private void onUserLeft(Hang hang, String userkey)
    {
        synchronized (mHangListenersMutex) {
            if (mHangUsersCacheMap.containsKey(hang.id) && mHangUsersCacheMap.get(hang.id).containsKey(userkey)) {
                mHangUsersCacheMap.get(hang.id).remove(userkey);
            }
        }
    }

    /**
     * A state change in HangManager's current hang is handled as a join, and one in any other hang
     * as a leave. Because onUserJoined keeps existing entries, a change for an already cached user
     * in the current hang leaves the cache unchanged.
     */
    private void onUserChanged(Hang hang, String userkey, User user)
    {
        if (hang.id.equals( HangManager.getInstance().currentHangId() )) {
            onUserJoined(hang, userkey, user);
        }
        else {
            // The user's state belongs to a hang other than the current one
            onUserLeft(hang, userkey);
        }
    }

    /**
     * Without a current context from HangManager the sync is dropped rather than broadcast.
     */
    private void onPlayerSyncReceived(Hang hang, PlayerSync playerSync) {
        Context mycontext = HangManager.getInstance().getCurrentContext();

        if (mycontext == null) {
            return;
        }

        Intent intent = new Intent(BROADCAST_HANG_PRESENCE_PLAYER_SYNC);
        intent.putExtra("player_sync", playerSync);

        LocalBroadcastManager.getInstance(mycontext).sendBroadcast(intent);
    }

    /**
     * Receives the callbacks of one hang's channel; each subscription gets its own instance, so
     * every event is applied to the hang it was created for.
     */
    private class HangPubNubListener implements PubNubHelper.PubNubListener
    {
        private static final String TAG = "PubNubListener_ROOM_STATUS";

        private final Hang mHang;

        HangPubNubListener(Hang hang)
        {
            mHang = hang;
        }

        @Override
        public void onStatus(PNStatus status)
        {
            // Connect and reconnect both trigger an occupancy refresh from here-now; other
            // categories are logged or ignored.
            switch (status.getCategory()) {
                // Gets called when Pubnub successfully connects (or reconnects)
                case PNConnectedCategory:
                case PNReconnectedCategory: {
                    AppLog.d(TAG, "Connected... checking occupancy.");
                    updateRoomOccupancy(mHang);
                    break;
                }

                case PNUnexpectedDisconnectCategory:	{
                    AppLog.d(TAG, "PNUnexpectedDisconnectCategory....");
                    break;
                }

                default:	break;
            }

        }

        /**
         * Dispatches object messages by key in two independent if-chains: "toss" or else
         * "reaction", then "clear_toss", else "emote", else "player_sync". A message carrying keys
         * from both chains, such as "toss" and "clear_toss", runs one handler from each.
         * Non-object messages are ignored.
         */
        @Override
        public void onMessage(String channel, JsonElement jsonMessage, long timetoken)
        {
            if (jsonMessage == null || !jsonMessage.isJsonObject()) {
                return;
            }

            AppLog.d(TAG, channel + " - message: " + jsonMessage.toString());
            JsonObject anyForm = jsonMessage.getAsJsonObject();
            if (anyForm.has("toss")) {
                //then we have a toss
                JsonObject tossjson = anyForm.get("toss").getAsJsonObject();
                Toss createdtoss = HangContext.getInstance().getTossManager().createTossFromJson(tossjson);

                if (createdtoss != null) {
                    // A toss is passed on only when a plugin for its type exists and is enabled;
                    // otherwise it is logged and dropped.
                    HangPlugin plugin = HangContext.getInstance().getHangPluginManager().getPlugin(createdtoss.getTossType());
                    if (plugin != null && plugin.isEnabled()) {
                        onTossReceived(mHang, createdtoss);
                    } else {
                        AppLog.d(TAG, "Ignoring Toss: " + createdtoss.getTossID() + " as plugin " + createdtoss.getTossType() + " is disabled");
                    }
                }

            } else if (anyForm.has("reaction")) {
                JsonObject reactionjson = anyForm.get("reaction").getAsJsonObject();
                Reaction newreaction = HangPlugin.reactionFromJson(reactionjson);

                if (newreaction != null) {
                    onReactionReceived(mHang, newreaction);
                }
            }

            if (anyForm.has("clear_toss")) {
                Gson g = new Gson();
                Toss.ClearToss clearToss = g.fromJson(anyForm.get("clear_toss"), Toss.ClearToss.class);

                if (clearToss != null) {
                    onClearTossReceived(mHang, clearToss);
                }

            } else if (anyForm.has("emote")) {
                JsonObject emoteListJsonObject = anyForm.getAsJsonObject("emote");

                // A package without an "emotes" member is ignored.
                if (!emoteListJsonObject.has("emotes")) {
                    return;//drop package immediately
                }

                Gson g = new Gson();
                User user = g.fromJson(emoteListJsonObject.get("author"), User.class);

                // The author is parsed by Gson into a User and compared with the current user
                // through equals; a missing author yields null and drops the package as well.
                if (user == null || AccountManager.getInstance().getCurrentUser().equals(user)) {
                    // Ignore emotes sent by the current user
                    return;
                }

                List<Emote> emotes = new ArrayList<>();

                //now time for us to create emotes!
                try {
                    // Non-object elements are skipped and names EmoteUtil.get cannot resolve are
                    // dropped, but one object lacking "emote" ends the whole package without
                    // delivery.
                    for (JsonElement emoteRawElementFromArray : emoteListJsonObject.getAsJsonArray("emotes")) {
                        if (!emoteRawElementFromArray.isJsonObject()) {
                            //ignoring.
                            continue;
                        }
                        JsonObject emoteAsJsonObj = emoteRawElementFromArray.getAsJsonObject();
                        if (!emoteAsJsonObj.has("emote")) {
                            return;//bypassing all emotes into trash bin.
                        }
                        Emote emoteReal = EmoteUtil.get(emoteAsJsonObj.get("emote").getAsString());
                        if (emoteReal != null) {
                            emotes.add(emoteReal);
                        }
                    }
                } catch (UnsupportedOperationException ex) {
                    // If Gson cannot read an element as a string, the loop stops and the emotes
                    // collected before it are still delivered below.
                    AppLog.w(TAG, "Received bad json");
                }
                onEmoteListReceived(mHang, emotes);
            }

            else if (anyForm.has("player_sync")) {
                AppLog.d("checkplayersync", "....................................");
                AppLog.d("checkplayersync", "received player_sync in HangPresence");
                Gson g = new Gson();
                PlayerSync playerSync = g.fromJson(anyForm.get("player_sync"), PlayerSync.class);

                AppLog.d("checkplayersync", "playersync." + playerSync);
                AppLog.d("checkplayersync", "....................................");
                if (playerSync != null) {
                    onPlayerSyncReceived(mHang, playerSync);
                }

            }



        }

        /**
         * Occupancy is updated from every presence event before the event type is looked at; the
         * type then decides how the hang's user cache changes.
         */
        @Override
        public void onPresence(String userkey, String eventName, JsonElement jsonState, int occupance)
        {
            AppLog.d(TAG, userkey + " - channel: " + eventName + " - state: " + (jsonState != null ? jsonState.toString() : null));

            onRoomOccupancyUpdate(mHang, occupance);

            // Event names map to 0 for join, 1 for state-change, 2 for leave, 3 for timeout and 4
            // for interval; interval and unknown names reach the default case and change nothing
            // beyond the occupancy.
            int tpx = -1;
            switch (eventName) {
                case "join":          tpx = 0;  break;
                case "state-change":  tpx = 1;  break;
                case "leave":         tpx = 2;  break;
                case "timeout":       tpx = 3;  break;
                case "interval":      tpx = 4;  break;
                default:              tpx = -1; break;
            }

            switch (tpx) {
                case 0: {//AKA: Joined channel room.
                    User touser = User.fromJson(jsonState);
                    if (touser != null && userkey != null) {
                        onUserJoined(mHang, userkey, touser);
                    } else {
                        AppLog.d(TAG, "(joined) Friend is NULL! " + (jsonState != null ? jsonState.toString() : null));
                    }
                    break;
                }

                case 1: {//AKA STATE CHANGED
                    User touser = User.fromJson(jsonState);
                    if (touser != null && userkey != null) {
                        onUserChanged(mHang, userkey, touser);
                    } else {
                        AppLog.d(TAG, "(joined) Friend is NULL! " + (jsonState != null ? jsonState.toString() : null));
                    }
                    break;
                }

                // Leave has no break, so it falls through to the timeout case and both remove the
                // user from the cache.
                case 2: {//AKA: User left channel room.
                }

                case 3: {//AKA: lost connection
                    onUserLeft(mHang, userkey);
                    break;
                }

                default: {
                    //ignore

                    break;
                }
            }
        }
    }

    public interface HangPresenceListener
    {
        void onUserJoined(User ngUser);

        void onUserLeft(User ngUser);

        void onNewToss(Toss ngToss);

        void onTossDeleted(Toss ngToss);

        void onNewReaction(Reaction reaction);

        void onClearToss(Toss.ClearToss clearToss);

        void onNewPlayerSync(PlayerSync playerSync);

        void onUserListReady(List<User> users);

        void onOccupancyCountUpdated(int occupancy);

        void onNewEmotes(List<Emote> emotes);
    }
}
