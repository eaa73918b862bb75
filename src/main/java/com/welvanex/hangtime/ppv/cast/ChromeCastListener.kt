/*
 * Callback through which cast state changes reach observers.
 */
package com.welvanex.hangtime.ppv.cast

interface ChromeCastListener{
    fun onCastStateChanged(state: ChromeCastState)
}
