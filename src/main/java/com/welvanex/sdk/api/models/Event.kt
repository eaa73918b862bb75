/*
 * Holds an event's data as Gson reads it from JSON keys named by @SerializedName, and lets the
 * event pass between Android components as a Parcelable. Derived accessors turn the nested player
 * options, widget list and tab list into plain booleans that are false when the data is absent.
 * updateStatus maps the textual status to an integer code through parseStatus so both fields stay
 * in step. Only the scalar fields travel through a Parcel, in one fixed order that writeToParcel
 * and the Parcel constructor must share. Widget is a separate Parcelable that also resolves its
 * own page address against the event's dataUrl.
 */
package com.welvanex.sdk.api.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.net.URI

/**
 * Event model with GSON serialization/deserialization.
 */
class Event() : Parcelable {

    @SerializedName("drm_media_streams")
    @Expose
    var drmMediaStreams: HashMap<String, DrmMediaStream>? = null

    @SerializedName("drm_config")
    @Expose
    var drmConfig: DrmConfig? = null

    @SerializedName("media_servers")
    @Expose
    var mediaServers: List<MediaServer>? = null

    /** Falls back to the event id when no media id is set. */
    @SerializedName("media_id")
    @Expose
    var mediaId: String? = null
        get() = field ?: id

    @SerializedName("media_encrypt_key")
    @Expose
    var mediaEncryptionKey: String = ""

    @SerializedName("channel")
    @Expose
    var channel: Channel? = null

    /** Event widgets. */
    @SerializedName("widgets")
    @Expose
    var widgets: List<Widget>? = null

    /** Event Video tabs. */
    @SerializedName("vtabs")
    @Expose
    var videoTabs: List<VideoTab>? = null

    /** Event video sources/formats. */
    @SerializedName("videos")
    @Expose
    var videoSources: List<VideoSource>? = null

    /** Event video player control options. */
    @SerializedName("playercontrols")
    @Expose
    var videoControlOptions: VideoControlOptions? = null

    /** Event clickables. */
    @SerializedName("clickables")
    @Expose
    var mClickables: HashMap<String, ClickableData>? = null

    @SerializedName("status")
    var status: String = ""

    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("channel_id")
    @Expose
    var channelId: String? = null

    @SerializedName("title")
    @Expose
    var title: String? = null

    @SerializedName("data_url")
    @Expose
    var dataUrl: String? = null

    @SerializedName("diaginfo_interval")
    @Expose
    var diagInfoInterval: Int = 0

    @SerializedName("opstatus")
    @Expose
    var opStatus: String? = null

    @SerializedName("owned_by")
    @Expose
    var ownerId: String? = null

    @SerializedName("video_start_time")
    @Expose
    var videoStartTime: String? = null

    @SerializedName("archive_views")
    @Expose
    var archiveViews: Int = 0

    @SerializedName("live_viewers")
    @Expose
    var liveViews: Int = 0

    @SerializedName("start_time")
    @Expose
    var startTime: String? = null

    @SerializedName("end_time")
    @Expose
    var endTime: String? = null

    @SerializedName("visibility")
    @Expose
    var visibility: String? = null

    @SerializedName("thumbnail")
    @Expose
    var thumbnail: String? = null

    @SerializedName("shareUrl")
    @Expose
    var shareUrl: String? = null

    @SerializedName("featured")
    @Expose
    var featured: Boolean = false

    @SerializedName("is_loki")
    @Expose
    var isLoki: Boolean = false

    @SerializedName("dash_enabled")
    @Expose
    var dashEnabled: Boolean? = null

    // Numeric form of the status, set by updateStatus
    @Expose
    var statusEnum: Int = 0

    // --- Parcelable secondary constructor ---

