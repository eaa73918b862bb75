/*
 * Logs the message of each uncaught exception from a coroutine it is installed in, so the
 * coroutine's failure ends there instead of propagating.
 */
package com.welvanex.hangtime.ppv.viewmodel

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

/**
 * The key passed in places it in a context; CheersViewModel passes the standard handler key.
 */
class CheersViewModelExceptionHandler(key: CoroutineContext.Key<*>)
    : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception.message.toString())
    }
}
