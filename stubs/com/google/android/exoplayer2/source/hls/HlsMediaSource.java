// Stand-in for ExoPlayer 2.17's HlsMediaSource: keeps what its factory is given; no playlist is fetched,
// so its one window has an unknown duration (a live window) and an empty HlsManifest.
package com.google.android.exoplayer2.source.hls;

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

public final class HlsMediaSource extends BaseMediaSource {
    public final HlsDataSourceFactory dataSourceFactory;
    @Nullable public final HlsExtractorFactory extractorFactory;
    public final DrmSessionManager drmSessionManager;
    public final LoadErrorHandlingPolicy loadErrorHandlingPolicy;
    public final boolean allowChunklessPreparation;
    private final MediaItem mMediaItem;
    private final HlsManifest mManifest = new HlsManifest();

    private HlsMediaSource(Factory f, MediaItem mediaItem) {
        dataSourceFactory = f.mDataSourceFactory;
        extractorFactory = f.mExtractorFactory;
        // With no provider set, this stub always uses DRM_UNSUPPORTED; ExoPlayer falls back to its
        // default provider, which builds a manager for items with DRM settings.
        drmSessionManager = f.mDrmProvider != null ? f.mDrmProvider.get(mediaItem) : DrmSessionManager.DRM_UNSUPPORTED;
        loadErrorHandlingPolicy = f.mLoadErrorHandlingPolicy;
        allowChunklessPreparation = f.mAllowChunklessPreparation;
        mMediaItem = mediaItem;
    }

    @Override
    public MediaItem getMediaItem() {
        return mMediaItem;
    }

    @Override
    public Timeline getInitialTimeline() {
        // ExoPlayer's HlsMediaSource gives no initial timeline (null); this stub reports a live
        // window of unknown length at once.
        return new SinglePeriodTimeline(C.TIME_UNSET, true, mManifest, mMediaItem);
    }

    public static final class Factory {
        private final HlsDataSourceFactory mDataSourceFactory;
        @Nullable private HlsExtractorFactory mExtractorFactory;
        @Nullable private DrmSessionManagerProvider mDrmProvider;
        private LoadErrorHandlingPolicy mLoadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy();
        private boolean mAllowChunklessPreparation;

        public Factory(DataSource.Factory dataSourceFactory) {
            this(dataType -> dataSourceFactory.createDataSource());
        }

        public Factory(HlsDataSourceFactory hlsDataSourceFactory) {
            mDataSourceFactory = hlsDataSourceFactory;
        }

        public Factory setExtractorFactory(@Nullable HlsExtractorFactory extractorFactory) {
            // Null stays null here; ExoPlayer's factory uses HlsExtractorFactory.DEFAULT for null
            // and by default.
            mExtractorFactory = extractorFactory;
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

        public Factory setAllowChunklessPreparation(boolean allowChunklessPreparation) {
            mAllowChunklessPreparation = allowChunklessPreparation;
            return this;
        }

        public HlsMediaSource createMediaSource(MediaItem mediaItem) {
            return new HlsMediaSource(this, mediaItem);
        }
    }
}
