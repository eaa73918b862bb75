/*
 * Keeps a process-wide cache of moniker images, keyed by moniker name, built from a list fetched
 * over the API and loaded through Glide. refreshMonikerIfStale starts a load only when no load has
 * succeeded yet or the last success is more than six hours old, while startMonikerLoad always
 * starts one. A successful list reply clears the cache and starts one Glide load per item, and
 * each drawable lands in mMonikerMap when Glide delivers it. The completion callback fires once
 * the list reply or failure arrives and does not wait for those image loads, so getMoniker can
 * return null for a listed name for a while.
 */
package com.welvanex.hangtime.provider;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.welvanex.hangtime.api.ChatApi;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.view.GlideApp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MonikerProvider {
    public static final String TAG = MonikerProvider.class.getSimpleName();

    public interface onMonikersAcquiredCallback {
        void onMonikersAcquired();
    }

    /**
     * Reload age in milliseconds: 1000 * 60 * 60 * 6 = 21,600,000, which is six hours.
     */
    private static final long RELOAD_EXPIERY = 1000 * 60 * 60 * 6;
    private static final int MONIKER_HEIGHT_DP = 18;

    /**
     * Created on the first getMonikerProvider call and shared from then on.
     */
    private static MonikerProvider sMonikerProvider;

    /**
     * Filled from Glide callbacks, so it holds only names whose image has already been delivered.
     */
    private Map<String, Drawable> mMonikerMap = new HashMap<>();

    /**
     * Glide targets by name, kept so clearProvider can hand them back to Glide to be cleared.
     */
    private Map<String, Target> mMonikerTargetMap = new HashMap<>();

    private Context mApplicationContext = null;

    /**
     * 0 means no successful load yet. It is set only after a successful list reply and zeroed by
     * clearProvider and resetLastLoadTime.
     */
    private long mLastLoadTimestamp = 0;
    private int mMonikerHeightPx;

    public static MonikerProvider getMonikerProvider() {
        if (sMonikerProvider == null) {
            sMonikerProvider = new MonikerProvider();
        }
        return sMonikerProvider;
    }

    public void refreshMonikerIfStale(Context applicationContext, onMonikersAcquiredCallback callback) {
        long currentTimestamp = System.currentTimeMillis();
        // Example: last success at 1,000 ms and now 21,601,001 ms gives a gap of 21,600,001, just
        // over the limit, so a load starts. A gap of exactly 21,600,000 does not.
        if (mLastLoadTimestamp == 0 || (currentTimestamp - mLastLoadTimestamp) > RELOAD_EXPIERY) {
            startMonikerLoad(applicationContext, callback);
        }
    }

    public void resetLastLoadTime() {
        mLastLoadTimestamp = 0;
    }

    public void startMonikerLoad(Context applicationContext, onMonikersAcquiredCallback callback) {
        // Stored for the later Glide calls in updateCachedMonikerList and clearProvider.
        // clearProvider only needs it once targets exist, which first happens after a load.
        mApplicationContext = applicationContext;
        loadMonikers(callback);
    }

    /**
     * Null both for unknown names and for names whose image has not arrived yet.
     */
    public Drawable getMoniker(String monikerName) {
        return mMonikerMap.get(monikerName);
    }

    // Clears the cached monikers and resets the last loaded timestamp so that
    // the moniker map gets refreshed on the next stale check
    public void clearProvider() {
        mMonikerMap.clear();

        for (String name : mMonikerTargetMap.keySet()) {
            Target target = mMonikerTargetMap.get(name);
            if (target != null) {
                // Clears the target's request with Glide. The target map itself keeps its entries.
                Glide.with(mApplicationContext).clear(target);
            }
        }

        mLastLoadTimestamp = 0;
    }

    private void loadMonikers(onMonikersAcquiredCallback callback) {
        AppLog.d(TAG, "(loadMonikers): Starting load of Moniker map");
        Call<List<ChatApi.MonikerItem>> getMonikerListCall = ThorApiClient.getClient().create(ChatApi.class).getMonikerMap();

        getMonikerListCall.enqueue(new Callback<List<ChatApi.MonikerItem>>() {
            @Override
            public void onResponse(Call<List<ChatApi.MonikerItem>> call, Response<List<ChatApi.MonikerItem>> response) {
                if (response.isSuccessful()) {
                    List<ChatApi.MonikerItem> monikerList = response.body();
                    AppLog.d(TAG, "(loadMonikers): Loaded monikers. List size = " + monikerList.size());
                    updateCachedMonikerList(monikerList);
                    // Stamped only on success, so after an error code the next
                    // refreshMonikerIfStale call tries again.
                    mLastLoadTimestamp = System.currentTimeMillis();
                } else {
                    AppLog.e(TAG, "(loadMonikers) Failed to load moniker list. Return code: " + response.code() + ", Message: " + response.message());
                }

                // Called for error codes as well as successes, so callers continue either way and
                // must not treat it as proof that monikers exist.
                if (callback != null) {
                    callback.onMonikersAcquired();
                }
            }

            @Override
            public void onFailure(Call<List<ChatApi.MonikerItem>> call, Throwable t) {
                String errorMsg = "<null>", causeMsg = "<null>";
                if (t != null) {
                    errorMsg = t.getMessage();
                    if (t.getCause() != null) {
                        causeMsg = t.getCause().getMessage();
                    }
                }
                // Failures also signal completion. The cache keeps whatever it held before.
                if (callback != null) {
                    callback.onMonikersAcquired();
                }
                AppLog.e(TAG, "(loadMonikers) Failed to retrieve hang list due to internal error. Message: " + errorMsg + ", Cause: " + causeMsg);
            }
        });

    }

    private void updateCachedMonikerList(List<ChatApi.MonikerItem> monikerList) {
        // Empties the cache and clears the earlier Glide targets before starting new loads. This
        // also zeroes the timestamp, which the success path sets again right after this method
        // returns.
        clearProvider();

        for (ChatApi.MonikerItem item : monikerList) {
            // Final so the anonymous Glide target below can capture it.
            final String monikerName = item.mMonikerName;
            String imageUrl = item.mMonikerImageUrl;

            Target target = GlideApp.with(mApplicationContext)
                    .load(imageUrl)
                    .fitCenter()
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource,
                                                    Transition<? super Drawable> transition) {
                            mMonikerMap.put(monikerName, resource);
                        }
                    });

            // A name listed twice keeps only the later target here. Both loads still write the
            // same key in mMonikerMap, and the one that finishes last wins.
            mMonikerTargetMap.put(monikerName, target);
        }
    }


    private MonikerProvider() { }
}
