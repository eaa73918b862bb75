// Stand-in for ExoPlayer 2.17's Renderer: a type only; the stand-in player renders nothing.
package com.google.android.exoplayer2;

public interface Renderer {}
