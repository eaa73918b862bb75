package com.welvanex.hangtime.payment.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Order charges as the server formats them (e.g. "0.00"), in one currency.
 */
@Parcelize
data class Charges(
    @SerializedName("tax")
    var tax: String? = null,

    @SerializedName("fees")
    var fees: String? = null,

    @SerializedName("shipping_charge")
    var shippingCharge: String? = null,

    @SerializedName("total_charges")
    var totalCharges: String? = null
) : Parcelable
