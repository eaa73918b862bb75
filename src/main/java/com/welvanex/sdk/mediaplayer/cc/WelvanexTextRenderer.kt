// Text renderer the player uses in place of the default one: same output and looper, with the sdk's
// subtitle decoder factory.
package com.welvanex.sdk.mediaplayer.cc

import android.os.Looper
import com.google.android.exoplayer2.text.SubtitleDecoderFactory
import com.google.android.exoplayer2.text.TextOutput
import com.google.android.exoplayer2.text.TextRenderer

class WelvanexTextRenderer(output: TextOutput, outputLooper: Looper?, decoderFactory: SubtitleDecoderFactory) :
    TextRenderer(output, outputLooper, decoderFactory)
