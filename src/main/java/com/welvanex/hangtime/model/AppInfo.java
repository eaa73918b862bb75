/*
 * Holds app-wide settings that Gson deserializes: chat color strings and font size, default hang
 * and player values, feature flags, a link menu, and plugins with JSON config. initializeMembers
 * turns the four color strings into int colors, so the int getters return 0 until it has run after
 * the strings are set; the constructor calls it at its end. It also keeps the plugin list
 * reference so that resetPlugins can restore it after setPluginsFromChannelInJoinHang swaps in
 * another list.
 */
package com.welvanex.hangtime.model;

import android.graphics.Color;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.welvanex.hangtime.util.AppLog;

import java.util.ArrayList;

@SuppressWarnings("WeakerAccess")
public class AppInfo {

    private static final String TAG = AppInfo.class.getSimpleName();

    @SerializedName("name")
    private String mAppName;

    @SerializedName("plugins")
    private ArrayList<PluginInfo> mPluginInfoList;

    /**
     * Holds the same list reference that mPluginInfoList had the last time initializeMembers ran
     * with a non-null list.
     */
    private ArrayList<PluginInfo> mPluginInfoListFromMobileApps;

    @SerializedName("default_hang_chat_msg_color")
    private String mDefaultChatMsgColorStr;

    /**
     * Parsed from mDefaultChatMsgColorStr by initializeMembers; 0 when the string is null or
     * cannot be parsed. The other three int colors follow the same rule with their matching
     * strings.
     */
    private int mDefaultChatMsgColor;

    @SerializedName("default_hang_verified_chat_msg_color")
    private String mDefaultVerifiedChatMsgColorStr;
    private int mDefaultVerifiedChatMsgColor;

    @SerializedName("default_hang_chat_name_color")
    private String mDefaultChatNameColorStr;
    private int mDefaultChatNameColor;

    @SerializedName("default_hang_verified_chat_name_color")
    private String mDefaultVerifiedChatNameColorStr;
    private int mDefaultVerifiedChatNameColor;

    @SerializedName("default_hang_chat_font_size")
    private float mDefaultHangChatFontSize;

    @SerializedName("default_hang_tile")
    private String mDefaultHangTile;

    @SerializedName("default_hang_background")
    private String mdefaultHangBackground;

    @SerializedName("referral_image")
    private String referral_image_url;

    @SerializedName("poll_enabled")
    private boolean mIsPollEnabled;

    @SerializedName("giphy_enabled")
    private boolean mIsGiphyEnabled;

    @SerializedName("youtube_enabled")
    private boolean mIsYouTubeEnabled;

    @SerializedName("default_player_type")
    private String mDefaultPlayerType;

    @SerializedName("default_playlist_id")
    private String mDefaultPlaylistId;

    @SerializedName("default_content_id")
    private String mDefaultContentId;

    @SerializedName("default_hang_str")
    private String mDefaultHangStr;

    @SerializedName("app_menu")
    private ArrayList<LinkMenuItem> linkMenuItemArrayList;

    /**
     * Sets only some fields: plugins, tile, background and the poll and Giphy flags stay at their
     * defaults. It then derives the int colors.
     */
    public AppInfo(
            String appName,
            String referral_image_url,
            String defaultChatNameColor,
            String defaultVerifiedChatNameColor,
            String defaultChatMsgColor,
            String defaultVerifiedChatMsgColor,
            float defaultHangChatFontSize,
            boolean isYouTubeEnabled,
            ArrayList<LinkMenuItem> linkMenuItemArrayList,
            String defaultPlayerType,
            String defaultPlaylistId,
            String defaultContentId,
            String defaultHangStr
    ) {
        mAppName = appName;
        this.referral_image_url = referral_image_url;
        mDefaultChatNameColorStr = defaultChatNameColor;
        mDefaultVerifiedChatNameColorStr = defaultVerifiedChatNameColor;
        mDefaultChatMsgColorStr = defaultChatMsgColor;
        mDefaultVerifiedChatMsgColorStr = defaultVerifiedChatMsgColor;
        mDefaultHangChatFontSize = defaultHangChatFontSize;
        mIsYouTubeEnabled = isYouTubeEnabled;
        this.linkMenuItemArrayList = linkMenuItemArrayList;
        mDefaultPlayerType = defaultPlayerType;
        mDefaultPlaylistId = defaultPlaylistId;
        mDefaultContentId = defaultContentId;
        mDefaultHangStr = defaultHangStr;
        initializeMembers();
    }

    public String getAppName() {
        return mAppName;
    }

    public String getReferralImageUrl() {
        return referral_image_url;
    }


    /**
     * Returns the parsed int rather than the string; 0 before initializeMembers runs or when
     * parsing failed.
     */
    public int getDefaultChatNameColor() {
        return mDefaultChatNameColor;
    }

    public int getDefaultVerifiedChatNameColor() {
        return mDefaultVerifiedChatNameColor;
    }

    public int getDefaultChatMsgColor() {
        return mDefaultChatMsgColor;
    }

    public int getDefaultVerifiedChatMsgColor() {
        return mDefaultVerifiedChatMsgColor;
    }

    public String getDefaultChatNameColorStr() {
        return mDefaultChatNameColorStr;
    }

