/*
 * Keeps a Chromecast receiver in step with a shared hang for as long as casting lasts. The service
 * is started with the hang, event, DRM and slug data as intent extras, and onStartCommand
 * schedules a Timer that polls the hang status. When playerSync reports a new content id,
 * loadEvent fetches the event, requestDrmTokens fetches DASH tokens where needed, and
 * prepareMediaInfoForCastAndLoad picks the stream URL and hands it to the cast handler. A failed
 * poll or load makes cancelAllAndLeaveHand stop polling and leave the hang, while a cast
 * disconnect also stops the service.
 */
package com.welvanex.hangtime.ppv.cast

import android.app.Service
import android.content.Intent
import android.os.IBinder

import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.common.api.Status
import com.welvanex.hangtime.ppv.analytics.AnalyticsAgent
import com.welvanex.hangtime.ppv.api.ApiClient
import com.welvanex.hangtime.ppv.api.PPVApi
import com.welvanex.hangtime.ppv.data.mangers.PPVAccountManager
import com.welvanex.hangtime.ppv.data.mangers.PPVHangManager
import com.welvanex.hangtime.ppv.data.models.analytics.EventQualifier
import com.welvanex.hangtime.ppv.data.models.analytics.EventRecordType
import com.welvanex.hangtime.ppv.data.models.hang.Event
import com.welvanex.hangtime.ppv.data.models.hang.JoinHangResponse
import com.welvanex.hangtime.ppv.data.models.hang.LeaveHangRequest
import com.welvanex.hangtime.ppv.data.models.hang.PlayerSync
import com.welvanex.hangtime.ppv.data.models.preauth.EventSlugResponse
import com.welvanex.hangtime.ppv.utils.Constants
import com.welvanex.hangtime.ppv.utils.PPVUtil
import com.welvanex.sdk.api.SessionManager
import com.welvanex.sdk.api.ThorClient
import com.welvanex.sdk.api.interfaces.ThorInterface
import com.welvanex.sdk.api.models.RealDrm
import com.welvanex.sdk.mediaplayer.VideoSourceType

import dagger.hilt.android.AndroidEntryPoint

import java.util.Timer
import java.util.TimerTask

import javax.inject.Inject

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * One instance holds all the state below, and each onStartCommand overwrites it from the new
 * intent, so the latest start request wins.
 */
@AndroidEntryPoint
class ChromeCastService : Hilt_ChromeCastService(), ChromeCastListener {
    @Inject
    lateinit var apiClient: ApiClient

    @Inject
    lateinit var analyticsAgent: AnalyticsAgent

    @Inject
    lateinit var chromeCastChannel: ChromeCastChannel

    @Inject
    lateinit var accountManager: PPVAccountManager

    @Inject
    lateinit var hangManager: PPVHangManager

    @Inject
    lateinit var castHandler: ChromeCastHandler

    /**
     * The polling task now scheduled, cancelled by cancelAllAndLeaveHand and onDestroy.
     */
    private var schedule: TimerTask? = null

    /**
     * Replaced on each onStartCommand, with the old Timer cancelled first.
     */
    private var timer: Timer? = null

    /**
     * Polling period in milliseconds, as Timer.schedule reads it; an extra in the start intent can
     * override it.
     */
    private var hangStatusPollingInterval : Long = Constants.HANG_STATUS_DELAY_INTERVAL

    // Coroutine failures are only logged
    private val coroutineContext: CoroutineContext = CoroutineExceptionHandler { _, exception ->
        Timber.d(exception.message.toString())
    } + Dispatchers.IO

    /**
     * Returning null means clients cannot bind, so the service runs only through startService.
     */
    override fun onBind(intent: Intent): IBinder? = null

    /**
     * Supplies the id, session and channel that the status poll, leaveHang and the DRM content id
     * lookup all read; while it is null, polls do nothing.
     */
    private var hang: JoinHangResponse? = null

    /**
     * Source of the cast title, images and hang id, and of the show name in the stop analytics
     * event.
     */
    private var eventSlugResponse: EventSlugResponse? = null

    /**
     * Set from the intent and replaced by each successful loadEvent; its media servers and video
     * sources decide the stream URL.
     */
    private var eventToPlay: Event? = null

    /**
     * Passed to the DRM token request; 0 when the extra is absent or the intent is null.
     */
    private var paidEventId: Int? = null

