/*
 * Enumerates three control states, whose ordinals run ENABLE, DISABLE, PUBLIC.
 */
package com.welvanex.sdk.mediaplayer.models

enum class PlayerControlType {
    ENABLE, DISABLE, PUBLIC
}
