/*
 * Top-level configuration whose fields Gson maps from the "homescreen" and "tabs" keys, parcelable
 * as a BaseListItem; writeToParcel and the Parcel constructor must keep the same field order, home
 * screen then tabs.
 */
package com.welvanex.hangtime.datamodel

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

open class AppConfig(
    @SerializedName(value = "homescreen") var homeUI: HomeScreen? = null,
    @SerializedName(value = "tabs") var tabs: List<Tab>
) : BaseListItem {
    /**
     * Reads the home screen first, then the tab list through Tab's CREATOR; a null list becomes an
     * empty list.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(HomeScreen::class.java.classLoader),
        parcel.createTypedArrayList(Tab) ?: arrayListOf()
    ) {
    }

    override fun toString(): String {
        return "AppConfig(homescreen=$homeUI, tabs=$tabs)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(homeUI, flags)
        parcel.writeTypedList(tabs)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppConfig> {
        override fun createFromParcel(parcel: Parcel): AppConfig {
            return AppConfig(parcel)
        }

        override fun newArray(size: Int): Array<AppConfig?> {
            return arrayOfNulls(size)
        }
    }
}
