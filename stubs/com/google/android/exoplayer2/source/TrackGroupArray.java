// Stand-in for ExoPlayer 2.17's TrackGroupArray: the track groups of a source (equal by content).
package com.google.android.exoplayer2.source;

import androidx.annotation.Nullable;

import java.util.Arrays;

public final class TrackGroupArray {
    public static final TrackGroupArray EMPTY = new TrackGroupArray();

    public final int length;
    private final TrackGroup[] mGroups;

    public TrackGroupArray(TrackGroup... trackGroups) {
        mGroups = trackGroups.clone();
        length = mGroups.length;
    }

    public TrackGroup get(int index) {
        return mGroups[index];
    }

    public boolean isEmpty() {
        return length == 0;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        return o instanceof TrackGroupArray && Arrays.equals(mGroups, ((TrackGroupArray) o).mGroups);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(mGroups);
    }
}
