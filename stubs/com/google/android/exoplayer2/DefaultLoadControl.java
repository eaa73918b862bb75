// Stand-in for ExoPlayer 2.17's DefaultLoadControl: keeps the buffer sizes it is given (nothing is loaded).
package com.google.android.exoplayer2;

public class DefaultLoadControl implements LoadControl {
    public final int targetBufferBytes;
    public final int minBufferMs;
    public final int maxBufferMs;
    public final int bufferForPlaybackMs;
    public final int bufferForPlaybackAfterRebufferMs;

    private DefaultLoadControl(Builder b) {
        targetBufferBytes = b.mTargetBufferBytes;
        minBufferMs = b.mMinBufferMs;
        maxBufferMs = b.mMaxBufferMs;
        bufferForPlaybackMs = b.mBufferForPlaybackMs;
        bufferForPlaybackAfterRebufferMs = b.mBufferForPlaybackAfterRebufferMs;
    }

    public static final class Builder {
        private int mTargetBufferBytes = C.LENGTH_UNSET;
        private int mMinBufferMs = 50_000;
        private int mMaxBufferMs = 50_000;
        private int mBufferForPlaybackMs = 2_500;
        private int mBufferForPlaybackAfterRebufferMs = 5_000;

        public Builder setTargetBufferBytes(int targetBufferBytes) {
            mTargetBufferBytes = targetBufferBytes;
            return this;
        }

        /**
         * No argument is checked in this stub; the real builder throws IllegalArgumentException
         * for a negative playback buffer, a minimum below the playback buffers or a maximum below
         * the minimum.
         */
        public Builder setBufferDurationsMs(int minBufferMs, int maxBufferMs, int bufferForPlaybackMs,
                int bufferForPlaybackAfterRebufferMs) {
            mMinBufferMs = minBufferMs;
            mMaxBufferMs = maxBufferMs;
            mBufferForPlaybackMs = bufferForPlaybackMs;
            mBufferForPlaybackAfterRebufferMs = bufferForPlaybackAfterRebufferMs;
            return this;
        }

        public DefaultLoadControl build() {
            return new DefaultLoadControl(this);
        }
    }
}
