/*
 * Drives the home screen of a pay-per-view hang: joining a hang, loading its event, fetching DRM
 * tokens, polling the hang's status and leaving it. Each network call runs in viewModelScope on
 * the IO dispatcher and reports its outcome by posting to one of several SingleLiveEvent fields,
 * picked by flags such as isRejoin, isSilentRejoin, isVideoChangeRequested and isCast. A normal
 * start runs joinHang, then setupPlayerAndLoadEvent, then loadEvent, and for DASH content
 * requestDrmTokens, each step handing the next its ids. The joined hang, event and DRM response
 * live in fields restored from SavedStateHandle at construction and written back only by
 * savedState. A java.util.Timer started by createHangStatusTask calls getHangStatus repeatedly
 * until cancelHangStatusTask or onCleared stops it.
 */
package com.welvanex.hangtime.ppv.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welvanex.hangtime.BuildConfig
import com.welvanex.hangtime.ppv.api.ApiClient
import com.welvanex.hangtime.ppv.api.PPVApi
import com.welvanex.hangtime.ppv.cast.ChromeCastState
import com.welvanex.hangtime.ppv.data.mangers.PPVAccountManager
import com.welvanex.hangtime.ppv.data.mangers.PPVHangManager
import com.welvanex.hangtime.ppv.data.mangers.ServerConfigManager
import com.welvanex.hangtime.ppv.data.models.hang.Event
import com.welvanex.hangtime.ppv.data.models.hang.JoinHangRequest
import com.welvanex.hangtime.ppv.data.models.hang.JoinHangResponse
import com.welvanex.hangtime.ppv.data.models.hang.LeaveHangRequest
import com.welvanex.hangtime.ppv.data.models.hang.PlayerSync
import com.welvanex.hangtime.ppv.data.models.hang.ValidateTicketResponse
import com.welvanex.hangtime.ppv.data.models.preauth.EventSlugResponse
import com.welvanex.hangtime.ppv.data.player.WelvanexMediaPlayer
import com.welvanex.hangtime.ppv.ui.home.PPVHomeFragmentState
import com.welvanex.hangtime.ppv.ui.home.videoplayer.PPVWelvanexMediaPlayerFragment
import com.welvanex.hangtime.ppv.utils.Constants
import com.welvanex.hangtime.ppv.utils.PPVUtil
import com.welvanex.hangtime.ppv.utils.ResourcesProvider
import com.welvanex.hangtime.ppv.utils.SingleLiveEvent
import com.welvanex.sdk.api.SessionManager
import com.welvanex.sdk.api.ThorClient
import com.welvanex.sdk.api.interfaces.ThorInterface
import com.welvanex.sdk.api.models.RealDrm
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Hilt supplies every constructor argument, including the SavedStateHandle that backs the
 * restorable fields below.
 */
