/*
 * Enum pairing each analytics event qualifier with its string code in value.
 */
package com.welvanex.hangtime.ppv.data.models.analytics

enum class EventQualifier(val value: String) {
    LANDING_PAGE("landingpage"),
    CAST_START("start"),
    CAST_STOP("stop")
}
