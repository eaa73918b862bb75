/*
 * Callbacks for portrait and landscape orientation of the player view.
 */
package com.welvanex.sdk.mediaplayer.interfaces

interface FullScreenListener {
    fun onPortrait()
    fun onLandscape()
}
