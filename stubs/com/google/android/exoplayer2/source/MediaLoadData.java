// Stand-in for ExoPlayer 2.17's MediaLoadData: the data type and track format of a load.
package com.google.android.exoplayer2.source;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;

public final class MediaLoadData {
    public final int dataType;
    @Nullable public final Format trackFormat;

    public MediaLoadData(int dataType, @Nullable Format trackFormat) {
        this.dataType = dataType;
        this.trackFormat = trackFormat;
    }
}
