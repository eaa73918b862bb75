/*
 * Injectable singleton callback for another custom Cast namespace. Like CastUpdateChannel, it only
 * logs incoming receiver messages, and one shared instance is injected wherever it is needed.
 */
package com.welvanex.hangtime.ppv.cast

import com.google.android.gms.cast.Cast
import com.google.android.gms.cast.CastDevice
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class ChromeCastChannel @Inject constructor() : Cast.MessageReceivedCallback {
    /**
     * @return custom namespace
     */

    val namespace: String
        get() = "urn:x-cast:com.welvanex.hangtime.ppv.stopvideo"

    /**
     * Receive message from the receiver app
     */
    override fun onMessageReceived(castDevice: CastDevice, namespace: String, message: String) {
        Timber.d("onMessageReceived: $message")
    }
}
