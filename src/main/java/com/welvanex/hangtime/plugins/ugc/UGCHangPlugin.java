/*
 * Plugs photo and video tosses into the host. It reads a JSON config, builds new-action and reply
 * action buttons that open either the UGC or the live-react control area, and converts tosses to
 * and from JSON with gson. It also creates the toss-area and jumbotron view holders chosen by view
 * type. `isTopMostView` is shared state: the new live-react button sets it and
 * `createControlAreaFragment` clears it.
 */
package com.welvanex.hangtime.plugins.ugc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.databinding.ActionButtonLivereactBinding;
import com.welvanex.hangtime.databinding.ActionButtonUgcBinding;
import com.welvanex.hangtime.databinding.ActionButtonUgcLivereactReplyBinding;
import com.welvanex.hangtime.databinding.ActionButtonUgcReplyBinding;
import com.welvanex.hangtime.databinding.ViewItemJumbotronUgcBinding;
import com.welvanex.hangtime.databinding.ViewItemJumbotronUgcReplyBinding;
import com.welvanex.hangtime.databinding.ViewItemTossUgcBinding;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.plugin.HangPlugin;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.framework.viewholders.JumbotronViewHolder;
import com.welvanex.hangtime.framework.viewholders.TossViewHolder;
import com.welvanex.hangtime.plugins.TossViewTypes;
import com.welvanex.hangtime.plugins.ugc.fragments.UGCControlAreaFragment;
import com.welvanex.hangtime.plugins.ugc.fragments.UGCLiveReactControlAreaFragment;
import com.welvanex.hangtime.plugins.ugc.toss.UGCToss;
import com.welvanex.hangtime.plugins.ugc.toss.UGCTossData;
import com.welvanex.hangtime.plugins.ugc.viewholders.UGCJumbotronViewHolder;
import com.welvanex.hangtime.plugins.ugc.viewholders.UGCJumbotronViewHolderReply;
import com.welvanex.hangtime.plugins.ugc.viewholders.UGCTossViewHolder;
import com.welvanex.hangtime.util.AppLog;

import java.util.ArrayList;

public class UGCHangPlugin extends HangPlugin {
    private static final String TAG = UGCHangPlugin.class.getSimpleName();

    /**
     * Passed as the plugin ID whenever this plugin asks for a control area to be shown.
     */
    public static final String PLUGIN_ID = "ugc-photo-video";

    /**
     * `UGCConfig` declares no fields, so parsing keeps no settings from the config JSON.
     */
    private UGCConfig mConfig;

    private ActionButtonUgcBinding mNewActionBinding;
    private ActionButtonLivereactBinding mNewActionLiveReactBinding;
    /**
     * True after the new live-react button is tapped, false after `createControlAreaFragment`
     * runs; the reply buttons never change it.
     */
    private boolean isTopMostView;
    private ActionButtonUgcReplyBinding mReplyActionBinding;
    private ActionButtonUgcLivereactReplyBinding mReplyActionLiveReactBinding;

    @Override
    public void configure(JsonObject config) {
        AppLog.d(TAG,"(configure) - Config Str: " + config.toString());
        mConfig = gson.fromJson(config, UGCConfig.class);
    }

