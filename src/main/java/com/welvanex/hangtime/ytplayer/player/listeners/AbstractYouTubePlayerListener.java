/*
 * Base class for YouTubePlayer event listeners in which every callback has an empty body, so a
 * subclass overrides only the events it needs and the others are dropped. Each callback receives
 * the player that raised it as its first argument. YouTubePlayerView adds a listener to its player
 * and then posts onReady to it.
 */
package com.welvanex.hangtime.ytplayer.player.listeners;

import com.welvanex.hangtime.ytplayer.player.PlayerConstants;
import com.welvanex.hangtime.ytplayer.player.YouTubePlayer;

/**
 * Receives a YouTubePlayer's events; every callback does nothing unless overridden.
 */
public abstract class AbstractYouTubePlayerListener {
    public void onReady(YouTubePlayer youTubePlayer) { }
    public void onStateChange(YouTubePlayer youTubePlayer, PlayerConstants.PlayerState state) { }
    public void onError(YouTubePlayer youTubePlayer, PlayerConstants.PlayerError error) { }
    public void onVideoLoadedFraction(YouTubePlayer youTubePlayer, float videoLoadedFraction) { }
    public void onCurrentSecond(YouTubePlayer youTubePlayer, float second) { }
    public void onVideoDuration(YouTubePlayer youTubePlayer, float duration) { }
    public void onVideoId(YouTubePlayer youTubePlayer, String videoId) { }
    public void onNetworkAvailable(YouTubePlayer youTubePlayer) { }
    public void onNetworkUnavailable(YouTubePlayer youTubePlayer) { }
    public void onPlayingFromCellularNetwork(YouTubePlayer youTubePlayer) { }
}
