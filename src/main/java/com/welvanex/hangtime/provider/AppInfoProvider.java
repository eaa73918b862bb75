/*
 * Keeps the server's app info in a lazily created singleton and answers configuration queries from
 * it. It falls back to app resources or empty strings when nothing is loaded or a value is unset.
 * startAppInfoLoad fetches the info asynchronously, replaces the cached model, records the load
 * time and sends BROADCAST_APPMODELOBTAINED as a local broadcast. refreshAppInfoIfStale calls it
 * only when nothing has loaded yet or the last load is older than the reload expiry. Plugin lists
 * can be overridden for a joined hang and reset, and the separately held API key is set by
 * callers, never by the load.
 */
package com.welvanex.hangtime.provider;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.api.DeviceApi;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.model.AppInfo;
import com.welvanex.hangtime.model.LinkMenuItem;
import com.welvanex.hangtime.util.AppLog;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * AppInfoProvider is a class that encapsulates the logic of
 * loading the app info from the server, and making the data
 * available for consumers who can then display it.
 * <p></p>
 * The class will reload the data if it is considered stale
 * when clients call into "refreshAppInfoIfStale()"
 */

public class AppInfoProvider {

    /**
     * TAG, convenience
     */
    public static final String TAG = AppInfoProvider.class.getSimpleName();

    /**
     * Time at which the app info was last loaded
     */
    private long mLastLoadTimestamp;

    /**
     * Null until the first successful load; each method that reads it checks for null first.
     */
    private AppInfo mAppInfo;
    /**
     * Changed only through setYouTubeApiKey; loading app info does not touch it.
     */
    private String youtubeApiKey;

    /**
     * Private singleton instance INSTANCE
     */
    private static AppInfoProvider sAppInfoProvider;

    /**
     * App info Reload exipiry. Determines how long it's okay to just
     * use in memory data. Duration is 24 hours. Note this is a const
     */
    private static final long RELOAD_EXPIERY = 86400000L;
    /**
     * Local broadcast action sent after each successful load, so receivers can re-read values from
     * this provider.
     */
    public static final String BROADCAST_APPMODELOBTAINED = "broadcast_appmodelobtained";

    /**
     * How consumers acquire the instance
     */
    public static AppInfoProvider getsAppInfoProvider() {
        if (sAppInfoProvider == null) {
            sAppInfoProvider = new AppInfoProvider();
        }

        return sAppInfoProvider;
    }

    /**
     * Invoked once per load attempt, whether it succeeds, gets an HTTP error or fails outright, so
     * it signals completion rather than success.
     */
    public interface onmobileAppInfoAcquiredCallback {
        void onmobileAppInfoAcquired();
    }

    /**
     * Gets the artwork url for the Referral image
     */
    public String getReferralImageUrl() {
        // Returns null rather than "" when unset, unlike the hang defaults further down.
        if (null != mAppInfo && !TextUtils.isEmpty(mAppInfo.getReferralImageUrl()))
            return mAppInfo.getReferralImageUrl();

        return null;
    }

    /**
     * Method to return default nickname color
     */
    public int getDefaultChatNameColor(Context context) {
        // A server value of 0 counts as unset, so the resource color is used both before loading
        // and when the server sends 0.
        if (mAppInfo != null && mAppInfo.getDefaultChatNameColor() != 0) {
            return mAppInfo.getDefaultChatNameColor();
        } else {
            return context.getResources().getColor(R.color.chat_name_color);
        }
    }

    /**
     * Method to return default verified nickname color
     */
    public int getDefaultVerifiedChatNameColor(Context context) {
        if (mAppInfo != null && mAppInfo.getDefaultVerifiedChatNameColor() != 0) {
            return mAppInfo.getDefaultVerifiedChatNameColor();
        } else {
            return context.getResources().getColor(R.color.verified_chat_name_color);
        }
    }

    /**
     * Method to return default chat message color
     */
    public int getDefaultChatMsgColor(Context context) {
        if (mAppInfo != null && mAppInfo.getDefaultChatMsgColor() != 0) {
            return mAppInfo.getDefaultChatMsgColor();
        } else {
            return context.getResources().getColor(R.color.chat_msg_color);
        }
    }

    /**
     * Method to return default verified chat message color
     */
    public int getDefaultVerifiedChatMsgColor(Context context) {
        if (mAppInfo != null && mAppInfo.getDefaultVerifiedChatMsgColor() != 0) {
            return mAppInfo.getDefaultVerifiedChatMsgColor();
        } else {
            return context.getResources().getColor(R.color.verified_chat_msg_color);
        }
    }

    /**
     * Method to return default chat font size
     */
    public float getDefaultChatFontSize(Context context) {
        // Server sizes below 5 fall back to the resource integer; for example 4 uses the resource
        // value, while 5 is returned as is.
        if (mAppInfo != null && !(mAppInfo.getDefaultHangChatFontSize() < 5)) {
            return mAppInfo.getDefaultHangChatFontSize();
        } else {
            return context.getResources().getInteger(R.integer.chat_text_size_default_dp);
        }
    }

