// Stand-in for ExoPlayer 2.17's MediaDrmCallback: a type only; the stand-in requests no licence.
package com.google.android.exoplayer2.drm;

public interface MediaDrmCallback {}
