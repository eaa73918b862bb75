/*
 * Registers the "giphy" plugin, which opens its own control fragment from the action palette and
 * builds the holders that render GIF tosses in the toss area and the jumbotron. configure must run
 * first: it parses the plugin's JSON into GiphyConfig, fills in boolean defaults and hands a
 * non-empty app key to the shared GiphyImageProvider, and the getters at the end read that config.
 * Both action buttons close the action palette and open a fresh GiphyControlAreaFragment under
 * PLUGIN_ID. tossFromJson builds a GiphyToss in two passes, and the two holder factories turn the
 * view-type numbers from TossViewTypes into inflated layouts and holders.
 */
package com.welvanex.hangtime.plugins.giphy;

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
import com.welvanex.hangtime.databinding.ActionButtonGiphyBinding;
import com.welvanex.hangtime.databinding.ActionButtonGiphyReplyBinding;
import com.welvanex.hangtime.databinding.ViewItemGiphyBinding;
import com.welvanex.hangtime.databinding.ViewItemJumbotronNewGiphyBinding;
import com.welvanex.hangtime.databinding.ViewItemJumbotronNewReplyGiphyBinding;
import com.welvanex.hangtime.databinding.ViewItemJumbotronReplyGiphyBinding;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.plugin.HangPlugin;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.framework.viewholders.JumbotronViewHolder;
import com.welvanex.hangtime.framework.viewholders.TossViewHolder;
import com.welvanex.hangtime.plugins.TossViewTypes;
import com.welvanex.hangtime.plugins.giphy.api.GiphyImageProvider;
import com.welvanex.hangtime.plugins.giphy.fragments.GiphyControlAreaFragment;
import com.welvanex.hangtime.plugins.giphy.toss.GiphyToss;
import com.welvanex.hangtime.plugins.giphy.toss.GiphyTossData;
import com.welvanex.hangtime.plugins.giphy.viewholders.GiphyJumbotronViewHolderNew;
import com.welvanex.hangtime.plugins.giphy.viewholders.GiphyJumbotronViewHolderNewReply;
import com.welvanex.hangtime.plugins.giphy.viewholders.GiphyJumbotronViewHolderReply;
import com.welvanex.hangtime.plugins.giphy.viewholders.GiphyTossViewHolderNew;
import com.welvanex.hangtime.plugins.giphy.viewholders.GiphyTossViewHolderReply;
import com.welvanex.hangtime.util.AppLog;

import java.util.ArrayList;

public class GiphyHangPlugin extends HangPlugin {

    public static final String PLUGIN_ID = "giphy";
    private static final String TAG = "GiphyHangPlugin";
    /**
     * Null until configure runs; the getters at the end check for that and fall back to search
     * off, meme off and an empty seed query.
     */
    private GiphyConfig mConfig;

    @Override
    public String getPluginID() {
        return PLUGIN_ID;
    }

    /**
     * Gson target for the plugin config; each field is filled from the JSON key named in its
     * SerializedName, and an absent key leaves the field null.
     */
    private class GiphyConfig {

        @SerializedName("app_key")
        public String appKey;

        @SerializedName("search_enable")
        public Boolean searchEnabled;

        @SerializedName("meme_enable")
        public Boolean memeEnabled;

        @SerializedName("seed_query")
        public String seedQuery;

    }

    @Override
    public void configure(JsonObject config) {
        AppLog.d(TAG, String.format("(configure) - Config Str: %1$s", config.toString()));
        mConfig = gson.fromJson(config, GiphyConfig.class);

        // Absent flags default to true, so the getters can later unbox them without meeting null;
        // for example {"seed_query":"cats"} yields search on, meme on and seed "cats".
        if(mConfig.searchEnabled == null) {
            mConfig.searchEnabled = true;
        }

        if(mConfig.memeEnabled == null) {
            mConfig.memeEnabled = true;
        }

        // setAppKey is called only for a non-empty app_key; otherwise the provider is not touched.
        if(!TextUtils.isEmpty(mConfig.appKey)) {
            GiphyImageProvider.getProvider().setAppKey(mConfig.appKey);
        }

    }

