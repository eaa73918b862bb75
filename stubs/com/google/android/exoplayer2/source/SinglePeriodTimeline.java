// Stand-in for ExoPlayer 2.17's SinglePeriodTimeline: one window. Unknown duration means a live window.
package com.google.android.exoplayer2.source;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Timeline;

public final class SinglePeriodTimeline extends Timeline {
    private final long mDurationUs;
    private final boolean mIsLive;
    private final long mWindowStartTimeMs;
    @Nullable private final Object mManifest;
    private final MediaItem mMediaItem;

    public SinglePeriodTimeline(long durationUs, boolean isLive, @Nullable Object manifest, MediaItem mediaItem) {
        mDurationUs = durationUs;
        mIsLive = isLive;
        // A live window's start time is the wall clock at construction here; ExoPlayer takes it
        // from the caller.
        mWindowStartTimeMs = isLive ? System.currentTimeMillis() : C.TIME_UNSET;
        mManifest = manifest;
        mMediaItem = mediaItem;
    }

    @Override
    public int getWindowCount() {
        return 1;
    }

    @Override
    public Window getWindow(int windowIndex, Window window) {
        if (windowIndex != 0) throw new IndexOutOfBoundsException(String.valueOf(windowIndex));
        window.mediaItem = mMediaItem;
        window.manifest = mManifest;
        window.windowStartTimeMs = mWindowStartTimeMs;
        // Seekability follows a known duration here; ExoPlayer's constructor takes it as an
        // argument.
        window.isSeekable = mDurationUs != C.TIME_UNSET;
        window.isDynamic = mIsLive;
        window.isLive = mIsLive;
        window.defaultPositionUs = 0;
        window.durationUs = mDurationUs;
        return window;
    }
}
