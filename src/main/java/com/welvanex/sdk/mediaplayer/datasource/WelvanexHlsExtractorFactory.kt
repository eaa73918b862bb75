// Extractor factory for the HLS streams that are played with a Thor token / media encryption key.
package com.welvanex.sdk.mediaplayer.datasource

import com.google.android.exoplayer2.source.hls.HlsExtractorFactory

class WelvanexHlsExtractorFactory : HlsExtractorFactory
