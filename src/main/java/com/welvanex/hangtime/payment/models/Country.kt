package com.welvanex.hangtime.payment.models

import com.google.gson.annotations.SerializedName

/**
 * An entry of the country list asset (json/countries.json).
 */
data class Country(
    @SerializedName("name")
    val name: String = "",

    @SerializedName("code")
    val code: String = ""
)
