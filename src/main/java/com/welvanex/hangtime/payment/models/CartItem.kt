package com.welvanex.hangtime.payment.models

import com.google.gson.annotations.SerializedName

/**
 * One line of an order request.
 */
data class CartItem(
    @SerializedName("item_id")
    var itemId: Int,

    @SerializedName("quantity")
    var quantity: Int
)
