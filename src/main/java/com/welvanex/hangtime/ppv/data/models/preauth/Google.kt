/*
 * Gson model holding one nullable id read from the JSON key "id".
 */
package com.welvanex.hangtime.ppv.data.models.preauth

import com.google.gson.annotations.SerializedName

data class Google(
    @SerializedName("id")
    val id: String?
)
