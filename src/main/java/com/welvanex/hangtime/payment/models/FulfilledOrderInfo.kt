/*
 * Holds one fulfilled sub-order, parsed from JSON by Gson through the serialized names, and makes
 * it Parcelable on top of the order-level fields of OrderInfoResponse. Parceling is layered:
 * writeToParcel writes the parent's fields first and then this class's, and the Parcel constructor
 * rebuilds the parent through OrderInfoResponse(parcel) before reading the rest in the same order.
 * A field added here must be written and read at the same position in both places.
 */
package com.welvanex.hangtime.payment.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

open class FulfilledOrderInfo(
    @SerializedName("sub_order_id")
    var subOrderId: Int = -1,

    @SerializedName("display_name")
    var displayName: DisplayName? = null,

    @SerializedName("display_category")
    var displayCategory: String = "",

    @SerializedName("display_image")
    var displayImage: String = "",

    @SerializedName("paid_event_name")
    var paidEventName: String = "",

    @SerializedName("refund_stop_time")
    var refundStopTime: String = "",

    @SerializedName("status")
    var status: String = "",

    @SerializedName("quantity")
    var quantity: Int? = null
) : OrderInfoResponse() {

    /**
     * Evaluating OrderInfoResponse(parcel) as an argument reads the parent's fields off the parcel
     * first, so the private constructor then starts exactly at subOrderId.
     */
    constructor(parcel: Parcel) : this(OrderInfoResponse(parcel), parcel)

    // The parent's fields come first in the parcel, in the order writeToParcel writes them
    private constructor(base: OrderInfoResponse, parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readParcelable(DisplayName::class.java.classLoader),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readValue(Int::class.java.classLoader) as? Int
    ) {
        // The primary constructor left the inherited properties at their defaults, so the values
        // read into base are copied across one by one here.
        timeOrdered = base.timeOrdered
        orderId = base.orderId
        saleCurrency = base.saleCurrency
        currencySymbol = base.currencySymbol
        chargesInSaleCurrency = base.chargesInSaleCurrency
        chargesInUsd = base.chargesInUsd
        orderStatus = base.orderStatus
        clientSecret = base.clientSecret
        publishableKey = base.publishableKey
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeInt(subOrderId)
        parcel.writeParcelable(displayName, flags)
        parcel.writeString(displayCategory)
        parcel.writeString(displayImage)
        parcel.writeString(paidEventName)
        parcel.writeString(refundStopTime)
        parcel.writeString(status)
        // writeValue tags the value, so a null quantity comes back as null rather than zero; the
        // as? Int cast also yields null for any non-Int value.
        parcel.writeValue(quantity)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A parcel written by this class must be read through this creator; the parent's creator would
     * stop after the inherited fields and leave the sub-order fields unread.
     */
    companion object CREATOR : Parcelable.Creator<FulfilledOrderInfo> {
        override fun createFromParcel(parcel: Parcel): FulfilledOrderInfo {
            return FulfilledOrderInfo(parcel)
        }

        override fun newArray(size: Int): Array<FulfilledOrderInfo?> {
            return arrayOfNulls(size)
        }
    }

}
