// Stand-in for ExoPlayer 2.17's Format: the track properties the sdk reads, built with Format.Builder.
package com.google.android.exoplayer2;

import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.Objects;

public final class Format {
    public static final int NO_VALUE = -1;

    @Nullable public final String id;
    @Nullable public final String label;
    @Nullable public final String language;
    @Nullable public final String sampleMimeType;
    public final int bitrate;
    public final int width;
    public final int height;
    public final float frameRate;
    public final int channelCount;
    public final int sampleRate;
    public final int accessibilityChannel;

    private Format(Builder b) {
        id = b.mId;
        label = b.mLabel;
        language = b.mLanguage;
        sampleMimeType = b.mSampleMimeType;
        bitrate = b.mBitrate;
        width = b.mWidth;
        height = b.mHeight;
        frameRate = b.mFrameRate;
        channelCount = b.mChannelCount;
        sampleRate = b.mSampleRate;
        accessibilityChannel = b.mAccessibilityChannel;
    }

    /**
     * Equality and hashing cover just these eleven fields; the real Format has more, such as
     * codecs, container MIME type and selection and role flags, and compares them too.
     */
    private Object[] values() {
        return new Object[] {id, label, language, sampleMimeType, bitrate, width, height, frameRate,
                channelCount, sampleRate, accessibilityChannel};
    }

    @Override
    public boolean equals(@Nullable Object o) {
        return o instanceof Format && Arrays.equals(values(), ((Format) o).values());
    }

    @Override
    public int hashCode() {
        return Objects.hash(values());
    }

    @Override
    public String toString() {
        // Unlike the real toString, this one leaves out the container MIME type and the codecs.
        return "Format(" + id + ", " + label + ", " + sampleMimeType + ", " + bitrate + ", " + language + ", ["
                + width + ", " + height + ", " + frameRate + "], [" + channelCount + ", " + sampleRate + "])";
    }

    public static final class Builder {
        private String mId, mLabel, mLanguage, mSampleMimeType;
        private int mBitrate = NO_VALUE, mWidth = NO_VALUE, mHeight = NO_VALUE;
        private float mFrameRate = NO_VALUE;
        private int mChannelCount = NO_VALUE, mSampleRate = NO_VALUE, mAccessibilityChannel = NO_VALUE;

        public Builder setId(@Nullable String id) { mId = id; return this; }
        public Builder setLabel(@Nullable String label) { mLabel = label; return this; }
        public Builder setLanguage(@Nullable String language) { mLanguage = language; return this; }
        public Builder setSampleMimeType(@Nullable String mimeType) { mSampleMimeType = mimeType; return this; }
        public Builder setAverageBitrate(int bitrate) { mBitrate = bitrate; return this; }
        public Builder setWidth(int width) { mWidth = width; return this; }
        public Builder setHeight(int height) { mHeight = height; return this; }
        public Builder setFrameRate(float frameRate) { mFrameRate = frameRate; return this; }
        public Builder setChannelCount(int channelCount) { mChannelCount = channelCount; return this; }
        public Builder setSampleRate(int sampleRate) { mSampleRate = sampleRate; return this; }
        public Builder setAccessibilityChannel(int channel) { mAccessibilityChannel = channel; return this; }

        public Format build() {
            return new Format(this);
        }
    }
}
