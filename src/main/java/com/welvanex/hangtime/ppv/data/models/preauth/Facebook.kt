/*
 * Gson model carrying two optional strings, events and id; not parcelable.
 */
package com.welvanex.hangtime.ppv.data.models.preauth

import com.google.gson.annotations.SerializedName

data class Facebook(
    @SerializedName("events")
    val events: String?,
    @SerializedName("id")
    val id: String?
)
