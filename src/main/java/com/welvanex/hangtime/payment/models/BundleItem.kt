package com.welvanex.hangtime.payment.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One part of a catalog bundle: what it is and how many of it the bundle holds.
 */
@Parcelize
data class BundleItem(
    @SerializedName("category")
    var category: String? = null,

    @SerializedName("count")
    var count: Int = 0,

    @SerializedName("display_name")
    var displayName: DisplayName? = null,

    @SerializedName("image")
    var image: String? = null
) : Parcelable
