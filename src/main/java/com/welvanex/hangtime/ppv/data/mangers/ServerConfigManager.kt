/*
 * Builds the ServerConfig for the environment given by AppUtil.buildEnv. One switch picks the
 * hosts and PubNub subscribe keys, and a second picks the API data host and key. A build whose
 * API_SERVER is not "notSet" replaces the host fields with that server and its port. The config is
 * computed at construction and again on refreshConfigs, and getPubNubConfiguration reads whichever
 * config is current.
 */
package com.welvanex.hangtime.ppv.data.mangers

import android.content.Context
import androidx.annotation.IntDef
import com.welvanex.hangtime.BuildConfig
import com.welvanex.hangtime.R
import com.welvanex.hangtime.ppv.data.models.config.ServerConfig
import com.welvanex.hangtime.ppv.utils.AppUtil
import com.pubnub.api.PNConfiguration
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.annotation.AnnotationRetention
import timber.log.Timber

@Singleton
class ServerConfigManager @Inject constructor(@ApplicationContext context: Context) {
    /**
     * Read once from string resources and, unlike config, not recomputed by refreshConfigs.
     */
    val sdkKey: String
    var config: ServerConfig
        /**
         * Only this class assigns it, from init and from refreshConfigs.
         */
        private set

    init {
        sdkKey = context.getString(R.string.welvanex_api_key)
        config = getConfigForEnvironment(AppUtil.buildEnv)
    }

    /**
     * There are several environments
     */
    @IntDef(
        ThorEnvironments.PROD,
        ThorEnvironments.STAGE,
        ThorEnvironments.DEV
    )
    /**
     * Source retention makes the check lint-only, so any Int can still reach
     * getConfigForEnvironment at runtime, and such values fall into the else branches.
     */
    @Retention(AnnotationRetention.SOURCE)
    internal annotation class ThorEnvironments {
        companion object {
            const val PROD = 0
            const val STAGE = 1
            const val DEV = 2
        }
    }

    private fun getConfigForEnvironment(@ThorEnvironments env: Int): ServerConfig {
        Timber.d("(getConfigForEnvironment) env: $env")

        var baseUrl: String
        var baseWebUrl: String
        val pnSubKey: String
        val pnPresenceSubKey: String
        val fedWebUrl: String

        // DEV and PROD share the main host and PubNub keys and differ only in web hosts. An
        // unknown value gets the PROD main and web hosts, a different fedWebUrl, and one key for
        // both subscribe fields.
        when (env) {
            ThorEnvironments.DEV -> {
                baseUrl = "main.alpha-host.example"
                baseWebUrl = "gamma-bucket.storage.example"
                pnSubKey = "YOUR_PUBNUB_SUB_KEY_2"
                pnPresenceSubKey = "YOUR_PUBNUB_SUB_KEY_1"
                fedWebUrl = "trial.beta-host.example"
            }
            ThorEnvironments.STAGE -> {
                baseUrl = "main.beta-host.example"
                baseWebUrl = "web.beta-host.example"
                pnSubKey = "YOUR_PUBNUB_SUB_KEY_3"
                fedWebUrl = "web.beta-host.example"
                pnPresenceSubKey = "YOUR_PUBNUB_SUB_KEY_3"
            }
            ThorEnvironments.PROD -> {
                baseUrl = "main.alpha-host.example"
                baseWebUrl = "alpha-host.example"
                pnSubKey = "YOUR_PUBNUB_SUB_KEY_2"
                pnPresenceSubKey = "YOUR_PUBNUB_SUB_KEY_1"
                fedWebUrl = "web.alpha-host.example"
            }
            else -> {
                baseUrl = "main.alpha-host.example"
                baseWebUrl = "alpha-host.example"
                pnSubKey = "YOUR_PUBNUB_SUB_KEY_1"
                pnPresenceSubKey = "YOUR_PUBNUB_SUB_KEY_1"
                fedWebUrl = "alpha-host.example"
            }
        }

        // API data
        val apiDataBaseUrl: String
        val apiDataKey: String
        when (env) {
            // DEV uses the same API data host as PROD, and only STAGE gets its own.
            ThorEnvironments.DEV, ThorEnvironments.PROD -> {
                apiDataBaseUrl = "records.alpha-host.example"
                apiDataKey = "YOUR_API_DATA_KEY"
            }
            ThorEnvironments.STAGE -> {
                apiDataBaseUrl = "records.beta-host.example"
                apiDataKey = "YOUR_API_DATA_KEY"
            }
            else -> {
                apiDataBaseUrl = "records.alpha-host.example"
                apiDataKey = "YOUR_API_DATA_KEY"
            }
        }
        // A build that names its own API server serves every host from it.
        if (BuildConfig.API_SERVER != "notSet") {
            // For example, an API_SERVER of "local" with an API_PORT of 8080 gives "local:8080".
            // That string fills the three slots that otherwise take apiDataBaseUrl, baseWebUrl and
            // fedWebUrl, and API_PORT takes the place of 443.
            val host = BuildConfig.API_SERVER + ":" + BuildConfig.API_PORT
            // The PubNub keys and the API data key still follow env, so only the hosts and the
            // port change.
            return ServerConfig(env, BuildConfig.API_SERVER, host, host, host, BuildConfig.API_PORT, apiDataKey, "", pnSubKey, pnPresenceSubKey)
        }
        return ServerConfig(
            env,
            baseUrl,
            apiDataBaseUrl,
            baseWebUrl,
            fedWebUrl,
            443,
            apiDataKey,
            "",
            pnSubKey,
            pnPresenceSubKey
        )
    }

    fun refreshConfigs() {
        Timber.d("(refreshConfigs)")
        // Re-reads AppUtil.buildEnv, so a changed environment takes effect here, while
        // PNConfiguration objects built earlier keep their old keys.
        config = getConfigForEnvironment(AppUtil.buildEnv)
    }

    fun getPubNubConfiguration(withPresence: Boolean): PNConfiguration {
        val pnConfig = PNConfiguration()
        Timber.d("(getPubNubConfiguration)")
        pnConfig.publishKey = config.pnPubKey
        // The flag chooses between the two subscribe keys, and in STAGE both keys are equal, so it
        // changes nothing there.
        if (withPresence) {
            pnConfig.subscribeKey = config.pnPresenceSubKey
        } else {
            pnConfig.subscribeKey = config.pnSubKey
        }
        return pnConfig
    }
}
