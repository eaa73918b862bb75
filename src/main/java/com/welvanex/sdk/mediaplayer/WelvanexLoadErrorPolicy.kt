/*
 * Makes ExoPlayer retry failed loads at least three times, waiting 3 seconds between tries for
 * HTTP errors. Any other error is not retried.
 */
package com.welvanex.sdk.mediaplayer

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy

import timber.log.Timber

class WelvanexLoadErrorPolicy: DefaultLoadErrorHandlingPolicy() {
    override fun getMinimumLoadableRetryCount(dataType: Int): Int {
        return 3
    }

    override fun getRetryDelayMsFor(loadErrorInfo: LoadErrorHandlingPolicy.LoadErrorInfo): Long {
        // Logs every load error before deciding on the delay.
        Timber.e(loadErrorInfo.exception)
        return if (loadErrorInfo.exception is HttpDataSource.HttpDataSourceException) {
            3000
        } else {
            // In ExoPlayer, C.TIME_UNSET means the error is not retried.
            C.TIME_UNSET
        }
    }
}
