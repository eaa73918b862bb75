/*
 * Holds one shared copy of the hang lists and the hangs the user can change, and tells registered
 * consumers about every result. startDataLoad either answers at once from the cache or fetches
 * asynchronously through Retrofit, then replaces the category list and stamps the time and channel
 * that make up the cache key. The lookups rebuild a de-duplicated, flattened hang list from the
 * categories on each call, so they always reflect the latest load. Create, update and delete send
 * a request and, on success, go through onHangChanged, which drops the cache, tells consumers and
 * reloads every list. Consumers must be registered before a load starts to hear its answer.
 */
package com.welvanex.hangtime.provider;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.welvanex.hangtime.api.HangsApi;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.model.Hang;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.util.AppLog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Singleton holding the hang lists by category (0 featured, 1 member, 2 my hangs) from
 * get_hangs_list, and creating, updating and deleting the user's hang. Consumers hear about list
 * loads and about hang changes (request 1 create, 2 update, 3 delete).
 */
public class HangsProvider {

    public static final String TAG = "HangsProvider";

    /**
     * Handed back as the request argument of onHangUpdated and onHangUpdateError, so a consumer
     * can tell which change is being answered.
     */
    public static final int REQUEST_CREATE_HANG = 1;
    public static final int REQUEST_UPDATE_HANG = 2;
    public static final int REQUEST_DELETE_HANG = 3;

    /**
     * Local errors for a new hang, as HangSettingsFragment maps them to messages
     **/
    public static final int ERROR_NO_USER = 1;
    /**
     * The errorCode of onHangUpdateError is one of these local codes only when createNewHang
     * rejects a hang before sending it; it is -1 for a network failure and otherwise the HTTP
     * status.
     */
    public static final int ERROR_BAD_NAME = 2;
    public static final int ERROR_NO_HANG_CHANNEL = 3;
    public static final int ERROR_TOO_LONG_NAME = 4;
    /**
     * Compared with the untrimmed name, so spaces count: a 19-character name is rejected with
     * ERROR_TOO_LONG_NAME.
     */
    public static final int MAX_HANG_NAME_LEN = 18;

    /**
     * Every hang created here gets this type; createNewHang does not let the caller choose
     * another.
     */
    private static final String HANG_TYPE_PRIVATE = "Private";

    /**
     * Lists are loaded again when older than this
     **/
    private static final long CACHE_EXPIRY = 1000 * 60;

    /**
     * Created lazily by getProvider; reset() clears the data but keeps this instance and its
     * consumers.
     */
    private static HangsProvider sHangsProvider;

    /**
     * Notified in registration order.
     */
    private final List<HangConsumer> mHangConsumers = new ArrayList<>();
    /**
     * Replaced as a whole by each successful load and by reset.
     */
    private List<HangCategory> mHangCategories = new ArrayList<>();
    private int mTotalAppUserCount;
    /**
     * 0 means there is no usable cache, which is how invalidateCache forces a server load.
     */
    private long mLastLoadTimestamp = 0;
    /**
     * The cache only answers a request for the same channel; -1 also means all channels, but a
     * timestamp of 0 still blocks a cache hit.
     */
    private int mLastLoadChannelId = -1;

    public static HangsProvider getProvider() {
        if (sHangsProvider == null) {
            sHangsProvider = new HangsProvider();
        }
        return sHangsProvider;
    }

    private HangsProvider() {
    }

    /////////////////////////////////
    // Consumers
    /////////////////////////////////

    public void addHangConsumer(HangConsumer consumer) {
        // Null and repeated registrations are ignored, so each consumer hears each event once.
        if (consumer != null && !mHangConsumers.contains(consumer)) {
            mHangConsumers.add(consumer);
        }
    }

    public void removeHangConsumer(HangConsumer consumer) {
        mHangConsumers.remove(consumer);
    }

    // A copy, so a consumer may unregister while being called.
    private List<HangConsumer> consumers() {
        return new ArrayList<>(mHangConsumers);
    }

