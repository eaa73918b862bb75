/*
 * Pairs a DRM URL and scheme type with a token that can be reassigned.
 */
package com.welvanex.sdk.mediaplayer.models

data class DrmScheme(
    val url: String,
    val type: DrmSchemeType,
    var token: String?
)
