/*
 * Holds one tab's title, type and icon strings, which Gson fills from JSON and which Android can
 * pass between components as a Parcel. The secondary constructor and CREATOR rebuild a Tab from a
 * Parcel that writeToParcel wrote.
 */
package com.welvanex.hangtime.datamodel

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these from the JSON keys "title", "type" and "icon".
 */
open class Tab(
    @SerializedName(value = "title")
    var title: String = "",

    @SerializedName(value = "type")
    var type: String = "",

    @SerializedName(value = "icon")
    var icon: String = ""
) : BaseListItem {

    /**
     * Reads the three strings in the same order that writeToParcel writes them, and turns a null
     * string into an empty one.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun toString(): String {
        return "Tab(title='" + title +
                "', type='" + type +
                "', icon='" + icon + "')"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(type)
        parcel.writeString(icon)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Tab> {
        override fun createFromParcel(parcel: Parcel): Tab {
            return Tab(parcel)
        }

        override fun newArray(size: Int): Array<Tab?> {
            return arrayOfNulls(size)
        }
    }
}
