/*
 * Models a clip record that Gson fills from JSON and that can also travel through a Parcel. Each
 * exposed field maps one JSON key; times stay as the strings received, and no parsing is done. The
 * Parcel constructor reads ids as ints, then nine strings, then two string lists, in exactly the
 * order writeToParcel writes them, so both must change together.
 */
package com.welvanex.sdk.api.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Clip : Parcelable {
    @Expose
    @SerializedName("id")
    var clipId = 0

    @Expose
    @SerializedName("event_id")
    var eventId = 0

    @Expose
    @SerializedName("user_id")
    var userId = 0

    @Expose
    @SerializedName("text")
    var clipDescription: String? = null

    @Expose
    @SerializedName("media_id")
    var mediaId: String? = null

    @Expose
    @SerializedName("start_time")
    var clipStartTime: String? = null

    @Expose
    @SerializedName("end_time")
    var clipEndTime: String? = null

    @Expose
    @SerializedName("time")
    var clipCreatedTime: String? = null

    @Expose
    @SerializedName("modified")
    var clipLastModifiedTime: String? = null

    @Expose
    @SerializedName("user")
    var userName: String? = null

    @Expose
    @SerializedName("stream")
    var streamName: String? = null

    @Expose
    @SerializedName("files")
    var files: List<String>? = null

    @Expose
    @SerializedName("file_urls")
    var file_urls: List<String>? = null
    /**
     * Gives a clip with ids 0 and every string and list null, as the field initializers set.
     */
    constructor() {}
    /**
     * Protected, so it is reached through CREATOR rather than called directly.
     */
    protected constructor(`in`: Parcel) {
        clipId = `in`.readInt()
        eventId = `in`.readInt()
        userId = `in`.readInt()
        clipDescription = `in`.readString()
        mediaId = `in`.readString()
        clipStartTime = `in`.readString()
        clipEndTime = `in`.readString()
        clipCreatedTime = `in`.readString()
        clipLastModifiedTime = `in`.readString()
        userName = `in`.readString()
        streamName = `in`.readString()
        // readStringList fills an existing list, so a fresh one is assigned first; a list written
        // as null reads back as empty, not null.
        files = ArrayList()
        `in`.readStringList(files)
        file_urls = ArrayList()
        `in`.readStringList(file_urls)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Order here must mirror the Parcel constructor: three ints, nine strings, then files and
     * file_urls.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(clipId)
        dest.writeInt(eventId)
        dest.writeInt(userId)
        dest.writeString(clipDescription)
        dest.writeString(mediaId)
        dest.writeString(clipStartTime)
        dest.writeString(clipEndTime)
        dest.writeString(clipCreatedTime)
        dest.writeString(clipLastModifiedTime)
        dest.writeString(userName)
        dest.writeString(streamName)
        dest.writeStringList(files)
        dest.writeStringList(file_urls)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Clip?> = object : Parcelable.Creator<Clip?> {
            override fun createFromParcel(`in`: Parcel): Clip? {
                return Clip(`in`)
            }

            override fun newArray(size: Int): Array<Clip?> {
                return arrayOfNulls(size)
            }
        }
    }
}
