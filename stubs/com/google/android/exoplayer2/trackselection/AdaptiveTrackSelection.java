// Stand-in for ExoPlayer 2.17's AdaptiveTrackSelection: its Factory is handed to the track selector.
package com.google.android.exoplayer2.trackselection;

public final class AdaptiveTrackSelection {
    private AdaptiveTrackSelection() {}

    public static class Factory implements ExoTrackSelection.Factory {
        public Factory() {}
    }
}
