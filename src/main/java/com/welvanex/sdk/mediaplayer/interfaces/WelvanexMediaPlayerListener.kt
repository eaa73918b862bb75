package com.welvanex.sdk.mediaplayer.interfaces

interface WelvanexMediaPlayerListener {
    fun onVideoOutOfRegion()
    fun onVideoUnavailable()
    /**
     * There is no network connection
     */
    fun onNoNetworkConnection()

    /**
     * The device is using cellular data
     */
    fun onPlayingFromCellularNetwork()



    fun onFailover(newEventId: String)

    /**
     * The state is a raw Int rather than a WelvanexPlayerState.
     */
    fun onPlayerUpdateState(state: Int)

}