    /**
     * Set from the intent or by requestDrmTokens; when it is non-null and the event has DASH
     * enabled, the RealDRM path is chosen and its headers go to the cast load.
     */
    var realDrm: RealDrm? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Timber.d("(onStartCommand)")
        // Under START_STICKY the system may restart the service with a null intent, which leaves
        // this 0 and every parcelable below null, so polling then does nothing.
        paidEventId = intent?.getIntExtra("extra_cast_ticket_event_id", 0) ?: 0
        hang = intent?.getParcelableExtra("extra_cast_hang")
        eventToPlay = intent?.getParcelableExtra("extra_cast_event_to_play")
        realDrm = intent?.getParcelableExtra("extra_cast_drm")
        eventSlugResponse = intent?.getParcelableExtra("extra_cast_slug")
        // A null intent keeps the interval already held instead of the default.
        hangStatusPollingInterval = intent?.getLongExtra("extra_cast_hang_poll_time", Constants.HANG_STATUS_DELAY_INTERVAL) ?: hangStatusPollingInterval

        castHandler.addChromeCastListener(this)

        // Cancelling the old Timer first keeps repeated start commands from stacking several
        // polling threads.
        this.timer?.cancel()
        val timer = Timer("ChromeCastService")
        val period = hangStatusPollingInterval
        val task = object : TimerTask() {
            override fun run() {
                Timber.d("(running...)")
                // Runs on the Timer's own thread, but getHangStatus moves the network work onto an
                // IO coroutine.
                getHangStatus()
            }
        }
        // The first poll waits one full period; with a 5000 ms interval, polls come at 5 s, 10 s,
        // 15 s and so on.
        timer.schedule(task, period, period)
        schedule = task
        this.timer = timer

