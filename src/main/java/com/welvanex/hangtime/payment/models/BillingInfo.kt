package com.welvanex.hangtime.payment.models

import com.google.gson.annotations.SerializedName

/**
 * Saved payment details (thor/pg/billing_info/). card names the saved card (e.g. "visa_4242") and
 * is null when none is saved or when new details are sent.
 */
data class BillingInfo(
    @SerializedName("billing")
    var billing: Address? = null,

    @SerializedName("shipping")
    var shipping: Address? = null,

    @SerializedName("card")
    var card: String? = null,

    @SerializedName("preferred_currency")
    var preferredCurrency: String? = null
)
