/*
 * Declares the enum type of a DrmScheme; it lists no constants.
 */
package com.welvanex.sdk.mediaplayer.models

enum class DrmSchemeType
