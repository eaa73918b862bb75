/*
 * Bundles a media source with its Dma, policy, airing and category, where only policy and airing
 * can be reassigned.
 */
package com.welvanex.sdk.mediaplayer.models

data class Playable(
    val mediaSource: PlayableMediaSource,
    val dma: Dma,
    var policy: PlayablePolicy,
    var airing: Airing,
    val category: Category
)
