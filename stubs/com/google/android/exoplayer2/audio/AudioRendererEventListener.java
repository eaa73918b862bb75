// Stand-in for ExoPlayer 2.17's AudioRendererEventListener: a type only (nothing is decoded).
package com.google.android.exoplayer2.audio;

public interface AudioRendererEventListener {}
