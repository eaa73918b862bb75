/*
 * Turns playback details into a Cast MediaInfo. It builds a customData JSON object with DRM
 * fields, license URL and preferred text and audio languages. It picks a MIME type from the URL
 * and adds metadata with a title, an optional subtitle and two images. buildTrack maps string type
 * and subtype names onto MediaTrack constants.
 */
package com.welvanex.hangtime.ppv.cast

import android.annotation.SuppressLint
import android.net.Uri
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.common.images.WebImage
import com.welvanex.sdk.mediaplayer.VideoSourceType
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

object CastMediaProvider {

    /**
     * Builds MediaInfo for the Chrome Cast
     */
    fun buildMediaInfo(
        title: String,
        subTitle: String?,
        duration: Long,
        url: String,
        imgUrl: String,
        bigImageUrl: String,
        streamType: Int,
        licenseUrl: String?,
        drmHeaders: Map<String, String>?,
        thorToken: String?,
        hangId: String,
        subtitleLan: String,
        audioLan: String,
        videoSourceType: VideoSourceType,
    ): MediaInfo {
        // sourceDesc is nested into jsonObj before it is filled. The token added later still shows
        // up in customData because jsonObj holds a reference to the same object.
        val sourceDesc = JSONObject()


        val jsonObj = JSONObject()
        jsonObj.put("sourceDescription", sourceDesc)

        try {
            // If a DRM header key is missing, the map returns null, and JSONObject.put with null
            // removes the key, so that field is left out.
            if (videoSourceType == VideoSourceType.RealDRM  && drmHeaders != null) {
                jsonObj.put("customData", drmHeaders["x-dt-custom-data"])
                jsonObj.put("authToken", drmHeaders["x-dt-auth-token"])

            }
            if (videoSourceType == VideoSourceType.ThorDrm) {
                // A null thorToken adds no token key.
                sourceDesc.put("token", thorToken)
            }

            // isNullOrEmpty treats a missing license URL and an empty one the same way.
            if (!licenseUrl.isNullOrEmpty()) {
                jsonObj.put("licenseUrl", licenseUrl)
            }
            // An empty language string adds no key.
            if (subtitleLan.isNotEmpty())
                jsonObj.put("textLanguage", subtitleLan)
            if (audioLan.isNotEmpty())
                jsonObj.put("audioLanguage", audioLan)
        } catch (e: JSONException) {
            // The MediaInfo is still built after a failure, keeping whatever keys were added
            // before it.
            Timber.e("Failed to add description to the json object")
        }

        // distinguish between dash and hls using the file name
        val mimeType = if (url.contains(".m3u8"))
            "application/x-mpegURL"
        else "application/dash+xml"

        val metaData = MediaMetadata(MediaMetadata.MEDIA_TYPE_GENERIC)
        metaData.apply {
            putString(MediaMetadata.KEY_TITLE, title)
            subTitle?.let {
                putString(MediaMetadata.KEY_SUBTITLE, it)
            }
            // Images are added in this order, small then big. ImagePickerImpl in
            // CastOptionsProvider relies on this, choosing index 0 or index 1.
            addImage(WebImage(Uri.parse(imgUrl)))
            addImage(WebImage(Uri.parse(bigImageUrl)))
        }

        Timber.d("(buildMediaInfo) url : $url")
        Timber.d("(buildMediaInfo) title : $title")
        Timber.d("(buildMediaInfo) subTitle : $subTitle")
        Timber.d("(buildMediaInfo) streamType : $streamType")
        Timber.d("(buildMediaInfo) mimeType : $mimeType")
        Timber.d("(buildMediaInfo) metaData : $metaData")
        Timber.d("(buildMediaInfo) duration : $duration")
        // only the keys are logged, the values may carry DRM tokens
        Timber.d("(buildMediaInfo) jsonObj keys : ${jsonObj.keys().asSequence().toList()}")
        val mediaBuilder = MediaInfo.Builder(url)
            // Live streams get -1, the Cast SDK's unknown-duration value. Other types keep the
            // given duration, e.g. 3600000.
            if (streamType != MediaInfo.STREAM_TYPE_LIVE) {
                mediaBuilder.setStreamDuration(duration)
            } else {
                mediaBuilder.setStreamDuration(-1)
            }
        return mediaBuilder
            .setStreamType(streamType)
            .setContentType(mimeType)
            .setMetadata(metaData)
            .setCustomData(jsonObj)
            .build()
    }

    /*****************************************************************************************
     * Builds an audio or subtitle track object for the chrome cast.
     *
     * @param id           Unique identification long
     * @param type         The media type
     * @param subType      The media sub type
     * @param name         The name of the subtitle track
     * @param language     The two letter language format
     */
    @SuppressLint("SwitchIntDef")
    private fun buildTrack(
        id: Long,
        type: String,
        subType: String?,
        contentId: String,
        name: String,
        language: String
    ): MediaTrack {
        // Unknown type strings become TYPE_UNKNOWN, and unknown or null subtypes become
        // SUBTYPE_NONE. For example, ("audio", null) gives an audio track with no subtype.
        return MediaTrack.Builder(id,
            when (type) {
                "text" -> MediaTrack.TYPE_TEXT
                "video" -> MediaTrack.TYPE_VIDEO
                "audio" -> MediaTrack.TYPE_AUDIO
                else -> MediaTrack.TYPE_UNKNOWN
            })
            .setName(name)
            .setSubtype(when (subType) {
                "captions" -> MediaTrack.SUBTYPE_CAPTIONS
                "subtitle" -> MediaTrack.SUBTYPE_SUBTITLES
                else -> MediaTrack.SUBTYPE_NONE
            })
            .setContentId(contentId)
            .setLanguage(language)
            .build()
    }

}