    /////////////////////////////////
    // Loading
    /////////////////////////////////

    /**
     * Loads the hang lists, or answers from the cache while it is fresh.
     * @param categoryId the category the caller shows, -1 for all; handed back as the load type
     * @param channelId limits the lists to one channel, -1 for all channels
     */
    public void startDataLoad(final int categoryId, final int channelId) {
        // Example: a load for channel 7 at time t, then another for 7 at t+30 s, is answered from
        // the cache at once, inside this call; a call for channel -1, or one after 60 s, goes to
        // the server and is answered later on the callback.
        if (mLastLoadTimestamp != 0 && channelId == mLastLoadChannelId
                && System.currentTimeMillis() - mLastLoadTimestamp < CACHE_EXPIRY) {
            for (HangConsumer consumer : consumers()) {
                consumer.onHangsListUpdated(categoryId);
            }
            return;
        }

        AppLog.d(TAG, "(startDataLoad) category: " + categoryId + ", channel: " + channelId);
        HangsApi hangsApi = ThorApiClient.getClient().create(HangsApi.class);
        // Any negative channelId is sent as null to ask for all channels.
        hangsApi.getHangsList(channelId < 0 ? null : String.valueOf(channelId), null, null)
                .enqueue(new Callback<HangsApi.HangListResponse>() {
            @Override
            public void onResponse(Call<HangsApi.HangListResponse> call, Response<HangsApi.HangListResponse> response) {
                HangsApi.HangListResponse body = response.body();
                // On a non-2xx answer or an empty body, the old lists and cache stamp stay as they
                // were.
                if (!response.isSuccessful() || body == null) {
                    notifyLoadError(categoryId, response.code(), response.message());
                    return;
                }

                // A missing list becomes empty, so the loops below and the lookups need no null
                // checks.
                mHangCategories = body.getHangCategoryList() != null ? body.getHangCategoryList() : new ArrayList<>();
                for (HangCategory category : mHangCategories) {
                    for (Hang hang : category.getHangs()) {
                        // Each hang is prepared before any consumer can read it.
                        hang.initializeMembers();
                    }
                }
                mTotalAppUserCount = body.getTotalAppUserCount();
                // Stamped only after success, so a failed load never makes the cache look fresh.
                mLastLoadTimestamp = System.currentTimeMillis();
                mLastLoadChannelId = channelId;

                for (HangConsumer consumer : consumers()) {
                    consumer.onHangsListUpdated(categoryId);
                }
            }

            @Override
            public void onFailure(Call<HangsApi.HangListResponse> call, Throwable t) {
                // -1 marks a failure that had no HTTP response.
                notifyLoadError(categoryId, -1, t != null ? t.getMessage() : null);
            }
        });
    }

    private void notifyLoadError(int categoryId, int errorCode, String errorMessage) {
        AppLog.e(TAG, "(startDataLoad) Failed to load hangs. Code: " + errorCode + ", Message: " + errorMessage);
        for (HangConsumer consumer : consumers()) {
            consumer.onHangsLoadError(categoryId, errorCode, errorMessage);
        }
    }

    /**
     * The next startDataLoad goes to the server.
     */
    public void invalidateCache() {
        // The loaded lists stay readable; only the next startDataLoad is affected.
        mLastLoadTimestamp = 0;
    }

    /**
     * Forgets everything loaded, e.g. on logout.
     */
    public void reset() {
        // The channel stamp is kept, but the zeroed timestamp still forces a server load.
        mHangCategories = new ArrayList<>();
        mTotalAppUserCount = 0;
        invalidateCache();
    }

    /////////////////////////////////
    // Lookups
    /////////////////////////////////

    public List<HangCategory> getHangsCategories() {
        // The live list, not a copy; it is swapped out by the next load.
        return mHangCategories;
    }

    /**
     * @return the category at that index (0 featured, 1 member, 2 my hangs), or null
     */
    public HangCategory getCategoryAt(int index) {
        // Out-of-range indexes, including any index before the first load, give null.
        return index >= 0 && index < mHangCategories.size() ? mHangCategories.get(index) : null;
    }

