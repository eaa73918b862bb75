// Stand-in for ExoPlayer 2.17's Timeline: the windows of the media a player plays.
package com.google.android.exoplayer2;

import androidx.annotation.Nullable;

public abstract class Timeline {
    public static final Timeline EMPTY = new Timeline() {
        @Override
        public int getWindowCount() {
            return 0;
        }

        @Override
        public Window getWindow(int windowIndex, Window window) {
            throw new IndexOutOfBoundsException("empty timeline");
        }
    };

    public final boolean isEmpty() {
        return getWindowCount() == 0;
    }

    public abstract int getWindowCount();

    /** Fills {@code window} with window {@code windowIndex} and returns it. */
    public abstract Window getWindow(int windowIndex, Window window);

    public static final class Window {
        @Nullable public MediaItem mediaItem;
        @Nullable public Object manifest;
        /** Wall-clock start of a live window, else {@link C#TIME_UNSET}. */
        public long windowStartTimeMs = C.TIME_UNSET;
        public boolean isSeekable;
        public boolean isDynamic;
        public boolean isLive;
        public long defaultPositionUs;
        public long durationUs = C.TIME_UNSET;

        public long getDurationMs() {
            return durationUs == C.TIME_UNSET ? C.TIME_UNSET : durationUs / 1000;
        }

        public long getDefaultPositionMs() {
            return defaultPositionUs == C.TIME_UNSET ? C.TIME_UNSET : defaultPositionUs / 1000;
        }
    }
}
