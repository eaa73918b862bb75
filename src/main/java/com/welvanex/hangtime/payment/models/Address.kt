package com.welvanex.hangtime.payment.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A billing or shipping address; country is the two-letter code.
 */
@Parcelize
data class Address(
    @SerializedName("first_name")
    var firstName: String? = null,

    @SerializedName("last_name")
    var lastName: String? = null,

    @SerializedName("line1")
    var line1: String? = null,

    @SerializedName("line2")
    var line2: String? = null,

    @SerializedName("city")
    var city: String? = null,

    @SerializedName("state")
    var state: String? = null,

    @SerializedName("postal_code")
    var postalCode: String? = null,

    @SerializedName("country")
    var country: String? = null
) : Parcelable