    /**
     * @return every loaded hang once, in category order
     */
    public List<Hang> getHangs() {
        // The same hang can sit in several categories, so duplicates are dropped by Hang.equals;
        // this rebuild runs on every call of each lookup below.
        List<Hang> hangs = new ArrayList<>();
        for (HangCategory category : mHangCategories) {
            for (Hang hang : category.getHangs()) {
                if (!hangs.contains(hang)) {
                    hangs.add(hang);
                }
            }
        }
        return hangs;
    }

    public Hang getHang(String id) {
        for (Hang hang : getHangs()) {
            // A hang with a null id never matches, and a null id argument finds nothing.
            if (hang.id != null && hang.id.equals(id)) {
                return hang;
            }
        }
        return null;
    }

    public List<Hang> getHangsOwnedByUser(String username) {
        List<Hang> owned = new ArrayList<>();
        for (Hang hang : getHangs()) {
            // A null username matches no hang, so getMyHang gives null when no one is logged in.
            if (hang.owner != null && username != null && username.equals(hang.owner.username)) {
                owned.add(hang);
            }
        }
        return owned;
    }

    public int getHangCountOwnedByUser(String username) {
        return getHangsOwnedByUser(username).size();
    }

    /**
     * @return the current user's own hang, or null
     */
    public Hang getMyHang() {
        User user = AccountManager.getInstance().getCurrentUser();
        List<Hang> owned = getHangsOwnedByUser(user != null ? user.username : null);
        // With several owned hangs, the first in category order wins.
        return owned.isEmpty() ? null : owned.get(0);
    }

    /**
     * @return ids of the loaded hangs that are not public; the lists only hold those the user may enter
     */
    public List<String> getMembersOnlyHangsUserHasAccessTo() {
        List<String> ids = new ArrayList<>();
        for (Hang hang : getHangs()) {
            if (!hang.isPublic()) {
                ids.add(hang.id);
            }
        }
        return ids;
    }

    public int getTotalAppUserCount() {
        return mTotalAppUserCount;
    }

    /////////////////////////////////
    // Changes
    /////////////////////////////////

    public void createNewHang(Hang hang) {
        // The checks run in order and the first failure wins: a 20-character name with no channel
        // reports ERROR_TOO_LONG_NAME, and a name of only spaces reports ERROR_BAD_NAME.
        int error = 0;
        if (AccountManager.getInstance().getCurrentUser() == null) {
            error = ERROR_NO_USER;
        } else if (hang == null || TextUtils.isEmpty(hang.name) || TextUtils.isEmpty(hang.name.trim())) {
            error = ERROR_BAD_NAME;
        } else if (hang.name.length() > MAX_HANG_NAME_LEN) {
            error = ERROR_TOO_LONG_NAME;
        } else if (hang.channel == null) {
            error = ERROR_NO_HANG_CHANNEL;
        }
        if (error != 0) {
            // Nothing is sent; consumers get the local code with a null message, and the hang
            // passed to them may be null.
            notifyUpdateError(REQUEST_CREATE_HANG, hang, error, null);
            return;
        }

        HangsApi hangsApi = ThorApiClient.getClient().create(HangsApi.class);
        // Only the name, the private type and the channel id are sent.
        hangsApi.createHang(new HangsApi.NewHangInfo(hang.name, HANG_TYPE_PRIVATE, hang.channel.id))
                .enqueue(new HangCallback(REQUEST_CREATE_HANG, hang));
    }

    /**
     * @param styleId the new style id; empty or null keeps the style
     */
    public void updateHang(Hang hang, String styleId) {
        HangsApi hangsApi = ThorApiClient.getClient().create(HangsApi.class);
        // No local checks run here; hang must not be null, since its id is read at once.
        hangsApi.updateHang(new HangsApi.UpdateHangInfo(hang.id, hang.name, hang.description,
                TextUtils.isEmpty(styleId) ? null : styleId))
                .enqueue(new HangCallback(REQUEST_UPDATE_HANG, hang));
    }

