/*
 * Enum pairing each analytics event type with the string code held in value.
 */
package com.welvanex.hangtime.ppv.data.models.analytics

enum class EventRecordType(val value: String) {
    APP_LAUNCH("mobile_applaunch"),
    PAGE_HIT("pagehit"),
    LOGIN_CLICK("navlogin"),
    LOGIN("login"),
    CHROMECAST("chromecast")
}
