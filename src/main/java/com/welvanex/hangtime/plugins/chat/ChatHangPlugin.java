/*
 * Registers a plugin under the id "chat" that supplies no action buttons, control area or view
 * holders of its own and is kept out of the bolt. Its only working part is the JSON round trip:
 * tossFromJson and jsonFromToss both go through the inherited gson instance with ChatToss as the
 * declared type. A chat toss is therefore read and written with just the fields that ChatToss and
 * its Toss base map.
 */
package com.welvanex.hangtime.plugins.chat;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.welvanex.hangtime.framework.plugin.HangPlugin;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.framework.viewholders.JumbotronViewHolder;
import com.welvanex.hangtime.framework.viewholders.TossViewHolder;
import com.welvanex.hangtime.plugins.chat.toss.ChatToss;

import java.util.ArrayList;

public class ChatHangPlugin extends HangPlugin {

    public static final String PLUGIN_ID = "chat";
    private static final String TAG = "ChatHangPlugin";


    @Override
    public String getPluginID() {
        return PLUGIN_ID;
    }

    @Override
    public void configure(JsonObject config) {
    }

    @Override
    public ArrayList<View> createNewActionButtonView(ViewGroup parent) {
        return null;
    }

    @Override
    public ArrayList<View> createReplyActionButtonView(ViewGroup parent) {
        return null;
    }

    @Override
    public boolean isVisibleInBolt() {
        return false;
    }

    @Override
    public void onPerformNewAction(Fragment dataSource) {

    }

    @Override
    public void onPerformReplyAction(Toss replyToss, Fragment dataSource) {

    }

    @Override
    public Fragment createControlAreaFragment() {
        return null;
    }

    @Override
    public TossViewHolder createTossAreaViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public JumbotronViewHolder createJumbotronViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public Toss tossFromJson(JsonObject tossObj) {
        // Unlike the giphy plugin, no nested "toss_data" element is decoded in a second pass; gson
        // fills only what ChatToss maps.
        return gson.fromJson(tossObj, ChatToss.class);
    }

    @Override
    public Boolean isReplyViewType(int viewType) {
        // Returns null for every view type, including the chat constants in ChatToss, so callers
        // get neither a reply nor a new answer from this plugin.
        return null;
    }

    @Override
    public String jsonFromToss(Toss toss) {
        return gson.toJson(toss, ChatToss.class);
    }

}
