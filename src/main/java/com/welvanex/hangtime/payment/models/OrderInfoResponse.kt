/*
 * Maps an order response from JSON by its serialized names and makes it Parcelable so it can
 * travel in Intents or Bundles. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them, and FulfilledOrderInfo depends on this layout by appending its own
 * fields after these.
 */
package com.welvanex.hangtime.payment.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.welvanex.hangtime.datamodel.BaseListItem

open class OrderInfoResponse(
    @SerializedName("time_ordered")
    var timeOrdered: String = "",

    @SerializedName("order_id")
    var orderId: String = "",

    @SerializedName("sale_currency")
    var saleCurrency: String = "",

    @SerializedName("sale_currency_symbol")
    var currencySymbol: String = "",

    @SerializedName("charges_in_sale_currency")
    var chargesInSaleCurrency: Charges? = null,

    @SerializedName("charges_in_usd")
    var chargesInUsd: Charges? = null,

    @SerializedName("order_status")
    var orderStatus: String = "",

    @SerializedName("client_secret")
    var clientSecret: String = "",

    @SerializedName("pg_key")
    var publishableKey: String = ""
) : BaseListItem {

    /**
     * Null strings from the parcel become empty strings, matching the property defaults, while the
     * two Charges values stay nullable because writeParcelable records a null and readParcelable
     * returns it.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readParcelable(Charges::class.java.classLoader),
        parcel.readParcelable(Charges::class.java.classLoader),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    ) {
    }

    /**
     * This order defines the parcel layout; any reordering or insertion must be mirrored in the
     * Parcel constructor, and it also shifts where subclasses begin reading.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(timeOrdered)
        parcel.writeString(orderId)
        parcel.writeString(saleCurrency)
        parcel.writeString(currencySymbol)
        parcel.writeParcelable(chargesInSaleCurrency, flags)
        parcel.writeParcelable(chargesInUsd, flags)
        parcel.writeString(orderStatus)
        parcel.writeString(clientSecret)
        parcel.writeString(publishableKey)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static field Android looks up to rebuild this type
     * from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<OrderInfoResponse> {
        override fun createFromParcel(parcel: Parcel): OrderInfoResponse {
            return OrderInfoResponse(parcel)
        }

        override fun newArray(size: Int): Array<OrderInfoResponse?> {
            return arrayOfNulls(size)
        }
    }
}