        return START_STICKY
    }

    override fun onDestroy() {
        Timber.d("(onDestroy)")
        // Unregistering here stops cast state callbacks reaching a destroyed service.
        castHandler.removeChromeCastListener(this)
        schedule?.cancel()
        timer?.cancel()
        super.onDestroy()
    }

    override fun onCastStateChanged(state: ChromeCastState) {
        Timber.d("(onCastStateChanged) state: $state")
        when (state) {
            ChromeCastState.DISCONNECTED -> {
                // A disconnect is acted on only when the handler no longer reports casting.
                if(!castHandler.isCasting()) {
                    leaveHang()
                    castHandler.onDestroy()
                    eventSlugResponse?.let {
                        val shows = it.shows
                        if (!shows.isNullOrEmpty()) {
                            // Posts a cast-stop record named after the first show, and only when
                            // the slug has at least one show.
                            analyticsAgent.postEvent(
                                accountManager,
                                CoroutineScope(Dispatchers.IO),
                                apiClient,
                                EventRecordType.CHROMECAST,
                                shows[0].paidEventName,
                                EventQualifier.CAST_STOP
                            )
                        }
                    }
                    // stopSelf leads to onDestroy, which cancels the Timer.
                    stopSelf()
                    Timber.d("(onCastStateChanged) DISCONNECTED, stopSelf")
                }
            }
            else -> {
            }
        }
    }

    companion object {
        /**
         * Used as the result callback for every message sent to the receiver; it only logs the
         * outcome.
         */
        private fun onSendMessageResult(result: Status) {
            if (result.isSuccess) {
                Timber.e("Sending message success")
            } else {
                Timber.e("Sending message failed")
            }
        }
    }

    private fun getHangStatus() {
        Timber.d("(getHangStatus)")
        // Each poll gets a fresh scope, and the shared context logs any thrown exception instead
        // of crashing the service.
        CoroutineScope(Dispatchers.IO + Job()).launch(coroutineContext) {
            hang?.let {
                val api = apiClient.client.create(PPVApi::class.java)
                // Missing hang, session or channel ids are sent as empty strings.
                val response = api.hangStatus(it.id ?: "",it.sessionId ?: "",it.channel?.id ?: "")
                Timber.d("(getHangStatus) code: ${response?.code()}")
                // True for a null response or any code except 200 (a 304 or a 500 both cancel), so
                // the else branch runs only on 200.
                if(response == null || !(response.code() == 200 && response.code() <= 500)){
                    cancelAllAndLeaveHand()
                }
                else if (response.code() == 200) checkPlayerSync(response.body()?.playerSync)
            }
        }
    }

    // region - load event -//
    private fun loadEvent(eventId: String) {
        Timber.d("(loadEvent) eventId: $eventId")
        // Failures here, including exceptions, end in cancelAllAndLeaveHand or in the logging
        // handler, and no retry is made.
        CoroutineScope(Dispatchers.IO + Job()).launch(coroutineContext) {

            val api = apiClient.client.create(PPVApi::class.java)
            val response = api.getK360Event(eventId)
            Timber.d("(loadEvent) code: ${response?.code()}")
            when (response?.isSuccessful == true && response.body() != null) {
                true -> {
                    eventToPlay = response.body()
                    eventToPlay?.let{
                        val drm = eventToPlay?.drmConfig?.dRMToday?.widevine
                        // DASH needs both the dashEnabled flag and a Widevine config; without
                        // either, the event loads right away with whatever realDrm is already
                        // held.
                        if (eventToPlay!!.dashEnabled == true && drm != null){
                            Timber.d("(loadEvent) requestDrmTokens //prepare to play DASH")
                            val videoSource = eventToPlay!!.videoSources
                            var stream = "mix-stream1"
                            // Uses the first video source's src, falling back to "mix-stream1"
                            // when the list is empty or the src is null.
                            if (!videoSource.isNullOrEmpty()) stream = videoSource[0]?.src ?: "mix-stream1"
                            requestDrmTokens(stream, eventId)
                        } else prepareMediaInfoForCastAndLoad(true)
                    }
                }
                else -> {
                    cancelAllAndLeaveHand()
                }
            }
        }
    }

    private fun requestDrmTokens(stream: String, eventId: String){
        Timber.d("(requestDrmTokens) Event id: $eventId")
        // Logs the SDK session in with the current user name and auth token before the token call.
        SessionManager.login(accountManager.user?.username,accountManager.token?.authToken)
        CoroutineScope(Dispatchers.IO + Job()).launch(coroutineContext) {
            val thor = ThorClient.createProdService(apiClient.serverConfig.config.baseApiServer, ThorInterface::class.java)
            // eventId must parse as an Int; a non-numeric id throws inside the coroutine, the
            // handler only logs it, and nothing is loaded.
            val response = thor.getCastLabDRM(eventId.toInt(),stream,"dash",paidEventId ?: 0)
            Timber.d("(requestDrmTokens) code: ${response?.code()}")
            // Passing true to prepareMediaInfoForCastAndLoad keeps it from requesting tokens
            // again, which would otherwise loop.
            launch(Dispatchers.Main) { if (response?.isSuccessful == true && response.body() != null) {
                realDrm = response.body()
                prepareMediaInfoForCastAndLoad(true)
            } else cancelAllAndLeaveHand()}
        }
    }

    fun prepareMediaInfoForCastAndLoad(isDrmHeadersUpdated: Boolean) {
        Timber.d("(prepareMediaInfoForCastAndLoad) isDrmHeadersUpdated:: $isDrmHeadersUpdated")
        // Without at least one media server and one video source, nothing is loaded and no error
        // is raised.
        if (eventToPlay?.mediaServers?.isNotEmpty() == true && eventToPlay?.videoSources?.isNotEmpty() == true) {
            val videoName = eventToPlay?.videoSources?.get(0)?.src ?: ""
            var contentId = ""
            val imgUrl = "${eventToPlay?.mediaServers?.get(0)?.p?.replace("http://", "https://")}/media/${eventToPlay?.mediaId}/$videoName"
            var url = ""
            val videoSourceType: VideoSourceType
            // Checked in order, the first match wins: RealDRM with ".mpd", then ThorDrm when an
            // encryption key exists, then ClearKey with ".m3u8".
            if(realDrm != null && eventToPlay?.dashEnabled == true){
                videoSourceType = VideoSourceType.RealDRM
                url = imgUrl + ".mpd"
            }
            else if(eventToPlay?.mediaEncryptionKey?.isNotEmpty() == true){
                videoSourceType = VideoSourceType.ThorDrm
                // Appended with no dot, so "…/s1" becomes "…/s1alternate.m3u8".
                url = imgUrl + "alternate.m3u8"
                Timber.d("(setVideo) mediaEncryptionKey: ${eventToPlay?.mediaEncryptionKey}")
            }
            else {
                videoSourceType = VideoSourceType.ClearKey
                url = imgUrl + ".m3u8"
            }

            val licenseUrl = eventToPlay?.drmConfig?.dRMToday?.widevine?.licenseAcquisitionURL ?: ""

            // For RealDRM with stale headers, tokens are fetched for the playerSync content id,
            // and requestDrmTokens then calls back here with true.
            if(videoSourceType == VideoSourceType.RealDRM && !isDrmHeadersUpdated) {
                contentId = hang?.channel?.playerSync?.contentId ?: ""
                requestDrmTokens(videoName, contentId)
            }else loadChromecast(url, licenseUrl, realDrm?.drmHeaders, videoSourceType)
        }//error message to user?
    }

    private fun loadChromecast(url: String, licenseUrl: String, drmHeaders: HashMap<String, String>?, videoSourceType: VideoSourceType){
        Timber.d("(loadChromecast)")
        // Takes the "en" entry of the landing title map, or an empty title when it is missing.
        val title = eventSlugResponse?.landing?.title?.get("en") ?:""
        val authToken = accountManager.token?.authToken
        val imageUrl = eventSlugResponse?.landing?.headerImage ?:""
        val imageMobileUrl = eventSlugResponse?.landing?.headerImageMobile ?:""
        val hangId = eventSlugResponse?.shows?.getOrNull(0)?.hangId ?:""
        var streamType = MediaInfo.STREAM_TYPE_BUFFERED
        // Marks the stream live when thorStatus equals "live" in any letter case; otherwise it
        // stays buffered.
        if(hang?.channel?.current?.video?.thorStatus?.equals("live", true) == true) streamType = MediaInfo.STREAM_TYPE_LIVE

        val mediaPlayerData = CastMediaProvider.buildMediaInfo(
            title, "", -1L, url, imageMobileUrl, imageUrl, streamType,
            licenseUrl, drmHeaders, authToken, hangId, "", "", videoSourceType)
        // The cast handler's load is called on the main thread, although this method can be
        // reached from IO coroutines.
        CoroutineScope(Dispatchers.Main).launch {
            castHandler.loadChromecast(mediaPlayerData, -1L, url)
        }
    }

    //endregion - load event -//

    //region - leave hang id -//
    private fun leaveHang(){
        val deviceType = PPVUtil.getDeviceType()
        val osVersion = PPVUtil.getOSVersion().toString()
        // Null hang fields are passed through as they are.
        val request = LeaveHangRequest(hang?.id, hang?.sessionId, hang?.name, osVersion, deviceType)
        Timber.d("(leaveHang) hangId: $request")
        // Fire and forget: the response code is only logged, so a failed leave has no effect on
        // the service.
        CoroutineScope(Dispatchers.IO + Job()).launch(coroutineContext) {
            val api = apiClient.client.create(PPVApi::class.java)
            val response = api.leaveHang(request)
            Timber.d("(leaveHang) code:${response?.code()}")
        }
    }
    //endregion - leave hang id -//

    //region - channels -//
    private fun sendMessage(message: String) {
        // Sends nothing while there is no cast session; any exception from the send is logged and
        // swallowed.
        try {
            val castSession = castHandler.castSession
            if (castSession != null) {
                val result = castSession.sendMessage(chromeCastChannel.namespace, message)
                result?.setResultCallback(::onSendMessageResult)
            }
        } catch (exception: Exception) {
            Timber.e("Exception while sending message:: $exception")
        }
    }
    //endregion - channels -//

    //region - player sync -//
    private fun checkPlayerSync(playerSync: PlayerSync?){
        Timber.d("(checkPlayerSync) - playerSync: $playerSync")
        // Only the first mismatch found is handled on each poll, in the order content type,
        // playlist id, then content id.
        playerSync?.let {
            if(!hangManager.isPlayerSyncContentTypeSame(playerSync)){
                hangManager.doSwitchContentType(playerSync) }
            else if(!hangManager.isPlayerSyncPlaylistIdSame(playerSync)){
                hangManager.doSwitchPlaylistId(playerSync)}
            else if(!hangManager.isPlayerSyncContentIdSame(playerSync)){
                Timber.d("(checkPlayerSync) - ********** - : $playerSync")
                hangManager.doSwitchContentId(playerSync)
                val contentId = playerSync.contentId ?:""
                // Only a content id change reloads an event on the receiver; the other switches
                // only update the hang manager.
                loadEvent(contentId) //load new event with new content id
            }
            else {
                // When everything matches, the content id is still switched for Welvanex content
                // whose vst is newer, but no event is reloaded.
                hangManager.doAlwaysIfAllSame(playerSync) // do this always
                if(hangManager.isContentTypeWelvanex(playerSync) && hangManager.isVstNewer(playerSync))
                    hangManager.doSwitchContentId(playerSync)
            }
        }
    }

    fun cancelAllAndLeaveHand(){
            // Runs on the main thread: it sends an empty JSON object to the receiver, stops
            // further polls and leaves the hang, but leaves the service and its Timer running.
            CoroutineScope(Dispatchers.Main).launch {
                sendMessage("{}")
                schedule?.cancel()
                leaveHang()
            }
    }
    //endregion - player sync -//
}
