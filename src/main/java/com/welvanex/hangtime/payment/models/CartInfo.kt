package com.welvanex.hangtime.payment.models

import com.google.gson.annotations.SerializedName

/**
 * Body of the order request (thor/pg/order/).
 */
data class CartInfo(
    @SerializedName("items")
    var itemList: List<CartItem> = emptyList(),

    @SerializedName("receipt_email")
    var receiptEmail: String? = null,

    @SerializedName("ship_to")
    var shipTo: String? = null,

    @SerializedName("use_saved_payment_method")
    var useSavedPaymentMethod: Boolean = false
)
