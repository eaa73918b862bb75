// Stand-in for ExoPlayer 2.17's SilenceMediaSource: one seekable window of the given length.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Timeline;

public final class SilenceMediaSource extends BaseMediaSource {
    private final long mDurationUs;
    private final MediaItem mMediaItem = MediaItem.fromUri(Uri.EMPTY);

    public SilenceMediaSource(long durationUs) {
        // Negative lengths are accepted here; ExoPlayer's constructor rejects them.
        mDurationUs = durationUs;
    }

    @Override
    public MediaItem getMediaItem() {
        return mMediaItem;
    }

    @Override
    public Timeline getInitialTimeline() {
        return new SinglePeriodTimeline(mDurationUs, false, null, mMediaItem);
    }
}
