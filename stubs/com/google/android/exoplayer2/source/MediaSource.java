// Stand-in for ExoPlayer 2.17's MediaSource. No manifest or media is loaded: a source hands the player its
// media item, the timeline it knows without loading, and its track groups (none, unless a source knows some).
package com.google.android.exoplayer2.source;

import android.os.Handler;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Timeline;

public interface MediaSource {
    MediaItem getMediaItem();

    @Nullable
    Timeline getInitialTimeline();

    TrackGroupArray getTrackGroups();

    void addEventListener(Handler handler, MediaSourceEventListener eventListener);

    final class MediaPeriodId {
        public final Object periodUid;

        public MediaPeriodId(Object periodUid) {
            this.periodUid = periodUid;
        }
    }
}
