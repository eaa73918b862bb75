// Stand-in for ExoPlayer 2.17's MediaSourceEventListener: the load callback the sdk implements.
package com.google.android.exoplayer2.source;

import androidx.annotation.Nullable;

public interface MediaSourceEventListener {
    default void onLoadCompleted(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId,
            LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {}
}