@HiltViewModel
class HomeViewModel @Inject constructor(
    private val state: SavedStateHandle,
    val resourcesProvider: ResourcesProvider,
    val accountManager: PPVAccountManager,
    val apiClient: ApiClient,
    val hangManager: PPVHangManager,
    val serverConfigManager: ServerConfigManager
) : ViewModel() {

    /**
     * Carries Loading, Success and Error for a first-time join and event load (no rejoin, no video
     * change), and also every error caught by the coroutine exception handler.
     */
    val eventLiveData = SingleLiveEvent<ViewState>()
    /**
     * Receives the outcome of loadEvent and requestDrmTokens when they are called with
     * isVideoChangeRequested and without isRejoin.
     */
    val postEnterLiveData = SingleLiveEvent<ViewState>()
    /**
     * Posted only by leaveHang: Success for a 2xx response, Error otherwise.
     */
    val leaveHangLiveData = SingleLiveEvent<ViewState>()
    /**
     * Posted by requestDrmTokens when isCast is set and isRejoin is not: the DRM body on success,
     * or null on any failure.
     */
    val castDrmLiveData = SingleLiveEvent<RealDrm?>()
    /**
     * Outcomes of a first join; a rejoin also posts its 200 here once the doors are found open.
     */
    val joinStatusLiveData = SingleLiveEvent<JoinHangStatus>()
    /**
     * Rejoin outcomes, posted by joinHang, loadEvent and requestDrmTokens when isRejoin is true.
     */
    val reJoinStatusLiveData = SingleLiveEvent<JoinHangStatus>()
    /**
     * Posted by joinHang when isSilentRejoin is set and isRejoin is not.
     */
    val silentReJoinStatusLiveData = SingleLiveEvent<JoinHangStatus>()
    /**
     * Every getHangStatus result except a 200 with a body, which is handled by checkPlayerSync
     * instead.
     */
    val hangStatusLiveData = SingleLiveEvent<HangStatus>()
    /**
     * Posted by checkPlayerSync only when content type and playlist match but the content id has
     * changed.
     */
    val hangStatusVideoChangedLiveData = SingleLiveEvent<HangStatus>()
    var castState : ChromeCastState? = null

    /**
     * Each launched request uses this context; an exception thrown in any of them, including
     * getHangStatus or leaveHang, surfaces as an Error on eventLiveData rather than on that call's
     * own live data.
     */
    private val coroutineContext =
        CoroutineExceptionHandler { _, exception ->
            eventLiveData.postValue(ViewState.Error("CoroutineExceptionHandler"))
            Timber.d(exception.message.toString())
        } + Dispatchers.IO

    //These states save state of the application when on background, this is to preserve data in case the app is closed by android OS in background to free up memory
    var validatedTicket: ValidateTicketResponse? = state.get(VALIDATE_TICKET_RESPONSE)
    var homeFragmentState: PPVHomeFragmentState? = state.get(HOME_RF_STATE)
    var eventSlugResponse: EventSlugResponse? = state.get(EVENT_SLUG_RESPONSE)
    var realDrm: RealDrm? = state.get(REAL_DRM_RESPONSE)
    var eventToPlay: Event? = state.get(EVENT_TO_PLAY_RESPONSE)

    /**
     * Restored like the fields above; joinHang overwrites it on a 200, and getHangStatus and
     * leaveHang take their ids from it, sending empty strings or nulls when it is absent.
     */
    var hang: JoinHangResponse? = state.get(JOIN_HANG_RESPONSE)

    /**
     * Milliseconds, set by joinHang from the server's pollingInterval in seconds; null makes
     * createHangStatusTask fall back to Constants.HANG_STATUS_DELAY_INTERVAL. It is read only when
     * the timer is created, so a later join does not change a running timer's period.
     */
    var hangStatusPollingInterval: Long? = null
    private var testCounter: Int = 0
    private var hangStatusTimer: TimerTask? = null
    private var hangStatusTimerThread: Timer? = null
    private var statusTestCounter = 0

    /**
     * Logs what was restored from SavedStateHandle, which is non-null only after the process was
     * recreated following a savedState call.
     */
    init {
        Timber.d("eventSlugResponse: $eventSlugResponse\nrealDrm: $realDrm\neventToPlay: $eventToPlay\nhang: $hang")
    }

    /**
     * Writes the six restorable fields back under the same keys the property initialisers read;
     * changes made after construction are lost across process death unless this runs first, and
     * every value must be a type SavedStateHandle can store in a Bundle.
     */
    fun savedState() {
        state[VALIDATE_TICKET_RESPONSE] = validatedTicket
        state[HOME_RF_STATE] = homeFragmentState
        state[EVENT_SLUG_RESPONSE] = eventSlugResponse
        state[REAL_DRM_RESPONSE] = realDrm
        state[EVENT_TO_PLAY_RESPONSE] = eventToPlay
        state[JOIN_HANG_RESPONSE] = hang
    }

    /**
     * Runs once per timer tick on the timer thread and only launches a coroutine, so a slow
     * response can overlap with the next tick's request.
     */
    private fun getHangStatus() {
        Timber.d("(getHangStatus)")

        viewModelScope.launch(coroutineContext) {

            val serverApi = apiClient.getClient().create(PPVApi::class.java)
            val response = serverApi.hangStatus(
                hangId = hang?.id ?: "",
                sessionId = hang?.sessionId ?: "",
                channelId = hang?.channel?.id ?: ""
            )
            Timber.d("(getHangStatus) code: ${response?.code()}")
            // Branches are tried top to bottom, so 401, 403, 412 and 429 get their own status
            // before the 400..499 range; for example 404 posts HANG_STATUS_4xx(404) and 503 posts
            // HANG_STATUS_5xx. Codes matched by no branch, such as 204 or 302, post nothing.
            if (response != null) {
                when (response.code()) {
                    200 -> {
                        if (response.body() != null) {
                            // The local-to-server offset is refreshed before the sync is compared,
                            // so hangManager works from the latest server time.
                            hangManager.updateLocalServerOffset()
                            checkPlayerSync(response.body()?.playerSync)
                            Timber.i("PlayerSync: ${response.body()?.playerSync}")
                        } else hangStatusLiveData.postValue(HangStatus.HANG_STATUS_5xx)
                    }
                    202 -> hangStatusLiveData.postValue(HangStatus.HANG_STATUS_202)
                    206 -> hangStatusLiveData.postValue(HangStatus.HANG_STATUS_206)
                    401 -> hangStatusLiveData.postValue(HangStatus.HANG_STATUS_401)
                    403 -> hangStatusLiveData.postValue(HangStatus.HANG_STATUS_403)
                    412 -> hangStatusLiveData.postValue(HangStatus.HANG_STATUS_412)
                    429 -> hangStatusLiveData.postValue(HangStatus.HANG_STATUS_429)
                    in 400..499 -> hangStatusLiveData.postValue(HangStatus.HANG_STATUS_4xx(response.code()))
                    in 500..Int.MAX_VALUE -> hangStatusLiveData.postValue(HangStatus.HANG_STATUS_5xx)
                }
            }
            else hangStatusLiveData.postValue(HangStatus.HANG_STATUS_5xx)
        }
    }

    /**
     * Compares the server's sync with the local player from the broadest difference down and
     * applies exactly one kind of switch: a new content type wins over a new playlist, which wins
     * over a new content id. A null sync is ignored.
     */
    private fun checkPlayerSync(playerSync: PlayerSync?) {
        Timber.d("(checkPlayerSync) - playerSync: $playerSync")
        if (playerSync == null) return
        if (hangManager.isPlayerSyncContentTypeSame(playerSync)) {
            if (hangManager.isPlayerSyncPlaylistIdSame(playerSync)) {
                if (hangManager.isPlayerSyncContentIdSame(playerSync)) {
                    // When all three match, this always runs; a Welvanex content type with a newer
                    // vst also switches the content id, without posting a video-changed event.
                    hangManager.doAlwaysIfAllSame(playerSync)
                    if (hangManager.isContentTypeWelvanex(playerSync) && hangManager.isVstNewer(
                            playerSync
                        )
                    ) {
                        hangManager.doSwitchContentId(playerSync)
                    }

                } else {
                    // Only this branch posts a video-changed event, so observers hear of a new
                    // content id within the same playlist but not of playlist or content type
                    // switches.
                    hangManager.doSwitchContentId(playerSync)
                    hangStatusVideoChangedLiveData.postValue(HangStatus.HANG_STATUS_CHECK_PLAYERSYNC_VIDEO_CHANGED(playerSync))
                }
            } else {
                hangManager.doSwitchPlaylistId(playerSync)
            }
        } else {
            hangManager.doSwitchContentType(playerSync)
        }

    }

    /**
     * A plain join posts Loading, then its result to joinStatusLiveData; a rejoin reports to
     * reJoinStatusLiveData and a silent rejoin to silentReJoinStatusLiveData, and isRejoin wins
     * when both flags are set. Only a 200 with a body, open doors and a playerSync carrying a
     * contentId goes on to setupPlayerAndLoadEvent, which then carries the final success or
     * failure.
     */
    fun joinHang(
        hangId: String,
        isRejoin: Boolean = false,
        isSilentRejoin: Boolean = false,
        frState: PPVWelvanexMediaPlayerFragment.VideoFragmentState? = null // to update player based on fragment state
    )
    {
        Timber.d("(joinHang) hangId: $hangId")

        val deviceType = PPVUtil.getDeviceType()
        val uaVersion = PPVUtil.getOSVersion().toString()

        // The last four fields carry the device type, hang id, OS version and a fixed "new" value;
        // the first two are sent empty.
        val request = JoinHangRequest("", "", deviceType, hangId, uaVersion, "new")
        Timber.d("(joinHang) request: $request")

        viewModelScope.launch(coroutineContext) {
            if (!isRejoin && !isSilentRejoin) eventLiveData.postValue(ViewState.Loading)

            val serverApi = apiClient.getClient().create(PPVApi::class.java)
            val response = serverApi.joinHang(request)

            Timber.d("(joinHang) code: ${response?.code()}")
            if (response != null) {
                when (response.code()) {
                    200 -> {
                        if (response.body() != null) {

                            Timber.d("(joinHang) code: ${response.code()}, preparing video")

                            // Save response
                            hangManager.hang = response.body()
                            // Stored both in hangManager and here; this copy is what
                            // getHangStatus, leaveHang, the door check below and savedState read.
                            hang = response.body()

                            //proceed to prepare video
                            if (isSilentRejoin) {
                                Timber.d("(joinHang / silentRejoin) code: 200")
                                silentReJoinStatusLiveData.postValue(JoinHangStatus.JOIN_HANG_STATUS_200)
                                // A silent rejoin stops here, after refreshing the stored hang but
                                // before the server name, door check, polling interval, pub-sub
                                // key and player setup.
                                return@launch
                            }

                            //Use the server name returned by the hang as the base api server
                            response.body()?.currentServerName?.let {
                                serverConfigManager.config.baseApiServer = it
                            }

                            //Only proceed once the show's doors are open
                            val isDoorOpen: Boolean = if (eventSlugResponse?.shows?.isNullOrEmpty() == false) {
                                // Only the first show is checked, against the hang's server time
                                // or, if missing, the device clock; with no shows, or doors still
                                // closed, every non-silent caller gets a 5xx status.
                                eventSlugResponse?.shows?.get(0)?.isDoorOpen(hang?.currentServerTime ?: Date()) ?: false
                            } else false
                            if (isDoorOpen) {
                                // For example a pollingInterval of 10 becomes 10000 ms, while a
                                // missing one leaves the field null so the default interval is
                                // used.
                                hangStatusPollingInterval =
                                    response.body()?.pollingInterval?.let { it * 1000 }  //request time in seconds, convert to Milli

                                //Update Pub Sub Key
                                val pubSubKey = response.body()?.pubSubKey
                                // An empty or null key leaves the existing pnSubKey untouched.
                                if (!pubSubKey.isNullOrEmpty()) {
                                    Timber.d("(joinHang) pnSubKey: " + serverConfigManager.config.pnSubKey)
                                    serverConfigManager.config.pnSubKey = pubSubKey
                                    Timber.d("(joinHang) updated pnSubKey: " + serverConfigManager.config.pnSubKey)
                                }

                                //Setup local and server device offset
                                hangManager.updateLocalServerOffset()

                                // For a rejoin this 200 goes to joinStatusLiveData before the
                                // player is prepared; the player and event outcome then arrive
                                // separately on reJoinStatusLiveData.
                                if (isRejoin) joinStatusLiveData.postValue(JoinHangStatus.JOIN_HANG_STATUS_200)

                                //start to prepare video to play
                                if (response.body()?.channel?.playerSync != null && response.body()?.channel?.playerSync?.contentId != null) {
                                    // The !! relies on the null check in the condition just above.
                                    setupPlayerAndLoadEvent(response.body()?.channel?.playerSync!!, isRejoin, frState)
                                } else {
                                    if (isRejoin) reJoinStatusLiveData.postValue(JoinHangStatus.JOIN_HANG_STATUS_5xx)
                                    else joinStatusLiveData.postValue(JoinHangStatus.JOIN_HANG_STATUS_5xx)
                                }
                            } else {
                                if (isRejoin) reJoinStatusLiveData.postValue(JoinHangStatus.JOIN_HANG_STATUS_5xx)
                                else {
                                    joinStatusLiveData.postValue(JoinHangStatus.JOIN_HANG_STATUS_5xx)
                                }

                            }
                        } else {
                            if (isRejoin) reJoinStatusLiveData.postValue(JoinHangStatus.JOIN_HANG_STATUS_5xx)
                            else if (isSilentRejoin) silentReJoinStatusLiveData.postValue(JoinHangStatus.JOIN_HANG_STATUS_5xx)
                            else joinStatusLiveData.postValue(JoinHangStatus.JOIN_HANG_STATUS_5xx)
                        }
                    }
                    202 -> {
                        if (isRejoin) reJoinStatusLiveData.postValue(JoinHangStatus.JOIN_HANG_STATUS_202)
                        else if (isSilentRejoin) silentReJoinStatusLiveData.postValue(JoinHangStatus.JOIN_HANG_STATUS_202)
                        else joinStatusLiveData.postValue(JoinHangStatus.JOIN_HANG_STATUS_202)
                    }
                    206 -> {
                        if (isRejoin) reJoinStatusLiveData.postValue(JoinHangStatus.JOIN_HANG_STATUS_206)
                        else if (isSilentRejoin)  silentReJoinStatusLiveData.postValue(JoinHangStatus.JOIN_HANG_STATUS_206)
                        else joinStatusLiveData.postValue(JoinHangStatus.JOIN_HANG_STATUS_206)
                    }
                    401 -> {
                        if (isRejoin) reJoinStatusLiveData.postValue(JoinHangStatus.JOIN_HANG_STATUS_401)
                        else if (isSilentRejoin)  silentReJoinStatusLiveData.postValue(JoinHangStatus.JOIN_HANG_STATUS_401)
                        else joinStatusLiveData.postValue(JoinHangStatus.JOIN_HANG_STATUS_401)
                    }
                    403 -> {
                        if (isRejoin) reJoinStatusLiveData.postValue(JoinHangStatus.JOIN_HANG_STATUS_403)
                        else if (isSilentRejoin) silentReJoinStatusLiveData.postValue(JoinHangStatus.JOIN_HANG_STATUS_403)
                        else joinStatusLiveData.postValue(JoinHangStatus.JOIN_HANG_STATUS_403)
                    }
                    424 -> {
                        if (isRejoin) reJoinStatusLiveData.postValue(JoinHangStatus.JOIN_HANG_STATUS_424)
                        else if (isSilentRejoin) silentReJoinStatusLiveData.postValue(JoinHangStatus.JOIN_HANG_STATUS_424)
                        else joinStatusLiveData.postValue(JoinHangStatus.JOIN_HANG_STATUS_424)
                    }
                    in 400..499 -> {
                        if (isRejoin) reJoinStatusLiveData.postValue(JoinHangStatus.JOIN_HANG_STATUS_4xx(response.code()))
                        else if (isSilentRejoin) silentReJoinStatusLiveData.postValue(JoinHangStatus.JOIN_HANG_STATUS_4xx(response.code()))
                        else joinStatusLiveData.postValue(JoinHangStatus.JOIN_HANG_STATUS_4xx(response.code()))
                    }
                    in 500..Int.MAX_VALUE -> {
                        if (isRejoin) reJoinStatusLiveData.postValue(JoinHangStatus.JOIN_HANG_STATUS_5xx)
                        else if (isSilentRejoin) silentReJoinStatusLiveData.postValue(JoinHangStatus.JOIN_HANG_STATUS_5xx)
                        else joinStatusLiveData.postValue(JoinHangStatus.JOIN_HANG_STATUS_5xx)
                     }
                }
            } else {
                // With no response at all, a silent rejoin is reported on joinStatusLiveData,
                // because only isRejoin is checked here.
                if (isRejoin) reJoinStatusLiveData.postValue(JoinHangStatus.JOIN_HANG_STATUS_5xx)
                else joinStatusLiveData.postValue(JoinHangStatus.JOIN_HANG_STATUS_5xx)
            }
        }
    }

    /**
     * Outside a build flavour whose lowercased name contains "ppv" this does nothing at all, so no
     * status is posted. loadEvent is started right away and does not wait for the player
     * assignment that is dispatched to the main thread.
     */
    fun setupPlayerAndLoadEvent(
        playerSync: PlayerSync,
        isRejoin: Boolean = false,
        frState: PPVWelvanexMediaPlayerFragment.VideoFragmentState? = null // to update player based on fragment state
    ) {
        Timber.d("(setupPlayerAndLoadEvent) playerSync: $playerSync")

        // the Welvanex player is only set up for ppv environments
        if (BuildConfig.FLAVOR.lowercase(Locale.getDefault()).contains("ppv")) {
            viewModelScope.launch(Dispatchers.Main) {
                // WelvanexMediaPlayer is built on Dispatchers.Main and handed to hangManager; a
                // missing playlist id or hang name is passed as an empty string.
                hangManager.baseMediaPlayer =
                    WelvanexMediaPlayer(
                        hangManager,
                        apiClient,
                        playerSync.playlistId ?: "",
                        hang?.name ?: "",
                        playerSync
                    )
            }

            //start to load the video event to prepare for video
            loadEvent(
                eventId = playerSync.contentId ?: "",
                isRejoin = isRejoin,
                frState = frState
            )
        }
    }

    /**
     * The request is built from the stored hang, so with no hang every id field is null. Any
     * response outside 200..299, or none, posts Error("Error").
     */
    fun leaveHang() {
        val deviceType = PPVUtil.getDeviceType()
        val uaVersion = PPVUtil.getOSVersion().toString()
        val hangId =
            LeaveHangRequest(hang?.id, hang?.sessionId, hang?.name, uaVersion, deviceType)
        Timber.d("(leaveHang) hangId: $hangId")
        viewModelScope.launch(coroutineContext) {
            val serverApi = apiClient.getClient().create(PPVApi::class.java)
            val response = serverApi.leaveHang(hangId)
            if (response != null && response.isSuccessful) {
                leaveHangLiveData.postValue(ViewState.Success)
            } else leaveHangLiveData?.postValue(ViewState.Error("Error"))
            Timber.d("(leaveHang) code:${response?.code()}")
        }
    }

    /**
     * Fetches the event by id and keeps it in eventToPlay. DASH content with a Widevine token goes
     * on to requestDrmTokens, which posts the final outcome; anything else is treated as HLS and
     * reported as done here. Each outcome goes to reJoinStatusLiveData if isRejoin, else
     * postEnterLiveData if isVideoChangeRequested, else eventLiveData, and Loading is posted only
     * in that last case.
     */
    fun loadEvent(
        eventId: String,
        isVideoChangeRequested: Boolean = false,
        isRejoin: Boolean = false,
        frState: PPVWelvanexMediaPlayerFragment.VideoFragmentState? = null // to update player based on fragment state
    ) {
        Timber.d("(loadEvent) eventId: $eventId")
        viewModelScope.launch(coroutineContext) {
            if (!isVideoChangeRequested && !isRejoin) eventLiveData.postValue(ViewState.Loading)
            val serverApi = apiClient.getClient().create(PPVApi::class.java)
            val response = serverApi.getK360Event(eventId)

            Timber.d("(loadEvent) code: ${response?.code()}")
            if (response != null) {
                if (response.isSuccessful) {
                    if (response.body() != null) {

                        //Load DRM tokens HERE
                        eventToPlay = response.body()
                        if (response.body()?.dashEnabled == true && response.body()?.drmConfig?.dRMToday?.widevine != null) {  //prepare to play DASH
                            Timber.d("(loadEvent) requestDrmTokens //prepare to play DASH")

                            // Source choice runs in three steps: the "mix-stream1" default, then
                            // the first video source's src (or "" if that src is null), then the
                            // fragment's saved source if it still belongs to this hang. For
                            // example a saved source "s2" with id 7 replaces the first source only
                            // when the event lists a source with both src "s2" and id 7.
                            var src = "mix-stream1" //default if user is not selecting video
                            if (response.body()?.videoSources?.isNullOrEmpty() == false) src = response.body()?.videoSources?.get(0)?.src ?: ""

                            //check if there is state that was saved via fragment to allow video to play during device transition (phone to background)
                            frState?.let { vFragmentState ->
                                Timber.d("(loadEvent) vFragmentState: ${vFragmentState}-- ")

                                //if the saved paid event matches the event slug received earlier, our event is in the hang
                                if (eventSlugResponse != null && eventSlugResponse?.shows?.isNullOrEmpty() == false) {
                                    // The saved state counts only if its paid event name matches
                                    // the first show and its paid event id equals the hang's
                                    // current contentId.
                                    if (vFragmentState.paidEventName == eventSlugResponse?.shows?.get(0)?.paidEventName) {
                                        if (vFragmentState.paidEventId == hang?.channel?.playerSync?.contentId) {
                                            response.body()?.videoSources?.find { vidSrc ->  //get video src from the source id
                                                vidSrc.src == vFragmentState.videoSource && vidSrc.id == vFragmentState.videoSourceId  //using source ID and VideoSrc to confirm we can update to the new src
                                            }?.let { vidSrc -> src = vidSrc.src ?: "mix-stream1" }
                                        }
                                    }
                                }
                            }
                            Timber.d("(loadEvent) src: ---${src}---")
                            requestDrmTokens(src, eventId, isVideoChangeRequested, isRejoin)

                        } else {  //prepare to play HLS
                            Timber.d("(loadEvent) //prepare to play HLS")
                            if (isRejoin) reJoinStatusLiveData.postValue(JoinHangStatus.JOIN_HANG_STATUS_200) //return joinhang status as we are on a rejoin
                            else if (isVideoChangeRequested) postEnterLiveData.postValue(ViewState.Success) //return postEnter status as a video change was requested
                            else eventLiveData.postValue(ViewState.Success)  //join hang request has been made

                        }
                    } else {
                        if (isRejoin) reJoinStatusLiveData?.postValue(JoinHangStatus.JOIN_HANG_STATUS_5xx) //reject joinhang status as we are on a rejoin
                        else if (isVideoChangeRequested) postEnterLiveData?.postValue(ViewState.Error(resourcesProvider.getLoginErrorDefaultServerError())) //error return postEnter status as a video change was requested
                        else eventLiveData?.postValue(ViewState.Error(resourcesProvider.getLoginErrorDefaultServerError()))  //join hang request has been made
                    }
                } else {
                    if (isRejoin) reJoinStatusLiveData?.postValue(JoinHangStatus.JOIN_HANG_STATUS_5xx) //reject joinhang status as we are on a rejoin
                    else if (isVideoChangeRequested) postEnterLiveData?.postValue(ViewState.Error(resourcesProvider.getLoginErrorDefaultServerError())) //error return postEnter status as a video change was requested
                    else eventLiveData?.postValue(ViewState.Error(resourcesProvider.getLoginErrorDefaultServerError()))  //join hang request has been made
                }
            } else {
                if (isRejoin) reJoinStatusLiveData?.postValue(JoinHangStatus.JOIN_HANG_STATUS_5xx) //reject joinhang status as we are on a rejoin
                else if (isVideoChangeRequested) postEnterLiveData?.postValue(ViewState.Error(resourcesProvider.getLoginErrorDefaultServerError())) //error return postEnter status as a video change was requested
                else eventLiveData?.postValue(ViewState.Error(resourcesProvider.getLoginErrorDefaultServerError()))  //join hang request has been made
            }
        }
    }

    /**
     * SessionManager.login runs on the caller's thread before the request is launched. A
     * non-numeric eventId throws in toInt, which the exception handler reports on eventLiveData
     * whatever the flags are; a missing validated ticket sends paid event id 0. Outcomes go to
     * reJoinStatusLiveData if isRejoin, else castDrmLiveData if isCast, else postEnterLiveData if
     * isVideoChangeRequested, else eventLiveData.
     */
    fun requestDrmTokens(stream: String, eventId: String, isVideoChangeRequested: Boolean = false, isRejoin: Boolean = false, isCast: Boolean = false) {
        Timber.d("(requestDrmTokens) Event id: $eventId")
        val paidEventId = validatedTicket?.paidEventId
        SessionManager.login(accountManager.user?.username, accountManager.token?.authToken)

        viewModelScope.launch(coroutineContext) {
            // The host comes from apiClient.serverConfig at the moment the request is launched.
            val thor = ThorClient.createProdService(apiClient.serverConfig.config.baseApiServer, ThorInterface::class.java)
            val response = thor.getCastLabDRM(eventId.toInt(), stream, "dash", paidEventId ?: 0)

            Timber.d("(requestDrmTokens) code: ${response?.code()}")
            if (response != null && response.isSuccessful) {
                if (response.body() != null) {
                    // realDrm changes only on a successful response with a body, so a failed
                    // request leaves the previous tokens in place.
                    realDrm = response.body()
                    if (isRejoin) reJoinStatusLiveData.postValue(JoinHangStatus.JOIN_HANG_STATUS_200)
                    else if (isCast) castDrmLiveData.postValue(response.body())
                    else if (isVideoChangeRequested) postEnterLiveData.postValue(ViewState.Success)
                    else eventLiveData.postValue(ViewState.Success)  //join hang request has been made
                } else {
                    if (isRejoin) reJoinStatusLiveData?.postValue(JoinHangStatus.JOIN_HANG_STATUS_5xx) //reject joinhang status as we are on a rejoin
                    else if (isCast) castDrmLiveData?.postValue(null)
                    else if (isVideoChangeRequested) postEnterLiveData?.postValue(ViewState.Error(resourcesProvider.getLoginErrorDefaultServerError()))
                    else eventLiveData?.postValue(ViewState.Error(resourcesProvider.getLoginErrorDefaultServerError())) //reject joinhang request has been made
                }
            } else {
                if (isRejoin) reJoinStatusLiveData?.postValue(JoinHangStatus.JOIN_HANG_STATUS_5xx) //reject joinhang status as we are on a rejoin
                else if (isCast) castDrmLiveData?.postValue(null)
                else if (isVideoChangeRequested) postEnterLiveData?.postValue(ViewState.Error(resourcesProvider.getLoginErrorDefaultServerError()))
                else eventLiveData?.postValue(ViewState.Error(resourcesProvider.getLoginErrorDefaultServerError())) //reject joinhang request has been made
            }
        }
    }

    /**
     * Does nothing while a task already exists, so repeated calls never stack timers.
     * Timer.schedule with a delay and a period waits one interval before the first getHangStatus,
     * then repeats with fixed delay; for example a 5000 ms interval polls at about 5 s, 10 s, 15
     * s.
     */
    fun createHangStatusTask() {
        if (hangStatusTimer == null) {
            Timber.d("(createHangStatusTask), CREATED")
            Timber.d("(createHangStatusTask), hangStatusPollingInterval: ${hangStatusPollingInterval ?: Constants.HANG_STATUS_DELAY_INTERVAL}")
            val task = object : TimerTask() {
                override fun run() {
                    getHangStatus()

                }
            }
            hangStatusTimerThread = Timer("hangStatusTimer").apply { schedule(
                task, hangStatusPollingInterval ?: Constants.HANG_STATUS_DELAY_INTERVAL, hangStatusPollingInterval ?: Constants.HANG_STATUS_DELAY_INTERVAL // time is in milliseconds
            ) }
            hangStatusTimer = task


        }
    }

    /**
     * The task and timer are cancelled and nulled together, which discards any scheduled runs and
     * lets createHangStatusTask start a fresh timer; a request already launched in viewModelScope
     * still runs to completion.
     */
    fun cancelHangStatusTask() {
        Timber.d("(cancelHangStatusTask) CANCELED")
        hangStatusTimer?.cancel()
        hangStatusTimer = null
        hangStatusTimerThread?.cancel()
        hangStatusTimerThread = null
    }

    /**
     * The timer thread is not tied to viewModelScope, so it is stopped here to keep it from
     * calling getHangStatus after the ViewModel is gone.
     */
    override fun onCleared() {
        Timber.d("(onCleared)")
        cancelHangStatusTask()
        super.onCleared()
    }

    /**
     * Each key is used both by the property initialisers and by savedState, so renaming one breaks
     * restoring that field.
     */
    companion object {
        private const val EVENT_SLUG_RESPONSE = "eventSlugResponse"
        private const val REAL_DRM_RESPONSE = "realDrm"
        private const val EVENT_TO_PLAY_RESPONSE = "eventToPlay"
        private const val VALIDATE_TICKET_RESPONSE = "validatedTicket"
        private const val JOIN_HANG_RESPONSE = "hang"
        private const val HOME_RF_STATE = "homeFragmentState"
    }

}
