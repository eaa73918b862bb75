/*
 * Holds the DRM auth token and custom data parsed from JSON and is parceled by @Parcelize;
 * drmHeaders builds a new map on each read, keyed by the JSON key names.
 */
package com.welvanex.sdk.api.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class RealDrm(@SerializedName("x-dt-auth-token") val authToken : String,
                   @SerializedName("x-dt-custom-data") val customData : String) : Parcelable {

    val drmHeaders: HashMap<String, String> get() {
        val headers = HashMap<String, String>()
        headers["x-dt-auth-token"] = authToken
        headers["x-dt-custom-data"] = customData
        return headers
    }
}
