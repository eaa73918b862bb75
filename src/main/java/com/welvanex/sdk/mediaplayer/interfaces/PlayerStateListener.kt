/*
 * Callbacks for player state transitions, whose old state may be null, and for quality-of-service
 * updates, which may also be null.
 */
package com.welvanex.sdk.mediaplayer.interfaces

import com.welvanex.sdk.mediaplayer.models.WelvanexPlayerState
import com.welvanex.sdk.mediaplayer.models.WelvanexQos

interface PlayerStateListener {
    fun onPlayStateChanged(oldStateWelvanex: WelvanexPlayerState?, newStateWelvanex: WelvanexPlayerState)
    fun onQosChanged(qosParams: WelvanexQos?)
}
