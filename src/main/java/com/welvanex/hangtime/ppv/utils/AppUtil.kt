/*
 * Works out which build is running by matching BuildConfig.APPLICATION_ID against three known
 * package IDs, then turns that into an environment code, an app-type code and the app name string.
 * The three getters are computed on every read, and appNameToSend is derived from appType. Unknown
 * IDs fall back differently: the environment stays on production, the app type becomes -999, and
 * the name becomes an empty string.
 */
package com.welvanex.hangtime.ppv.utils

import androidx.annotation.IntDef
import com.welvanex.hangtime.BuildConfig
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

object AppUtil {

    /**
     * Build variants
     */
    private const val PPV_PRODUCTION_BUILD = "com.welvanex.ppv"
    private const val PPV_STAGE_BUILD = "com.welvanex.ppv.stage"
    private const val PPV_DEV_BUILD = "com.welvanex.ppv.dev"


    /**
     * Environments
     */
    const val ENV_PPV_PROD = 0
    const val ENV_PPV_STAGE = 1
    const val ENV_PPV_DEV = 2


    @Retention(AnnotationRetention.SOURCE)
    @IntDef(ENV_PPV_PROD, ENV_PPV_STAGE, ENV_PPV_DEV)
    annotation class BuildEnvironment

    /**
     * Starts from ENV_PPV_PROD, so an application ID matching none of the three constants still
     * reports production; only the exact stage or dev IDs change it, e.g. "com.welvanex.ppv.dev"
     * gives 2.
     */
    val buildEnv: Int
        @BuildEnvironment
        get() {
            var env = ENV_PPV_PROD
            val currentAppId: String = BuildConfig.APPLICATION_ID

            when (currentAppId) {
                PPV_STAGE_BUILD -> {
                    env = ENV_PPV_STAGE
                }
                PPV_DEV_BUILD -> {
                    env = ENV_PPV_DEV
                }
                PPV_PRODUCTION_BUILD -> {
                    env = ENV_PPV_PROD
                }
            }

            return env
        }


    private const val appNameToSend_PPV = "ppv"


    /**
     * App Types
     */
    const val APP_PPV = 0


    @Retention(AnnotationRetention.SOURCE)
    @IntDef(APP_PPV)
    annotation class BuildApp

    /**
     * All three known IDs map to the single APP_PPV value; any other ID yields -999, which lies
     * outside the BuildApp IntDef.
     */
    val appType: Int
        @BuildApp
        get() {
            val app: Int
            val currentAppId: String = BuildConfig.APPLICATION_ID

            app = when (currentAppId) {
                PPV_PRODUCTION_BUILD, PPV_STAGE_BUILD,
                    PPV_DEV_BUILD -> {
                    APP_PPV
                }

                else -> -999
            }

            return app
        }

    /**
     * Relies on appType, so an unrecognised application ID falls through to the else branch and
     * returns an empty string.
     */
    val appNameToSend: String
        get() {
            return when (appType) {
                APP_PPV -> appNameToSend_PPV
                else -> ""
            }
        }
}
