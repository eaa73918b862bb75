// Stand-in for ExoPlayer 2.17's TextRenderer: keeps its output, looper and decoder factory; renders nothing.
package com.google.android.exoplayer2.text;

import android.os.Looper;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Renderer;

public class TextRenderer implements Renderer {
    protected final TextOutput output;
    @Nullable protected final Looper outputLooper;
    protected final SubtitleDecoderFactory decoderFactory;

    public TextRenderer(TextOutput output, @Nullable Looper outputLooper, SubtitleDecoderFactory decoderFactory) {
        this.output = output;
        this.outputLooper = outputLooper;
        this.decoderFactory = decoderFactory;
    }
}
