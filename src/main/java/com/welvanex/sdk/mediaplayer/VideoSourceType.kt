/*
 * Lists the DRM and ClearKey source kinds.
 */
package com.welvanex.sdk.mediaplayer

enum class VideoSourceType {
    RealDRM,
    ThorDrm,
    ClearKey
}
