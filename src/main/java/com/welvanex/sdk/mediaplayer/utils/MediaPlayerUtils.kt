/*
 * Provides stateless helpers for the player. They rewrite a live channel URL into start-over or
 * catch-up form with time parameters, read those parameters back, format such a value as a
 * duration, derive a picture-in-picture URL, convert between dp and px, and build a readable track
 * name from a Format. Times written into URLs are Date milliseconds multiplied by NANOSEC, and the
 * readers parse and divide on that same scale. The writers and readers must therefore agree on the
 * parameter names and on the ")/" delimiter.
 */
package com.welvanex.sdk.mediaplayer.utils

import android.content.Context
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.TypedValue
import android.webkit.WebSettings

import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.util.MimeTypes

import java.math.BigInteger
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import kotlin.math.roundToInt

import timber.log.Timber

object MediaPlayerUtils {

    val TIME_FORMAT = SimpleDateFormat("hh:mm:ss", Locale.US)
    /**
     * Converts between Date milliseconds and URL values: 1,500 ms becomes 15,000,000, and a URL
     * value of 15,000,000 becomes 1,500 ms.
     */
    const val NANOSEC = 10000

    /**
     * Transform URL to use start-over with specified start time.
     *
     */
    @JvmStatic
    @JvmOverloads
    fun formStartoverUrl(url: String, startDate: Date, channel: String = ""): String {
        // Only the first "/Live/channel" is swapped. For example, ".../Live/channel(abc)/x.m3u8"
        // with the default channel and startDate.time of 5 gives
        // ".../StartOver/channel(name=abc,startTime=50000)/x.m3u8".
        var startoverUrl = url.replaceFirst("/Live/channel".toRegex(), "/StartOver/channel")
        if (url.contains("/channel(") && !url.contains("/channel(name=")) {
            startoverUrl = startoverUrl.replace("/channel(", "/channel(name=$channel")
        }
        if (url.contains(")/")) {
            // replace changes every ")/" in the URL, not just the first, so each one receives the
            // parameter.
            startoverUrl = startoverUrl.replace(")/", ",startTime=" + startDate.time * NANOSEC + ")/")
        }
        return startoverUrl
    }

    /**
     * Transform URL to use catch-up with specified start and end times.
     *
     */
    @JvmStatic
    @JvmOverloads
    fun formVodUrl(url: String, startDate: Date, endDate: Date, channel: String = ""): String {
        // For example, a start of 5 ms and an end of 7 ms add ",startTime=50000,endTime=70000"
        // before ")/".
        var catchupUrl = url.replaceFirst("/Live/channel".toRegex(), "/CatchUp/channel")
        if (url.contains("/channel(") && !url.contains("/channel(name=")) {
            catchupUrl = catchupUrl.replace("/channel(", "/channel(name=$channel")
        }
        if (url.contains(")/")) {
            catchupUrl = catchupUrl.replace(")/", ",startTime=" + startDate.time * NANOSEC + ",endTime=" + endDate.time * NANOSEC + ")/")
        }
        return catchupUrl
    }

    /**
     * Method is trying to extract StartTime value from the provided URL. The URL can only contains startTime, or endTime or both.
     */
    @JvmStatic
    fun getStartTime(url: String): Long {
        if (url.isNullOrEmpty()) {
            return 0L
        }
        var start = 0
        var end = url.length
        // Matching ignores case. The value runs from just after "startTime=" to ",endTime=", or
        // else to "endTime=", or else to ")/", or else to the end of the string.
        if (url.contains("startTime=", true)) {
            start = url.indexOf("startTime=", 0, true) + "startTime=".length
            if (url.contains(",endTime=", true)) {
                end = url.indexOf(",endTime=", 0, true)
            } else if (url.contains("endTime=", true)) {
                end = url.indexOf("endTime=", 0, true)
            } else if (url.contains(")/", true)) {
                end = url.indexOf(")/", 0, true)
            }
            // For example, "...(name=abc,startTime=50000,endTime=70000)/x" gives 50000.
            // Non-integer text, including an empty value, throws NumberFormatException uncaught,
            // and values beyond Long range keep only their low 64 bits.
            return BigInteger(url.substring(start, end)).toLong()
        }
        return 0L
    }

    /**
     * Method is trying to extract EndTime value from the provided URL. The URL can only contains startTime, or endTime or both.
     */
    @JvmStatic
    fun getEndTime(url: String): Long {
        if (url.isNullOrEmpty()) {
            return 0L
        }
        var start = 0
        if (url.contains("endTime=", true)) {
            start = url.indexOf("endTime=", 0, true) + "endTime=".length
            // The value is read only up to the first ")/". If there is no ")/", the result is 0
            // even when "endTime=" is present.
            if (url.contains(")/", true)) {
                val end = url.indexOf(")/", 0, true)
                return BigInteger(url.substring(start, end)).toLong()
            }
        }
        return 0L
    }

