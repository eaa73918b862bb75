/*
 * Keeps the app's single toss registry: it turns JSON into Toss objects, owns the adapter that
 * backs the toss area, remembers which toss is being replied to, and keeps a TossInfo cache in
 * preferences. For JSON, the toss_type member selects a plugin, and a chat toss is built when no
 * plugin matches. replaceTossInTossAdapter trims, filters, sorts and refreshes a list on a
 * background thread, then swaps it into the adapter on the main thread. Cache entries are loaded
 * at construction, dropped once older than two days, and rewritten as a JSON array after each
 * change. Most public methods return early or return null/false unless the component reports it is
 * created.
 */
package com.welvanex.hangtime.framework.managers;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.databinding.ViewItemBaseTossNewBinding;
import com.welvanex.hangtime.databinding.ViewItemBaseTossReplyBinding;
import com.welvanex.hangtime.framework.adapters.TossAdapter;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.plugin.HangContextActivity;
import com.welvanex.hangtime.framework.plugin.HangFrameworkComponent;
import com.welvanex.hangtime.framework.plugin.HangPlugin;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.framework.toss.TossInfo;
import com.welvanex.hangtime.framework.viewholders.TossBaseViewHolderNew;
import com.welvanex.hangtime.framework.viewholders.TossBaseViewHolderReply;
import com.welvanex.hangtime.framework.viewholders.TossViewHolder;
import com.welvanex.hangtime.manager.PreferencesManager;
import com.welvanex.hangtime.plugins.chat.toss.ChatToss;
import com.welvanex.hangtime.util.AppLog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TossManager extends HangFrameworkComponent {

    private static final String TAG = "TossManager";

    /**
     * Created lazily by the first getInstance call and then shared by every caller.
     */
    private static TossManager sTossManager;
    /**
     * Set by startReplyToToss; reset by clearReplyToToss, by clearTossFromTossArea when that toss
     * is removed, and by onDestroy.
     */
    private Toss mReplyToToss;

    public static TossManager getInstance() {
        if (sTossManager == null) {
            sTossManager = new TossManager();
        }

        return sTossManager;
    }

    private static final String TOSS_MEMBER_TOSS_TYPE = "toss_type";

    /**
     * 2 × 24 × 60 × 60 × 1000 = 172,800,000 ms; loadLocalCacheToss drops entries whose last update
     * is at least this old.
     */
    private static final long TOSS_INFO_CACHE_LIFE = 2L * 24 * 60 * 60 * 1000; // measured in milliseconds. have 2 days
    private static final String PREF_TOSS_INFO_CACHE = "toss_info_cache";
    /**
     * Keyed by toss ID, so a newer TossInfo with the same ID replaces the older one;
     * saveTossInfoCache mirrors the values to preferences.
     */
    private final Map<String, TossInfo> mLocalTossCache = new HashMap<>();

    /**
     * The one adapter behind the toss area; replaceTossInTossAdapter replaces its contents, and
     * findToss and clearTossFromTossArea search it.
     */
    private final TossAdapter mTossAdapter = new TossAdapter(new ArrayList<>());

    /**
     * A list of 130 tosses is cut to its last 100, starting at index 30.
     */
    private static final int MAX_TOSS_COUNT = 100; // maximum number of tosses kept in the toss area

    private TossManager() {
        loadLocalCacheToss(); // load all tosses from localcache, check expiration date
    }

    /**
     * Creates a toss from json. If an unknown type is included, a chat toss is created.
     */
    public Toss createTossFromJson(JsonObject messageJson) {

        if (!isCreated()) {
            return null;
        }

        Toss toss = null;

        if (messageJson.has(TOSS_MEMBER_TOSS_TYPE)) {
            String tossType = messageJson.get(TOSS_MEMBER_TOSS_TYPE).getAsString();

            // search plugin for finding toss
            HangPlugin plugin = HangContext.getInstance().getHangPluginManager().getPlugin(tossType);

            // The lookup is keyed by the raw toss_type string, so any type no registered plugin
            // claims becomes a chat toss rather than null.
            if (plugin == null) { // fallback to chat type when no plugin handles this type

                AppLog.e(TAG, "(createTossFromJson) - Could not find plugin for tossType:"+tossType + ". Using chat instead"); // if wasn't handled by anything, use a chat toss
                toss = HangPlugin.chatTossFromJson(messageJson);
            } else {
                toss = plugin.tossFromJson(messageJson);
            }


        } else {
            // Without toss_type the method returns null, and createTossListFromJson skips the
            // entry.
            AppLog.e(TAG, String.format("(createTossFromJson) - Cannot create Toss. No type found. Json: %1$s", messageJson.toString()));
        }

        return toss;
    }

    public List<Toss> createTossListFromJson(JsonArray jsonArray) {

        if (!isCreated()) {
            return null;
        }

        List<Toss> tossList = new ArrayList<>();

        // Each element must be a JSON object; Gson's getAsJsonObject throws for anything else,
        // which ends the whole loop.
        for (JsonElement tossObj : jsonArray) {
            Toss toss = createTossFromJson(tossObj.getAsJsonObject());

            if (toss != null) {
                tossList.add(toss);
            }
        }

        return tossList;
    }

    public void showInTossArea(Toss toss) {
        if (!isCreated()) {
            return;
        }
        // Both overloads only forward to the attached activity; with none attached, the toss is
        // logged and not shown.
        HangContextActivity contextActivity = HangContext.getInstance().getContextActivity();
        if (contextActivity != null) {
            contextActivity.showInTossArea(toss);
        } else {
            AppLog.e(TAG, "(showInTossArea) - Unexpected state: Method called when not attached to HangContextActivity");
        }
    }

    public void showInTossArea(List<Toss> toss) {
        if (!isCreated()) {
            return;
        }
        HangContextActivity contextActivity = HangContext.getInstance().getContextActivity();
        if (contextActivity != null) {
            contextActivity.showInTossArea(toss);
        } else {
            AppLog.e(TAG, "(showInTossArea) - Unexpected state: Method called when not attached to HangContextActivity");
        }
    }

    public Toss findToss(String tossID) {

        AppLog.d(TAG, "(findToss) - Key: " + tossID);

        if (!isCreated()) {
            return null;
        }

        // A throwaway ChatToss holding only the ID serves as the search key for the adapter's
        // find.
        Toss searchToss = new ChatToss();
        searchToss.setTossID(tossID);
        Toss foundToss = mTossAdapter.find(searchToss);

        AppLog.d(TAG, "(findToss) - Found Toss: " + foundToss);

        return foundToss;
    }

    public boolean isReplyViewType(int viewType) {

        if (!isCreated()) {
            return false;
        }

        // Tri-state: null means no answer yet. Plugins are asked in registration order, the first
        // non-null answer wins, and if none answers the result is false.
        Boolean isReply = null;

        switch (viewType) {
            case Toss.VIEW_TYPE_TOSS_DEFAULT_REPLY:
            case ChatToss.VIEW_TYPE_TOSS_CHAT_REPLY:
            case ChatToss.VIEW_TYPE_CHAT_REPLY:
                isReply = true;
                break;
            case Toss.VIEW_TYPE_TOSS_DEFAULT_NEW:
            case ChatToss.VIEW_TYPE_TOSS_CHAT_NEW:
            case ChatToss.VIEW_TYPE_CHAT_NEW:
                isReply = false;
                break;
            default:

                // since viewType is largely worthless in terms of using for isReply, check if we can use plugin
                for (HangPlugin hangPlugin : HangContext.getInstance().getHangPluginManager().getRegisteredPlugins()) {
                    isReply = hangPlugin.isReplyViewType(viewType);

                    if (isReply != null) {
                        break;
                    }
                }
        }

        return isReply != null && isReply;
    }

    public void startReplyToToss(Toss toss) {

        if (!isCreated()) {
            return;
        }

        // A null toss is ignored; otherwise the toss is stored before the activity opens the reply
        // palette for it.
        if (toss != null) {
            mReplyToToss = toss;
            HangContext.getInstance().getContextActivity().openReplyActionPalette(toss);
        }
    }

    public void clearReplyToToss() {
        if (!isCreated()) {
            return;
        }
        mReplyToToss = null;
    }

    public Toss getReplyToToss() {
        if (!isCreated()) {
            return null;
        }
        return mReplyToToss;
    }

    public void cacheTossInfo(TossInfo toss) {

        if (!isCreated()) {
            return;
        }

        if (toss != null) {
            // Each call rewrites the whole cache to preferences, not just the new entry.
            mLocalTossCache.put(toss.getTossID(), toss);
            saveTossInfoCache();
        }
        else {
            AppLog.e(TAG, "(cacheTossInfo) - Cannot persist null Toss");
        }
    }

    public void loadLocalCacheToss() {

        if (!isCreated()) {
            return;
        }

        // Clearing first makes a reload replace the in-memory cache instead of merging into it.
        mLocalTossCache.clear();

        String tossInfoString = PreferencesManager.getPreferences(PreferencesManager.Preferences.DEFAULT).getString(PREF_TOSS_INFO_CACHE, null);
        AppLog.d(TAG, "(loadLocalCacheToss) - Loaded toss cache: %1$s .", tossInfoString );
        if (!TextUtils.isEmpty(tossInfoString)) {
            // The stored string is expected to be a JSON array, which is what saveTossInfoCache
            // writes when Gson serializes the values collection.
            JsonArray tossInfoList = (JsonArray) JsonParser.parseString(tossInfoString);

            AppLog.d(TAG, "(loadLocalCacheToss) -  Loaded %1$d tosses from pref.", tossInfoList.size() );

            Gson gson = new Gson();
            for (int tossIndex = 0; tossIndex < tossInfoList.size(); tossIndex++) {
                JsonElement element = tossInfoList.get(tossIndex);
                TossInfo tossInfo = gson.fromJson(element, TossInfo.class);

                // now to check expiration date
                // only add to cache if it still has value

                AppLog.d(TAG, "Cur time: %1$d, tossUpdate: %2$d, Diff: %3$d, Threshold: %4$d",
                        System.currentTimeMillis(),
                        tossInfo.getLastUpdateTime(),
                        System.currentTimeMillis() - tossInfo.getLastUpdateTime(),
                        TOSS_INFO_CACHE_LIFE);
                // An entry updated 47 hours ago (169,200,000 ms) is kept; one updated 49 hours ago
                // is dropped. A later entry with a duplicate ID overwrites an earlier one.
                if (tossInfo != null && System.currentTimeMillis() - tossInfo.getLastUpdateTime() < TOSS_INFO_CACHE_LIFE) {
                    mLocalTossCache.put(tossInfo.getTossID(), tossInfo);
                }
            }

            // remove any tosses which expired
            saveTossInfoCache();
        } else {
            AppLog.d(TAG, "(loadLocalCacheToss) - No cache found on local device");
        }
    }

    public TossInfo getTossInfoFromLocalCache(String tossID) {

        if (!isCreated()) {
            return null;
        }

        return mLocalTossCache.get(tossID);
    }

    public TossAdapter getTossAdapter() {

        if (!isCreated()) {
            return null;
        }

        return mTossAdapter;
    }

    /**
     * A null or empty list clears the adapter at once; a non-empty one goes through the
     * asynchronous pipeline, so the adapter changes only after this method returns.
     */
    public void replaceTossInTossAdapter(List<Toss> tosses) {

        if (tosses != null) {
            AppLog.d(TAG, "(replaceTossList)  - Toss count: %1$d", tosses.size());
        }

        if (!isCreated()) {
            return;
        }

        if (tosses != null && !tosses.isEmpty()) {
            // A fresh subject is made for each call. It is subscribed before onNext is called,
            // since a PublishSubject does not replay earlier items to later subscribers.
            PublishSubject<List<Toss>> updateTossesPublishSub = PublishSubject.create();
            // observeOn(newThread) runs the trimming, filtering, sorting and cache-refresh steps
            // off the main thread.
            updateTossesPublishSub
                    .observeOn(Schedulers.newThread())
                    .map(new Function<List<Toss>, List<Toss>>() {
                        @Override
                        public List<Toss> apply(List<Toss> tosses) throws Exception {

                            // limit the tosses added, otherwise can create memory issues
                            if (tosses.size() > MAX_TOSS_COUNT) {
                                int startIndex = tosses.size() - MAX_TOSS_COUNT;

                                // Only the most recent MAX_TOSS_COUNT entries, at the end of the
                                // list, are kept; subList is a view over the caller's list.
                                tosses = tosses.subList(startIndex, tosses.size());
                            }

                            return tosses;
                        }
                    })
                    .map(new Function<List<Toss>, List<Toss>>() {
                        @Override
                        public List<Toss> apply(List<Toss> tosses) throws Exception {
                            List<Toss> validTosses;
                            Iterator<Toss> tossIterator = tosses.iterator();
                            validTosses = new ArrayList<>();

                            // don't allow tosses that are not valid
                            while (tossIterator.hasNext()) {
                                Toss toss = tossIterator.next();

                                // Filtering runs after trimming, so fewer than 100 may remain:
                                // with 120 tosses passed and 5 invalid among the last 100, the
                                // adapter gets 95.
                                if (toss.isValid()) {
                                    validTosses.add(toss);
                                }
                            }
                            return validTosses;
                        }
                    })
                    .map(new Function<List<Toss>, List<Toss>>() {
                        @Override
                        public List<Toss> apply(List<Toss> tosses) throws Exception {
                            // Sorts the new list built by the filter step, using the tosses'
                            // natural ordering, so the caller's list is not reordered.
                            Collections.sort(tosses);

                            return tosses;
                        }
                    }).map(new Function<List<Toss>, List<Toss>>() {
                                @Override
                                public List<Toss> apply(List<Toss> tosses) throws Exception {

                                    for (Toss toss : tosses) {
                                        // Each remaining toss refreshes itself from cache here,
                                        // still on the background thread.
                                        toss.updateFromCache();
                                    }

                                    return tosses;
                                }
                            })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<List<Toss>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(List<Toss> tosses) {
                            AppLog.d(TAG, "(replaceTossInTossAdapter): onNext. Clearing and adding: %1$d tosses", tosses.size());

                            // Runs on the main thread because of the second observeOn; clearing
                            // before addAll makes the new list replace the old contents entirely.
                            mTossAdapter.clear();

                            mTossAdapter.addAll(tosses);
                            mTossAdapter.notifyDataSetChanged();

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });

            // Emitting after subscribe lets the list reach the pipeline; a non-empty list takes
            // this path.
            updateTossesPublishSub.onNext(tosses);
        }
        else {
            mTossAdapter.clear();
            mTossAdapter.notifyDataSetChanged();
        }
    }

    public TossViewHolder createTossViewHolder(ViewGroup parent, int viewType) {

        if (!isCreated()) {
            return null;
        }

        TossViewHolder viewHolder = null;

        // The four default and chat types below yield a null holder; the template types inflate
        // the base layouts; any other type goes to the plugins, and the first non-null holder
        // wins.
        switch (viewType) {
            case Toss.VIEW_TYPE_DEFAULT_NEW:
            case Toss.VIEW_TYPE_TOSS_DEFAULT_REPLY:
            case ChatToss.VIEW_TYPE_TOSS_CHAT_NEW:
            case ChatToss.VIEW_TYPE_TOSS_CHAT_REPLY:
                break;
            case Toss.VIEW_TYPE_TOSS_TEMPLATE_NEW: {
                ViewItemBaseTossNewBinding itemTossBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.view_item_base_toss_new, parent, false);
                viewHolder = new TossBaseViewHolderNew(itemTossBinding, null, R.layout.view_item_base_toss_new);
                break;
            }
            case Toss.VIEW_TYPE_TOSS_TEMPLATE_REPLY: {
                // reply base toss
                ViewItemBaseTossReplyBinding itemTossBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.view_item_base_toss_reply, parent, false);
                viewHolder = new TossBaseViewHolderReply(itemTossBinding, null, R.layout.view_item_base_toss_reply);
                break;
            }
            default: {
                // let the registered plugins create a view holder for this view type
                for (HangPlugin hangPlugin : HangContext.getInstance().getHangPluginManager().getRegisteredPlugins()) {
                    viewHolder = hangPlugin.createTossAreaViewHolder(parent, viewType);

                    if (viewHolder != null) {
                        break;
                    }
                }
            }
        }

        return viewHolder;
    }

    public void clearTossFromTossArea(String tossID) {

        // Logged before the created check, so the call is logged even when nothing is cleared.
        AppLog.d(TAG, String.format("(clearTossFromTossArea) - Key: %1$s", tossID));

        if (!isCreated()) {
            return;
        }

        // An empty or null ID does nothing, including to the reply target.
        if (!TextUtils.isEmpty(tossID)) {
            Toss toss = findToss(tossID);

            if (toss != null) {
                mTossAdapter.remove(toss);
            }

            // if our replyto toss was cleared, make sure to clear this member variable
            if (mReplyToToss != null && mReplyToToss.getTossID().equals(tossID)) {
                clearReplyToToss();
            }
        }
    }

    /**
     * Clears memory and also removes the persisted cache, so the next loadLocalCacheToss finds
     * nothing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mReplyToToss = null;
        mTossAdapter.clear();
        mLocalTossCache.clear();
        PreferencesManager.getPreferences(PreferencesManager.Preferences.DEFAULT).edit().remove(PREF_TOSS_INFO_CACHE).apply();
    }

    /**
     * Overwrites the stored cache with the current map values as a JSON array; SharedPreferences
     * apply() writes asynchronously.
     */
    private void saveTossInfoCache() {
        Collection<TossInfo> tossInfos = mLocalTossCache.values();
        Gson gson = new Gson();
        String cacheJson = gson.toJson(tossInfos);
        AppLog.d(TAG, "(saveTossInfoCache) - Toss cache: %1$s .", cacheJson );
        PreferencesManager.getPreferences(PreferencesManager.Preferences.DEFAULT).edit().putString(PREF_TOSS_INFO_CACHE, cacheJson).apply();
    }
}
