package com.welvanex.hangtime.ppv.data.models.legacy

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The configuration info for the app
 *
 * @property appMenu - The app menu as a list of maps
 * @constructor Create empty App info
 */
data class AppInfo(
        // A list of maps, one per menu item
        @SerializedName("app_menu") val appMenu: List<Map<String, String>>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val appMenu = this.appMenu
        if (appMenu == null) {
            parcel.writeInt(0)
        } else {
            // Presence marker, then item count, then each map's size and entries
            parcel.writeInt(1)

            parcel.writeInt(appMenu.size)
            appMenu.forEach {
                parcel.writeInt(it.size)
                it.forEach { (k, v) ->
                    parcel.writeString(k)
                    parcel.writeString(v)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppInfo> {
        override fun createFromParcel(parcel: Parcel): AppInfo {
            val appMenu = if (parcel.readInt() == 0) {
                null
            } else {
                val count = parcel.readInt()
                val items = ArrayList<Map<String, String>>(count)

                repeat(count) {
                    val sz = parcel.readInt()

                    // LinkedHashMap keeps the entries in the order they were written.
                    val map = LinkedHashMap<String?, String?>(sz)
                    repeat(sz) {
                        // The key argument is evaluated before the value, which matches the write
                        // order of k then v.
                        map[parcel.readString()] = parcel.readString()
                    }

                    @Suppress("UNCHECKED_CAST")
                    items.add(map as Map<String, String>)
                }

                items
            }
            return AppInfo(appMenu)
        }

        override fun newArray(size: Int): Array<AppInfo?> {
            return arrayOfNulls(size)
        }
    }
}
