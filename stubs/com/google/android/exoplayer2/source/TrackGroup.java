// Stand-in for ExoPlayer 2.17's TrackGroup: formats of one track group.
package com.google.android.exoplayer2.source;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;

import java.util.Arrays;

public final class TrackGroup {
    public final int length;
    private final Format[] mFormats;

    public TrackGroup(Format... formats) {
        // An empty format list is accepted here; ExoPlayer's TrackGroup rejects it.
        mFormats = formats.clone();
        length = mFormats.length;
    }

    public Format getFormat(int index) {
        return mFormats[index];
    }

    @Override
    public boolean equals(@Nullable Object o) {
        return o instanceof TrackGroup && Arrays.equals(mFormats, ((TrackGroup) o).mFormats);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(mFormats);
    }
}
