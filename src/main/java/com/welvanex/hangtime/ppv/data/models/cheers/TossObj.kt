/*
 * Wraps an optional Toss so that Gson can parse a JSON object with a "toss" key.
 */
package com.welvanex.hangtime.ppv.data.models.cheers

import com.google.gson.annotations.SerializedName

data class TossObj(
        @SerializedName("toss") val toss: Toss?
)
