// Stand-in for ExoPlayer 2.17's VideoRendererEventListener: a type only (nothing is decoded).
package com.google.android.exoplayer2.video;

public interface VideoRendererEventListener {}
