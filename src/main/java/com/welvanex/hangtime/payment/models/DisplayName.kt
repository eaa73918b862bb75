package com.welvanex.hangtime.payment.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A catalog or order text by language; only English is shown.
 */
@Parcelize
data class DisplayName(
    @SerializedName("en")
    var en: String? = null
) : Parcelable
