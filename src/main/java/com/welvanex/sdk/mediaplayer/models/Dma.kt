/*
 * Holds a single global string value for a DMA.
 */
package com.welvanex.sdk.mediaplayer.models

data class Dma(val global: String)
