// Stand-in for ExoPlayer 2.17's HlsManifest: marks a window as HLS; no playlist is read, so it holds none.
package com.google.android.exoplayer2.source.hls;

public final class HlsManifest {
    HlsManifest() {}
}
