// Stand-in for ExoPlayer 2.17's LoadEventInfo: what was loaded.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.upstream.DataSpec;

public final class LoadEventInfo {
    public final DataSpec dataSpec;

    public LoadEventInfo(DataSpec dataSpec) {
        this.dataSpec = dataSpec;
    }
}
