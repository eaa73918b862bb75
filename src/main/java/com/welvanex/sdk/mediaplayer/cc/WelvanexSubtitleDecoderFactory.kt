// Subtitle decoder factory of the sdk's text renderer: it hands out the library's default decoders.
package com.welvanex.sdk.mediaplayer.cc

import com.google.android.exoplayer2.text.SubtitleDecoderFactory

class WelvanexSubtitleDecoderFactory private constructor(base: SubtitleDecoderFactory) : SubtitleDecoderFactory by base {
    companion object {
        @JvmField
        val DEFAULT = WelvanexSubtitleDecoderFactory(SubtitleDecoderFactory.DEFAULT)
    }
}