    /**
     * Method to return default hang background
     */
    public String getDefaultHangBackground() {
        // "" stands for no default, so callers cannot tell an unloaded model from an empty field.
        if (mAppInfo != null && !TextUtils.isEmpty(mAppInfo.getmdefaultHangBackground())) {
            return mAppInfo.getmdefaultHangBackground();
        } else {
            return "";
        }
    }

    /**
     * Method to return default tile for hangs
     */
    public String getDefaultHangTile() {
        if (mAppInfo != null && !TextUtils.isEmpty(mAppInfo.getDefaultHangTile())) {
            return mAppInfo.getDefaultHangTile();
        } else {
            return "";
        }
    }

    /**
     * Method to return default player type for hangs
     */
    public String getDefaultPlayerType() {
        if (mAppInfo != null && !TextUtils.isEmpty(mAppInfo.getDefaultPlayerType())) {
            return mAppInfo.getDefaultPlayerType();
        } else {
            return "";
        }
    }

    /**
     * Method to return default playlist id for hangs
     */
    public String getDefaultPlaylistId() {
        if (mAppInfo != null && !TextUtils.isEmpty(mAppInfo.getDefaultPlaylistId())) {
            return mAppInfo.getDefaultPlaylistId();
        } else {
            return "";
        }
    }

    /**
     * Method to return default content id for hangs
     */
    public String getDefaultContentId() {
        if (mAppInfo != null && !TextUtils.isEmpty(mAppInfo.getDefaultContentId())) {
            return mAppInfo.getDefaultContentId();
        } else {
            return "";
        }
    }

    public String getDefaultHangStr() {
        AppLog.d("pathtohca", "getDefaultHangStr()");
        if (mAppInfo != null && !TextUtils.isEmpty(mAppInfo.getDefaultHangStr())) {
            AppLog.d("pathtohca", "getDefaultHangStr() " + mAppInfo.getDefaultHangStr());
            return mAppInfo.getDefaultHangStr();
        } else {
            AppLog.d("pathtohca", "getDefaultHangStr() - no value present. returning blank");
            return "";
        }
    }

    public String getYouTubeApiKey() {
        // Null and empty keys both return "".
        if (!TextUtils.isEmpty(youtubeApiKey)) {
            AppLog.d("youtube", "AppInfoProvider - getting youtubeapikey - " + youtubeApiKey);
            return youtubeApiKey;
        } else {
            AppLog.d("youtube", "AppInfoProvider - no youtubeapikey found. so returning default");
            return "";
        }
    }

    /**
     * The key is stored even when null or empty; the check only picks the log line.
     */
    public void setYouTubeApiKey(String youtubeApiKey) {
        if (!TextUtils.isEmpty(youtubeApiKey))
            AppLog.d("youtube", "setting youtube key to : " + youtubeApiKey);
        else
            AppLog.d("youtube", "not setting youtube key. unknown key");
        this.youtubeApiKey = youtubeApiKey;
        AppLog.d("youtube", "youtube api key set to:" + youtubeApiKey);
    }

    /**
     * pluginInfos must be non-null because isEmpty is called before anything else. With no model
     * loaded yet, the plugins are not kept and an error is logged.
     */
    public void setPluginsFromChannelInJoinHang(ArrayList<AppInfo.PluginInfo> pluginInfos) {
        if (!pluginInfos.isEmpty()) {
            AppLog.d("plugins", "plugins present. overwriting : ");
        } else
            AppLog.d("plugins", "no plugins present on channel leel");
        if (mAppInfo != null) {
            mAppInfo.setPluginsFromChannelInJoinHang(pluginInfos);
        } else {
            AppLog.e(TAG, "plugins could not be set from joinHang");
        }
    }

    public void resetPlugins() {
        AppLog.d("plugin", "AppInfoProvider.resetPlugins()");
        // Delegates to the model; with no model loaded it only logs.
        if (mAppInfo != null) {
            mAppInfo.resetPlugins();
        } else {
            AppLog.e("plugins", "could not reset plugins");
        }
    }

    /**
     * A zero timestamp, from construction or resetLastLoadTime, always loads. Otherwise, for a
     * load at time T, a call at T + 86,400,001 ms reloads, while one at T + 86,400,000 ms does
     * not, because the comparison is strict. The timestamp is set only on a successful response,
     * so calls during a load in flight start another one. When no load starts, the callback is not
     * invoked.
     */
    public void refreshAppInfoIfStale(final onmobileAppInfoAcquiredCallback onmobileAppInfoAcquiredCallback) {
        long current = System.currentTimeMillis();
        if (mLastLoadTimestamp == 0 || (current - mLastLoadTimestamp) > RELOAD_EXPIERY) {
            startAppInfoLoad(onmobileAppInfoAcquiredCallback);
        }
    }


    /**
     * Forces the next refreshAppInfoIfStale call to load.
     */
    public void resetLastLoadTime() {

        AppLog.d("plugin", "resetLastLoadTime()");
        mLastLoadTimestamp = 0;
    }

