// Stand-in for ExoPlayer 2.17's ExoTrackSelection and its Factory: types only.
package com.google.android.exoplayer2.trackselection;

public interface ExoTrackSelection {
    interface Factory {}
}
