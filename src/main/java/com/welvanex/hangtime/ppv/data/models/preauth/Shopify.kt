package com.welvanex.hangtime.ppv.data.models.preauth

import android.os.Parcel
import android.os.Parcelable

/**
 * The landing page shop block. Nothing in the app reads its contents, so none are kept.
 */
class Shopify : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Shopify> {
        override fun createFromParcel(parcel: Parcel): Shopify {
            return Shopify()
        }

        override fun newArray(size: Int): Array<Shopify?> {
            return arrayOfNulls(size)
        }
    }
}
