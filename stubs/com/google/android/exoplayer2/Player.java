// Stand-in for ExoPlayer 2.17's Player: the player calls and Listener callbacks the sdk uses.
package com.google.android.exoplayer2;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    int REPEAT_MODE_OFF = 0;
    int REPEAT_MODE_ONE = 1;
    int REPEAT_MODE_ALL = 2;

    int DISCONTINUITY_REASON_AUTO_TRANSITION = 0;
    int DISCONTINUITY_REASON_SEEK = 1;

    int TIMELINE_CHANGE_REASON_PLAYLIST_CHANGED = 0;

    /** Callbacks on the player's looper; every method has an empty default. */
    interface Listener {
        /**
         * Only these callbacks exist in this stub; the real Listener also has
         * onPlaybackStateChanged, onPlayWhenReadyChanged, onIsLoadingChanged and onEvents, which
         * the real player calls.
         */
        default void onTimelineChanged(Timeline timeline, int reason) {}
        default void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {}
        default void onLoadingChanged(boolean isLoading) {}
        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {}
        default void onIsPlayingChanged(boolean isPlaying) {}
        default void onRepeatModeChanged(int repeatMode) {}
        default void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {}
        default void onPlayerError(PlaybackException error) {}
        default void onPositionDiscontinuity(int reason) {}
        default void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {}
        default void onSeekProcessed() {}
    }

    void addListener(Listener listener);
    void removeListener(Listener listener);

    void prepare();
    void stop();
    void release();

    int getPlaybackState();
    boolean getPlayWhenReady();
    void setPlayWhenReady(boolean playWhenReady);
    void play();
    void pause();
    boolean isPlaying();

    void seekTo(long positionMs);
    /** {@code positionMs} may be {@link C#TIME_UNSET} for the window's default position. */
    void seekTo(int windowIndex, long positionMs);
    void seekToDefaultPosition();
    void seekToDefaultPosition(int windowIndex);

    long getCurrentPosition();
    long getDuration();
    long getContentDuration();
    int getCurrentWindowIndex();
    Timeline getCurrentTimeline();
    @Nullable Object getCurrentManifest();
    boolean isCurrentWindowLive();

    void setRepeatMode(int repeatMode);
    int getRepeatMode();
    void setVolume(float volume);
    float getVolume();
    void setPlaybackParameters(PlaybackParameters playbackParameters);
    PlaybackParameters getPlaybackParameters();
}
