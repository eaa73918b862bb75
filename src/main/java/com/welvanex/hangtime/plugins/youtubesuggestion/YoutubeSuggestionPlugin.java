/*
 * Plugs the YouTube suggestion toss type into the hang plugin framework, mostly as a JSON codec.
 * configure reads a config object with Gson and, when it carries a non-empty app key, hands that
 * key to the app info provider. tossFromJson and jsonFromToss convert tosses to and from JSON with
 * the inherited gson instance. The plugin offers no UI of its own: the action hooks do nothing,
 * the view and fragment factories return null and isVisibleInBolt answers false. The two request
 * codes tag the dialog built by handleShowYoutubeNotAllowed with the action it offers.
 */
package com.welvanex.hangtime.plugins.youtubesuggestion;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.plugin.HangPlugin;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.framework.viewholders.JumbotronViewHolder;
import com.welvanex.hangtime.framework.viewholders.TossViewHolder;
import com.welvanex.hangtime.model.Hang;
import com.welvanex.hangtime.plugins.TossViewTypes;
import com.welvanex.hangtime.plugins.youtube.toss.YoutubeSuggestionToss;
import com.welvanex.hangtime.plugins.youtube.toss.YoutubeSuggestionTossData;
import com.welvanex.hangtime.provider.AppInfoProvider;
import com.welvanex.hangtime.provider.HangsProvider;
import com.welvanex.hangtime.util.AppLog;

import java.util.ArrayList;

public class YoutubeSuggestionPlugin extends HangPlugin {
    public static final String PLUGIN_ID = "youtube_suggestion";
    private static final String TAG = "YoutubeHangPlugin";

    /**
     * Request codes passed to showDialog so the chosen action can be told apart: one for going to
     * the user's existing private hang, one for creating a private hang.
     */
    private static final int REQUEST_GOTO_MY_PRIVATE_HANG_AND_YOUTUBE = 1;
    private static final int REQUEST_CREATE_PRIVATE_HANG = 2;

    /**
     * Set by configure and null until it runs.
     */
    private YoutubeSuggestionConfig mConfig;

    @Override
    public void configure(JsonObject configJson)
    {
        AppLog.d(TAG, "(configure) - Config Str: " + configJson.toString());

        // Gson fills only fields whose serialized names match, so a config without "app_key"
        // leaves appKey null, and TextUtils.isEmpty below treats null the same as an empty key.
        mConfig = gson.fromJson(configJson, YoutubeSuggestionConfig.class);

        if (!TextUtils.isEmpty(mConfig.appKey))
            AppInfoProvider.getsAppInfoProvider().setYouTubeApiKey(mConfig.appKey);
    }

    @Override
    public Toss tossFromJson(JsonObject tossJson)
    {

        YoutubeSuggestionToss toss = gson.fromJson(tossJson, YoutubeSuggestionToss.class);

        // When present, toss_data is decoded on its own as YoutubeSuggestionTossData and set on
        // the toss; without the key the toss is returned exactly as the first decode left it.
        if (tossJson.has("toss_data"))
        {
            JsonElement tossDataJson = tossJson.get("toss_data");
            YoutubeSuggestionTossData data = gson.fromJson(tossDataJson, YoutubeSuggestionTossData.class);
            toss.setTossData(data);
        }

        return toss;

    }

    @Override
    public String jsonFromToss(Toss toss)
    {
        // Serializes with YoutubeSuggestionToss as the declared type, so Gson writes that class's
        // fields; the toss passed in is expected to be one.
        return gson.toJson(toss, YoutubeSuggestionToss.class);
    }

    @Override
    public String getPluginID()
    {
        return PLUGIN_ID;
    }

    @Override
    public void onPerformNewAction(Fragment parentFragment)
    {

    }

    @Override
    public void onPerformReplyAction(Toss toss, Fragment parentFragment)
    {

    }

    @Override
    public void onActionCallback(int requestCode, int resultCode, Bundle bundle)
    {

    }

    @Override
    public Fragment createControlAreaFragment()
    {
        return null;
    }

    @Override
    public boolean isVisibleInBolt()
    {
        return false;
    }

    @Override
    public ArrayList<View> createReplyActionButtonView(ViewGroup parentView)
    {
        return null;
    }

    @Override
    public ArrayList<View> createNewActionButtonView(ViewGroup parentView)
    {
        return null;
    }

    @Override
    public TossViewHolder createTossAreaViewHolder(ViewGroup parentView, int viewType)
    {
        return null;
    }

    @Override
    public JumbotronViewHolder createJumbotronViewHolder(ViewGroup parentView, int viewType)
    {
        return null;
    }

    /**
     * Answers false for the suggestion jumbotron view type and null, not true, for every other
     * type, so only that one type gets a definite answer from this plugin.
     */
    @Override
    public Boolean isReplyViewType(int viewType)
    {
        // 36 is the YouTube suggestion toss view type
        if (viewType == TossViewTypes.VIEW_TYPE_TOSS_YOUTUBE_SUGGESTION_JUMBOTRON)
            return false;
        else
            return null;
    }

    /**
     * Chooses between two dialogs with the same title: if the hangs provider exists and returns
     * the user's hang, the message and button offer to go there, with the hang's short name
     * formatted into the button text; otherwise they offer to create a private hang.
     */
    private void handleShowYoutubeNotAllowed()
    {
        Hang myPrivateHang = null;
        if (HangsProvider.getProvider() != null)
            myPrivateHang = HangsProvider.getProvider().getMyHang();

        // Starts as the create code and is replaced only when a private hang was found.
        int actionCode = REQUEST_CREATE_PRIVATE_HANG;
        String title;
        String message;
        String buttonText;
        if (myPrivateHang != null)
        {
            actionCode = REQUEST_GOTO_MY_PRIVATE_HANG_AND_YOUTUBE;
            title = HangContext.getInstance().getContext().getString(R.string.youtube_not_allowed_dialog_title);
            message = HangContext.getInstance().getContext().getString(R.string.youtube_non_private_dialog_msg);
            buttonText = String.format(HangContext.getInstance().getContext().getString(R.string.select_video_goto_hang), myPrivateHang.getShortHangName());
        }
        else
        {
            title = HangContext.getInstance().getContext().getString(R.string.youtube_not_allowed_dialog_title);
            message = HangContext.getInstance().getContext().getString(R.string.youtube_create_private_dialog_msg);
            buttonText = HangContext.getInstance().getContext().getString(R.string.select_video_create_hang_now);
        }

        HangContext.getInstance().showDialog(this, actionCode, title, message, buttonText, "", null);

    }

    /**
     * Gson target for the config JSON; app_key is the only field read.
     */
    private class YoutubeSuggestionConfig {
        @SerializedName("app_key")
        public String appKey;
    }
}
