// Stand-in for ExoPlayer 2.17's HlsExtractorFactory: a type only (no segments are extracted).
package com.google.android.exoplayer2.source.hls;

public interface HlsExtractorFactory {}
