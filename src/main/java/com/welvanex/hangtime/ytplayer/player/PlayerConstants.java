package com.welvanex.hangtime.ytplayer.player;

/**
 * States and errors that a YouTubePlayer reports to its listeners.
 */
public final class PlayerConstants {
    private PlayerConstants() { }

    public enum PlayerState { UNKNOWN, UNSTARTED, ENDED, PLAYING, PAUSED, BUFFERING, VIDEO_CUED }

    public enum PlayerError { UNKNOWN, INVALID_PARAMETER_IN_REQUEST, VIDEO_NOT_FOUND }
}
