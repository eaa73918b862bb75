/*
 * Holds a Sink list that can be swapped out as a whole through the var reference.
 */
package com.welvanex.sdk.mediaplayer.models

data class Pips(
    var sinks: List<Sink>
)
