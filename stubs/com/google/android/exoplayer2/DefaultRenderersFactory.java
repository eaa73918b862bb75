// Stand-in for ExoPlayer 2.17's DefaultRenderersFactory: gives a text renderer only (nothing is decoded).
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Handler;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.metadata.MetadataOutput;
import com.google.android.exoplayer2.text.SubtitleDecoderFactory;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.text.TextRenderer;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

public class DefaultRenderersFactory implements RenderersFactory {
    public static final int EXTENSION_RENDERER_MODE_OFF = 0;
    public static final int EXTENSION_RENDERER_MODE_ON = 1;
    public static final int EXTENSION_RENDERER_MODE_PREFER = 2;

    private final Context mContext;
    private int mExtensionRendererMode = EXTENSION_RENDERER_MODE_OFF;

    public DefaultRenderersFactory(Context context) {
        mContext = context;
    }

    public DefaultRenderersFactory setExtensionRendererMode(int extensionRendererMode) {
        mExtensionRendererMode = extensionRendererMode;
        return this;
    }

    @Override
    public Renderer[] createRenderers(Handler eventHandler, VideoRendererEventListener videoRendererEventListener,
            AudioRendererEventListener audioRendererEventListener, TextOutput textRendererOutput,
            MetadataOutput metadataRendererOutput) {
        // The context and extension mode are ignored and only a text renderer is made; the real
        // factory also builds video, audio and metadata renderers.
        return new Renderer[] {
                new TextRenderer(textRendererOutput, eventHandler.getLooper(), SubtitleDecoderFactory.DEFAULT)};
    }
}
