/*
 * Holds the host, port and API key for the API server and the message server, and rebuilds the two
 * URLs from them on each read. The three create factories use UrlUtils to split full URLs into
 * host and port. They take those URLs from fixed constants, from string resources, or from the
 * caller. The Parcel constructor and writeToParcel let a config travel inside a Bundle or Intent,
 * and both must keep the same field order.
 */
package com.welvanex.sdk.api

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.welvanex.sdk.R
import com.welvanex.sdk.mediaplayer.utils.UrlUtils
import timber.log.Timber

/**
 * Encapsulate Welvanex platform server resources.
 */
class ServerConfig : Parcelable {

    var apiServerHost: String
    var apiServerPort: Int = 0
    get() = field

    var messageServerHost: String
    var messageServerPort: Int = 0
    get() = field

    var apiKey: String = ""

    val apiServerUrl: String
    get() {
        return "https://$apiServerHost:$apiServerPort/api/"
    }

    val messageServerUrl: String
    get() {
        // This URL holds only host and port, with no scheme, so host "m" and port 443 give
        // "m:443".
        return "$messageServerHost:$messageServerPort"
    }

    constructor(apiServerHost: String, messageServerHost: String, apiKey: String, apiServerPort: Int, messageServerPort: Int) {
        this.apiServerHost = apiServerHost
        this.messageServerHost = messageServerHost
        this.apiKey = apiKey
        this.apiServerPort = apiServerPort
        this.messageServerPort = messageServerPort
    }

    /**
     * The fields are read in the exact order writeToParcel writes them: the three strings, then
     * the two ints. A null string becomes "".
     */
    constructor(parcel: Parcel) {
        apiServerHost = parcel.readString() ?: ""
        messageServerHost = parcel.readString() ?: ""
        apiKey = parcel.readString() ?: ""
        apiServerPort = parcel.readInt()
        messageServerPort = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.let {
            it.writeString(apiServerHost)
            it.writeString(messageServerHost)
            it.writeString(apiKey)
            it.writeInt(apiServerPort)
            it.writeInt(messageServerPort)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        const val TAG = "ServerConfig"

        private const val PRODUCTION_URL = "https://prod-api-1.platform.example:443"
        private const val MESSAGE_URL = "https://msg-v4.platform.example:443"

        @JvmStatic
        fun create(apiKey: String): ServerConfig {
            return ServerConfig(
                    UrlUtils.getHost(PRODUCTION_URL),
                    UrlUtils.getHost(MESSAGE_URL),
                    apiKey,
                    UrlUtils.getPort(PRODUCTION_URL),
                    UrlUtils.getPort(MESSAGE_URL))
        }

        @JvmStatic
        fun create(context: Context, apiKey: String): ServerConfig {
            // The defaults come from string resources, so a build or resource set can supply other
            // servers without touching the constants above.
            val apiServerUrl = context.getString(R.string.welvanex_sdk_default_api_server_url)
            val messageServerUrl = context.getString(R.string.welvanex_sdk_default_message_server_url)
            return ServerConfig(
                    UrlUtils.getHost(apiServerUrl),
                    UrlUtils.getHost(messageServerUrl),
                    apiKey,
                    UrlUtils.getPort(apiServerUrl),
                    UrlUtils.getPort(messageServerUrl))
        }

        @JvmStatic
        fun create(apiServer: String, messageServer: String, apiKey: String): ServerConfig {
            // An invalid URL is only logged, and the config is still built from whatever UrlUtils
            // extracts from it.
            if (!UrlUtils.isValid(apiServer)) {
                Timber.e("(ServerConfig) Invalid api server specified.")
            }

            if (!UrlUtils.isValid(messageServer)) {
                Timber.e("(ServerConfig) Invalid message server specified.")
            }

            return ServerConfig(
                    UrlUtils.getHost(apiServer),
                    UrlUtils.getHost(messageServer),
                    apiKey,
                    UrlUtils.getPort(apiServer),
                    UrlUtils.getPort(messageServer))
        }

        @JvmField val CREATOR: Parcelable.Creator<ServerConfig> =
                object : Parcelable.Creator<ServerConfig> {
                    override fun createFromParcel(parcel: Parcel): ServerConfig {
                        return ServerConfig(parcel)
                    }

                    override fun newArray(size: Int): Array<ServerConfig?> {
                        return arrayOfNulls(size)
                    }
                }
    }
}
