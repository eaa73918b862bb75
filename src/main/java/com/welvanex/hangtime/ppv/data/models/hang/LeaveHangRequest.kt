/*
 * Request body for leaving a hang, keyed by the SerializedName names; its mutable nullable fields
 * with defaults allow building it empty and filling it in later.
 */
package com.welvanex.hangtime.ppv.data.models.hang

import com.google.gson.annotations.SerializedName

data class LeaveHangRequest (
    @SerializedName("hang_id")
    var hangId: String? = null,

    @SerializedName("session_id")
    var sessionId: String? = null,

    @SerializedName("hang_name")
    var hangName: String? = null,

    @SerializedName("os_version")
    var osVersion: String? = null,

    @SerializedName("device_type")
    var deviceType: String? = null
)