    public void deleteHang(final Hang hang) {
        User user = AccountManager.getInstance().getCurrentUser();
        HangsApi hangsApi = ThorApiClient.getClient().create(HangsApi.class);
        // With no current user, the username is sent as null.
        hangsApi.deleteHang(new HangsApi.HangRequestParams(hang.id, user != null ? user.username : null))
                .enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    // The delete answer carries no hang, so consumers get the hang that was passed
                    // in.
                    onHangChanged(REQUEST_DELETE_HANG, hang);
                } else {
                    notifyUpdateError(REQUEST_DELETE_HANG, hang, response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                notifyUpdateError(REQUEST_DELETE_HANG, hang, -1, t != null ? t.getMessage() : null);
            }
        });
    }

    // The lists are stale after any change: consumers hear of the change, then of a fresh load.
    private void onHangChanged(int request, Hang hang) {
        // The cache must be dropped first; otherwise the reload below could be answered from a
        // cache still fresh for channel -1.
        invalidateCache();
        for (HangConsumer consumer : consumers()) {
            consumer.onHangUpdated(request, hang);
        }
        // Consumers hear of the change first, then of this reload, with loadType -1.
        startDataLoad(-1, -1);
    }

    private void notifyUpdateError(int request, Hang hang, int errorCode, String errorMessage) {
        AppLog.e(TAG, "(notifyUpdateError) Request: " + request + ", code: " + errorCode + ", Message: " + errorMessage);
        for (HangConsumer consumer : consumers()) {
            consumer.onHangUpdateError(request, hang, errorCode, errorMessage);
        }
    }

    /**
     * Answers a create or update; the server sends back the hang as it now stands
     */
    private class HangCallback implements Callback<Hang> {
        /**
         * Used only for error reports; on success consumers get the server's hang instead.
         */
        private final int mRequest;
        private final Hang mHang;

        HangCallback(int request, Hang hang) {
            mRequest = request;
            mHang = hang;
        }

        @Override
        public void onResponse(Call<Hang> call, Response<Hang> response) {
            Hang hang = response.body();
            if (!response.isSuccessful() || hang == null) {
                notifyUpdateError(mRequest, mHang, response.code(), response.message());
                return;
            }
            hang.initializeMembers();
            // The object passed on is the one the server returned, not the caller's, so it may be
            // a different instance.
            onHangChanged(mRequest, hang);
        }

        @Override
        public void onFailure(Call<Hang> call, Throwable t) {
            notifyUpdateError(mRequest, mHang, -1, t != null ? t.getMessage() : null);
        }
    }

    /////////////////////////////////
    // Types
    /////////////////////////////////

    public interface HangConsumer {
        /**
         * loadType is the categoryId given to startDataLoad, which is -1 for the reload after a
         * change.
         */
        void onHangsListUpdated(int loadType);
        void onHangsLoadError(int loadType, int errorCode, String errorMessage);
        void onHangUpdated(int request, Hang hang);
        void onHangUpdateError(int request, Hang hang, int errorCode, String errorMessage);
    }

    /**
     * One category of the get_hangs_list answer
     */
    public static class HangCategory {
        /**
         * Gson fills these fields from the JSON keys named here.
         */
        @SerializedName("hang_list")
        private List<Hang> mHangs;

        /**
         * Users in the category's hangs
         **/
        @SerializedName("total_category_count")
        private int mTotalCategoryCount;

        public HangCategory(List<Hang> hangs, int totalCategoryCount) {
            mHangs = hangs;
            mTotalCategoryCount = totalCategoryCount;
        }

        public List<Hang> getHangs() {
            // A missing hang_list gives a new empty list each time, so anything added to it is
            // lost.
            return mHangs != null ? mHangs : new ArrayList<>();
        }

        public int getTotalCategoryCount() {
            return mTotalCategoryCount;
        }
    }
}