    constructor(parcel: Parcel) : this() {
        // Reads must follow exactly the order and types written in writeToParcel, because a
        // reordered or missing read shifts every later value. Nested data such as channel,
        // widgets, video sources and the DRM objects is not read, so it is null after
        // unparcelling.
        id = parcel.readString()
        // This stores whatever the writer produced from the getter, so an event parcelled with no
        // media id comes back with the event id held in mediaId itself.
        mediaId = parcel.readString()
        channelId = parcel.readString()
        title = parcel.readString()
        dataUrl = parcel.readString()
        // readString returns a nullable value in Kotlin, so the empty default keeps the property
        // non-null.
        mediaEncryptionKey = parcel.readString() ?: ""
        diagInfoInterval = parcel.readInt()
        opStatus = parcel.readString()
        ownerId = parcel.readString()
        videoStartTime = parcel.readString()
        archiveViews = parcel.readInt()
        liveViews = parcel.readInt()
        startTime = parcel.readString()
        endTime = parcel.readString()
        visibility = parcel.readString()
        thumbnail = parcel.readString()
        shareUrl = parcel.readString()
        // Each boolean travels as one byte, 1 for true and 0 for false, matching the writes.
        featured = parcel.readByte() != 0.toByte()
        isLoki = parcel.readByte() != 0.toByte()
        // Only a byte is stored, so a dashEnabled that was null when written returns as false.
        dashEnabled = parcel.readByte() != 0.toByte()
        // statusEnum is carried as written, not recomputed from status.
        statusEnum = parcel.readInt()
        status = parcel.readString() ?: ""
    }

    // --- Derived accessors ---

    fun getClickables(): Map<String, ClickableData>? = mClickables

    fun getChannelName(): String? = channel?.name

    /**
     * Each control flag reads the nested player options and returns false when the event has no
     * such options.
     */
    fun shouldUseNativeControls(): Boolean = videoControlOptions?.shouldShowControls ?: false

    fun shouldShowPipsButton(): Boolean = videoControlOptions?.shouldShowPips ?: false

    fun shouldShowOverlayWidgets(): Boolean = videoControlOptions?.shouldShowOverlay ?: false

    fun shouldShowTabs(): Boolean = videoControlOptions?.shouldShowTabs ?: false

    /**
     * A null list and an empty list both count as having no widgets, and the same holds for video
     * tabs below.
     */
    fun hasWidgets(): Boolean = widgets?.isNotEmpty() ?: false

    fun hasVideoTabs(): Boolean = videoTabs?.isNotEmpty() ?: false

    /**
     * Setting status through this method keeps statusEnum consistent. Assigning status directly,
     * or through Gson, leaves statusEnum at its previous value, 0 by default, which equals
     * STATUS_WARM_UP.
     */
    fun updateStatus(status: String) {
        this.status = status
        this.statusEnum = parseStatus(status)
    }

