/*
 * Cast message callback for a custom namespace that only logs each receiver message; namespace is
 * the channel name to register it under.
 */
package com.welvanex.hangtime.ppv.cast

import com.google.android.gms.cast.Cast
import com.google.android.gms.cast.CastDevice
import timber.log.Timber

class CastUpdateChannel : Cast.MessageReceivedCallback {
    /**
     * @return custom namespace
     */
    val namespace: String
        get() = "urn:x-cast:com.welvanex"

    /**
     * Receive message from the receiver app
     */
    override fun onMessageReceived(castDevice: CastDevice, namespace: String, message: String) {
        Timber.d("onMessageReceived: $message")
    }
}
