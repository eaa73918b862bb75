/*
 * Holds one Gson-mapped item made of an id, a name, an image URL and an app, with every field
 * nullable and mutable.
 */
package com.welvanex.hangtime.ppv.data.models.cheers

import com.google.gson.annotations.SerializedName

data class MonikerItem(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("image")
    var imageUrl:String? = null,
    @SerializedName("app")
    var app: String? = null
)
