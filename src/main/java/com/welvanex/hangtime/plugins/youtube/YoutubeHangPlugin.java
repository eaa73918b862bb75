/*
 * Connects a YouTube feature to the hang framework. configure parses the JSON settings into
 * YoutubeConfig, sets the API key and chooses the status callback source. In suggestion mode the
 * action button and bolt visibility are suppressed; otherwise the action button opens the
 * SelectYoutube control area. Incoming tosses are parsed into suggestion or plain YouTube tosses,
 * and matching view holders are built for the suggestion view types. While enabled, the plugin
 * listens for remote-holder changes and updates the cached suggestion jumbotron; in a featured
 * hang, a user who does not hold the remote gets a dialog instead of the control area.
 */
package com.welvanex.hangtime.plugins.youtube;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.databinding.ActionButtonYoutubeBinding;
import com.welvanex.hangtime.databinding.ViewItemJumbotronYoutubeSuggestionBinding;
import com.welvanex.hangtime.databinding.ViewItemYoutubeSuggestionBinding;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.framework.managers.JumbotronManager;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.plugin.HangPlugin;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.framework.viewholders.JumbotronViewHolder;
import com.welvanex.hangtime.framework.viewholders.TossViewHolder;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.model.Hang;
import com.welvanex.hangtime.plugins.TossViewTypes;
import com.welvanex.hangtime.ppv.data.models.hang.RemoteHolder;
import com.welvanex.hangtime.plugins.youtube.api.YoutubeMediaProvider;
import com.welvanex.hangtime.plugins.youtube.fragments.SelectYoutube;
import com.welvanex.hangtime.plugins.youtube.interfaces.SelectYoutubeCallback;
import com.welvanex.hangtime.plugins.youtube.interfaces.SelectYoutubeStatusCallback;
import com.welvanex.hangtime.plugins.youtube.toss.YoutubeSuggestionToss;
import com.welvanex.hangtime.plugins.youtube.toss.YoutubeSuggestionTossData;
import com.welvanex.hangtime.plugins.youtube.toss.YoutubeToss;
import com.welvanex.hangtime.plugins.youtube.toss.YoutubeTossData;
import com.welvanex.hangtime.plugins.youtube.viewholders.YoutubeSuggestionJumbotronViewHolderNew;
import com.welvanex.hangtime.plugins.youtube.viewholders.YoutubeSuggestionTossViewHolderNew;
import com.welvanex.hangtime.provider.AppInfoProvider;
import com.welvanex.hangtime.provider.HangsProvider;
import com.welvanex.hangtime.util.AppLog;

import java.util.ArrayList;

public class YoutubeHangPlugin extends HangPlugin implements HangManager.OnRemoteChangeListener {
    public static final String PLUGIN_ID = "youtube";

    /**
     * Request codes passed to showDialog so the two dialog variants built in
     * handleShowYoutubeNotAllowed can be told apart.
     */
    private static final int REQUEST_GOTO_MY_PRIVATE_HANG_AND_YOUTUBE = 1;
    private static final int REQUEST_CREATE_PRIVATE_HANG = 2;

    private static final String TAG = YoutubeHangPlugin.class.getSimpleName();

    private YoutubeConfig mConfig;

    private SelectYoutubeStatusCallback mYoutubeStatusCallback = null;
    private ActionButtonYoutubeBinding mActionButtonYoutubeBinding;

    @Override
    public void configure(JsonObject config) {
        AppLog.d(TAG, "(configure) - Config Str: " + config.toString());
        // mConfig stays null until this runs, and isYoutubeSuggestionEnabled and
        // onRemoteHolderChanged read it without a null check, so configure must be called before
        // them.
        mConfig =  gson.fromJson(config, YoutubeConfig.class);

        // androidAppKey takes precedence over appKey; if both are null or empty, the stored API
        // key is left as it was.
        if (!TextUtils.isEmpty(mConfig.androidAppKey)) {
            AppInfoProvider.getsAppInfoProvider().setYouTubeApiKey(mConfig.androidAppKey);
        } else if (!TextUtils.isEmpty(mConfig.appKey)) {
            AppInfoProvider.getsAppInfoProvider().setYouTubeApiKey(mConfig.appKey);
        }

        // In suggestion mode the media provider for the current context becomes the status
        // callback; otherwise the control area fragment is used only if it implements
        // SelectYoutubeStatusCallback, and if it does not, the field keeps its previous value
        // (null at first).
        if (mConfig.isSuggestionEnabled) {
            AppLog.d("youtube", "setting provider to callback");
            mYoutubeStatusCallback = YoutubeMediaProvider.getProvider(HangContext.getInstance().getContext());
        } else {
            if (getControlAreaFragment() instanceof SelectYoutubeStatusCallback) {
                mYoutubeStatusCallback = (SelectYoutubeStatusCallback)getControlAreaFragment();
                AppLog.d("youtube", "setting fragment to callback");
            }
        }
    }

