/*
 * Keeps process-wide channel state: one eagerly created instance holds a channel list supplied
 * from outside, and a static field holds the current channel id. The lookups scan that list in
 * order by id and return null when the id is empty, the list is unset or empty, or nothing
 * matches.
 */
package com.welvanex.hangtime.manager;

import android.text.TextUtils;

import com.welvanex.hangtime.model.ScheduledVideo;
import com.welvanex.hangtime.model.ThorChannel;

import java.util.List;

public class ChannelsManager {

    private static final ChannelsManager ourInstance = new ChannelsManager();

    /**
     * Stays null until setChannelListWithDefaultChannel is called; the list is stored as given,
     * not copied.
     */
    List<ThorChannel> channelListWithDefaultChannel;

    public static ChannelsManager getInstance() {
        return ourInstance;
    }

    private ChannelsManager() {
    }

    public static String getCurrentChannel() {
        return currentChannel;
    }

    /**
     * Static and separate from the list, so it can name a channel that getChannel would not find.
     */
    private static String currentChannel;

    public static void setCurrentChannel(String currentChannelId) {
        ChannelsManager.currentChannel = currentChannelId;
    }

    public void setChannelListWithDefaultChannel(List<ThorChannel> channelListWithDefaultChannel) {
        this.channelListWithDefaultChannel = channelListWithDefaultChannel;
    }

    /**
     * Returns a channel's current video only when it has a video with a non-empty id. If the first
     * channel with this id has an incomplete video, the scan goes on, so a later entry with the
     * same id can still match.
     */
    public ScheduledVideo getCurrentVideoOfChannel(String channelId) {
        if(TextUtils.isEmpty(channelId) || channelListWithDefaultChannel == null || channelListWithDefaultChannel.size() < 1) return null;
        for(ThorChannel channel : channelListWithDefaultChannel) {
            if(TextUtils.isEmpty(channel.id)) continue;
            if(channel.id.equals(channelId))
                if(channel.currentVideo != null && channel.currentVideo.video != null && !TextUtils.isEmpty(channel.currentVideo.video.id))
                    return channel.currentVideo;
        }
        return null;
    }

    /**
     * Returns the first channel whose non-empty id equals channelId; later duplicates are never
     * reached.
     */
    public ThorChannel getChannel(String channelId) {
        if(TextUtils.isEmpty(channelId) || channelListWithDefaultChannel == null || channelListWithDefaultChannel.size() < 1) return null;
        for(ThorChannel channel : channelListWithDefaultChannel) {
            if(TextUtils.isEmpty(channel.id)) continue;
            if(channel.id.equals(channelId)) return channel;
        }
        return null;
    }
}
