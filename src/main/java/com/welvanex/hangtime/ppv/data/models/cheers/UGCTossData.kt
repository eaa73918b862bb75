/*
 * Carries an uploaded toss's meme text and position, content type, URL, light-stick counters and
 * two content entries, with the JSON keys mapped for Gson. Its Parcelable form writes a single int
 * marker, and createFromParcel reads that int back and returns a fresh default instance. None of
 * these field values survive parcelling.
 */
package com.welvanex.hangtime.ppv.data.models.cheers

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class UGCTossData : Parcelable {
    @SerializedName("meme_text")
    var memeText: String? = null
    @SerializedName("meme_location")
    var memeLocation: String? = null
    @SerializedName("content_type")
    var contentType: String? = null
    @SerializedName("url")
    var url: String? = null
    @SerializedName("total_cumulative_lt_stk")
    val totalLightStickCount: Long? = null
    @SerializedName("lt_stk")
    val totalLightStickCountLocal: Long? = null
    @SerializedName("original")
    var jumbotronContent: UGCContent? = UGCContent()
    @SerializedName("still")
    var tossAreaContent: UGCContent? = UGCContent()
    /**
     * Each read returns a new empty UGCContent. There is no backing field, so nothing is stored
     * and Gson never sees it.
     */
    val newUGCContent: UGCContent
        get() {
            return UGCContent()
        }

    /**
     * Resets to a blank photo meme at the bottom. Unlike a new instance, both content entries
     * become null rather than empty objects, while url and the counters keep their values.
     */
    fun clear() {
        memeText = ""
        memeLocation = MEME_LOCATION_BOTTOM
        contentType = UGC_CONTENT_TYPE_PHOTO
        jumbotronContent = null
        tossAreaContent = null
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }
    override fun describeContents(): Int {
        return 0
    }
    companion object CREATOR : Parcelable.Creator<UGCTossData> {
        const val UGC_CONTENT_TYPE_VIDEO: String = "video"
        const val UGC_CONTENT_TYPE_PHOTO: String = "photo"
        const val MEME_LOCATION_TOP: String = "top"
        const val MEME_LOCATION_BOTTOM: String = "bottom"
        /**
         * The marker int is consumed so the read position matches what writeToParcel wrote.
         */
        override fun createFromParcel(parcel: Parcel): UGCTossData {
            parcel.readInt()
            return UGCTossData()
        }
        override fun newArray(size: Int): Array<UGCTossData?> {
            return arrayOfNulls(size)
        }
    }
}
