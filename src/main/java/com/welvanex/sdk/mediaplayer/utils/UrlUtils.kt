package com.welvanex.sdk.mediaplayer.utils

import android.text.TextUtils

import java.net.MalformedURLException
import java.net.URL

/**
 * Null, empty or malformed input gives false, "" or -1 instead of throwing.
 */
object UrlUtils {
    fun isValid(url: String?): Boolean =
            if (TextUtils.isEmpty(url)) false else try {
                URL(url)
                true
            } catch (e: MalformedURLException) {
                false
            }

    /**
     * @param url String which can be URL or not
     */
    fun getHost(url: String): String =
            if (TextUtils.isEmpty(url)) "" else try {
                URL(url).host
            } catch (e: MalformedURLException) {
                ""
            }

    /**
     * @param url String which can be URL with port or not
     */
    fun getPort(url: String): Int =
            if (TextUtils.isEmpty(url)) -1 else try {
                // -1 when the URL has no explicit port; the scheme's default port is not filled
                // in.
                URL(url).port
            } catch (e: MalformedURLException) {
                -1
            }
}
