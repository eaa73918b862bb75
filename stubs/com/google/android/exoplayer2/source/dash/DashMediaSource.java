// Stand-in for ExoPlayer 2.17's DashMediaSource: keeps what its factory is given; no manifest is fetched,
// so its one window has an unknown duration (a live window).
package com.google.android.exoplayer2.source.dash;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.SinglePeriodTimeline;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;

public final class DashMediaSource extends BaseMediaSource {
    public final DashChunkSource.Factory chunkSourceFactory;
    public final DataSource.Factory manifestDataSourceFactory;
    public final DrmSessionManager drmSessionManager;
    public final LoadErrorHandlingPolicy loadErrorHandlingPolicy;
    public final long fallbackTargetLiveOffsetMs;
    private final MediaItem mMediaItem;

    private DashMediaSource(Factory f, MediaItem mediaItem) {
        chunkSourceFactory = f.mChunkSourceFactory;
        manifestDataSourceFactory = f.mManifestDataSourceFactory;
        // With no provider set, this stub always uses DRM_UNSUPPORTED; ExoPlayer falls back to its
        // default provider, which builds a manager for items that carry DRM settings.
        drmSessionManager = f.mDrmProvider != null ? f.mDrmProvider.get(mediaItem) : DrmSessionManager.DRM_UNSUPPORTED;
        loadErrorHandlingPolicy = f.mLoadErrorHandlingPolicy;
        fallbackTargetLiveOffsetMs = f.mFallbackTargetLiveOffsetMs;
        mMediaItem = mediaItem;
    }

    @Override
    public MediaItem getMediaItem() {
        return mMediaItem;
    }

    @Override
    public Timeline getInitialTimeline() {
        // ExoPlayer's DashMediaSource gives no initial timeline (null); this stub reports one live
        // window of unknown length at once.
        return new SinglePeriodTimeline(C.TIME_UNSET, true, null, mMediaItem);
    }

    public static final class Factory {
        private final DashChunkSource.Factory mChunkSourceFactory;
        private final DataSource.Factory mManifestDataSourceFactory;
        @Nullable private DrmSessionManagerProvider mDrmProvider;
        private LoadErrorHandlingPolicy mLoadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy();
        private long mFallbackTargetLiveOffsetMs = 30_000;

        public Factory(DashChunkSource.Factory chunkSourceFactory, DataSource.Factory manifestDataSourceFactory) {
            mChunkSourceFactory = chunkSourceFactory;
            mManifestDataSourceFactory = manifestDataSourceFactory;
        }

        public Factory setFallbackTargetLiveOffsetMs(long fallbackTargetLiveOffsetMs) {
            mFallbackTargetLiveOffsetMs = fallbackTargetLiveOffsetMs;
            return this;
        }

        public Factory setLoadErrorHandlingPolicy(LoadErrorHandlingPolicy loadErrorHandlingPolicy) {
            mLoadErrorHandlingPolicy = loadErrorHandlingPolicy;
            return this;
        }

        public Factory setDrmSessionManagerProvider(@Nullable DrmSessionManagerProvider drmSessionManagerProvider) {
            mDrmProvider = drmSessionManagerProvider;
            return this;
        }

        public DashMediaSource createMediaSource(MediaItem mediaItem) {
            return new DashMediaSource(this, mediaItem);
        }
    }
}
