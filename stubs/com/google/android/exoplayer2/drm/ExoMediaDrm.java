// Stand-in for ExoPlayer 2.17's ExoMediaDrm and its Provider: a type only; no DRM session is opened.
package com.google.android.exoplayer2.drm;

import java.util.UUID;

public interface ExoMediaDrm {
    interface Provider {
        ExoMediaDrm acquireExoMediaDrm(UUID uuid);
    }
}