    // --- Parcelable implementation ---

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Write order is the contract with the Parcel constructor, so any field added, removed or
        // moved here must change there in the same position.
        parcel.writeString(id)
        // This goes through the getter, so a null media id is written as the event id.
        parcel.writeString(mediaId)
        parcel.writeString(channelId)
        parcel.writeString(title)
        parcel.writeString(dataUrl)
        parcel.writeString(mediaEncryptionKey)
        parcel.writeInt(diagInfoInterval)
        parcel.writeString(opStatus)
        parcel.writeString(ownerId)
        parcel.writeString(videoStartTime)
        parcel.writeInt(archiveViews)
        parcel.writeInt(liveViews)
        parcel.writeString(startTime)
        parcel.writeString(endTime)
        parcel.writeString(visibility)
        parcel.writeString(thumbnail)
        parcel.writeString(shareUrl)
        parcel.writeByte(if (featured) 1 else 0)
        parcel.writeByte(if (isLoki) 1 else 0)
        parcel.writeByte(if (dashEnabled == true) 1 else 0)
        parcel.writeInt(statusEnum)
        parcel.writeString(status)
    }

    /**
     * Nothing here carries file descriptors, so the content flags are 0.
     */
    override fun describeContents(): Int = 0

    /**
     * These annotations are source-retained markers that leave nothing in the compiled class and
     * do nothing at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class OpStatus

    @Retention(AnnotationRetention.SOURCE)
    annotation class Status

    companion object {

        // --- Operation Status Constants ---

        const val OP_STATUS_CREATED = "created"
        /**
         * parseStatus matches these same literals but does not refer to the constants, so changing
         * a value here needs the same change there. created, inactive, abandoned, error and
         * unknown are not matched and map to STATUS_UNAVAILABLE.
         */
        const val OP_STATUS_WARMUP = "warmup"
        const val OP_STATUS_TESTING = "testing"
        const val OP_STATUS_PREGAME = "pregame"
        const val OP_STATUS_IN_PROGRESS = "in-progress"
        const val OP_STATUS_COMPLETE = "complete"
        const val OP_STATUS_ARCHIVING = "archiving"
        const val OP_STATUS_COMPLETED = "completed"
        const val OP_STATUS_ARCHIVED = "archived"
        const val OP_STATUS_INACTIVE = "inactive"
        const val OP_STATUS_ABANDONED = "abandoned"
        const val OP_STATUS_ERROR = "error"
        const val OP_STATUS_UNKNOWN = "unknown"

        // --- Status Constants ---

        const val STATUS_UNAVAILABLE = -1
        /**
         * parseStatus never returns STATUS_ARCHIVING or STATUS_COMPLETED, because it maps every
         * archive and completion string to STATUS_ARCHIVED.
         */
        const val STATUS_WARM_UP = 0
        const val STATUS_PREGAME = 1
        const val STATUS_LIVE = 2
        const val STATUS_ARCHIVED = 3
        const val STATUS_ARCHIVING = 4
        const val STATUS_TESTING = 5
        const val STATUS_COMPLETED = 6

        @JvmField
        val CREATOR: Parcelable.Creator<Event> = object : Parcelable.Creator<Event> {
            override fun createFromParcel(parcel: Parcel): Event = Event(parcel)
            override fun newArray(size: Int): Array<Event?> = arrayOfNulls(size)
        }

        /**
         * Matching is exact and case-sensitive. "warmup" gives 0, "pregame" gives 1, "in-progress"
         * gives 2 and "testing" gives 5, while complete, archiving, completed and archived all
         * give 3. Any other text, including "In-Progress", gives -1.
         */
        fun parseStatus(opStatus: String): Int = when (opStatus) {
            "warmup" -> STATUS_WARM_UP
            "testing" -> STATUS_TESTING
            "pregame" -> STATUS_PREGAME
            "in-progress" -> STATUS_LIVE
            "complete" -> STATUS_ARCHIVED
            "archiving" -> STATUS_ARCHIVED
            "completed" -> STATUS_ARCHIVED
            "archived" -> STATUS_ARCHIVED
            else -> STATUS_UNAVAILABLE
        }
    }

    // --- Nested Data Classes ---

    data class Channel(
        var id: String? = null,
        var name: String? = null
    )

    data class MediaServer(
        var p: String? = null,
        var s: String? = null
    )

    /**
     * Each value in drmMediaStreams pairs one HLS address with one DASH address.
     */
    data class DrmMediaStream(
        @SerializedName("hls")
        var hls: DrmMediaUrl,

        @SerializedName("dash")
        var dash: DrmMediaUrl
    )

    data class DrmMediaUrl(
        @SerializedName("url")
        var url: String
    )

    data class VideoSource(
        var id: String? = null,
        var src: String? = null,
        var out: String? = null
    )

    data class VideoTab(
        var name: String? = null,
        var src: String? = null
    )

    /**
     * Encapsulates event widget data.
     */
    class Widget : Parcelable {

        @SerializedName("widget_id")
        @Expose
        var id: String? = null

        @SerializedName("addons")
        @Expose
        var addons: WidgetAddon? = null

        /** Widget type. */
        @SerializedName("widgetType")
        @Expose
        var type: String? = null

        @SerializedName("widgetImage")
        @Expose
        var image: String? = null

        @SerializedName("url")
        @Expose
        var url: String? = null

        var title: String? = null

        constructor()

        /**
         * Reads in the order writeToParcel writes: type, id, image, url, title. addons is not
         * parcelled and stays null afterwards.
         */
        constructor(parcel: Parcel) {
            type = parcel.readString()
            id = parcel.readString()
            image = parcel.readString()
            url = parcel.readString()
            title = parcel.readString()
        }

        /**
         * Returns absolute addresses unchanged and appends relative ones to dataUrl by plain
         * concatenation, with no separator added. For example, a dataUrl ending in "base/" and a
         * url of "w.html" give "base/w.html".
         */
        fun getWidgetUrl(dataUrl: String): String {
            // A widget with no url resolves to a blank page instead of failing.
            url ?: return "about:blank"

            // URI.create throws IllegalArgumentException for text that is not a valid URI, and
            // that exception reaches the caller.
            val uri = URI.create(url)

            return if (uri.scheme == null) "$dataUrl$url" else url.toString()
        }

        // --- Parcelable ---

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // This order must match the Parcel constructor above.
            parcel.writeString(type)
            parcel.writeString(id)
            parcel.writeString(image)
            parcel.writeString(url)
            parcel.writeString(title)
        }

        override fun describeContents(): Int = 0

        /**
         * Naming the companion CREATOR makes it the static CREATOR field that Android expects on
         * Widget.
         */
        companion object CREATOR : Parcelable.Creator<Widget> {
            override fun createFromParcel(parcel: Parcel): Widget = Widget(parcel)
            override fun newArray(size: Int): Array<Widget?> = arrayOfNulls(size)
        }
    }

    /**
     * Encapsulates event widget addon/customization data.
     */
    data class WidgetAddon(

        @SerializedName("wh")
        @Expose
        var height: Int = 0,

        @SerializedName("ww")
        @Expose
        var width: Int = 0,

        @SerializedName("wx")
        @Expose
        var xCoordinatee: Int = 0,

        @SerializedName("wy")
        @Expose
        var yCoordinatee: Int = 0,

        @SerializedName("rcvm")
        @Expose
        var receiveMethods: List<String>? = null,

        @SerializedName("showon")
        @Expose
        var showonStream: List<String>? = null
    )

    /**
     * Encapsulates event video player control options.
     */
    data class VideoControlOptions(
        @SerializedName("controlsflag")
        @Expose
        var shouldShowControls: Boolean = false,

        @SerializedName("ovflag")
        @Expose
        var shouldShowOverlay: Boolean = false,

        @SerializedName("tabsflag")
        @Expose
        var shouldShowTabs: Boolean = false,

        @SerializedName("pipsflag")
        @Expose
        var shouldShowPips: Boolean = false
    )

    /**
     * Encapsulates clickable data.
     */
    data class ClickableData(
        var src: String? = null,
        var type: String? = null
    )

    data class DrmConfig(
        @SerializedName("encryption_service")
        var encryptionService: String? = null,

        @SerializedName("DRMToday")
        var dRMToday: DRMToday? = null
    )

    /**
     * Holds license settings for FairPlay, Widevine and PlayReady, plus flags for whether DASH and
     * HLS streams are encrypted. A null value means the key was absent from the JSON.
     */
    data class DRMToday(
        @SerializedName("dash_encryption")
        var dashEncryption: Boolean? = null,

        @SerializedName("hls_encryption")
        var hlsEncryption: Boolean? = null,

        @SerializedName("upfront_authentication_environment")
        var upfrontAuthEnv: String? = null,

        @SerializedName("fairplay")
        var fairplay: DRM? = null,

        @SerializedName("widevine")
        var widevine: DRM? = null,

        @SerializedName("playready")
        var playready: DRM? = null
    )

    /**
     * Holds the license and certificate addresses for one DRM system. Either one may be null when
     * the JSON omits it.
     */
    data class DRM(
        @SerializedName("licenseAcquisitionURL")
        var licenseAcquisitionURL: String? = null,

        @SerializedName("certificateURL")
        var certificateURL: String? = null
    )
}