    @Override
    public ArrayList<View> createNewActionButtonView(ViewGroup parent) {
        final ActionButtonGiphyBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),R.layout.action_button_giphy, parent, false);
        // Binds the layout to the lifecycle of the fragment the base class reports as the control
        // area, so LiveData the layout uses is observed against that fragment.
        binding.setLifecycleOwner(getControlAreaFragment());


        ArrayList<View> views = new ArrayList<>();
        // A click closes the palette and shows a newly created control fragment under PLUGIN_ID;
        // the reply button below does the same and differs only in its layout.
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HangContext.getInstance().getContextActivity().closeActionPalette();
                HangContext.getInstance().getContextActivity().showControlArea(PLUGIN_ID, GiphyControlAreaFragment.newInstance());
            }
        });
        views.add(binding.getRoot());
        return views;
    }

    @Override
    public boolean isVisibleInBolt() {
        // Bolt visibility follows the inherited enabled state rather than being fixed.
        return isEnabled();
    }


    @Override
    public ArrayList<View> createReplyActionButtonView(ViewGroup parent) {
        final ActionButtonGiphyReplyBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),R.layout.action_button_giphy_reply, parent, false);
        binding.setLifecycleOwner(getControlAreaFragment());


        ArrayList<View> views = new ArrayList<>();
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HangContext.getInstance().getContextActivity().closeActionPalette();
                HangContext.getInstance().getContextActivity().showControlArea(PLUGIN_ID, GiphyControlAreaFragment.newInstance());
            }
        });
        views.add(binding.getRoot());
        return views;
    }

    @Override
    public void onPerformNewAction(Fragment dataSource) {
        // Hands the caller's fragment to HangContext instead of creating one, unlike the button
        // click handlers.
        HangContext.getInstance().showControlArea(PLUGIN_ID, dataSource);
    }

    @Override
    public void onPerformReplyAction(Toss replyToss, Fragment dataSource) {
        HangContext.getInstance().showControlArea(PLUGIN_ID, dataSource);
    }

    @Override
    public Fragment createControlAreaFragment() {
        return GiphyControlAreaFragment.newInstance();
    }

    @Override
    public Toss tossFromJson(JsonObject tossObj) {
        AppLog.d(TAG, String.format("(tossFromJson) - Converting to GiphyToss: %1$s", tossObj));
        // First pass: gson fills the GiphyToss fields from the whole object.
        GiphyToss giphyToss = gson.fromJson(tossObj, GiphyToss.class);
        // Second pass: "toss_data" is decoded as GiphyTossData and stored through setTossData;
        // when the key is absent, the toss keeps whatever the first pass produced.
        if(tossObj.has("toss_data")) {
            JsonElement tossDataJson = tossObj.get("toss_data");
            AppLog.d(TAG, String.format("(tossFromJson) - Converting to GiphyTossData: %1$s", tossDataJson.toString()));
            giphyToss.setTossData(gson.fromJson(tossDataJson, GiphyTossData.class));
        }

        return giphyToss;
    }

    @Override
    public String jsonFromToss(Toss toss) {
        // GiphyToss is the declared type, so gson writes the fields that class maps.
        return gson.toJson(toss, GiphyToss.class);
    }

    @Override
    public TossViewHolder createTossAreaViewHolder(ViewGroup parent, int viewType) {
        TossViewHolder giphyVH = null;
        // Both toss-area types inflate the same view_item_giphy layout and differ only in holder
        // class: 10 gives GiphyTossViewHolderNew, 11 gives GiphyTossViewHolderReply.
        if(viewType == TossViewTypes.VIEW_TYPE_TOSS_GIPHY_NEW) {

            ViewItemGiphyBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),R.layout.view_item_giphy, parent, false);

            giphyVH = new GiphyTossViewHolderNew(itemBinding, this, viewType);
        }
        else if(viewType == TossViewTypes.VIEW_TYPE_TOSS_GIPHY_REPLY) {

            ViewItemGiphyBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),R.layout.view_item_giphy, parent, false);

            giphyVH = new GiphyTossViewHolderReply(itemBinding, this, viewType);
        }

        // Null for any other number, such as the jumbotron types 12 to 14.
        return giphyVH;
    }

    @Override
    public JumbotronViewHolder createJumbotronViewHolder(ViewGroup parent, int viewType) {
        JumbotronViewHolder giphyVH = null;
        // Each jumbotron type gets its own layout: 12 uses the new layout, 14 (the original side
        // of a reply) the reply layout, and 13 (the reply itself) the new-reply layout; any other
        // number returns null.
        if(viewType == TossViewTypes.VIEW_TYPE_JUMBOTRON_GIPHY_NEW) {

            ViewItemJumbotronNewGiphyBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),R.layout.view_item_jumbotron_new_giphy, parent, false);

            giphyVH = new GiphyJumbotronViewHolderNew(itemBinding, this, viewType);
        }
        else if(viewType == TossViewTypes.VIEW_TYPE_JUMBOTRON_GIPHY_REPLY_ORIG) {

            ViewItemJumbotronReplyGiphyBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),R.layout.view_item_jumbotron_reply_giphy, parent, false);

            giphyVH = new GiphyJumbotronViewHolderReply(itemBinding, this, viewType);
        }
        else if(viewType == TossViewTypes.VIEW_TYPE_JUMBOTRON_GIPHY_REPLY_NEW) {

            ViewItemJumbotronNewReplyGiphyBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),R.layout.view_item_jumbotron_new_reply_giphy, parent, false);

            giphyVH = new GiphyJumbotronViewHolderNewReply(itemBinding, this, viewType);
        }

        return giphyVH;
    }

    @Override
    public Boolean isReplyViewType(int itemViewType) {
        // Answers only for toss-area types: 10 is not a reply, 11 is, and every other number,
        // jumbotron types included, yields null.
        switch (itemViewType) {
            case TossViewTypes.VIEW_TYPE_TOSS_GIPHY_NEW:
                return false;
            case TossViewTypes.VIEW_TYPE_TOSS_GIPHY_REPLY:
                return true;
            default:
                return null;
        }
    }

    public String getSeedQuery() {
        // An empty string when configure has not run or the config had no seed_query.
        return (mConfig != null && mConfig.seedQuery != null) ? mConfig.seedQuery : "";
    }

    public boolean isSearchEnabled() {
        if(mConfig == null) {
            return false;
        }
        else {
            // configure has already replaced a missing flag with true, so the unboxed value is
            // non-null here.
            return mConfig.searchEnabled;
        }
    }

    public boolean isMemeEnabled() {
        if(mConfig == null) {
            return false;
        }
        else {
            // Non-null for the same reason as the search flag, since configure defaults a missing
            // meme flag to true.
            return mConfig.memeEnabled;
        }
    }

}
