// Stand-in for ExoPlayer 2.17's ExoPlayer and ExoPlayer.Builder; build() gives the stand-in player.
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.BandwidthMeter;

public interface ExoPlayer extends Player {
    void setMediaSource(MediaSource mediaSource);
    void setSeekParameters(@Nullable SeekParameters seekParameters);
    void addAnalyticsListener(AnalyticsListener listener);
    void removeAnalyticsListener(AnalyticsListener listener);
    @Nullable Format getAudioFormat();

    final class Builder {
        private final Context mContext;
        @Nullable private RenderersFactory mRenderersFactory;
        @Nullable private TrackSelector mTrackSelector;
        @Nullable private LoadControl mLoadControl;
        @Nullable private BandwidthMeter mBandwidthMeter;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setRenderersFactory(RenderersFactory renderersFactory) {
            mRenderersFactory = renderersFactory;
            return this;
        }

        public Builder setTrackSelector(TrackSelector trackSelector) {
            mTrackSelector = trackSelector;
            return this;
        }

        public Builder setLoadControl(LoadControl loadControl) {
            mLoadControl = loadControl;
            return this;
        }

        public Builder setBandwidthMeter(BandwidthMeter bandwidthMeter) {
            mBandwidthMeter = bandwidthMeter;
            return this;
        }

        /** The player runs on the calling thread's looper (the main looper if it has none). */
        public ExoPlayer build() {
            Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
            RenderersFactory renderers = mRenderersFactory != null ? mRenderersFactory : new DefaultRenderersFactory(mContext);
            // The load control and bandwidth meter are kept but not passed on, and no track
            // selector is made when none was set; the real builder uses all of them, with defaults
            // for unset ones.
            return new BasicExoPlayer(looper, renderers, mTrackSelector);
        }
    }
}
