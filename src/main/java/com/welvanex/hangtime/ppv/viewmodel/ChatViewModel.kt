/*
 * Sends chat tosses and loads the moniker list through PPVApi instances built from
 * apiClient.client, each call running in viewModelScope on the IO dispatcher. Moniker results
 * reach the UI only through monikersLiveData, where null means failure. sendToss records each toss
 * ID in sentTossList before its request starts. One exception handler is shared by both calls, so
 * a failure in either posts null to moniker observers.
 */
package com.welvanex.hangtime.ppv.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.welvanex.hangtime.ppv.api.ApiClient
import com.welvanex.hangtime.ppv.api.PPVApi
import com.welvanex.hangtime.ppv.data.mangers.PPVAccountManager
import com.welvanex.hangtime.ppv.data.models.cheers.MonikerItem
import com.welvanex.hangtime.ppv.data.models.cheers.WallReactionRequest
import com.welvanex.hangtime.ppv.data.models.hang.JoinHangResponse
import com.welvanex.hangtime.ppv.utils.ResourcesProvider
import com.welvanex.hangtime.ppv.utils.SingleLiveEvent

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

@HiltViewModel
class ChatViewModel @Inject constructor(val resourcesProvider: ResourcesProvider, val accountManager: PPVAccountManager, val apiClient: ApiClient) : ViewModel() {

    companion object {
        /**
         * Upper bound on how many toss IDs sentTossList keeps.
         */
        private const val MAX_TOSS_COUNT = 10
    }

    val monikersLiveData = SingleLiveEvent<List<MonikerItem?>?>()
    /**
     * IDs of recently sent tosses, oldest first; it changes on the caller's thread before the
     * request launches.
     */
    val sentTossList = mutableListOf<String>()

    /**
     * Any exception thrown by either launch is logged and turned into a null moniker result,
     * including exceptions from sendToss.
     */
    private val coroutineContext: CoroutineContext =
        CoroutineExceptionHandler { _: CoroutineContext, exception: Throwable ->
            Timber.d(exception.message.toString())
            monikersLiveData.postValue(null)
        } + Dispatchers.IO

    fun sendToss(msg: String, hang: JoinHangResponse?, painEventName: String?, hangId: String?) {
        Timber.d("(sendToss) msg: $msg")
        // The remaining request fields keep their default values
        val wallReactionRequest = WallReactionRequest(hangId, "chat", tossText = msg, eventName = painEventName, paidEventName = painEventName)
        // Dropping the oldest ID before appending caps the list: with 10 stored, the first goes
        // and the new one becomes the tenth.
        if (sentTossList.size >= MAX_TOSS_COUNT) {
            sentTossList.removeAt(0)
        }
        sentTossList.add(wallReactionRequest.tossID)
        Timber.d("(sendToss) tossList: $sentTossList")
        viewModelScope.launch(coroutineContext) {
            val ppvApi = apiClient.client.create(PPVApi::class.java)
            // A null hang sends empty strings for both the hang ID and the session ID.
            val response = ppvApi.sendToss(hang?.id ?: "", hang?.sessionId ?: "", wallReactionRequest)
            Timber.d("(sendToss) code: ${response?.code()}")
            // Only the status code is logged; no result is posted for tosses.
            if (response?.isSuccessful == true && response.body() != null) {
            } else {
                Timber.d("(sendToss) EMPTY")
            }
        }
    }

    fun getMonikers() {
        Timber.d("(getMonikers)")
        viewModelScope.launch(coroutineContext) {
            val ppvApi = apiClient.client.create(PPVApi::class.java)
            val response = ppvApi.getMonikers()
            Timber.d("(getMonikers) code: ${response?.code()}")
            // A null response, an error status or a missing body each post null.
            if (response?.isSuccessful == true && response.body() != null) {
                monikersLiveData.postValue(response.body())
            } else {
                monikersLiveData.postValue(null)
                Timber.d("(getMonikers) EMPTY")
            }
        }
    }
}