    @JvmStatic
    fun convertUrlValueToDurationTxt(durationInNanoSec: String): String {
        val duration: BigInteger
        // Unparseable text counts as zero, giving "00:00:00".
        duration = try {
            BigInteger(durationInNanoSec)
        } catch (ex: NumberFormatException) {
            BigInteger.ZERO
        }
        val mSec: Long = duration.toLong() / NANOSEC
        val date = Date(mSec)
        // Formatting the milliseconds as a UTC time of day yields hours, minutes and seconds:
        // "36000000000" is 3,600,000 ms and gives "01:00:00".
        return SimpleDateFormat("HH:mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date) // "00:00:00"
    }

    /**
     *  Replaces the last path segment of the URL with pipSrc (plus "alternate" when the path contains it), keeping the extension.
     */
    @JvmStatic
    fun getPipUrl(url: String, pipSrc: String): String {
        Timber.d("url: $url")
        // For example, ".../alternate/main.m3u8" with pipSrc "pip" gives
        // ".../alternate/pipalternate.m3u8". A URL without '/' keeps the whole string as its base,
        // and one without '.' gets the whole URL appended after the dot.
        val urlBuilder = StringBuilder(url.substringBeforeLast('/'))
        urlBuilder.append("/")
        urlBuilder.append(pipSrc)
        if (url.substringBeforeLast('/').contains("alternate")) {
            urlBuilder.append("alternate")
        }
        urlBuilder.append(".")
        urlBuilder.append(url.substringAfterLast('.'))
        Timber.d("updated url: $urlBuilder")
        return urlBuilder.toString()
    }

    /**
     * This method converts density independent pixels to device specific pixels.
     *
     * @param dp      A value in dp unit. Which we need to convert into px
     * @param context Context to get resources and device specific display metrics
     * @return An int value to represent px equivalent to dp value
     */
    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int {
        val displayMetrics: DisplayMetrics = context.resources.displayMetrics
        // For example, 10 dp at density 2.625 is 26.25 px, rounded to 26.
        val px: Float = dp * displayMetrics.density
        return px.roundToInt()
    }

    @JvmStatic
    fun pxToDp(context: Context, px: Int): Int {
        val displayMetrics: DisplayMetrics = context.resources.displayMetrics
        // Uses the same rounding as dpToPx, so 26 px at density 2.625 is 9.9 dp and gives 10.
        val dp: Float = px.toFloat() / displayMetrics.density
        return dp.roundToInt()
    }

    @JvmStatic
    fun getUserAgent(context: Context): String {
        return WebSettings.getDefaultUserAgent(context)
    }

    @JvmStatic
    fun buildTrackName(format: Format): String {
        var trackName: String

        // A null sampleMimeType is neither video nor audio, so it falls to the last branch. Empty
        // parts are dropped: 1280x720 at 2,500,000 bps with id "1" and "video/avc" gives
        // "1280x720, 2.50Mbit, id:1, video/avc".
        trackName = if (MimeTypes.isVideo(format.sampleMimeType)) {
            joinWithSeparator(
                    joinWithSeparator(
                            joinWithSeparator(
                                    buildResolutionString(format),
                                    buildBitrateString(format)
                            ),
                            buildTrackIdString(format)
                    ),
                    buildSampleMimeTypeString(format)
            )
        } else if (MimeTypes.isAudio(format.sampleMimeType)) {
            joinWithSeparator(
                    joinWithSeparator(
                            joinWithSeparator(
                                    joinWithSeparator(
                                            buildLanguageString(format),
                                            buildAudioPropertyString(format)
                                    ),
                                    buildBitrateString(format)
                            ),
                            buildTrackIdString(format)
                    ),
                    buildSampleMimeTypeString(format)
            )
        } else {
            joinWithSeparator(
                    joinWithSeparator(
                            joinWithSeparator(
                                    buildLanguageString(format),
                                    buildBitrateString(format)
                            ), buildTrackIdString(format)
                    ), buildSampleMimeTypeString(format)
            )
        }
        if (trackName.length == 0) {
            trackName = "unknown"
        }

        return trackName
    }

    private fun buildResolutionString(format: Format): String {
        return if (format.width == Format.NO_VALUE || format.height == Format.NO_VALUE) "" else "${format.width}x${format.height}"
    }

    private fun buildAudioPropertyString(format: Format): String {
        return if (format.channelCount == Format.NO_VALUE || format.sampleRate == Format.NO_VALUE) "" else "${format.channelCount}ch, ${format.sampleRate}Hz"
    }

    private fun buildLanguageString(format: Format): String {
        // "und" is treated like a missing language, so it adds nothing to the name.
        return (if (TextUtils.isEmpty(format.language) || "und" == format.language) "" else format.language) ?: ""
    }

    private fun buildBitrateString(format: Format): String {
        // Uses a US locale so the decimal mark is a dot: 2,500,000 gives "2.50Mbit".
        return if (format.bitrate == Format.NO_VALUE) "" else java.lang.String.format(Locale.US, "%.2fMbit", format.bitrate.toFloat() / 1000000)
    }

    private fun joinWithSeparator(first: String, second: String): String {
        // Skips an empty side, so no leading, trailing or doubled ", " appears.
        return if (first.isEmpty()) second else if (second.isEmpty()) first else "$first, $second"
    }

    private fun buildTrackIdString(format: Format): String {
        return if (format.id == null) "" else "id:${format.id}"
    }

    private fun buildSampleMimeTypeString(format: Format): String {
        return format.sampleMimeType ?: ""
    }
}
