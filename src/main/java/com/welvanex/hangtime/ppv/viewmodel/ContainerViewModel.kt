/*
 * Loads the site, events and app-info data for a container screen over the network and keeps it
 * across process recreation in a SavedStateHandle. Each request runs on viewModelScope with an IO
 * dispatcher. It stores the response body in a public property, then posts Success or Error to the
 * matching SingleLiveEvent, so observers should read the property only after Success. init
 * restores every property from saved state, but nothing is written back until savedState is
 * called.
 */
package com.welvanex.hangtime.ppv.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.welvanex.hangtime.ppv.api.ApiClient
import com.welvanex.hangtime.ppv.api.PPVApi
import com.welvanex.hangtime.ppv.data.mangers.PPVAccountManager
import com.welvanex.hangtime.ppv.data.mangers.ServerConfigManager
import com.welvanex.hangtime.ppv.data.models.legacy.AppInfo
import com.welvanex.hangtime.ppv.data.models.preauth.EventsJsonResponse
import com.welvanex.hangtime.ppv.data.models.preauth.SiteJsonResponse
import com.welvanex.hangtime.ppv.ui.PPVContainerActivityState
import com.welvanex.hangtime.ppv.ui.eventinfo.PPVEventsInfoFragmentState
import com.welvanex.hangtime.ppv.utils.ResourcesProvider
import com.welvanex.hangtime.ppv.utils.SingleLiveEvent

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

