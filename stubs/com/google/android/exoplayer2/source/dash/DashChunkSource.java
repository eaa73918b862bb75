// Stand-in for ExoPlayer 2.17's DashChunkSource and its Factory: types only (no chunks are loaded).
package com.google.android.exoplayer2.source.dash;

public interface DashChunkSource {
    interface Factory {}
}
