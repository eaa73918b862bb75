// Widevine licence callback for DRMtoday: licence requests go to licenseUrl through the given HTTP
// factory and carry the DRMtoday headers (custom data, auth token) that Thor returned for the stream.
package com.welvanex.sdk.mediaplayer

import com.google.android.exoplayer2.drm.MediaDrmCallback
import com.google.android.exoplayer2.upstream.HttpDataSource

class CastlabsWidevineDrmCallback(
    private val dataSourceFactory: HttpDataSource.Factory,
    val licenseUrl: String,
    customData: String,
    authToken: String
) : MediaDrmCallback {
    /** The DRMtoday headers of each licence request; an empty value is left out. */
    val requestHeaders: Map<String, String> =
        mapOf("x-dt-custom-data" to customData, "x-dt-auth-token" to authToken).filterValues { it.isNotEmpty() }

    /** A data source for one licence request, with the DRMtoday headers set. */
    fun createLicenseDataSource(): HttpDataSource =
        dataSourceFactory.createDataSource().apply { requestHeaders.forEach { (k, v) -> setRequestProperty(k, v) } }
}