    /**
     * True only for a loaded model with a non-null, non-empty menu list.
     */
    public boolean arethereMenuItemsToDisplay() {
        if (mAppInfo != null && mAppInfo.getLinkMenuItemArrayList() != null && (mAppInfo.getLinkMenuItemArrayList().size() > 0)) {
            return true;
        } else
            return false;
    }

    /**
     * Returns null rather than an empty list when there is nothing to show.
     */
    public ArrayList<LinkMenuItem> getMenuItemsToDisplay() {
        if (mAppInfo != null && mAppInfo.getLinkMenuItemArrayList() != null && (mAppInfo.getLinkMenuItemArrayList().size() > 0)) {
            return mAppInfo.getLinkMenuItemArrayList();
        } else
            return null;
    }

    /**
     * Returns a new empty list when nothing is loaded, otherwise the list the model returns.
     */
    public ArrayList<AppInfo.PluginInfo> getPluginInfoList() {
        if (mAppInfo != null) {
            return mAppInfo.getPluginInfoList();
        }
        return new ArrayList<>();
    }

    /**
     * Appends "|" after every non-empty id, for example ids "a" and "b" give "a|b|"; null entries
     * and empty ids are skipped, and no loaded model gives "".
     */
    public String getPluginInfoListAsString() {
        if (mAppInfo != null) {
            StringBuilder cumulatedPlugins = new StringBuilder();
            for (AppInfo.PluginInfo plugin : mAppInfo.getPluginInfoList()) {
                if (plugin != null && !TextUtils.isEmpty(plugin.pluginID)) {
                    cumulatedPlugins.append(plugin.pluginID).append("|");
                }
            }
            return cumulatedPlugins.toString();
        }
        return "";
    }
    /*
     * Starts a background task to get app info from the server.
     */
    public void startAppInfoLoad(final onmobileAppInfoAcquiredCallback onmobileAppInfoAcquiredCallback) {
        AppLog.d(TAG, "(startAppInfoLoad): Starting load of App Info Data");

        // A new API service is created from the shared client on every load.
        DeviceApi api = ThorApiClient.getClient().create(DeviceApi.class);
        Call<AppInfo> appInfoCall = api.getAppInfo();

        appInfoCall.enqueue(new Callback<AppInfo>() {
            @Override
            public void onResponse(Call<AppInfo> call, Response<AppInfo> response) {
                if (response.isSuccessful()) {
                    AppLog.d("pathtohca", "obtained AppInfoProvider()");
                    // The body replaces the previous model only on an HTTP success.
                    // initializeMembers runs before the timestamp is set and before the broadcast,
                    // so receivers see the prepared model.
                    mAppInfo = response.body();
                    mAppInfo.initializeMembers();
                    mLastLoadTimestamp = System.currentTimeMillis();
                    try {
                        // The broadcast needs a context from HangManager and is skipped without
                        // one; any exception while sending is caught, so the callback below still
                        // runs.
                        if (HangManager.getInstance().getCurrentContext() != null) {
                            Intent intent = new Intent(BROADCAST_APPMODELOBTAINED);
                            LocalBroadcastManager.getInstance(HangManager.getInstance().getCurrentContext()).sendBroadcast(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppLog.e(TAG, "could not send broadcast for appmodel obtained");
                    }
                    AppLog.d(TAG, "(startAppInfoLoad): Loaded App Info: " + String.valueOf(mAppInfo));
                } else {
                    AppLog.e(TAG, "(startAppInfoLoad) Failed to load App Info. Return code: " + response.code() + ", Message: " + response.message());
                }
                // Reached after both success and HTTP error responses, and the timestamp stays
                // unchanged on an error, so the next refresh tries again.
                if (onmobileAppInfoAcquiredCallback != null)
                    onmobileAppInfoAcquiredCallback.onmobileAppInfoAcquired();
            }

            @Override
            public void onFailure(Call<AppInfo> call, Throwable t) {
                String message = "<null>";
                String cause = "<null>";

                // message and cause stay "<null>" when the throwable or its cause is absent.
                if (t != null) {
                    message = t.getMessage();

                    if (t.getCause() != null) {
                        cause = t.getCause().getMessage();
                    }
                }
                // The callback fires before the error is logged, even though no data arrived.
                if (onmobileAppInfoAcquiredCallback != null)
                    onmobileAppInfoAcquiredCallback.onmobileAppInfoAcquired();
                AppLog.e(TAG, "(startAppInfoLoad) Failed to retrieve App Info due to internal error. Message: " + message + ", Cause: " + cause);
            }

        });
    }

    /**
     * Private so that instances come only from getsAppInfoProvider; the zero timestamp makes the
     * first refreshAppInfoIfStale call load.
     */
    private AppInfoProvider() {
        AppLog.d("pathtohca", "making AppInfoProvider() timestamp to 0. reset");

        mLastLoadTimestamp = 0;
    }
}
