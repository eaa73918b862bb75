/*
 * Event is a data model whose fields Gson fills from JSON keys named by @SerializedName; it
 * carries video sources, media servers, DRM streams, tabs, player controls, channel, clickables
 * and DRM config alongside plain metadata. It also implements Parcelable: writeToParcel flattens
 * every field into a Parcel in one fixed sequence, and the secondary constructor reads them back
 * in exactly that sequence through CREATOR. Nullable nested objects and collections are preceded
 * by a 0/1 presence int, collections and maps also by a count. Any field added, removed or
 * reordered must be changed in both the writer and the reader together.
 */
package com.welvanex.hangtime.ppv.data.models.hang

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Event(
    @SerializedName("videos") var videoSources: List<VideoSource>? = null,
    @SerializedName("media_servers") var mediaServers: List<MediaServer>? = null,
    @SerializedName("drm_media_streams") var drmMediaStreams: HashMap<String, DrmMediaStream>? = null,


    @SerializedName("vtabs") var videoTabs: List<VideoTab>? = null,
    @SerializedName("playercontrols") var videoControlOptions: VideoControlOptions? = null,


    @SerializedName("id") var id: String? = null,
    @SerializedName("media_id") var mediaId: String? = null,
    @SerializedName("channel_id") var channelId: String? = null,
    @SerializedName("channel") var channel: Channel? = null,

    @SerializedName("title") var title: String? = null,
    @SerializedName("data_url") var dataUrl: String? = null,
    @SerializedName("media_encrypt_key") var mediaEncryptionKey: String = "",
    @SerializedName("diaginfo_interval") var diagInfoInterval: Int = 0,

    @SerializedName("opstatus") var opStatus: String? = null,
    @SerializedName("clickables") var mClickables: HashMap<String, ClickableData>? = null,


    @SerializedName("owned_by") var ownerId: String? = null,
    @SerializedName("video_start_time") var videoStartTime: String? = null,
    @SerializedName("archive_views") var archiveViews: Int = 0,
    @SerializedName("live_viewers") var liveViews: Int = 0,
    @SerializedName("start_time") var startTime: String? = null,
    @SerializedName("end_time") var endTime: String? = null,
    @SerializedName("visibility") var visibility: String? = null,
    @SerializedName("thumbnail") var thumbnail: String? = null,
    @SerializedName("shareUrl") var shareUrl: String? = null,
    @SerializedName("featured") var featured: Boolean = false,
    @SerializedName("is_loki") var isLoki: Boolean = false,

    @SerializedName("dash_enabled") var dashEnabled: Boolean? = null,
    @SerializedName("drm_config") var drmConfig: DrmConfig? = null,

    var statusEnum: Int = 0,
    @SerializedName("status") var status: String = "",
): Parcelable {
    // Kotlin evaluates these arguments left to right, so each expression consumes the next values
    // from the parcel in the same order writeToParcel produced them.
    constructor(parcel: Parcel) : this(
        parcel.run {
            // A 0 flag restores null; any other value means a count follows. For example, two
            // sources are written as 1, 2, then two VideoSource bodies, and read back here as a
            // two-element list.
            when (readInt()) {
                0 -> null
                else -> {
                    val list = mutableListOf<VideoSource>()
                    // Each element is rebuilt by VideoSource.CREATOR, which must read exactly what
                    // VideoSource.writeToParcel wrote, or every later field would be read from the
                    // wrong position.
                    repeat(readInt()) { list.add(VideoSource.CREATOR.createFromParcel(this)) }
                    list
                }
            }
        },
        parcel.run {
            when (readInt()) {
                0 -> null
                else -> {
                    val list = mutableListOf<MediaServer>()
                    repeat(readInt()) { list.add(MediaServer.CREATOR.createFromParcel(this)) }
                    list
                }
            }
        },
        parcel.run {
            when (readInt()) {
                0 -> null
                else -> {
                    val map = hashMapOf<String, DrmMediaStream>()
                    repeat(readInt()) {
                        // The key string comes before its value, matching the writer; a null key
                        // read here throws NullPointerException because of the !! assertion.
                        map[readString()!!] = DrmMediaStream.CREATOR.createFromParcel(this)
                    }
                    map
                }
            }
        },
        parcel.run {
            when (readInt()) {
                0 -> null
                else -> {
                    val list = mutableListOf<VideoTab>()
                    repeat(readInt()) { list.add(VideoTab.CREATOR.createFromParcel(this)) }
                    list
                }
            }
        },
        parcel.run {
            // Single nested objects use only the presence flag, with no count.
            when (readInt()) {
                0 -> null
                else -> VideoControlOptions.CREATOR.createFromParcel(this)
            }
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.run {
            when (readInt()) {
                0 -> null
                else -> Channel.CREATOR.createFromParcel(this)
            }
        },
        parcel.readString(),

        parcel.readString(),
        parcel.readString()!!,
        parcel.readInt(),

        parcel.readString(),
        parcel.run {
            when (readInt()) {
                0 -> null
                else -> {
                    val map = hashMapOf<String, ClickableData>()
                    repeat(readInt()) {
                        map[readString()!!] = ClickableData.CREATOR.createFromParcel(this)
                    }
                    map
                }
            }
        },


        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.run {
            // A nullable Boolean takes two ints: the presence flag, then 1 or 0. Null is written
            // as 0 alone, while false is written as 1, 0 and read back as false.
            when (readInt()) {
                0 -> null
                else -> readInt() != 0
            }
        },
        parcel.run {
            when (readInt()){
                0 -> null
                else -> DrmConfig.CREATOR.createFromParcel(this)
            }
        },
        parcel.readInt(),
        parcel.readString()!!
    )

    // Returning 0 declares that the parcel contains no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // The write order here defines the layout that the secondary constructor reads, field for
    // field.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            if (videoSources == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The count follows the presence flag so the reader knows how many times to repeat
                // before moving to the next field.
                writeInt(videoSources!!.size)
                videoSources!!.forEach { it.writeToParcel(this, flags)}
            }

            if (mediaServers == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(mediaServers!!.size)
                mediaServers!!.forEach { it.writeToParcel(this, flags)}
            }

            if (drmMediaStreams == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(drmMediaStreams!!.size)
                // HashMap iteration order is unspecified, but the reader inserts each pair by key,
                // so the restored map holds the same entries whatever order they were written in.
                drmMediaStreams!!.forEach {
                    writeString(it.key)
                    it.value.writeToParcel(this, flags)
                }
            }

            if (videoTabs == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(videoTabs!!.size)
                videoTabs!!.forEach { it.writeToParcel(this, flags)}
            }

            if (videoControlOptions == null) {
                writeInt(0)
            } else {
                writeInt(1)
                videoControlOptions!!.writeToParcel(this, flags)
            }

            writeString(id)
            writeString(mediaId)
            writeString(channelId)
            if (channel == null) {
                writeInt(0)
            } else {
                writeInt(1)
                channel!!.writeToParcel(this, flags)
            }


            writeString(title)
            writeString(dataUrl)
            // mediaEncryptionKey is non-null in the constructor, and the reader asserts its string
            // with !!, so it is written without a presence flag.
            writeString(mediaEncryptionKey)
            writeInt(diagInfoInterval)

            writeString(opStatus)


            if (mClickables == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(mClickables!!.size)
                mClickables!!.forEach {
                    writeString(it.key)
                    it.value.writeToParcel(this, flags)
                }
            }

            writeString(ownerId)
            writeString(videoStartTime)
            writeInt(archiveViews)
            writeInt(liveViews)
            writeString(startTime)
            writeString(endTime)
            writeString(visibility)
            writeString(thumbnail)
            writeString(shareUrl)
            // Booleans are stored as 1 or 0; the reader treats any nonzero int as true.
            writeInt(if (featured) 1 else 0)
            writeInt(if (isLoki) 1 else 0)
            if (dashEnabled == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (dashEnabled!!) 1 else 0)
            }

            if (drmConfig == null) {
                writeInt(0)
            } else {
                writeInt(1)
                drmConfig!!.writeToParcel(this, flags)
            }

            // statusEnum and status are the last values in the layout; status is read back with
            // !!, so it is written as a plain string like mediaEncryptionKey.
            writeInt(statusEnum)
            writeString(status)
        }
    }

    // Android finds this companion through the CREATOR name to unparcel Event instances; newArray
    // returns an array of nulls sized as requested, for the framework to fill.
    companion object CREATOR : Parcelable.Creator<Event> {
        override fun createFromParcel(parcel: Parcel): Event {
            return Event(parcel)
        }

        override fun newArray(size: Int): Array<Event?> {
            return arrayOfNulls(size)
        }
    }

}
