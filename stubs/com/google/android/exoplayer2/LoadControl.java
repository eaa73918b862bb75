// Stand-in for ExoPlayer 2.17's LoadControl: a type only.
package com.google.android.exoplayer2;

public interface LoadControl {}
