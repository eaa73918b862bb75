package com.welvanex.hangtime.payment.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A catalog entry from thor/pg/catalog/. purchaseQuantity and action are set by the catalog and
 * cart screens; purchaseQuantity is kept when the cart is saved as JSON.
 */
@Parcelize
data class CatalogItem(
    @SerializedName("item_id")
    var itemId: Int = -1,

    @SerializedName("display_name")
    var displayName: DisplayName? = null,

    @SerializedName("display_description")
    var displayDescription: DisplayName? = null,

    @SerializedName("paid_event_name")
    var paidEvenName: String? = null,

    @SerializedName("image")
    var image: String? = null,

    @SerializedName("price")
    var price: String? = null,

    @SerializedName("sale_currency")
    var currency: String? = null,

    @SerializedName("sale_currency_symbol")
    var currencySymbol: String? = null,

    @SerializedName("category")
    var category: String? = null,

    @SerializedName("bundle")
    var bundleList: MutableList<BundleItem>? = null,

    @SerializedName("purchase_quantity")
    var purchaseQuantity: Int = 0,

    @SerializedName("action")
    var action: String = ""
) : Parcelable
