/*
 * Enumerates two multiview kinds; their ordinals are 0 for MULTI_VIEW and 1 for MULTI_LANGUAGE.
 */
package com.welvanex.hangtime.ppv.ui.home.videoplayer

enum class MultiviewType {
    MULTI_VIEW,
    MULTI_LANGUAGE
}