    public String getDefaultVerifiedChatNameColorStr() {
        return mDefaultVerifiedChatNameColorStr;
    }

    public String getDefaultChatMsgColorStr() {
        return mDefaultChatMsgColorStr;
    }

    public String getDefaultVerifiedChatMsgColorStr() {
        return mDefaultVerifiedChatMsgColorStr;
    }

    public float getDefaultHangChatFontSize() {
        return mDefaultHangChatFontSize;
    }

    public String getmdefaultHangBackground() {
        return mdefaultHangBackground;
    }

    public String getDefaultHangTile() {
        return mDefaultHangTile;
    }

    public String getDefaultPlayerType() {
        return mDefaultPlayerType;
    }

    public String getDefaultPlaylistId() {
        return mDefaultPlaylistId;
    }

    public String getDefaultContentId() {
        return mDefaultContentId;
    }

    public String getDefaultHangStr() {
        return mDefaultHangStr;
    }

    public ArrayList<LinkMenuItem> getLinkMenuItemArrayList() {
        // Null and empty lists both come back as null, so callers only need to check for null.
        if (linkMenuItemArrayList == null || linkMenuItemArrayList.size() == 0)
            return null;
        else
            return linkMenuItemArrayList;
    }

    public ArrayList<AppInfo.PluginInfo> getPluginInfoList() {
        return mPluginInfoList;
    }

    /**
     * Returns the config of the first plugin whose pluginID equals podId. Returns null when the
     * list is null, when podId is null or empty, or when nothing matches.
     */
    public JsonObject getPluginConfig(String podId) {
        JsonObject config = null;
        if (mPluginInfoList != null && !TextUtils.isEmpty(podId)) {
            for (AppInfo.PluginInfo info : mPluginInfoList) {
                if (info.pluginID.equals(podId)) {
                    config = info.config;
                    break;
                }
            }
        }
        return config;
    }

    /**
     * Each color is parsed in its own try block, so one bad string leaves only that color at 0.
     * Example: "not-a-color" makes Color.parseColor throw, the error is logged, and the field
     * becomes 0, while the other three colors still parse.
     */
    public void initializeMembers() {
        AppLog.d(TAG, "(initializeMembers) called");
        try {
            mDefaultChatMsgColor = (mDefaultChatMsgColorStr != null) ? Color.parseColor(mDefaultChatMsgColorStr) : 0;
        } catch (Exception e) {
            AppLog.e(TAG, "(initializeMembers) Exception while parsing color mDefaultChatMsgColorStr: " + mDefaultChatMsgColorStr, e);
            mDefaultChatMsgColor = 0;
        }

        try {
            mDefaultVerifiedChatMsgColor = (mDefaultVerifiedChatMsgColorStr != null) ? Color.parseColor(mDefaultVerifiedChatMsgColorStr) : 0;
        } catch (Exception e) {
            AppLog.e(TAG, "(initializeMembers) Exception while parsing color mDefaultVerifiedChatMsgColorStr: " + mDefaultVerifiedChatMsgColorStr, e);
            mDefaultVerifiedChatMsgColor = 0;
        }

        try {
            mDefaultChatNameColor = (mDefaultChatNameColorStr != null) ? Color.parseColor(mDefaultChatNameColorStr) : 0;
        } catch (Exception e) {
            AppLog.e(TAG, "(initializeMembers) Exception while parsing color mDefaultChatNameColorStr: " + mDefaultChatNameColorStr, e);
            mDefaultChatNameColor = 0;
        }

        try {
            mDefaultVerifiedChatNameColor = (mDefaultVerifiedChatNameColorStr != null) ? Color.parseColor(mDefaultVerifiedChatNameColorStr) : 0;
        } catch (Exception e) {
            AppLog.e(TAG, "(initializeMembers) Exception while parsing color mDefaultVerifiedChatNameColorStr: " + mDefaultVerifiedChatNameColorStr, e);
            mDefaultVerifiedChatNameColor = 0;
        }
        // The saved list is refreshed only when the active list is non-null, so a later call with
        // a null list keeps the earlier saved reference.
        if (mPluginInfoList!=null)
            mPluginInfoListFromMobileApps = mPluginInfoList;
    }

    public void setPluginsFromChannelInJoinHang(ArrayList<AppInfo.PluginInfo> pluginInfoList) {
        AppLog.d("plugin", "AppInfo.setPluginsFromChannelInJoinHang()");
        // Replaces the active list that getPluginConfig and getPluginInfoList read; the saved
        // reference is left alone for resetPlugins.
        mPluginInfoList = pluginInfoList;
    }

    public void resetPlugins(){
        AppLog.d("plugin", "AppInfo.resetPlugins()");
        // Restores the reference saved by initializeMembers; if nothing was saved, the active list
        // becomes null.
        mPluginInfoList = mPluginInfoListFromMobileApps;
    }


    /**
     * An inner, non-static class, so each instance belongs to an enclosing AppInfo; pluginID is
     * read from the JSON "name" field and compared in getPluginConfig.
     */
    public class PluginInfo {

        @SerializedName("name")
        public String pluginID;

        @SerializedName("config_parameters")
        public JsonObject config;

    }
}
