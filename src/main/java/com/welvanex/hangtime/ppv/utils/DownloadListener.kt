package com.welvanex.hangtime.ppv.utils

import android.graphics.drawable.Drawable

/**
 * Callback that PPVUtil.downloadDrawable uses to deliver either the loaded drawable or the load
 * error.
 */
interface DownloadListener {
    fun onDownloadReady(drawable: Drawable)
    fun onError(throwable: Exception?)
}
