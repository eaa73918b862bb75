/*
 * Plugs polls into the plugin framework under the id "poll". It builds action buttons that close
 * the action palette and open the SelectPoll control area, turns poll tosses into JSON and back
 * with the inherited gson, and creates jumbotron view holders for new polls and for poll replies.
 * Both button builders inflate the same layout into the single binding field, so that field keeps
 * only the button built most recently.
 */
package com.welvanex.hangtime.plugins.polls;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.databinding.ActionButtonPollBinding;
import com.welvanex.hangtime.databinding.JumbotronTossPollBinding;
import com.welvanex.hangtime.databinding.JumbotronTossPollReplyBinding;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.plugin.HangPlugin;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.framework.viewholders.JumbotronViewHolder;
import com.welvanex.hangtime.framework.viewholders.TossViewHolder;
import com.welvanex.hangtime.plugins.TossViewTypes;
import com.welvanex.hangtime.plugins.polls.fragments.SelectPoll;
import com.welvanex.hangtime.plugins.polls.toss.PollToss;
import com.welvanex.hangtime.plugins.polls.toss.PollTossData;
import com.welvanex.hangtime.plugins.polls.viewholders.PollJumbotronViewHolderNew;
import com.welvanex.hangtime.plugins.polls.viewholders.PollJumbotronViewHolderReply;
import com.welvanex.hangtime.util.AppLog;

import java.util.ArrayList;

public class PollHangPlugin extends HangPlugin {

    /**
     * Key under which this plugin is registered and under which its control area is shown.
     */
    public static final String PLUGIN_ID = "poll";
    private static final String TAG = PollHangPlugin.class.getSimpleName();

    private ActionButtonPollBinding mActionButtonPollBinding;

    @Override
    public String getPluginID() {
        return PLUGIN_ID;
    }

    @Override
    public void configure(JsonObject hangTimeConfig) {
        // Configuration is only logged, so no plugin setting depends on it.
        AppLog.d(TAG, "(configure) - Config Str: " + hangTimeConfig.toString());
    }

    @Override
    public ArrayList<View> createNewActionButtonView(ViewGroup parent) {

        // Inflated with attachToParent false. The caller receives the view in the returned list
        // and adds it itself.
        mActionButtonPollBinding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.action_button_poll, parent, false);
        // Ties the binding to the control-area fragment's lifecycle.
        mActionButtonPollBinding.setLifecycleOwner(getControlAreaFragment());
        ArrayList<View> views = new ArrayList<>();

        // just set the click listener on the under layer view
        mActionButtonPollBinding.getRoot()
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Closes the palette first, then opens a fresh SelectPoll in the control
                        // area under this plugin's id.
                        HangContext.getInstance().getContextActivity().closeActionPalette();
                        HangContext.getInstance().getContextActivity().showControlArea(
                                PLUGIN_ID,
                                SelectPoll.newInstance()
                        );
                    }
                });

        views.add(mActionButtonPollBinding.getRoot());

        return views;
    }

    /**
     * Shown in the bolt exactly when the plugin is enabled.
     */
    @Override
    public boolean isVisibleInBolt() {return isEnabled();}

    @Override
    public ArrayList<View> createReplyActionButtonView(ViewGroup parent) {

        mActionButtonPollBinding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.action_button_poll, parent, false);
        // Same as the new-poll button except for the reply prefix text. The click still opens a
        // new SelectPoll without any reference to the toss being replied to.
        mActionButtonPollBinding.buttonPrefix.setText(R.string.poll_button_prefix_reply);
        mActionButtonPollBinding.setLifecycleOwner(getControlAreaFragment());
        ArrayList<View> views = new ArrayList<>();

        // just set the click listener on the under layer view
        mActionButtonPollBinding.getRoot()
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HangContext.getInstance().getContextActivity().closeActionPalette();
                        HangContext.getInstance().getContextActivity().showControlArea(
                                PLUGIN_ID,
                                SelectPoll.newInstance()
                        );
                    }
                });

        views.add(mActionButtonPollBinding.getRoot());

        return views;
    }

    @Override
    public void onPerformNewAction(Fragment fragment) {
        // The new action and the reply action both just show the given fragment, and the reply
        // action makes no use of its toss.
        HangContext.getInstance().showControlArea(PLUGIN_ID, fragment);
    }

    @Override
    public void onPerformReplyAction(Toss toss, Fragment fragment) {
        HangContext.getInstance().showControlArea(PLUGIN_ID, fragment);
    }

    @Override
    public Fragment createControlAreaFragment() {
        return (SelectPoll.newInstance());
    }

    @Override
    public Toss tossFromJson(JsonObject jsonObject) {
        // gson fills the top-level fields. The nested "toss_data" object is then parsed on its own
        // as PollTossData and attached, and when the key is absent the toss keeps whatever gson
        // gave it.
        PollToss pollToss = gson.fromJson(jsonObject, PollToss.class);

        if (jsonObject.has("toss_data")) {
            JsonElement jsonEl = jsonObject.get("toss_data");
            PollTossData pollTossData = gson.fromJson(jsonEl, PollTossData.class);
            pollToss.setTossData(pollTossData);
        }

        return pollToss;
    }

    @Override
    public String jsonFromToss(Toss toss) {
        // Serializes against PollToss.class, so the toss is written with PollToss's fields.
        return gson.toJson(toss, PollToss.class);
    }

    @Override
    public JumbotronViewHolder createJumbotronViewHolder(ViewGroup parent, int viewType) {
        // Picks a holder and layout by view type. Any type other than the two poll jumbotron types
        // returns null.
        if (viewType == TossViewTypes.VIEW_TYPE_JUMBOTRON_POLL_NEW) {
            JumbotronTossPollBinding binding =
                    DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                            R.layout.jumbotron_toss_poll, parent, false);
            return new PollJumbotronViewHolderNew(parent, this, viewType, binding);
        } else if (viewType == TossViewTypes.VIEW_TYPE_JUMBOTRON_POLL_REPLY) {
            JumbotronTossPollReplyBinding binding =
                    DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                            R.layout.jumbotron_toss_poll_reply, parent, false);
            return new PollJumbotronViewHolderReply(binding, viewType);
        }
        return null;
    }

    @Override
    public Boolean isReplyViewType(int viewType) {
        // Three-way answer: false for a new-poll type, true for a reply type, and null when the
        // view type is not one of this plugin's.
        Boolean isReplyViewType = null;
        switch (viewType) {
            case TossViewTypes.VIEW_TYPE_JUMBOTRON_POLL_NEW:
                isReplyViewType = false;
                break;
            case TossViewTypes.VIEW_TYPE_JUMBOTRON_POLL_REPLY:
                isReplyViewType = true;
                break;
        }

        return isReplyViewType;
    }

    @Override
    public TossViewHolder createTossAreaViewHolder(ViewGroup parent, int viewType) {
        return null;
    }
}
