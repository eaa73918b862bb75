// Stand-in for ExoPlayer 2.17's AnalyticsListener: state and is-playing changes are reported; dropped
// frames never are, since the stand-in player renders nothing.
package com.google.android.exoplayer2.analytics;

public interface AnalyticsListener {
    default void onPlaybackStateChanged(EventTime eventTime, int state) {}
    default void onIsPlayingChanged(EventTime eventTime, boolean isPlaying) {}
    default void onDroppedVideoFrames(EventTime eventTime, int droppedFrames, long elapsedMs) {}

    final class EventTime {
        public final long realtimeMs;
        public final int currentWindowIndex;
        public final long currentPlaybackPositionMs;

        public EventTime(long realtimeMs, int currentWindowIndex, long currentPlaybackPositionMs) {
            this.realtimeMs = realtimeMs;
            this.currentWindowIndex = currentWindowIndex;
            this.currentPlaybackPositionMs = currentPlaybackPositionMs;
        }
    }
}
