/*
 * Mutable record of a pending video switch, holding a PlayerSync, the server time of the switch
 * and a channel id; clearVideoToSwitch resets all three, and isThereAVideoToSwitch checks them.
 */
package com.welvanex.hangtime.model;

import android.text.TextUtils;

import com.welvanex.sdk.api.models.PlayerSync;

public class VideoToSwitch {
    PlayerSync playerSyncOfVideoToSwitch;
    long servertimeWhenVideoSwitched;
    String channelid;

    public VideoToSwitch(PlayerSync playerSync, long servertime, String channelid)
    {
        this.playerSyncOfVideoToSwitch = playerSync;
        this.servertimeWhenVideoSwitched = servertime;
        this.channelid = channelid;
    }

    /**
     * These are the exact values that isThereAVideoToSwitch treats as absent, so it returns false
     * after this call.
     */
    public void clearVideoToSwitch()
    {
        playerSyncOfVideoToSwitch = null;
        servertimeWhenVideoSwitched = 0;
        channelid = null;
    }

    public PlayerSync getPlayerSyncOfVideoToSwitch() {
        return playerSyncOfVideoToSwitch;
    }

    public long getServertimeWhenVideoSwitched() {
        return servertimeWhenVideoSwitched;
    }

    public String getChannelid() {
        return channelid;
    }

    public boolean isThereAVideoToSwitch()
    {
        // All three must be set; a server time of 0 or a null or empty channel id counts as no
        // switch.
        return playerSyncOfVideoToSwitch != null && servertimeWhenVideoSwitched != 0 && !TextUtils.isEmpty(channelid);
    }
}
