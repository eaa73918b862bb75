/*
 * Analytics event payload for Gson serialization. SerializedName binds each property to a
 * snake_case JSON key, and every field is nullable with a null default, so an instance can be
 * filled in one field at a time.
 */
package com.welvanex.hangtime.ppv.data.models.analytics

import com.google.gson.annotations.SerializedName

data class EventRecordRequest(

    @SerializedName("event_time")
    var eventTime: String? = null,

    @SerializedName("event_type")
    var eventType: String? = null,

    @SerializedName("event_category")
    var eventCategory: String? = null,

    @SerializedName("event_data")
    var eventData: String? = null,

    @SerializedName("event_duration")
    var eventDuration: Int? = null,

    @SerializedName("user_info")
    var userInfo: Map<String, Any?>? = null,

    @SerializedName("qualifier")
    var qualifier: String? = null
)
