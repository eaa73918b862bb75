// Stand-in for ExoPlayer 2.17's BandwidthMeter: the bitrate estimate, in bits per second.
package com.google.android.exoplayer2.upstream;

public interface BandwidthMeter {
    long getBitrateEstimate();
}
