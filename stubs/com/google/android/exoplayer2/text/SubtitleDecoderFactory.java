// Stand-in for ExoPlayer 2.17's SubtitleDecoderFactory: a type only (no subtitles are decoded).
package com.google.android.exoplayer2.text;

public interface SubtitleDecoderFactory {
    SubtitleDecoderFactory DEFAULT = new SubtitleDecoderFactory() {};
}
