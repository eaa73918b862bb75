/*
 * Video is a Gson-mapped model of a video record that also implements Parcelable, so instances can
 * travel through Android Parcels. writeToParcel writes the fields in constructor order, and
 * CREATOR.createFromParcel reads them back in exactly that order to rebuild the object. Strings
 * and Dates are written directly. The nullable Int and Boolean fields and the channels list are
 * written as a presence flag followed by their value, so the writer and the reader must always
 * change together.
 */
package com.welvanex.hangtime.ppv.data.models.hang

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Every property is nullable and defaults to null, and each one is bound to its JSON key by
 * SerializedName rather than by the Kotlin name.
 */
data class Video(
        @SerializedName("id")
        val id: Int? = null,
        @SerializedName("thumbnail_url")
        val thumbnailUrl: String? = null,
        @SerializedName("thumbnail_400x225")
        val thumbnail_400x225: String? = null,
        @SerializedName("thumbnail_640x320")
        val thumbnail_640x320: String? = null,
        @SerializedName("get_public")
        val getPublic: String? = null,
        @SerializedName("get_type")
        val getType: String? = null,
        @SerializedName("start_date")
        val startDate: java.util.Date? = null,
        @SerializedName("end_date")
        val endDate: java.util.Date? = null,
        @SerializedName("orientation")
        val orientation: String? = null,
        @SerializedName("display_video_name")
        val displayVideoName: Boolean? = null,
        @SerializedName("source_id")
        val sourceId: String? = null,
        @SerializedName("content_type")
        val contentType: String? = null,
        @SerializedName("created_datetime")
        val createdDatetime: java.util.Date? = null,
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("thor_status")
        val thorStatus: String? = null,
        @SerializedName("public")
        val `public`: Boolean? = null,
        @SerializedName("archive")
        val archive: Boolean? = null,
        @SerializedName("region_locked")
        val regionLocked: Boolean? = null,
        @SerializedName("auto_schedule_on_live")
        val autoScheduleOnLive: Boolean? = null,
        @SerializedName("width")
        val width: Int? = null,
        @SerializedName("height")
        val height: Int? = null,
        @SerializedName("channels")
        val channels: List<Int>? = null
): Parcelable {
    // Naming the companion CREATOR exposes the static CREATOR field that Android's Parcelable
    // contract looks up to rebuild instances.
    companion object CREATOR : Parcelable.Creator<Video> {
        // Nullable primitives and the list are preceded by a presence flag (0 = null)
        override fun createFromParcel(parcel: Parcel): Video {
            // Arguments are positional, so the reads must follow both the constructor order and
            // the write order in writeToParcel; one misplaced read shifts every later value.
            return Video(
                    parcel.readInt().run {
                        // Only a nonzero flag consumes a second int. For example, id = 42 is
                        // written as 1, 42 and read back as 42, while null is written as a lone 0.
                        if (this == 0) null else parcel.readInt()
                    },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readSerializable() as Date?,
                    parcel.readSerializable() as Date?,
                    parcel.readString(),
                    parcel.readInt().run {
                        // Booleans use two ints. For example, false is written as 1, 0: the flag 1
                        // says a value follows, and 0 != 0 yields false.
                        if (this == 0) null else parcel.readInt() != 0
                    },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readSerializable() as Date?,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt().run {
                        if (this == 0) null else parcel.readInt() != 0
                    },
                    parcel.readInt().run {
                        if (this == 0) null else parcel.readInt() != 0
                    },
                    parcel.readInt().run {
                        if (this == 0) null else parcel.readInt() != 0
                    },
                    parcel.readInt().run {
                        if (this == 0) null else parcel.readInt() != 0
                    },
                    parcel.readInt().run {
                        if (this == 0) null else parcel.readInt()
                    },
                    parcel.readInt().run {
                        if (this == 0) null else parcel.readInt()
                    },
                    parcel.readInt().run {
                        // The list layout is flag, size, then the elements. For example, [3, 7] is
                        // written as 1, 2, 3, 7, and a null list is written as a single 0.
                        if (this != 0) {
                            val listSize = parcel.readInt()
                            // The ArrayList is given listSize as its starting capacity, and the
                            // loop then reads exactly listSize ints.
                            ArrayList<Int>(listSize).apply {
                                for (index in 0 until listSize) {
                                    add(parcel.readInt())
                                }
                            }
                        } else null
                    }
            )
        }

        /**
         * Builds an empty array that the Parcelable machinery fills with Video instances.
         */
        override fun newArray(size: Int): Array<Video?> {
            return arrayOfNulls(size)
        }
    }

    // Returns 0 because no file descriptors are written into the parcel.
    override fun describeContents(): Int {
        return 0
    }

    // Each write here must match the read at the same position in createFromParcel.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Inside run, `this` is the nullable field, and the null check smart-casts it so writeInt
        // can take it as an Int.
        id.run {
            if (this == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(this)
            }
        }
        parcel.writeString(thumbnailUrl)
        parcel.writeString(thumbnail_400x225)
        parcel.writeString(thumbnail_640x320)
        parcel.writeString(getPublic)
        parcel.writeString(getType)
        // A Date is written as a Serializable object rather than as a timestamp.
        parcel.writeSerializable(startDate)
        parcel.writeSerializable(endDate)
        parcel.writeString(orientation)
        displayVideoName.run {
            if (this == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The extra flag int lets the reader tell null apart from false, since a single
                // int cannot hold all three states.
                parcel.writeInt(if (this) 1 else 0)
            }
        }
        parcel.writeString(sourceId)
        parcel.writeString(contentType)
        parcel.writeSerializable(createdDatetime)
        parcel.writeString(title)
        parcel.writeString(thorStatus)
        `public`.run {
            if (this == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (this) 1 else 0)
            }
        }
        archive.run {
            if (this == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (this) 1 else 0)
            }
        }
        regionLocked.run {
            if (this == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (this) 1 else 0)
            }
        }
        autoScheduleOnLive.run {
            if (this == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (this) 1 else 0)
            }
        }
        width.run {
            if (this == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(this)
            }
        }
        height.run {
            if (this == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(this)
            }
        }
        // An empty list is written as 1, 0 and reads back as an empty list, not as null.
        channels.run {
            if (this == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(this.size)
                this.forEach { parcel.writeInt(it) }
            }
        }
    }
}
