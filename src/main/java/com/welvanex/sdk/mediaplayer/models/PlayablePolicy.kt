/*
 * Pairs a rental string with an integer watchHrsAfter value, and both are fixed once constructed.
 */
package com.welvanex.sdk.mediaplayer.models

data class PlayablePolicy(
    val rental: String,
    val watchHrsAfter: Int
)
