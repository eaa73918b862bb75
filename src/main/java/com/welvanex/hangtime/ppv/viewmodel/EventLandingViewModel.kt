/*
 * Loads an event's landing data and checks its ticket, reporting each step as a ViewState.
 * getEventSlugJson fetches the event from the pre-auth server, stores the response and posts to
 * eventSlugLiveData. It then passes the response to postSuccessAndValidate, which calls
 * validateTicket when the first show has ticketing. validateTicket posts to ticketLiveData and
 * keeps the result. The three state fields go into the SavedStateHandle only when savedState()
 * runs, and init reads them back.
 */
package com.welvanex.hangtime.ppv.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welvanex.hangtime.ppv.api.ApiClient
import com.welvanex.hangtime.ppv.api.PPVApi
import com.welvanex.hangtime.ppv.data.mangers.PPVAccountManager
import com.welvanex.hangtime.ppv.data.mangers.ServerConfigManager
import com.welvanex.hangtime.ppv.data.models.hang.ValidateTicketRequest
import com.welvanex.hangtime.ppv.data.models.hang.ValidateTicketResponse
import com.welvanex.hangtime.ppv.data.models.preauth.EventSlugResponse
import com.welvanex.hangtime.ppv.ui.eventinfo.PPVEventLandingFragmentState
import com.welvanex.hangtime.ppv.utils.ResourcesProvider
import com.welvanex.hangtime.ppv.utils.SingleLiveEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class EventLandingViewModel @Inject constructor(
    private val state: SavedStateHandle,
    val resourcesProvider: ResourcesProvider,
    val accountManager: PPVAccountManager,
    val apiClient: ApiClient,
    val serverConfigManager: ServerConfigManager
) : ViewModel() {
    /**
     * Assigned only after a validation whose body status is 200; a later failed validation leaves
     * the earlier value in place.
     */
    var validatedTicket: ValidateTicketResponse? = null
    /**
     * Carries Loading, Success or Error for the event slug request.
     */
    val eventSlugLiveData = SingleLiveEvent<ViewState>()
    /**
     * Carries Loading, Success or Error for ticket validation, which starts on its own after a
     * slug fetch.
     */
    val ticketLiveData = SingleLiveEvent<ViewState>()

    // Runs requests on IO and reports any uncaught failure to both observers
    private val coroutineExceptionHandler = CoroutineExceptionHandler { _, exception ->
        eventSlugLiveData.postValue(ViewState.Error("CoroutineExceptionHandler"))
        ticketLiveData.postValue(ViewState.Error("CoroutineExceptionHandler"))
        Timber.d(exception.message.toString())
    } + Dispatchers.IO

    var eventLandingFragmentState: PPVEventLandingFragmentState? = null
    var eventSlugResponse: EventSlugResponse? = null
    var currentEvent = ""

    /**
     * Restores whatever savedState() last stored; currentEvent falls back to an empty string when
     * no slug was saved.
     */
    init {
        eventLandingFragmentState = state[EVENT_LANDING_FR_STATE]
        eventSlugResponse = state[EVENT_SLUG_RESPONSE]
        currentEvent = state[CURRENT_EVENT] ?: ""
        Timber.d("eventSlugResponse: $eventSlugResponse\ncurrentEvent: $currentEvent")

    }


    fun savedState() {
        state[EVENT_LANDING_FR_STATE] = eventLandingFragmentState
        state[EVENT_SLUG_RESPONSE] = eventSlugResponse
        state[CURRENT_EVENT] = currentEvent
    }

    /**
     * The request is built from the paid event name, a fixed false flag and the vendor. Success
     * needs all four checks to pass, so an HTTP 200 whose body status is 403 still posts Error.
     */
    fun validateTicket(paidEvent: String, vendor: String) {
        val request = ValidateTicketRequest(
            paidEvent,
            false,
            vendor
        )
        Timber.d("(validateTicket) request: $request")
        viewModelScope.launch(coroutineExceptionHandler) {
            ticketLiveData.postValue(ViewState.Loading)
            val getEventSlugResponse = apiClient
                .getClient()
                .create(PPVApi::class.java)
                .validateTicket(request)
            Timber.d("(validateTicket) code: ${getEventSlugResponse?.code()}")
            if (getEventSlugResponse != null &&
                getEventSlugResponse.body() != null &&
                getEventSlugResponse.isSuccessful &&
                getEventSlugResponse?.body()?.status == 200
            ) {
                ticketLiveData.postValue(ViewState.Success)
                validatedTicket = getEventSlugResponse.body()
            } else {
                ticketLiveData.postValue(ViewState.Error(resourcesProvider.loginErrorDefaultServerError))
            }
        }
    }

    /**
     * Defaults to the last requested slug, so calling it with no argument refetches the same
     * event. currentEvent changes before the launch, so savedState() keeps the slug even if the
     * request fails.
     */
    fun getEventSlugJson(slug: String = currentEvent) {
        Timber.d("(getEventSlugJson) slug: $slug")
        currentEvent = slug
        viewModelScope.launch(coroutineExceptionHandler) {
            eventSlugLiveData.postValue(ViewState.Loading)
            val getEventSlugResponse = apiClient
                .getPreAuthServerClient()
                .create(PPVApi::class.java)
                .getEventSlugJSON(
                    apiClient.serverConfig.config.preAuthServerUrl,
                    slug
                )
            Timber.d("(getEventSlugJson) code: ${getEventSlugResponse?.code()}")
            // Retrofit's body() is null for non-2xx responses, so this check alone turns HTTP
            // failures into Error.
            if (getEventSlugResponse != null &&
                getEventSlugResponse.body() != null
            ) {
                eventSlugResponse = getEventSlugResponse.body()
                eventSlugLiveData.postValue(ViewState.Success)
                postSuccessAndValidate(getEventSlugResponse.body())
            } else {
                eventSlugLiveData.postValue(ViewState.Error(resourcesProvider.loginErrorDefaultServerError))
            }
        }
    }

    /**
     * Only the first show and its first ticketing entry count. If there are no shows, or ticketing
     * is null or empty, no validation runs and ticketLiveData stays unchanged. A missing name or
     * validate type is sent as an empty string.
     */
    private fun postSuccessAndValidate(event: EventSlugResponse?) {
        eventSlugLiveData.postValue(ViewState.Success)
        if (event?.shows?.isNotEmpty() == true) {
            event.shows?.get(0)?.ticketing?.let { ticketing ->
                if (ticketing.isNotEmpty()) {
                    validateTicket(
                        event.shows?.get(0)?.paidEventName ?: "",
                        event.shows?.get(0)?.ticketing?.get(0)?.validateType ?: ""
                    )
                }
            }
        }
    }

    /**
     * Keys for the SavedStateHandle, shared by init and savedState().
     */
    companion object {
        private const val EVENT_SLUG_RESPONSE = "eventSlugResponse"
        private const val EVENT_LANDING_FR_STATE = "eventLandingFragmentState"
        private const val CURRENT_EVENT = "currentEvent"
    }
}