    @Override
    public String getPluginID() {
        return PLUGIN_ID;
    }

    public boolean isYoutubeSuggestionEnabled() {
        return mConfig.isSuggestionEnabled;
    }

    @Override
    public ArrayList<View> createNewActionButtonView(ViewGroup parent) {
        // Disable the button if the feature is enabled
        if (mConfig != null) {
            // Returning null rather than a list means no action button is added; if configure has
            // not run yet, the button is still built.
            if (mConfig.isSuggestionEnabled) {
                return null;
            }
        }

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // The binding is kept in a field and tied to the control area fragment's lifecycle so its
        // bound data follows that fragment.
        mActionButtonYoutubeBinding = DataBindingUtil.inflate(layoutInflater, R.layout.action_button_youtube, parent, false);
        mActionButtonYoutubeBinding.setLifecycleOwner(getControlAreaFragment());

        ArrayList<View> views = new ArrayList<>();

        // Closes the action palette first, then shows a fresh SelectYoutube instance in the
        // control area under this plugin's id.
        mActionButtonYoutubeBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HangContext.getInstance().getContextActivity().closeActionPalette();
                HangContext.getInstance().getContextActivity().showControlArea(PLUGIN_ID, SelectYoutube.newInstance());
            }
        });
        views.add(mActionButtonYoutubeBinding.getRoot());
        return views;
    }

    /**
     * Hidden from bolt both in suggestion mode and before configure has set mConfig.
     */
    @Override
    public boolean isVisibleInBolt() {
        // Youtube suggestions are not visible in bolt view
        return isEnabled() && mConfig != null && mConfig.isSuggestionEnabled == false;
    }

    @Override
    public void onEnabled() {
        // An IllegalStateException from the base class is logged and swallowed so the
        // remote-change listener below is still registered.
        try {
            super.onEnabled();
        } catch (IllegalStateException e) {
            AppLog.e(TAG, "Failed to enable", e);
        }

        HangManager.getInstance().addOnRemoteChangeLister(this);
    }

    @Override
    public void onDisabled() {
        // Same handling as onEnabled, so the listener is always removed even if the base class
        // throws.
        try {
            super.onDisabled();
        } catch (IllegalStateException e) {
            AppLog.e(TAG, "Failed to disable", e);
        }

        HangManager.getInstance().removeOnRemoteChangeLister(this);
    }

    @Override
    public void onPerformNewAction(Fragment controlArea){
        Hang currentHang = HangManager.getInstance().currentHang();
        RemoteHolder remoteHolder = HangManager.getInstance().getCurrentRemoteHolder();

        if (currentHang != null) {
            // Example: in a featured hang with no remote holder, or with another user holding it,
            // the not-allowed dialog is shown; in a non-featured hang the control area is shown
            // regardless of who holds the remote.
            if ((currentHang.isFeatured()) && (remoteHolder ==null || !AccountManager.getInstance().isCurrentUserId(remoteHolder.userId))) {
                // if not the remote holder, then disallow
                handleShowYoutubeNotAllowed();
            } else {
                // the hang is not featured, or the current user holds the remote: show the Youtube Search control area.
                HangContext.getInstance().showControlArea(PLUGIN_ID, controlArea);
            }
        }
        else {
            // With no current hang nothing is shown; the call only logs.
            AppLog.e(TAG, "(onPerformNewAction) - Unexpected state. Current Hang is NULL.");
        }
    }

    /**
     * Replies are not supported: this does nothing, and createReplyActionButtonView returns null.
     */
    @Override
    public void onPerformReplyAction(Toss sourceToss, Fragment controlArea){

    }

    @Override
    public ArrayList<View> createReplyActionButtonView(ViewGroup parent) {
        return null;
    }

    @Override
    public Fragment createControlAreaFragment() {
        return SelectYoutube.newInstance();
    }

    @Override
    public Toss tossFromJson(JsonObject jsonObject) {
        JsonElement tossDataElement;
        // JSON without toss_data yields null; getAsJsonObject assumes toss_data is a JSON object.
        if (jsonObject.has("toss_data")) {
            tossDataElement = jsonObject.get("toss_data");
            JsonObject tossDataObject = jsonObject.getAsJsonObject("toss_data");

            // The presence of sub_type, whatever its value, selects a suggestion toss. In both
            // branches the whole object is parsed into the toss class and toss_data is parsed
            // again into the typed data class and set explicitly.
            if(tossDataObject.has("sub_type")) {
                YoutubeSuggestionToss youtubeSuggestionToss = gson.fromJson(jsonObject, YoutubeSuggestionToss.class);
                youtubeSuggestionToss.setTossData(gson.fromJson(tossDataElement, YoutubeSuggestionTossData.class));
                return youtubeSuggestionToss;
            } else {
                YoutubeToss youtubeToss = gson.fromJson(jsonObject, YoutubeToss.class);
                youtubeToss.setTossData(gson.fromJson(tossDataElement, YoutubeTossData.class));
                return youtubeToss;
            }
        }
        return null;
    }

    @Override
    public String jsonFromToss(Toss toss) {
        // Serializes with YoutubeToss as the declared type, whichever Toss is passed in.
        return gson.toJson(toss, YoutubeToss.class);
    }

    @Override
    public TossViewHolder createTossAreaViewHolder(ViewGroup parent, int viewType) {
        // Only the new suggestion view type gets a holder; any other view type returns null.
        if(viewType == TossViewTypes.VIEW_TYPE_TOSS_YOUTUBE_SUGGESTION_NEW) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            ViewItemYoutubeSuggestionBinding youtubeSuggestionBinding = DataBindingUtil.inflate(layoutInflater, R.layout.view_item_youtube_suggestion, parent, false);
            return new YoutubeSuggestionTossViewHolderNew(youtubeSuggestionBinding, this, viewType);
        } else {
            return null;
        }
    }

    @Override
    public JumbotronViewHolder createJumbotronViewHolder(ViewGroup parent, int viewType) {
        if(viewType == TossViewTypes.VIEW_TYPE_TOSS_YOUTUBE_SUGGESTION_JUMBOTRON) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            ViewItemJumbotronYoutubeSuggestionBinding binding = DataBindingUtil.inflate(inflater,R.layout.view_item_jumbotron_youtube_suggestion, parent, false);
            // The callback comes from HangManager's current context if that implements
            // SelectYoutubeCallback, else from the context activity; if neither does, no holder is
            // created.
            Object context = HangManager.getInstance().getCurrentContext();
            if (!(context instanceof SelectYoutubeCallback)) context = HangContext.getInstance().getContextActivity();
            if (context instanceof SelectYoutubeCallback) {
                return new YoutubeSuggestionJumbotronViewHolderNew(binding, this, viewType, (SelectYoutubeCallback)context);
            }
            return null;
        } else {
            return null;
        }
    }

    /**
     * Returns whatever configure chose, which is null if neither branch set it.
     */
    public SelectYoutubeStatusCallback getYoutubeStatusCallback()
    {
        return mYoutubeStatusCallback;
    }

    /**
     * Dialog results are not handled here; the method body is empty.
     */
    @Override
    public void onActionCallback(int requestCode, int resultCode, Bundle data) {

    }

    /**
     * Gson fills these fields from the named JSON keys; a missing suggestion_enabled leaves
     * isSuggestionEnabled false.
     */
    private class YoutubeConfig {
        @SerializedName("ios_api_key")
        public String iosAppKey;

        @SerializedName("android_api_key")
        public String androidAppKey;

        @SerializedName("app_key")
        public String appKey;

        @SerializedName("suggestion_enabled")
        public boolean isSuggestionEnabled;
    }

    private void handleShowYoutubeNotAllowed() {
        // This initial value is overwritten in both branches below.
        int dialogRequestCode = REQUEST_GOTO_MY_PRIVATE_HANG_AND_YOUTUBE;
        String dialogTitle;
        String dialogMsg;
        String dialogBtnMsg;

        Hang myPrivateHang = null;
        // A null provider is treated like having no private hang, which leads to the create-hang
        // dialog.
        if(HangsProvider.getProvider() != null ) {
           myPrivateHang = HangsProvider.getProvider().getMyHang();
        }

        if(myPrivateHang != null ) {
            dialogRequestCode = REQUEST_GOTO_MY_PRIVATE_HANG_AND_YOUTUBE;
            dialogTitle = HangContext.getInstance().getContext().getString(R.string.youtube_not_allowed_dialog_title);
            dialogMsg = HangContext.getInstance().getContext().getString(R.string.youtube_non_private_dialog_msg);
            // The button text is built by formatting the private hang's short name into the string
            // resource.
            dialogBtnMsg = String.format(HangContext.getInstance().getContext().getString(R.string.select_video_goto_hang), myPrivateHang.getShortHangName());
        } else {
            dialogRequestCode = REQUEST_CREATE_PRIVATE_HANG;
            dialogTitle = HangContext.getInstance().getContext().getString(R.string.youtube_not_allowed_dialog_title);
            dialogMsg = HangContext.getInstance().getContext().getString(R.string.youtube_create_private_dialog_msg);
            dialogBtnMsg = HangContext.getInstance().getContext().getString(R.string.select_video_create_hang_now);
        }

        HangContext.getInstance().showDialog(this,dialogRequestCode, dialogTitle, dialogMsg, dialogBtnMsg, "", null);
    }

    @Override
    public Boolean isReplyViewType(int viewType) {
        // does this plugin support reply for the viewType passed in?
        switch (viewType) {
            case TossViewTypes.VIEW_TYPE_TOSS_YOUTUBE_SUGGESTION_JUMBOTRON:
                return true;
        }
        // Any view type other than the suggestion jumbotron yields null rather than false.
        return null;
    }

    @Override
    public void onRemoteHolderChanged(RemoteHolder newRemoteHolder)
    {
        JumbotronViewHolder jumbotronViewHolder = JumbotronManager.getInstance().getJumbotronViewHolderFromCache(36);
        // The cached holder is updated only when it is a suggestion jumbotron holder, suggestions
        // are enabled and a user is signed in; the current user is read again below.
        if(jumbotronViewHolder instanceof YoutubeSuggestionJumbotronViewHolderNew
                && mConfig.isSuggestionEnabled && AccountManager.getInstance().getCurrentUser() != null)
        {
            YoutubeSuggestionJumbotronViewHolderNew youtubeSuggestionJumbotronViewHolderNew = ((YoutubeSuggestionJumbotronViewHolderNew) jumbotronViewHolder);

            // Checks whether the suggested video is the one currently playing before any
            // remote-holder update is applied.
            if (youtubeSuggestionJumbotronViewHolderNew.getBoundToss().getTossData() instanceof YoutubeSuggestionTossData) {
                YoutubeSuggestionTossData youtubeSuggestionTossData = (YoutubeSuggestionTossData) youtubeSuggestionJumbotronViewHolderNew.getBoundToss().getTossData();

                if (youtubeSuggestionTossData != null && youtubeSuggestionTossData.getTitle() != null) {
                    String currentYoutubeSuggestion = youtubeSuggestionTossData.getTitle();

                    // Titles are compared ignoring case: for a suggestion titled "Cats" while the
                    // hang is playing "cats", the holder's remote holder is cleared and the method
                    // returns without the updates below.
                    if (HangManager.getInstance().currentHang() != null &&
                            HangManager.getInstance().currentHang().channel != null &&
                            HangManager.getInstance().currentHang().channel.playerSync != null &&
                            HangManager.getInstance().currentHang().channel.playerSync.contentTitle != null &&
                            currentYoutubeSuggestion.equalsIgnoreCase(HangManager.getInstance().currentHang().channel.playerSync.contentTitle)) {
                        // The suggested video is already playing, so clear the remote holder of the suggestion
                        youtubeSuggestionJumbotronViewHolderNew.clearRemoteHolder();
                        return;
                    }
                }
            }

            String myUserId = AccountManager.getInstance().getCurrentUser().id;
            // User ids are compared ignoring case; a match marks this user as remote holder and
            // clears the pending arrow, while a mismatch only unsets the flag and leaves the arrow
            // state as it was.
            if (newRemoteHolder != null && newRemoteHolder.userId != null && newRemoteHolder.userId.equalsIgnoreCase(myUserId)) {
                // I am the remote holder
                youtubeSuggestionJumbotronViewHolderNew.setIsRemoteHolder(true);
                youtubeSuggestionJumbotronViewHolderNew.setArrowPending(false);
            } else {
                youtubeSuggestionJumbotronViewHolderNew.setIsRemoteHolder(false);
            }

            // The holder's name is shown only when it is non-empty; a null holder or a null or
            // empty name passes null instead.
            if (newRemoteHolder != null && newRemoteHolder.userName != null && !newRemoteHolder.userName.isEmpty()) {
                youtubeSuggestionJumbotronViewHolderNew.setCurrentRemoteHolder(newRemoteHolder.userName);
            } else  {
                youtubeSuggestionJumbotronViewHolderNew.setCurrentRemoteHolder(null);
            }
        }
    }
}
