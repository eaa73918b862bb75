/*
 * Holds a title and action string pair and parcels it as two strings, title first; the CREATOR
 * rebuilds it through the Parcel constructor.
 */
package com.welvanex.hangtime.datamodel

import android.os.Parcel
import android.os.Parcelable

data class ActionMap(var title: String = "", var action: String = "") : Parcelable {
    /**
     * Reads in the order writeToParcel writes; a null string read back becomes empty, so both
     * fields stay non-null.
     */
    constructor(source: Parcel) : this(
        source.readString() ?: "",
        source.readString() ?: ""
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(action)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionMap> = object : Parcelable.Creator<ActionMap> {
            override fun createFromParcel(source: Parcel): ActionMap {
                return ActionMap(source)
            }

            override fun newArray(size: Int): Array<ActionMap?> {
                return arrayOfNulls(size)
            }
        }
    }
}
