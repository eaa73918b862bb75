/*
 * Carries landing-page settings that Gson fills from JSON keys, and lets them pass through Android
 * Parcels. writeToParcel writes the fields in declaration order, and the private Parcel
 * constructor reads them back in exactly that order, so any added or reordered field must change
 * both together. Strings rely on Parcel's own null handling. Every other nullable field is
 * preceded by an int flag, 1 when present and 0 when null. Shopify and Video write themselves and
 * are read back through their own CREATORs.
 */
package com.welvanex.hangtime.ppv.data.models.preauth

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Landing (

    @SerializedName("bottom_section") var bottomSection: String?,
    @SerializedName("content"       ) var content      : Map<String,String>?,
    @SerializedName("description"   ) var description  : Map<String,String>?,
    @SerializedName("event_logo"    ) var eventLogo    : String?,
    @SerializedName("event_logo_mobile"    ) var eventLogoMobile    : String?,
    @SerializedName("header_image"  ) var headerImage  : String?,
    @SerializedName("header_image_alt"  ) var headerImageAlt  : String?,
    @SerializedName("header_image_mobile"  ) var headerImageMobile  : String?,
    @SerializedName("shopify"       ) var shopify      : Shopify?,
    @SerializedName("show_countdown") var showCountdown: Boolean?,
    @SerializedName("title"         ) var title        : Map<String,String>?,
    @SerializedName("video"         ) var video        : Video?

) : Parcelable {
    // Maps are written as a presence flag, then the entry count, then key/value pairs.
    @Suppress("UNCHECKED_CAST")
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let {
            // The entry count follows the presence flag; for example {"en":"Hi","fr":"Salut"} is
            // read as 1, 2, "en", "Hi", "fr", "Salut".
            val size = parcel.readInt()
            // LinkedHashMap keeps pairs in the order they were written. readString may return
            // null, so the String? map is cast to Map<String, String> without a check.
            LinkedHashMap<String?, String?>(size).apply {
                repeat(size) {
                    put(
                        parcel.readString(),
                        parcel.readString()
                    )
                }
            } as Map<String, String>
        },
        parcel.readInt().takeIf { it != 0 }?.let {
            // Description uses the same flag, count and pair layout as content.
            val size = parcel.readInt()
            LinkedHashMap<String?, String?>(size).apply {
                repeat(size) {
                    put(
                        parcel.readString(),
                        parcel.readString()
                    )
                }
            } as Map<String, String>
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { Shopify.CREATOR.createFromParcel(parcel) },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
        parcel.readInt().takeIf { it != 0 }?.let {
            // Title uses the same flag, count and pair layout as content and description.
            val size = parcel.readInt()
            LinkedHashMap<String?, String?>(size).apply {
                repeat(size) {
                    put(
                        parcel.readString(),
                        parcel.readString()
                    )
                }
            } as Map<String, String>
        },
        parcel.readInt().takeIf { it != 0 }?.let { Video.CREATOR.createFromParcel(parcel) }
    )

    /**
     * Returns 0 because no flags are set for this object's contents.
     */
    override fun describeContents(): Int = 0

    /**
     * Each null-flag branch writes only the 0 and skips the payload; the reader then skips the
     * payload too, keeping both sides at the same parcel position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(bottomSection)
            content?.let {
                writeInt(1)
                writeInt(it.size)
                it.forEach { (key, value) ->
                    writeString(key)
                    writeString(value)
                }
            } ?: writeInt(0)
            description?.let {
                writeInt(1)
                writeInt(it.size)
                it.forEach { (key, value) ->
                    writeString(key)
                    writeString(value)
                }
            } ?: writeInt(0)
            writeString(eventLogo)
            writeString(eventLogoMobile)
            writeString(headerImage)
            writeString(headerImageAlt)
            writeString(headerImageMobile)
            // The nested object writes its own fields here, so its writeToParcel and its CREATOR
            // must also stay symmetric.
            shopify?.let {
                writeInt(1)
                it.writeToParcel(parcel, flags)
            } ?: writeInt(0)
            // A Boolean takes two ints: true is written as 1, 1; false as 1, 0; null as a single
            // 0.
            showCountdown?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: writeInt(0)
            title?.let {
                writeInt(1)
                writeInt(it.size)
                it.forEach { (key, value) ->
                    writeString(key)
                    writeString(value)
                }
            } ?: writeInt(0)
            // Video is the last field written, matching the final read in the constructor.
            video?.let {
                writeInt(1)
                it.writeToParcel(parcel, flags)
            } ?: writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Landing> {
            override fun createFromParcel(source: Parcel): Landing = Landing(source)
            // Returns an array of nulls of the requested size.
            override fun newArray(size: Int): Array<Landing?> = arrayOfNulls(size)
        }
    }
}
