// Stand-in for ExoPlayer 2.17's DefaultBandwidthMeter: nothing is transferred, so the estimate stays at the
// initial one.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class DefaultBandwidthMeter implements BandwidthMeter {
    public static final long DEFAULT_INITIAL_BITRATE_ESTIMATE = 1_000_000;

    private final long mBitrateEstimate;

    private DefaultBandwidthMeter(long initialBitrateEstimate) {
        mBitrateEstimate = initialBitrateEstimate;
    }

    @Override
    public long getBitrateEstimate() {
        return mBitrateEstimate;
    }

    public static final class Builder {
        public Builder(Context context) {}

        public DefaultBandwidthMeter build() {
            return new DefaultBandwidthMeter(DEFAULT_INITIAL_BITRATE_ESTIMATE);
        }
    }
}
