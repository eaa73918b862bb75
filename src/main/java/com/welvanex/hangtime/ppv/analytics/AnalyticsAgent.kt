/*
 * Builds an analytics event record and posts it to the server without blocking the caller.
 * postEvent stamps the event with the current UTC time, attaches the signed-in user's id and
 * username when an id is known, logs the record and then launches the request in the caller's
 * scope on the IO dispatcher. The result is only logged, so the caller never learns whether the
 * event was recorded.
 */
package com.welvanex.hangtime.ppv.analytics

import com.welvanex.hangtime.ppv.api.ApiClient
import com.welvanex.hangtime.ppv.api.PPVApi
import com.welvanex.hangtime.ppv.data.mangers.PPVAccountManager
import com.welvanex.hangtime.ppv.data.models.analytics.EventQualifier
import com.welvanex.hangtime.ppv.data.models.analytics.EventRecordRequest
import com.welvanex.hangtime.ppv.data.models.analytics.EventRecordType
import com.welvanex.hangtime.ppv.utils.PPVUtil

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

@Singleton
class AnalyticsAgent @Inject constructor()  {

    // Get Coroutine's exception and Coroutines Dispatcher context
    private val coroutineContext = CoroutineExceptionHandler { _, exception ->
        Timber.d("(coroutineContext) CoroutineExceptionHandler: $exception")
    } + Dispatchers.IO

    fun postEvent(
        accountManager: PPVAccountManager,
        coroutineScope: CoroutineScope,
        apiClient: ApiClient,
        eventType: EventRecordType,
        eventCategory: String? = null,
        qualifier: EventQualifier? = null) {

        val eventRecord = EventRecordRequest(
            eventTime = PPVUtil.currentUtcTimeZ,
            eventType = eventType.value,
            eventCategory = eventCategory,
            qualifier = qualifier?.value
        )

        // User info is added only when there is a user id; the username may still be null inside
        // the map.
        if (accountManager.user?.id != null) {
            eventRecord.userInfo = mapOf(
                "user_id" to accountManager.user?.id,
                "username" to accountManager.user?.username
            )
        }

        Timber.d("(AnalyticsAgent.postEvent)")
        Timber.d("-----\n(AnalyticsAgent.postEvent.eventRecord)\n$eventRecord\n-----")

        // The request runs after postEvent has returned and is cancelled along with the given
        // scope.
        coroutineScope.launch(coroutineContext) {
            val response = apiClient.client.create(PPVApi::class.java)
                .postEventRecord(eventRecord)
            Timber.d("(AnalyticsAgent.postEvent) code: ${response?.code()}")

            // A null response, a non-2xx code and an empty body are all logged the same way, as
            // EMPTY.
            if (response != null && response.isSuccessful && response.body() != null) {
                Timber.d("(postEvent) SUCCESS")
            } else {
                Timber.d("(postEvent) EMPTY")
            }
        }

    }
}