    @Override
    public ArrayList<View> createNewActionButtonView(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        mNewActionBinding = DataBindingUtil.inflate(inflater, R.layout.action_button_ugc, parent, false);
        mNewActionLiveReactBinding = DataBindingUtil.inflate(inflater, R.layout.action_button_livereact, parent, false);

        mNewActionBinding = DataBindingUtil.inflate(inflater, R.layout.action_button_ugc, parent, false);

        ArrayList<View> viewList = new ArrayList<>();
        // Each click closes the action palette before opening the control area.
        mNewActionBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HangContext.getInstance().getContextActivity().closeActionPalette();
                HangContext.getInstance().getContextActivity().showControlArea(getPluginID(), UGCControlAreaFragment.newInstance());
            }
        });

        // Returned views are ordered with the UGC button first and the live-react button second.
        viewList.add(mNewActionBinding.getRoot());

        mNewActionLiveReactBinding = DataBindingUtil.inflate(inflater, R.layout.action_button_livereact, parent, false);

        mNewActionLiveReactBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the control area opens, so anything querying `isTopMostView` during
                // that call already sees true.
                isTopMostView = true;
                HangContext.getInstance().getContextActivity().closeActionPalette();
                HangContext.getInstance().getContextActivity().showControlArea(getPluginID(), UGCLiveReactControlAreaFragment.newInstance());
            }
        });

        viewList.add(mNewActionLiveReactBinding.getRoot());

        return viewList;
    }

    @Override
    public boolean isVisibleInBolt() {
        // Visibility in the bolt simply follows the plugin's enabled state.
        return isEnabled();
    }

    @Override
    public ArrayList<View> createReplyActionButtonView(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        mReplyActionBinding = DataBindingUtil.inflate(inflater, R.layout.action_button_ugc_reply, parent, false);

        ArrayList<View> viewList = new ArrayList<>();
        mReplyActionBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HangContext.getInstance().getContextActivity().closeActionPalette();
                HangContext.getInstance().getContextActivity().showControlArea(getPluginID(), UGCControlAreaFragment.newInstance());
            }
        });

        viewList.add(mReplyActionBinding.getRoot());

        mReplyActionLiveReactBinding = DataBindingUtil.inflate(inflater, R.layout.action_button_ugc_livereact_reply, parent, false);

        mReplyActionLiveReactBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HangContext.getInstance().getContextActivity().closeActionPalette();
                HangContext.getInstance().getContextActivity().showControlArea(getPluginID(), UGCLiveReactControlAreaFragment.newInstance());
            }
        });

        viewList.add(mReplyActionLiveReactBinding.getRoot());

        return viewList;
    }

    @Override
    public void onPerformNewAction(Fragment fragmentUsed) {
        // Shows whatever fragment the caller supplies under this plugin's ID.
        HangContext.getInstance().showControlArea(getPluginID(), fragmentUsed);
    }

    @Override
    public void onPerformReplyAction(Toss replyingTo, Fragment fragmentUsed) {
        // `replyingTo` is not used; reply and new actions show the fragment the same way.
        HangContext.getInstance().showControlArea(getPluginID(), fragmentUsed);
    }

    @Override
    public Fragment createControlAreaFragment() {
        // Requesting the default control area clears the live-react flag, so it holds only until
        // the next default fragment is built.
        isTopMostView = false;
        return UGCControlAreaFragment.newInstance();
    }

    @Override
    public Toss tossFromJson(JsonObject tossJson) {
        AppLog.d(TAG,"(tossFromJson) - Converting to UGCToss: " + tossJson);
        // gson fills the toss's top-level fields first.
        UGCToss ugcToss = gson.fromJson(tossJson, UGCToss.class);

        // Convert Toss Data
        if (tossJson.has("toss_data")) {
            JsonElement data = tossJson.get("toss_data");
            AppLog.d(TAG,"(tossFromJson) - Converting to UGCTossData: " + data.toString());
            UGCTossData td = gson.fromJson(data, UGCTossData.class);
            ugcToss.setTossData(td);
        }

        return ugcToss;
    }

    @Override
    public boolean isTopMostView() {
        return isTopMostView;
    }

    @Override
    public String jsonFromToss(Toss toss) {
        // Serialization always uses the `UGCToss` type, whatever toss is passed in.
        return gson.toJson(toss, UGCToss.class);
    }

    @Override
    public TossViewHolder createTossAreaViewHolder(ViewGroup parent, int viewType) {
        // A single holder class serves every toss-area view type.
        ViewItemTossUgcBinding dataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.view_item_toss_ugc, parent, false);

        return new UGCTossViewHolder(dataBinding, this, viewType);
    }

    @Override
    public JumbotronViewHolder createJumbotronViewHolder(ViewGroup parent, int viewType) {
        JumbotronViewHolder holder;

        // View types 30 and 32 use the non-reply layout
        if (viewType == TossViewTypes.VIEW_TYPE_TOSS_UGC_PHOTO_NEW ||
            viewType == TossViewTypes.VIEW_TYPE_JUMBOTRON_UGC_PHOTO_NEW) {
            ViewItemJumbotronUgcBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.view_item_jumbotron_ugc, parent, false);
            holder = new UGCJumbotronViewHolder(binding, this, viewType);
        } else {
            ViewItemJumbotronUgcReplyBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.view_item_jumbotron_ugc_reply, parent, false);
            holder = new UGCJumbotronViewHolderReply(binding, this, viewType);
        }

        return holder;
    }

    @Override
    public Boolean isReplyViewType(int viewType) {
        // Null means "not a type this method knows". For example,
        // `VIEW_TYPE_JUMBOTRON_UGC_PHOTO_NEW` falls to the default case and returns null.
        switch (viewType) {
            case TossViewTypes.VIEW_TYPE_TOSS_UGC_PHOTO_NEW:
                return false;
            case TossViewTypes.VIEW_TYPE_TOSS_UGC_PHOTO_REPLY:
                return true;
            default:
                return null;
        }
    }

    @Override
    public String getPluginID() {
        return PLUGIN_ID;
    }

    /**
     * Declares no fields, so any config object maps to an empty instance.
     */
    private class UGCConfig {
    }
}
