// Stand-in for ExoPlayer 2.17's TrackSelectionArray: passed to onTracksChanged. The stand-in player plays
// no track, so the selection is always empty.
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
    public final int length = 0;
}
