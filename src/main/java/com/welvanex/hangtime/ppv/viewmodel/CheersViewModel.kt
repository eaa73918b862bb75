/*
 * Batches a user's cheer taps into periodic wall-reaction posts and polls wall statistics on a
 * background timer, publishing the results as live events. Taps only raise local counters, and the
 * first tap of a quiet period schedules a main-thread callback ten seconds later that sends the
 * whole accumulated count in one request. Wall stats are fetched by a java.util.Timer task that
 * launches an IO coroutine on each tick, and repeated failures stop the timer. Both network paths
 * run under a context whose exception handler only logs, so an error thrown by a call ends that
 * coroutine quietly.
 */
package com.welvanex.hangtime.ppv.viewmodel

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonPrimitive
import com.welvanex.hangtime.ppv.api.ApiClient
import com.welvanex.hangtime.ppv.api.PPVApi
import com.welvanex.hangtime.ppv.data.mangers.PPVAccountManager
import com.welvanex.hangtime.ppv.data.models.cheers.EachFanReactData
import com.welvanex.hangtime.ppv.data.models.cheers.SuperChats
import com.welvanex.hangtime.ppv.data.models.cheers.Toss
import com.welvanex.hangtime.ppv.data.models.cheers.TossData
import com.welvanex.hangtime.ppv.data.models.cheers.WallReactionRequest
import com.welvanex.hangtime.ppv.data.models.hang.JoinHangResponse
import com.welvanex.hangtime.ppv.utils.ResourcesProvider
import com.welvanex.hangtime.ppv.utils.SingleLiveEvent
import java.util.Timer
import java.util.TimerTask
import java.util.UUID
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class CheersViewModel @Inject constructor(
    val resourcesProvider: ResourcesProvider,
    val accountManager: PPVAccountManager,
    val apiClient: ApiClient,
): ViewModel() {
    /**
     * Running totals of all tapped cheers and of those counted as sent; the sent total is raised
     * before a post and lowered again if the post fails.
     */
    private var totalCheerCounterLocal: Long = 0
    private var totalCheerCounterSent: Long = 0
    /**
     * True while a delayed send is pending, so further taps join that batch instead of scheduling
     * another.
     */
    private var isCheerTimerRunning = false
    private var wallStatusTimer: TimerTask? = null
    private var wallStatusTimerThread: Timer? = null
    /**
     * Taps not yet sent, reset to zero as soon as a batch request is built.
     */
    private var localCheerCounter: Long = 0
    /**
     * Counts every failed stats poll since creation; successful polls don't reset it.
     */
    private var retryCount = 0

    val globalCheersCountLiveData = SingleLiveEvent<Long>()
    val superChatsLiveData = SingleLiveEvent<SuperChats?>()
    val artistChatsLiveData = SingleLiveEvent<Toss?>()
    val fanReactTickerDataLiveData = SingleLiveEvent<List<EachFanReactData>?>()

    /**
     * Registered under the standard CoroutineExceptionHandler key, so coroutines launched with
     * this context use it as their handler.
     */
    private val handler = CheersViewModelExceptionHandler(CoroutineExceptionHandler)
    private val coroutineContext = handler + Dispatchers.IO

    companion object {
        private const val MAX_RETRY_COUNT = 5
        /**
         * Poll period used when the caller passes null.
         */
        private const val DEFAULT_WALL_REACTION_DELAY_INTERVAL = 5000L
        /**
         * Delay before the first stats poll.
         */
        private const val INITIAL_WALL_REACTION_DELAY_INTERVAL = 1000L
        /**
         * How long taps are collected before a batch is sent.
         */
        private const val WALL_REACTION_DELAY_INTERVAL = 10000L
    }

    private fun getWallStats(id: String?) {
        Timber.d("(getWallStats)")
        viewModelScope.launch(coroutineContext) {
            val api = apiClient.dataServerClient.create(PPVApi::class.java)
            // A null id is sent as "-1".
            val response = api.getWallStats(id ?: "-1")
            Timber.d("(getWallStats) code: ${response?.code()}")

            if (response != null && response.isSuccessful && response.body() != null) {
                response.body()?.let { data ->
                    data.tossData?.totalLightStickCount?.let {
                        globalCheersCountLiveData.postValue(it)
                    }

                    val superChats = data.superChats
                    // Only the first super chat and the first artist chat are published; a missing
                    // or empty list posts null.
                    if (!superChats.isNullOrEmpty()) {
                        superChatsLiveData.postValue(superChats[0])
                    } else {
                        superChatsLiveData.postValue(null)
                    }

                    val artistsChats = data.artistsChats
                    if (!artistsChats.isNullOrEmpty()) {
                        artistChatsLiveData.postValue(artistsChats[0])
                    } else {
                        artistChatsLiveData.postValue(null)
                    }

                    // An empty ticker list is posted as null, the same as a missing one.
                    if (!data.fanReactTickerData.isNullOrEmpty()) {
                        fanReactTickerDataLiveData.postValue(data.fanReactTickerData)
                    } else {
                        fanReactTickerDataLiveData.postValue(null)
                    }
                }
            } else {
                Timber.d("(getWallStatusData) EMPTY")
                // On failure only the super-chat event is cleared; the count, artist and ticker
                // events keep their last values.
                updateWallStatusRetryCount()
                superChatsLiveData.postValue(null)
            }
        }
    }

    private fun updateWallStatusRetryCount() {
        retryCount += 1
        // The fifth failure stops polling; with the 5000 ms default and every call failing, that
        // is roughly 21 seconds after creation.
        if (retryCount == MAX_RETRY_COUNT) {
            cancelWallStatusTask()
        }
        Timber.d("(updateWallStatusRetryCount) retryCount: $retryCount")
    }

    /**
     * For example, taps at 0 s, 2 s and 5 s share one timer that fires at 10 s and sends a count
     * of 3, and a tap at 11 s starts the next batch.
     */
    fun onCheerClicked(hangResponse: JoinHangResponse?) {
        localCheerCounter++
        totalCheerCounterLocal++
        if (!isCheerTimerRunning) {
            startCheerTimer(WALL_REACTION_DELAY_INTERVAL, hangResponse)
        } else {
            Timber.d("(onCheerClicked) SKIPPING, isCheerTimerRunning: $isCheerTimerRunning")
        }
        Timber.d("(onCheerClicked) localCheerCounter: $localCheerCounter, " +
                "totalCheerCounterLocal: $totalCheerCounterLocal")
    }

    private fun startCheerTimer(
        delayIntervalLong: Long,
        selectedHangData: JoinHangResponse?
    ) {
        isCheerTimerRunning = true
        Timber.d("(startCheerTimer): delaying wall reaction call: $delayIntervalLong milliseconds")
        Handler(Looper.getMainLooper()).postDelayed({
            sendWallReaction(selectedHangData)
            // Cleared only after the send has started, so the next tap opens a fresh ten-second
            // window.
            isCheerTimerRunning = false
        }, delayIntervalLong)
    }

    private fun sendWallReaction(selectedHangData: JoinHangResponse?) {
        // A window with no taps sends nothing.
        if (localCheerCounter == 0L) {
            Timber.d("(sendWallReaction): localCheerCounter: $localCheerCounter")
            return
        }
        // With no hang data nothing is sent, and the taps stay in localCheerCounter for the next
        // batch.
        selectedHangData?.let { hangData ->
            val cheerCounter = localCheerCounter

            // Counted as sent up front; onWallReactionFailure subtracts this same snapshot if the
            // post fails.
            totalCheerCounterSent += cheerCounter
            Timber.d("(sendWallReaction): localCheerCounter: $cheerCounter")
            val request = WallReactionRequest(
                hangData.id,
                "wall_reaction",
                UUID.randomUUID().toString(),
                null,
                "",
                TossData(totalLightStickCountLocal = localCheerCounter)
            )
            // Reset before the coroutine starts, so taps made during the network call go into the
            // next batch.
            localCheerCounter = 0

            Timber.d("******** starting WALL REACTION call ********")
            viewModelScope.launch(coroutineContext) {
                val api = apiClient.client.create(PPVApi::class.java)
                val response = api.postWallReaction(
                    hangId = hangData.id ?: "",
                    sessionId = hangData.sessionId ?: "",
                    wallReaction = request
                )
                Timber.d("(sendWallReaction) code: ${response?.code()}")

                // Success needs a successful response whose body reads "Accepted" in any case; any
                // other text, a non-success code or a null response counts as a failure.
                if (response != null && response.isSuccessful && response.body() != null) {
                    response.body()?.let { wallReaction ->
                        (wallReaction as JsonPrimitive).asString.let {
                            if (it.equals("Accepted", ignoreCase = true)) {
                                Timber.d("(sendWallReaction) STATUS: Success/Accepted")
                            } else {
                                onWallReactionFailure(cheerCounter)
                            }
                        }

                    }
                } else {
                    onWallReactionFailure(cheerCounter)
                }
            }
        }
    }

    private fun onWallReactionFailure(cheerCounter: Long) {
        // The failed cheers were counted as sent before the call; take them back out
        totalCheerCounterSent -= cheerCounter
        Timber.d("(onWallReactionFailure) totalCheerCounterSent: " +
                "$totalCheerCounterSent")
    }

    /**
     * Starts polling only once; later calls are ignored until cancelWallStatusTask clears the
     * task. The first poll runs after 1000 ms, then every wallStatsInterval ms, or 5000 ms when
     * that is null.
     */
    fun createWallStatusTask(
        wallStatsInterval: Long?,
        id: String?
    ) {
        if (wallStatusTimer == null) {
            Timber.d("(createWallStatusTask), CREATED")
            wallStatusTimerThread = Timer("wallStatusTimer")
            // Timer.schedule with a period uses fixed-delay timing on the timer's own thread, and
            // each tick only launches a coroutine, so a slow request does not hold up the next
            // tick.
            wallStatusTimerThread?.schedule(object : TimerTask() {
                override fun run() {
                    getWallStats(id)
                }
            }.also {
                wallStatusTimer = it
            }, INITIAL_WALL_REACTION_DELAY_INTERVAL, wallStatsInterval ?: DEFAULT_WALL_REACTION_DELAY_INTERVAL)
            Timber.d("hangStatusTimer wallStatusTimer.run() RUNNING")
        }
    }

    /**
     * Nulls both fields so that createWallStatusTask can start polling again; it is called both
     * from onCleared and from the retry limit on an IO thread.
     */
    fun cancelWallStatusTask() {
        Timber.d("(cancelWallStatusTask) CANCELED")
        wallStatusTimer?.cancel()
        wallStatusTimer = null
        wallStatusTimerThread?.cancel()
        wallStatusTimerThread = null
    }

    /**
     * The timer thread is not tied to viewModelScope, so it has to be stopped here.
     */
    override fun onCleared() {
        Timber.d("(onCleared)")
        cancelWallStatusTask()
        super.onCleared()
    }
}
