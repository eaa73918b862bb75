// Stand-in for ExoPlayer 2.17's TrackSelector. The stand-in player calls selectTracks once per prepared source.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.source.TrackGroupArray;

public abstract class TrackSelector {
    public abstract TrackSelectionArray selectTracks(TrackGroupArray trackGroups);
}
