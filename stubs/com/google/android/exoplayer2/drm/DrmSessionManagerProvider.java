// Stand-in for ExoPlayer 2.17's DrmSessionManagerProvider: asked once per media source for its DRM manager.
package com.google.android.exoplayer2.drm;

import com.google.android.exoplayer2.MediaItem;

public interface DrmSessionManagerProvider {
    DrmSessionManager get(MediaItem mediaItem);
}
