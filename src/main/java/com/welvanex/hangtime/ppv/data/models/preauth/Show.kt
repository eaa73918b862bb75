/*
 * Show is a show record whose fields get their JSON keys from Gson's SerializedName annotations,
 * and it implements Parcelable so it can be written to and rebuilt from an Android Parcel.
 * writeToParcel writes every field in constructor-parameter order, and the private Parcel
 * constructor reads them back in that same order through CREATOR, so the two must change together.
 * Each nullable map, list or nested object is preceded by an int flag: 1 means present and is
 * followed by its size and entries, while 0 means null. isActive and isDoorOpen compare the stored
 * times with a given moment.
 */
package com.welvanex.hangtime.ppv.data.models.preauth

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.welvanex.hangtime.datamodel.Tab
import java.util.Date

/**
 * All properties are nullable vars, so Gson can leave any of them null when a key is missing from
 * the JSON, and every reader must handle null.
 */
data class Show(
    @field:SerializedName("entrance_msg") var entranceMsg: Map<String, String>?,
    @field:SerializedName("playback_mode") var playbackMode: String?,
    @field:SerializedName("event_sub_name") var eventSubName: Map<String, String>?,
    @field:SerializedName("artist_name") var artistName: String?,
    @field:SerializedName("channel_id") var channelId: String?,
    @field:SerializedName("cheer") var cheer: Cheer?,
    @field:SerializedName("event_end_time") var eventEndTime: Date?,
    @field:SerializedName("event_enter_time") var eventEnterTime: Date?,
    @field:SerializedName("available_until") var availableUntil: Date?,
    @field:SerializedName("event_name") var eventName: Map<String, String>?,
    @field:SerializedName("event_start_time") var eventStartTime: Date?,
    @field:SerializedName("features") var features: Features?,
    @field:SerializedName("hang_id") var hangId: String?,
    @field:SerializedName("id") var id: String?,
    @field:SerializedName("paid_event_name") var paidEventName: String?,
    @field:SerializedName("pips") var pips: Map<String, List<PipMview>>?,
    @field:SerializedName("reairings") var reAirings: List<Reairing>?,
    @field:SerializedName("reairings_msg") var reAiringsMsg: Map<String, String>?,
    @field:SerializedName("replay") var replay: String?,
    @field:SerializedName("slug") var slug: String?,
    @field:SerializedName("tabs") var tabs: List<Tab>?,
    @field:SerializedName("ticketing") var ticketing: List<Ticketing>?,
    @field:SerializedName("twitter") var twitter: Twitter?,
    @field:SerializedName("show_sub_name") var showSubName: Map<String, String>?,
    @field:SerializedName("show_name") var showName: Map<String, String>?
): Parcelable {
    // Parcel strings may be null; the maps are filled as written, without null checks.
    @Suppress("UNCHECKED_CAST")
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) mutableMapOf<String?, String?>().apply {
            // This reads the size written after the presence flag, then that many key/value string
            // pairs. For example, the ints 1 and 2 followed by four strings rebuild a two-entry
            // entranceMsg.
            repeat(parcel.readInt()) {
                put(
                    parcel.readString(),
                    parcel.readString())
            }
        } as Map<String, String> else null,
        parcel.readString(),
        if (parcel.readInt() != 0) mutableMapOf<String?, String?>().apply {
            repeat(parcel.readInt()) {
                put(
                    parcel.readString(),
                    parcel.readString())
            }
        } as Map<String, String> else null,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) Cheer.CREATOR.createFromParcel(parcel) else null,
        parcel.readSerializable() as Date?,
        parcel.readSerializable() as Date?,
        parcel.readSerializable() as Date?,
        if (parcel.readInt() != 0) mutableMapOf<String?, String?>().apply {
            repeat(parcel.readInt()) {
                put(
                    parcel.readString(),
                    parcel.readString())
            }
        } as Map<String, String> else null,
        parcel.readSerializable() as Date?,
        if (parcel.readInt() != 0) Features.CREATOR.createFromParcel(parcel) else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) mutableMapOf<String?, List<PipMview>>().apply {
            // pips nests a list inside each map entry. After the entry count, each entry is a key
            // string, then a list length, then that many PipMview records.
            repeat(parcel.readInt()) {
                put(
                    parcel.readString(),
                    mutableListOf<PipMview>().apply {
                        // This inner count is the one written from it.value.size, so every list
                        // read here is non-null, even when it is empty.
                        repeat(parcel.readInt()) {
                            add(PipMview.CREATOR.createFromParcel(parcel))
                        }
                    })
            }
        } as Map<String, List<PipMview>> else null,
        if (parcel.readInt() != 0) mutableListOf<Reairing>().apply {
            repeat(parcel.readInt()) {
                add(Reairing.CREATOR.createFromParcel(parcel))
            }
        } else null,
        if (parcel.readInt() != 0) mutableMapOf<String?, String?>().apply {
            repeat(parcel.readInt()) {
                put(
                    parcel.readString(),
                    parcel.readString())
            }
        } as Map<String, String> else null,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) mutableListOf<Tab>().apply {
            repeat(parcel.readInt()) {
                add(Tab.CREATOR.createFromParcel(parcel))
            }
        } else null,
        if (parcel.readInt() != 0) mutableListOf<Ticketing>().apply {
            repeat(parcel.readInt()) {
                add(Ticketing.CREATOR.createFromParcel(parcel))
            }
        } else null,
        if (parcel.readInt() != 0) Twitter.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) mutableMapOf<String?, String?>().apply {
            repeat(parcel.readInt()) {
                put(
                    parcel.readString(),
                    parcel.readString())
            }
        } as Map<String, String> else null,
        if (parcel.readInt() != 0) mutableMapOf<String?, String?>().apply {
            repeat(parcel.readInt()) {
                put(
                    parcel.readString(),
                    parcel.readString())
            }
        } as Map<String, String> else null
    )

    // Both comparisons are strict and need both times to be present. With a start of 18:00, an end
    // of 21:00 and a current time of 20:00, the result is true. At exactly 18:00 before() is
    // false, so the result is false. A null start or end makes the ?. chain null, and null == true
    // is false.
    fun isActive(currentTime: Date = Date()): Boolean {
        return eventStartTime?.before(currentTime) == true &&
                eventEndTime?.after(currentTime) == true
    }

    // This differs from isActive only by using eventEnterTime in place of eventStartTime. With an
    // enter time of 17:30, a start of 18:00 and a current time of 17:45, isDoorOpen is true while
    // isActive is still false.
    fun isDoorOpen(currentTime: Date = Date()): Boolean {
        return eventEnterTime?.before(currentTime) == true &&
                eventEndTime?.after(currentTime) == true
    }

    // Each write here must match a read in the private constructor, in order and in kind. A
    // missing or extra int shifts every later field.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The let block returns the Parcel from its last call, so the elvis fallback writes 0 only
        // when entranceMsg is null. For a map like {"en": "Welcome"}, the output is 1, 1, "en",
        // "Welcome".
        entranceMsg?.let { map ->
            parcel.writeInt(1)
            parcel.writeInt(map.size)
            map.forEach {
                parcel.writeString(it.key)
                parcel.writeString(it.value)
            }
        } ?: parcel.writeInt(0)
        parcel.writeString(playbackMode)
        eventSubName?.let { map ->
            parcel.writeInt(1)
            parcel.writeInt(map.size)
            map.forEach {
                parcel.writeString(it.key)
                parcel.writeString(it.value)
            }
        } ?: parcel.writeInt(0)
        parcel.writeString(artistName)
        parcel.writeString(channelId)
        // Nested Parcelables write their own fields inline after the flag, and the constructor
        // hands the same Parcel to Cheer.CREATOR at the matching point.
        cheer?.let { item ->
            parcel.writeInt(1)
            item.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        // Dates go through writeSerializable, which handles null itself, so they take no presence
        // flag. The three dates come before eventName, and eventStartTime comes after it,
        // following parameter order rather than grouping by type.
        parcel.writeSerializable(eventEndTime)
        parcel.writeSerializable(eventEnterTime)
        parcel.writeSerializable(availableUntil)
        eventName?.let { map ->
            parcel.writeInt(1)
            parcel.writeInt(map.size)
            map.forEach {
                parcel.writeString(it.key)
                parcel.writeString(it.value)
            }
        } ?: parcel.writeInt(0)
        parcel.writeSerializable(eventStartTime)
        features?.let { item ->
            parcel.writeInt(1)
            item.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        parcel.writeString(hangId)
        parcel.writeString(id)
        parcel.writeString(paidEventName)
        // The map size is written first, then for each entry its key, its list length and each
        // PipMview. The constructor walks these counts in the same order.
        pips?.let { map ->
            parcel.writeInt(1)
            parcel.writeInt(map.size)
            map.forEach {
                parcel.writeString(it.key)
                // Calling size on it.value requires every list in pips to be non-null, because
                // only the map as a whole has a presence flag.
                parcel.writeInt(it.value.size)
                it.value.forEach { pip ->
                    pip.writeToParcel(parcel, flags)
                }
            }
        } ?: parcel.writeInt(0)
        // Lists use the same flag-then-size layout as the maps, and each element writes itself
        // through its own writeToParcel.
        reAirings?.let { list ->
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            list.forEach {
                it.writeToParcel(parcel, flags)
            }
        } ?: parcel.writeInt(0)
        reAiringsMsg?.let { map ->
            parcel.writeInt(1)
            parcel.writeInt(map.size)
            map.forEach {
                parcel.writeString(it.key)
                parcel.writeString(it.value)
            }
        } ?: parcel.writeInt(0)
        parcel.writeString(replay)
        parcel.writeString(slug)
        // tabs and ticketing are written as flag, size and elements, matching the Tab.CREATOR and
        // Ticketing.CREATOR loops in the constructor.
        tabs?.let { item ->
            parcel.writeInt(1)
            parcel.writeInt(item.size)
            item.forEach {
                it.writeToParcel(parcel, flags)
            }
        } ?: parcel.writeInt(0)
        ticketing?.let { item ->
            parcel.writeInt(1)
            parcel.writeInt(item.size)
            item.forEach {
                it.writeToParcel(parcel, flags)
            }
        } ?: parcel.writeInt(0)
        // twitter is a single object, so it takes only the flag with no size, like cheer and
        // features.
        twitter?.let { item ->
            parcel.writeInt(1)
            item.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        showSubName?.let { map ->
            parcel.writeInt(1)
            parcel.writeInt(map.size)
            map.forEach {
                parcel.writeString(it.key)
                parcel.writeString(it.value)
            }
        } ?: parcel.writeInt(0)
        // showName is the last field written, and the constructor reads it last. Any new field
        // must be added at the same position in both places.
        showName?.let { map ->
            parcel.writeInt(1)
            parcel.writeInt(map.size)
            map.forEach {
                parcel.writeString(it.key)
                parcel.writeString(it.value)
            }
        } ?: parcel.writeInt(0)
    }

    // Returning 0 reports that the parcel holds no special objects such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Naming the companion CREATOR gives the class the static CREATOR field that the Android
    // Parcelable contract looks up when it unparcels a Show.
    companion object CREATOR : Parcelable.Creator<Show> {
        override fun createFromParcel(parcel: Parcel): Show {
            return Show(parcel)
        }

        /**
         * This returns an array of the requested length with every slot null, for the Parcel code
         * to fill.
         */
        override fun newArray(size: Int): Array<Show?> {
            return arrayOfNulls(size)
        }
    }
}
