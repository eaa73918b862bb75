// Stand-in for ExoPlayer 2.17's DrmSessionManager: a type, and the manager for "DRM unsupported".
package com.google.android.exoplayer2.drm;

public interface DrmSessionManager {
    DrmSessionManager DRM_UNSUPPORTED = new DrmSessionManager() {};
}