@HiltViewModel
class ContainerViewModel @Inject constructor(
    private val state: SavedStateHandle,
    val serverConfigManager: ServerConfigManager,
    val resourcesProvider: ResourcesProvider,
    val accountManager: PPVAccountManager,
    val apiClient: ApiClient,

    ) : ViewModel() {

    /**
     * These streams carry only a status; the fetched data itself is kept in the matching nullable
     * properties below.
     */
    val siteJsonLiveData = SingleLiveEvent<ViewState>()
    val eventsJsonLiveData = SingleLiveEvent<ViewState>()
    val appInfoLiveData = SingleLiveEvent<ViewState>()

    // Failures of the events request are reported through the events stream
    private val coroutineContext = CoroutineExceptionHandler { _, exception ->
        eventsJsonLiveData.postValue(
            ViewState.Error(exception.message ?: "Sorry, the service isn't available. Try again later")
        )
    } + Dispatchers.IO

    // Reports failures of a launched request through the given stream
    private fun errorContext(liveData: SingleLiveEvent<ViewState>) = CoroutineExceptionHandler { _, exception ->
        liveData.postValue(
            ViewState.Error(exception.message ?: "Sorry, the service isn't available. Try again later")
        )
    } + Dispatchers.IO

    /**
     * Filled by requestAppInfo or restored in init; it stays null until one of these finds a
     * value.
     */
    var appInfo: AppInfo? = null

    /**
     * This and eventsInfoFragmentState are never assigned in this class, only restored and saved,
     * so screens must set them before savedState runs for them to survive.
     */
    var containerActivityState: PPVContainerActivityState? = null

    var eventsInfoFragmentState: PPVEventsInfoFragmentState? = null

    var siteJsonResponse: SiteJsonResponse? = null

    var eventsJsonResponse: EventsJsonResponse? = null

    /**
     * Of the five restored values only appInfo re-posts Success; a restored siteJsonResponse or
     * eventsJsonResponse posts nothing, so observers have to check those properties directly.
     */
    init {
        appInfo = state.get<AppInfo>(APP_INFO_RESPONSE)
        if(appInfo != null) {
            appInfoLiveData.postValue(ViewState.Success)
        }
        containerActivityState = state.get<PPVContainerActivityState>(CONTAINER_ACTIVITY_STATE)
        eventsInfoFragmentState = state.get<PPVEventsInfoFragmentState>(EVENTS_INFO_FR_STATE)
        siteJsonResponse = state.get<SiteJsonResponse>(SITE_JSON_RESPONSE)
        eventsJsonResponse = state.get<EventsJsonResponse>(EVENTS_JSON_RESPONSE)
        Timber.d("siteJsonResponse: $siteJsonResponse\neventsJsonResponse: $eventsJsonResponse\nappInfo: ${appInfo}")
    }

    /**
     * Writes all five properties under the companion keys, nulls included, so a null property
     * overwrites an earlier saved value; changes made after the last call are lost on recreation.
     */
    fun savedState() {
        state[CONTAINER_ACTIVITY_STATE] = containerActivityState
        state[EVENTS_INFO_FR_STATE] = eventsInfoFragmentState
        state[SITE_JSON_RESPONSE] = siteJsonResponse
        state[EVENTS_JSON_RESPONSE] = eventsJsonResponse
        state[APP_INFO_RESPONSE] = appInfo
    }

    fun getSiteJSON() {
        Timber.d("(getSiteJSON)")
        // Runs on Dispatchers.IO, so results are delivered with postValue. A thrown exception
        // skips the else branch and is posted to siteJsonLiveData by the exception handler.
        viewModelScope.launch(errorContext(siteJsonLiveData)) {
            // The site and events requests use preAuthServerClient and pass preAuthServerUrl to
            // the API method, whereas requestAppInfo uses client with no argument.
            val api = apiClient.preAuthServerClient.create(PPVApi::class.java)
            val response = api.getSiteJSON(apiClient.serverConfig.config.preAuthServerUrl)
            Timber.d("(getSiteJSON) code: ${response?.code()}")
            // A response is accepted only if it is non-null, successful (HTTP 2xx) and has a body;
            // for example, a 204 with an empty body posts Error("") and leaves siteJsonResponse
            // unchanged.
            if (response?.isSuccessful == true && response.body() != null) {
                siteJsonResponse = response.body()
                siteJsonLiveData.postValue(ViewState.Success)
            } else {
                siteJsonLiveData.postValue(ViewState.Error(""))
            }
        }
    }

    fun getEventsJSON() {
        Timber.d("(getEventsJSON)")
        // coroutineContext behaves like errorContext(eventsJsonLiveData), so failures here go to
        // the events stream just as the site and app-info failures go to theirs.
        viewModelScope.launch(coroutineContext) {
            val api = apiClient.preAuthServerClient.create(PPVApi::class.java)
            val response = api.getEventsJSON(apiClient.serverConfig.config.preAuthServerUrl)
            Timber.d("(getEventsJSON) code: ${response?.code()}")
            if (response?.isSuccessful == true && response.body() != null) {
                eventsJsonResponse = response.body()
                eventsJsonLiveData.postValue(ViewState.Success)
            } else {
                eventsJsonLiveData.postValue(ViewState.Error(""))
            }
        }
    }

    fun requestAppInfo() {
        Timber.d("(getAppInfo) ")
        viewModelScope.launch(errorContext(appInfoLiveData)) {
            val api = apiClient.client.create(PPVApi::class.java)
            val response = api.getAppInfo()
            Timber.d("(getAppInfo) code: ${response?.code()}")
            // Same acceptance test as the pre-auth requests, but a failed response posts the
            // message "Error" instead of an empty string.
            if (response?.body() != null && response.isSuccessful) {
                appInfo = response.body()
                appInfoLiveData.postValue(ViewState.Success)
            } else {
                appInfoLiveData.postValue(ViewState.Error("Error"))
            }
        }
    }

    /**
     * init and savedState share these keys; renaming one makes state saved under the old key
     * unreadable after recreation.
     */
    companion object {

        private const val CONTAINER_ACTIVITY_STATE = "containerActivityState"

        private const val EVENTS_INFO_FR_STATE = "eventsInfoFragmentState"

        private const val SITE_JSON_RESPONSE = "siteJsonResponse"

        private const val EVENTS_JSON_RESPONSE = "eventsJsonResponse"

        private const val APP_INFO_RESPONSE = "appInfo"
    }
}
