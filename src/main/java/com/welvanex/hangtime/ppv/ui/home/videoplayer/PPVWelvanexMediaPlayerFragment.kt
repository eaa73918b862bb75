/*
 * Hosts the video player for the event tied to the current hang. It builds a stream URL and DRM
 * mode from homeViewModel.eventToPlay, then hands that URL either to the local player view or to a
 * cast receiver. Playback position, stream and window are saved as JSON in shared preferences
 * whenever the fragment stops, loses its view or starts a stream. They are read back whenever
 * setVideo is called without an explicit stream. Stream changes from the toolbar, the multiview
 * grid, player-sync updates and error retries all end in setVideo. For RealDRM content they first
 * pass through a token request observed on postEnterLiveData. Hang and join status LiveData
 * observers decide between silent rejoin, an info dialog with navigation up, an upgrade dialog or
 * logout. The cast and display listeners are attached only between onResume and onPause.
 */
package com.welvanex.hangtime.ppv.ui.home.videoplayer

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.hardware.display.DisplayManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import com.google.android.gms.cast.MediaInfo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welvanex.hangtime.R
import com.welvanex.hangtime.databinding.PpvWelvanexMediaPlayerFragmentBinding
import com.welvanex.hangtime.ppv.cast.CastMediaProvider
import com.welvanex.hangtime.ppv.cast.ChromeCastHandler
import com.welvanex.hangtime.ppv.cast.ChromeCastListener
import com.welvanex.hangtime.ppv.cast.ChromeCastState
import com.welvanex.hangtime.ppv.data.mangers.PPVAccountManager
import com.welvanex.hangtime.ppv.data.mangers.PPVHangManager
import com.welvanex.hangtime.ppv.data.models.analytics.EventQualifier
import com.welvanex.hangtime.ppv.data.models.analytics.EventRecordType
import com.welvanex.hangtime.ppv.data.models.hang.PlayerSync
import com.welvanex.hangtime.ppv.data.models.hang.VideoSource
import com.welvanex.hangtime.ppv.data.models.preauth.PipMview
import com.welvanex.hangtime.ppv.ui.PPVContainerActivity
import com.welvanex.hangtime.ppv.ui.dialogs.PPVGenericDialog
import com.welvanex.hangtime.ppv.ui.dialogs.PPVUpgradeDialog
import com.welvanex.hangtime.ppv.ui.home.PPVHomeFragmentDirections
import com.welvanex.hangtime.ppv.utils.Constants
import com.welvanex.hangtime.ppv.utils.PPVExtensionFunUtil.navigateSafe
import com.welvanex.hangtime.ppv.utils.PPVUtil
import com.welvanex.hangtime.ppv.utils.SharedPrefsProvider
import com.welvanex.hangtime.ppv.viewmodel.EventLandingViewModel
import com.welvanex.hangtime.ppv.viewmodel.HangStatus
import com.welvanex.hangtime.ppv.viewmodel.HomeViewModel
import com.welvanex.hangtime.ppv.viewmodel.JoinHangStatus
import com.welvanex.hangtime.ppv.viewmodel.WelvanexMediaPlayerViewModel
import com.welvanex.hangtime.ppv.viewmodel.LoginViewModel
import com.welvanex.hangtime.ppv.viewmodel.ViewState
import com.welvanex.sdk.mediaplayer.WelvanexExoPlayerWrapper
import com.welvanex.sdk.mediaplayer.VideoSourceType
import com.welvanex.sdk.mediaplayer.interfaces.FullScreenListener
import com.welvanex.sdk.mediaplayer.interfaces.MultiviewListener
import com.welvanex.sdk.mediaplayer.interfaces.PlayerStateListener
import com.welvanex.sdk.mediaplayer.interfaces.SyncMediaPlayerListener
import com.welvanex.sdk.mediaplayer.models.WelvanexPlayerState
import com.welvanex.sdk.mediaplayer.models.WelvanexQos
import com.welvanex.sdk.mediaplayer.models.Pips
import com.welvanex.sdk.mediaplayer.models.PlayerControlType
import com.welvanex.sdk.mediaplayer.models.PlayerType
import com.welvanex.sdk.mediaplayer.models.Sink
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.ViewComponentManager
import timber.log.Timber
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Acts as the player's state listener, the multiview selection listener and the cast state
 * listener. Player callbacks are wired in onViewCreated and again after an entitled video change.
 * Cast callbacks arrive only while the fragment is resumed.
 */
@AndroidEntryPoint
class PPVWelvanexMediaPlayerFragment : Hilt_PPVWelvanexMediaPlayerFragment(R.layout.ppv_welvanex_media_player_fragment),
    PlayerStateListener, MultiviewListener, ChromeCastListener {

    /**
     * Snapshot persisted as JSON under "mp_sp_key" in "media_player_shared_prefs". setVideo reuses
     * it only if paidEventName matches the first show, paidEventId matches the hang's player-sync
     * content id, and a video source with both the same src and id still exists. currentTime
     * records when the snapshot was written.
     */
    data class VideoFragmentState(
        var paidEventId: String = "",
        var paidEventName: String = "",
        var videoPosition: Long = 0,
        var videoSource: String = "",
        var videoSourceId: String = "",
        var playerWindowPosition:Int=0,
        var playerType:PlayerType?=null,
        var currentTime:Date = Date()
    )

    companion object {
        /**
         * Takes no arguments; everything the fragment plays comes from the shared view models and
         * the injected managers.
         */
        fun newInstance() = PPVWelvanexMediaPlayerFragment()
    }

    /**
     * Called from onPlayStateChanged: onPlay on every transition to PLAYING and onPause on every
     * transition to PAUSED.
     */
    interface WelvanexMediaPlayerFragmentListener {
        fun onPlay()
        fun onPause()
    }

    /**
     * Its baseMediaPlayer is pointed at this fragment in onViewCreated, onResume and after a
     * successful rejoin, and it is destroyed in onDestroy.
     */
    @Inject
    lateinit var hangManager: PPVHangManager
    /**
     * Used only to keep the per-hang record of when the cast introduction overlay was last shown.
     */
    @Inject
    lateinit var sharedPrefsProvider: SharedPrefsProvider
    /**
     * Supplies the auth token that is passed to the local player and embedded in cast media info.
     */
    @Inject
    lateinit var accountManager: PPVAccountManager
    /**
     * Its onCreate and onResume are forwarded from this fragment's lifecycle. It is also asked
     * whether a session is casting, which is what routes setVideo to the receiver instead of the
     * local player.
     */
    @Inject
    lateinit var castHandler: ChromeCastHandler

    /**
     * Fragment-scoped; only its friendlyName is set, on every setVideo call.
     */
    private val mediaPlayerViewModel: WelvanexMediaPlayerViewModel by viewModels()
    /**
     * Activity-scoped and shared with other screens; it holds the hang, the event being played,
     * DRM tokens, the validated ticket and every status LiveData observed here.
     */
    private val homeViewModel: HomeViewModel by activityViewModels()
    private val loginViewModel: LoginViewModel by activityViewModels()
    private val eventViewModel: EventLandingViewModel by activityViewModels()

    /**
     * Non-null only between onViewCreated and onDestroyView. Every use is null-checked, so
     * callbacks arriving after the view is gone do nothing to the UI.
     */
    private var binding: PpvWelvanexMediaPlayerFragmentBinding? = null

    private var isCreated = false
    /**
     * Set in onPause so that the next onResume skips reloading the video, leaving the player with
     * the source it already has; onResume clears it again.
     */
    private var onPauseCalled = false

    private var onDestroyViewCalled = false

    /**
     * Counts consecutive 403, 206 and 202 hang statuses. Each one up to HANG_STATUS_403_MAX_COUNT
     * triggers a silent rejoin, and the next one cancels status polling. Any other status except
     * 412, 429 and 401 resets it to zero.
     */
    private var hangStatus403Counter = 0

    /**
     * Relative src of the stream last handed to the player. Stream switches compare against it to
     * avoid reloading the same stream, the cast URL is rebuilt from it, and it is what the saved
     * state records.
     */
    private var currentPlayingVideoSource: String = ""
    /**
     * Recomputed by setVideo and prepareMediaInfoForCastAndLoad. When it is RealDRM, every stream
     * switch and error retry goes through getRealDrmToken instead of calling setVideo directly.
     */
    private var videoSourceType: VideoSourceType = VideoSourceType.ClearKey
    /**
     * LIVE forces restored playback positions to zero and disables the player's sync controls; VOD
     * keeps the saved position.
     */
    private var playerType: PlayerType = PlayerType.LIVE

    /**
     * Local mirror of the cast UI state. onStart compares it with the view model's cast state to
     * return to local playback if casting ended while the fragment was stopped.
     */
    private var isCasting = false

    /**
     * Allows only one cast media-error recovery in flight. It is cleared once the reload is issued
     * or the cast DRM info arrives.
     */
    private var reconnectStarted = false

    /**
     * Counts cast media errors handled by reloading. Once it reaches MAX_CAST_ERRORS_COUNT,
     * further media errors switch back to local playback instead.
     */
    private var castErrorCount = 0

    private var MAX_CAST_ERRORS_COUNT = 3

    /**
     * These three hold the last arguments given to setVideo, so resume, rejoin, retry and stream
     * switches can replay the call with the same identity data.
     */
    private var reference: String? = null
    private var friendlyName: String? = null
    private var playerSyncForLookback: PlayerSync? = null

    /**
     * Main-looper handler that exists between onViewCreated and onDestroyView; fullScreenRunnable
     * is posted on it.
     */
    private var handler: Handler? = null
    var mediaPlayerListener: WelvanexMediaPlayerFragmentListener? = null

    /**
     * When set, PLAYING, PAUSED and STOPPED are forwarded to it as the integer codes used in
     * onPlayStateChanged; other states are not forwarded.
     */
    var syncMediaPlayerListener: SyncMediaPlayerListener? = null

    /**
     * Returns orientation control to the device sensor. It is reposted FIVE_SECONDS after every
     * forced orientation change, so a forced orientation holds for that long before rotation
     * follows the device again.
     */
    private var fullScreenRunnable: Runnable? = null
    private var newChannel = false
    private var pendingNewChannelEvent = false

    /**
     * Registers the back handler with this fragment as lifecycle owner, so it is active only while
     * the fragment is started and is dropped when the fragment is destroyed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("(onCreate)-- ${this.hashCode()}")
        isCreated = true

        activity?.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // In landscape the first back press only forces portrait, which in turn
                    // reapplies the portrait layout. A second back press in portrait leaves the
                    // screen.
                    if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        requireActivity().requestedOrientation =
                            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    } else {
                        findNavController().navigateUp()
                    }
                }
            })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bound before super so that the binding is available to anything triggered during view
        // setup.
        binding = PpvWelvanexMediaPlayerFragmentBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)

        Timber.d("(onViewCreated)-- ${this.hashCode()}")

        handler = Handler(Looper.getMainLooper())

        // Points the hang manager's base media player at this instance. This is repeated in
        // onResume and on a 200 rejoin so it follows the current fragment after recreation.
        hangManager.baseMediaPlayer?.setFragment(this)
        fullScreenRunnable = Runnable {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }
        // The pending post is cancelled in onPause and onDestroyView, and replaced whenever the
        // full-screen listener forces an orientation.
        handler?.postDelayed(fullScreenRunnable!!, Constants.FIVE_SECONDS) // wait 5 seconds and set orientation to follow the device sensor again

        binding?.playerViewContainer?.let { player ->
            player.setPlayerStateListener(this)

            // Live only when the channel's current video status equals "live" ignoring case. A
            // missing hang, channel or status compares as false and the player is set up for VOD.
            val videoTypeIsLive =
                homeViewModel.hang?.channel?.current?.video?.thorStatus.equals("live", true)

            if (videoTypeIsLive) {
                // live
                playerType = PlayerType.LIVE
                player.setPlayerType(com.welvanex.sdk.mediaplayer.models.PlayerType.LIVE)
                // Sync controls are disabled for live streams and enabled for VOD, matching
                // whether seeking makes sense.
                player.setPlayerSyncControls(PlayerControlType.DISABLE)
            }else{
                // vod
                player.setPlayerType(com.welvanex.sdk.mediaplayer.models.PlayerType.VOD)
                player.setPlayerSyncControls(PlayerControlType.ENABLE)
                playerType = PlayerType.VOD
            }

            // Applies the landscape or portrait layout for the orientation the view was created
            // in.
            checkOrientation()
        }

        // Deferred to the main loop after the view is attached, instead of running inline during
        // onViewCreated.
        binding?.root?.post {
            initMultiView()
        }

        // All observers are bound to viewLifecycleOwner, so they stop with the view and are added
        // again when a new view is created.
        setObserver()

        castHandler.onCreate()

        // show intro overlay to the user as a slight reminder about cast
        val castBubbleShownKey = "cast_bubble_list"
        // The map is stored as JSON from hang id to the date the overlay was last shown. The
        // overlay is shown when the hang has no entry or its entry is older than the redisplay
        // time. For example, an entry 22 days old is shown again and restamped with now. A missing
        // preference parses from "{}" as an empty map.
        val sharedPref = sharedPrefsProvider.getSharedPreferences("ppv_app_settings")
        sharedPref.getString(castBubbleShownKey, "{}")?.let{ listJson ->
            val type = object : TypeToken<MutableMap<String?, Date?>?>() {}.type
            val map: MutableMap<String?, Date> = Gson().fromJson<MutableMap<String?, Date>>(listJson, type)
            Timber.d("(onViewCreated::sharedPrefsProvider)-- ${map}")
            if(!map.containsKey(hangManager.hang?.id) ||
                ((Date().time - (map[hangManager.hang?.id]?.time ?: 0)) > ChromeCastHandler.CAST_BUBBLE_HANG_REDISPLAY_TIME)// 21 days = 1814400000 ms
            ){
                Timber.d("(onViewCreated::sharedPrefsProvider)--time diff:: ${(Date().time - (map[hangManager.hang?.id]?.time ?: 0))}")
                // A null hang id is recorded under "---".
                map[hangManager.hang?.id ?: "---"] = Date()
                castHandler.showIntroductoryOverlay(R.string.ppv_cast_intro_overlay_text);
            }
            // The map is written back on every view creation, even when unchanged, from an IO
            // coroutine that is not tied to the fragment lifecycle.
            CoroutineScope(Dispatchers.IO).launch{
                val editor = sharedPref.edit()
                editor.putString(castBubbleShownKey, Gson().toJson(map))
                editor.apply()

            }
        }

        // If a session is already casting when the view is created, the cast UI is shown at once
        // instead of waiting for the next cast state callback.
        if(castHandler.isCasting() && homeViewModel.castState == ChromeCastState.CASTING){
            updatePlayerViewForCast()
        }
    }

    override fun onStart() {
        // Runs before super.onStart. If casting stopped while the fragment was not started, it
        // switches back to local playback, and that path rejoins the hang to restart the video.
        if(isCasting &&
            homeViewModel.castState != ChromeCastState.CASTING){
            updatePlayerViewForLocal()
        }
        super.onStart()
    }

    override fun onResume() {
        super.onResume()

        hangManager.baseMediaPlayer?.setFragment(this)
        // The listener added here is removed in onPause, so cast state callbacks reach this
        // fragment only while it is resumed.
        castHandler.onResume()
        castHandler.addChromeCastListener(this)

        Timber.d("(onResume)-- ${this.hashCode()}")
        if (isAdded && activity != null) {

            binding?.apply {

                // Handles the player's own full-screen toggle. The isFullScreen check makes
                // repeated requests a no-op. Each accepted request cancels the pending sensor
                // restore, forces the orientation and reposts the restore, so the forced
                // orientation holds for FIVE_SECONDS.
                playerViewContainer.setFullScreenListener(object : FullScreenListener {
                    override fun onLandscape() {
                        Timber.d("((fullScreenListener): onLandscape)-- ${this@PPVWelvanexMediaPlayerFragment.hashCode()}")
                        if (!playerViewContainer.isFullScreen){

                            fullScreenRunnable?.let{
                                handler?.removeCallbacks(it)
                            }

                            requireActivity().requestedOrientation =
                                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                            playerViewContainer.isFullScreen = true

                            fullScreenRunnable?.let{
                                handler?.postDelayed(it, Constants.FIVE_SECONDS)
                            }
                        }
                    }
                    override fun onPortrait() {
                        Timber.d("(fullScreenListener): onPortrait-- ${this@PPVWelvanexMediaPlayerFragment.hashCode()}")
                        if (playerViewContainer.isFullScreen){
                            fullScreenRunnable?.let{
                                handler?.removeCallbacks(it)
                            }

                            requireActivity().requestedOrientation =
                                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                            playerViewContainer.isFullScreen = false

                            fullScreenRunnable?.let{
                                handler?.postDelayed(it, Constants.FIVE_SECONDS)
                            }

                        }
                    }
                })


                // More than one display is treated as screen mirroring: playback pauses, the
                // second-screen error is shown and the mirroring message is shown through the cast
                // overlay. One display, or none, hides that error.
                val displayManager =
                    requireContext().getSystemService(Context.DISPLAY_SERVICE) as? DisplayManager
                displayManager?.displays?.let { displays ->
                    if (displays.size > 1) {
                        errorSecondScreenContainer?.visibility = View.VISIBLE
                        playerViewContainer?.pause()
                        castHandler.showIntroductoryOverlay(R.string.screen_mirroring_error_msg);
                    } else {
                        if (displays.size == 1) {
                            Timber.d("(onResume)-- ${displays[0].name.toString()}}")
                        }
                        errorSecondScreenContainer?.visibility = View.GONE
                    }
                }

                // The first resume, and any resume not preceded by onPause, loads the video
                // through setVideo with no stream, which restores from the saved state. After a
                // pause the flag is only cleared and the player keeps its source. Nothing is
                // loaded locally while a cast session is active.
                if ((!onPauseCalled) && !castHandler.isCasting()) {
                    setVideo(reference, friendlyName, playerSyncForLookback, null)
                }else{
                    onPauseCalled = false
                }
            }
        }

        castHandler.updateChromeCastPlayer()
        // Registered here and unregistered in onPause, so display changes are handled only while
        // resumed.
        registerDisplayListener()
    }

    /**
     * Pauses local playback, cancels the pending orientation restore, and detaches the cast and
     * display listeners. It also marks the pause so that onResume does not reload the video.
     */
    override fun onPause() {
        Timber.d("(onPause)-- ${this.hashCode()}")
        super.onPause()

        castHandler.removeChromeCastListener(this)
        onPauseCalled = true
        binding?.apply {
            if (playerViewContainer.isPlaying) {
                playerViewContainer.pause()
            }

            fullScreenRunnable?.let{
                handler?.removeCallbacks(it)
            }
        }
        unregisterDisplayListener()
    }

    override fun onStop() {
        super.onStop()

        // Saves position and stream so that a later setVideo without a stream can resume them, for
        // example after rotation.
        saveInstanceState();
    }

    override fun onDestroyView() {

        // Must run before binding is cleared below, because saveInstanceState returns without
        // writing when there is no binding.
        saveInstanceState();

        pendingNewChannelEvent = false

        // Cancels the orientation restore and drops the handler; onViewCreated creates a new
        // handler for the next view.
        fullScreenRunnable?.let{
            handler?.removeCallbacks(it)
        }
        fullScreenRunnable = null
        handler = null

        onDestroyViewCalled = true

        // Stops only if playing but always releases the player view's resources before the binding
        // is dropped.
        binding?.apply {
            if (playerViewContainer.isPlaying) {
                playerViewContainer.stop()
            }
            playerViewContainer.release()
        }
        (context as? ViewComponentManager.FragmentContextWrapper)?.let {
            ((it.baseContext) as? PPVContainerActivity)?.removeToolbarVideoViewsActions(
                toolbarDropDownAction
            )
        }
        // Removes the dropdown action from the activity's toolbar before the binding is cleared.
        // The same lambda instance was registered in enableMultiView, because
        // toolbarDropDownAction is a val.
        binding = null

        Timber.d("(onDestroyView)-- ${this.hashCode()}")
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Destroys the hang manager's base media player together with the fragment, not with its
        // view.
        hangManager.baseMediaPlayer?.destroy()

        Timber.d("(onDestroy)-- ${this.hashCode()}")

        super.onDestroy()
    }

    override fun onDetach() {
        super.onDetach()
        Timber.d("(onDetach)-- ${this.hashCode()}")
    }


    /**
     * Reached when the activity handles rotation without being recreated; it reapplies the
     * landscape or portrait layout to the existing view.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        checkOrientation()
    }

    /**
     * Acts only when a hang is joined and the new content type is "welvanex", ignoring case. Other
     * content types are left to the current player.
     */
    private fun hangStatusCheckPlayerSyncVideoChanged(plSync: PlayerSync) {
        Timber.d("(hangStatusCheckPlayerSyncVideoChanged) playerSync: ${plSync}-- ${this.hashCode()}")
        // Joined means the hang has a non-empty id.
        val joined = (homeViewModel.hang?.id != null && homeViewModel.hang?.id!!.isNotEmpty())

        // The observer is registered before loadEvent is called so that the result of that request
        // is received here. On Success, live versus VOD is decided from eventToPlay: live needs
        // status "active" and opStatus "in-progress", both ignoring case. removeObservers drops
        // every observer this view owner has on postEnterLiveData, including one from
        // getRealDrmToken.
        if(joined &&
            plSync.contentType?.lowercase() == "welvanex"){
            // check if entitled to play the event
            homeViewModel.postEnterLiveData.observe(
                viewLifecycleOwner
            ) { action ->
                Timber.d("(hangStatusCheckPlayerSyncVideoChanged)-- ${this.hashCode()}")
                when (action) {
                    is ViewState.Loading -> {
                        // ignore any user input while loading
                    }
                    is ViewState.Success -> {
                        // entitled to watch the event if get here
                        binding?.playerViewContainer?.let { player ->
                            player.setPlayerStateListener(this)
                            val videoTypeIsLive =
                                homeViewModel.eventToPlay?.status.equals(
                                    "active",
                                    true
                                ) && homeViewModel.eventToPlay?.opStatus.equals(
                                    "in-progress",
                                    true
                                )

                            if (videoTypeIsLive) {
                                // live
                                playerType = PlayerType.LIVE
                                player.setPlayerType(PlayerType.LIVE)
                                player.setPlayerSyncControls(PlayerControlType.DISABLE)
                            }else{
                                // vod
                                player.setPlayerType(PlayerType.VOD)
                                player.setPlayerSyncControls(PlayerControlType.ENABLE)
                                playerType = PlayerType.VOD
                            }
                        }
                        onNewCurrentVideo(plSync)
                        homeViewModel.postEnterLiveData.removeObservers(viewLifecycleOwner)
                    }
                    is ViewState.Error -> {
                        homeViewModel.postEnterLiveData.removeObservers(viewLifecycleOwner)
                        // show the error
                        showErrorMessage(
                            getString(R.string.ppv_default_error_generic_network_action)
                        )
                        // On an entitlement error, casting is stopped and the player screen is
                        // left after the snackbar is shown.
                        castHandler.disableChromecast()
                        findNavController().navigateUp()
                    }
                }
            }
            // Empties the saved state so that the next restore does not apply the previous
            // content's position.
            clearInstanceState()
            // get new video
            homeViewModel.loadEvent(
                eventId = homeViewModel.hang?.channel?.playerSync?.contentId
                    ?: "",
                isVideoChangeRequested = true
            )

        }

    }

    /**
     * Hands the new player-sync video to the base media player and rebuilds the multiview and
     * toolbar options for it.
     */
    fun onNewCurrentVideo(playerSyncVideo: PlayerSync) {
        Timber.d("(onNewCurrentVideo) playerSyncVideo: ${playerSyncVideo}-- ${this.hashCode()}")

        hangManager.baseMediaPlayer?.setVideo(playerSyncVideo)

        initMultiView()
    }

    private fun hangStatus202VideoChanged(channelIdToGoTo: String) {
        Timber.d("(hangStatus202VideoChanged) channelIdToGoTo: ${channelIdToGoTo}-- ${this.hashCode()}")
        val joined = (homeViewModel.hang?.id != null && homeViewModel.hang?.id!!.isNotEmpty())
        if(joined){

            hangManager.switchChannel(channelIdToGoTo, homeViewModel.hang?.id, "")

        }
    }

    /**
     * Returns null outside the view's lifetime.
     */
    fun getSimplePlayerView(): WelvanexExoPlayerWrapper? {
        return binding?.playerViewContainer
    }

    private fun checkOrientation() {
        Timber.d("(checkOrientation)-- ${this.hashCode()}")
        when (resources.configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                setLandscape()
            }
            else -> {
                setPortrait()
            }
        }
    }

    /**
     * Both layouts keep the 16:9 ratio. Landscape differs in marking the player full screen and
     * hiding the system bars.
     */
    private fun setLandscape() {
        Timber.d("(setLandscape)-- ${this.hashCode()}")
        binding?.let { binding ->
            binding.playerViewContainer.isFullScreen = true
            (binding.playerViewContainer.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                dimensionRatio =
                    "16:9"
            }
            hideSystemUI()
        }
    }

    private fun setPortrait() {
        Timber.d("(setPortrait)-- ${this.hashCode()}")
        binding?.let { binding ->
            binding.playerViewContainer.isFullScreen = false
            (binding.playerViewContainer.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                dimensionRatio =
                    "16:9"
            }
            showSystemUI()
        }
    }

    /**
     * Only acts below Android R (API 30); on newer versions the system bars are left unchanged. It
     * applies immersive-sticky, hidden navigation and full-screen flags, plus window flags that
     * let the layout extend past the screen insets.
     */
    private fun hideSystemUI() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            binding?.let {
                activity?.let { activity ->
                    activity.window?.let {
                        it.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                or View.SYSTEM_UI_FLAG_FULLSCREEN
                                or View.SYSTEM_UI_FLAG_LOW_PROFILE)
                        it.addFlags(
                            (WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                                    or WindowManager.LayoutParams.FLAG_FULLSCREEN)
                        )
                    }
                }
            }
        }
    }

    /**
     * Also limited to pre-R. It resets the decor to a stable layout with the bars visible and
     * removes the window flags that hideSystemUI added.
     */
    private fun showSystemUI() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            binding?.let {
                activity?.let { activity ->
                    activity.window?.let {
                        it.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
                        it.clearFlags(
                            (WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                                    or WindowManager.LayoutParams.FLAG_FULLSCREEN)
                        )
                    }
                }
            }
        }
    }


    override fun onQosChanged(qosParams: WelvanexQos?) {
        qosParams ?: return
        val params: MutableMap<String, String> = HashMap()
        qosParams.video.let {(width,height,frameRate,bitRate,droppedFrameCount)->
            params["video_width"] = "$width"
            params["video_height"] = "$height"
            params["video_bitrate"] = "$bitRate"
            params["video_fps"] = "$frameRate"
            params["video_dropped_frames"] = "$droppedFrameCount"
        }

        qosParams.audio.let {(bitRate)->
            params["audio_bitrate"] = "$bitRate"
        }
        params["stream_bw"] = "${qosParams.streamBandwidth}"
        params["nw_bw"] = "${qosParams.estimatedBandwidth}"
    }


    /**
     * Runs two passes. The first forwards the state to the sync listener only if one is set; the
     * second logs the state, notifies mediaPlayerListener and handles errors. PLAYING resets the
     * retry counter, so every successful start restores the full retry budget.
     */
    override fun onPlayStateChanged(oldState: WelvanexPlayerState?, newState: WelvanexPlayerState) {
        Timber.d("(onPlayStateChanged) oldState: ${oldState}, newState: ${newState}-- ${this.hashCode()}")

        syncMediaPlayerListener?.let {
            when (newState) {
                is WelvanexPlayerState.PLAYING -> {
                    retryCounter = 0
                    syncMediaPlayerListener?.onPlayerUpdateState(1)
                    // Makes the player visible again whenever playback starts, since the cast UI
                    // hides it.
                    binding?.playerViewContainer?.visibility = View.VISIBLE
                }
                is WelvanexPlayerState.PAUSED -> {
                    syncMediaPlayerListener?.onPlayerUpdateState(2)
                }
                is WelvanexPlayerState.STOPPED -> {
                    syncMediaPlayerListener?.onPlayerUpdateState(4)
                }
                else -> {
                    // ignore
                }
            }

        }

        when (newState) {
            is WelvanexPlayerState.LOADING -> {
                Timber.d("(onPlayStateChanged) LOADING-- ${this.hashCode()}")
            }
            is WelvanexPlayerState.BUFFERING -> {
                Timber.d("(onPlayStateChanged) BUFFERING-- ${this.hashCode()}")
            }
            is WelvanexPlayerState.PLAYING -> {
                Timber.d("(onPlayStateChanged) PLAYING-- ${this.hashCode()}")
                retryCounter = 0
                // newChannel is cleared on the first PLAYING that does not come from PAUSED.
                if (oldState != WelvanexPlayerState.PAUSED && newChannel) {

                    newChannel = false
                }
                Timber.d("(onPlayStateChanged-mediaPlayerListener) currentPosition: ${binding?.playerViewContainer?.currentPosition}-- ${this.hashCode()}")
                mediaPlayerListener?.onPlay()
            }
            is WelvanexPlayerState.PAUSED -> {
                Timber.d("(onPlayStateChanged) PAUSED-- ${this.hashCode()}")
                mediaPlayerListener?.onPause()
            }
            is WelvanexPlayerState.STOPPED -> {
                Timber.d("(onPlayStateChanged) STOPPED-- ${this.hashCode()}")
            }
            is WelvanexPlayerState.ERROR -> {
                Timber.e("(onPlayStateChanged) Error")
               // Non-recoverable errors are shown inline only while resumed. The text is the
               // exception message and its cause joined by a comma.
               if(isAdded && activity != null && lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)){
                    run displayErrorDialog@{
                        Timber.d("((onPlayStateChanged) Error -- displayErrorDialog)-- ${this.hashCode()}")
                        binding?.errorContainer?.visibility = View.VISIBLE
                        binding?.errorMsg?.let {
                            it.text = "${newState.e.message}, ${newState.e.cause}"
                        }
                    }
                }
            }
            is WelvanexPlayerState.ERROR_TRY_RECOVER -> {
                // Retries while retryCounter is below MAX_RETRY and the fragment is resumed.
                // RealDRM fetches a fresh token for the current stream; other types reload the
                // same stream directly, which skips the saved-state restore. The counter rises on
                // every error, whether a retry happened or not. With MAX_RETRY of 3, errors at
                // counts 0, 1 and 2 retry and the fourth shows the message. Without an event or
                // sources no retry happens, but the count still rises.
                Timber.e("(onPlayStateChanged) ERROR_TRY_RECOVER $retryCounter-- ${this.hashCode()}")
                run handleError@{
                    if(retryCounter < Constants.MAX_RETRY && lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) ) {
                        homeViewModel.eventToPlay?.let {  event->
                            event.videoSources?.let{
                                if(videoSourceType==VideoSourceType.RealDRM) {
                                    getRealDrmToken(currentPlayingVideoSource)
                                }else {
                                    setVideo(reference, friendlyName, playerSyncForLookback, currentPlayingVideoSource)
                                }
                            }
                        }
                    }else{
                        run displayErrorDialog@{
                            binding?.errorContainer?.visibility = View.VISIBLE
                            binding?.errorMsg?.let {
                                it.text = "${newState.e.message}, ${newState.e.cause}"
                            }
                        }
                    }
                    retryCounter++

                }
            }
            else -> {}
        }

    }

    /**
     * Reset to zero on every PLAYING state.
     */
    private var retryCounter = 0

    /**
     * With selectedStream null it is the restore path: the saved state is read and kept only if
     * the show name, event id and a matching src plus id all agree, and its position is zeroed for
     * LIVE. A non-null selectedStream ignores saved state and plays that stream. Either way, the
     * URL is built from the first media server and the chosen source. The DRM type is chosen from
     * the event, playback goes to the cast receiver or the local player, and the new state is
     * saved.
     */
    public fun setVideo(
        reference: String?,
        friendlyName: String?,
        playerSyncForLookback: PlayerSync?,
        selectedStream: String? = null,

    ) {

        var savedInstanceState:VideoFragmentState? = null

        // The restore snapshot is only consulted when no specific stream was requested.
        if(selectedStream == null){
            onDestroyViewCalled = false
            savedInstanceState = PPVUtil.getVideoFragmentState(activity)
            savedInstanceState?.let{ state ->
                Timber.d("(setVideo) getInstanceState: ${state}-- ${this.hashCode()}")
                eventViewModel.eventSlugResponse?.shows?.let { shows->
                    if(shows.isNotEmpty() && (state.paidEventName == shows[0].paidEventName)){
                        // A snapshot from another event in the same show is discarded, and so is
                        // one whose stream no longer exists among the current sources.
                        if(state.paidEventId == homeViewModel.hang?.channel?.playerSync?.contentId) {
                            homeViewModel.eventToPlay?.videoSources?.firstOrNull { source ->
                                source.src == state.videoSource &&
                                        source.id == state.videoSourceId
                            }?.let{
                                Timber.d("(setVideo) getInstanceState: ---\n${state}\n---")
                            }?: run{
                                savedInstanceState = null
                            }
                            if(playerType == PlayerType.LIVE) {
                                savedInstanceState?.videoPosition = 0
                            }
                        }else {
                            savedInstanceState = null
                        }
                    }else {
                        savedInstanceState = null
                    }
                }?:run{
                    savedInstanceState = null
                }
            }?:run{
                savedInstanceState = null
            }
        }



        Timber.d("(setVideo) reference: ${reference},friendlyName: ${friendlyName}, playerSyncForLookback: ${playerSyncForLookback}-- ${this.hashCode()}")

        // Cached so that later reloads (resume, retry, rejoin, stream switch) can repeat this
        // call.
        this.reference = reference
        this.friendlyName = friendlyName
        this.playerSyncForLookback = playerSyncForLookback

        mediaPlayerViewModel.friendlyName = friendlyName
        // Nothing is loaded or saved without a view or without an event to play.
        binding?.let { binding ->

            binding.errorContainer.visibility = View.GONE

            homeViewModel.eventToPlay?.let { event ->
                Timber.d("(setVideo) isDaashEnabled: ${event.dashEnabled}-- ${this.hashCode()}")

                Timber.d("(setVideo) Current event:${Gson().toJson(event)}")
                Timber.d("(setVideo) Current event pips:${event.videoControlOptions?.shouldShowPips}")
                Timber.d("(setVideo) Current event tabs:${event.videoControlOptions?.shouldShowTabs}")
                Timber.d("(setVideo) Current video tabs:${event.videoTabs}-- ${this.hashCode()}")

                var videoSourceUrl: String = ""

                // Without media servers or sources the URL stays empty, videoSourceType keeps its
                // previous value and currentPlayingVideoSource is not updated.
                if (event.mediaServers?.isNotEmpty() == true && event.videoSources?.isNotEmpty() == true) {
                    val videoSource =
                        if (selectedStream.isNullOrEmpty()) {
                            // Stream priority is the requested stream if non-empty, then the saved
                            // stream, then the first source's src.
                            if (savedInstanceState?.videoSource.isNullOrEmpty()) event.videoSources!![0].src ?: ""
                            else savedInstanceState?.videoSource ?: ""
                        }
                        else selectedStream
                    Timber.d("(setVideo) videoSource: ${videoSource}")
                    currentPlayingVideoSource = videoSource
                    videoSourceUrl =
                        event.mediaServers!![0].p?.replace(
                            "http://",
                            "https://"
                        ) + "/media/${event.mediaId}/" + videoSource
                    // The account auth token is given to the player on every call when one exists.
                    accountManager.token?.authToken?.let{ token ->
                        // thorAccessToken
                        binding.playerViewContainer.setThorAccessToken(token)
                    }

                    // RealDRM is chosen when DRM tokens are loaded and the event is DASH-enabled:
                    // the URL gains ".mpd" and the token headers go to the player. Otherwise a
                    // non-empty encryption key selects ThorDrm with "alternate.m3u8" appended
                    // directly, for example "cam1alternate.m3u8". Anything else is ClearKey with
                    // ".m3u8" appended.
                    if(homeViewModel.realDrm != null && event.dashEnabled == true) {
                        // realDrm (video source type)
                        videoSourceType = VideoSourceType.RealDRM
                        // dash manifest URL
                        val finalUrl = "$videoSourceUrl.mpd"
                        // response headers
                        binding.playerViewContainer.setResponseHeaders(homeViewModel.realDrm!!.drmHeaders);
                        videoSourceUrl = finalUrl

                    } else if(event.mediaEncryptionKey.length > 0 ) {
                        // thorDrm (video source type)
                        videoSourceType = VideoSourceType.ThorDrm
                        // HLS manifest URL
                        videoSourceUrl = "${videoSourceUrl}alternate.m3u8"
                        Timber.d("(setVideo) mediaEncryptionKey set")
                        // mediaEncryptionKey
                        binding.playerViewContainer.setMediaEncryptionKey(event.mediaEncryptionKey);

                    } else {
                        // clearKey (video source type)
                        videoSourceType = VideoSourceType.ClearKey
                        // HLS manifest URL
                        videoSourceUrl = "${videoSourceUrl}.m3u8"
                    }


                }


                // Restores position and window from the snapshot. Live playback is then forced
                // back to position 0 whatever the snapshot said.
                savedInstanceState?.let{
                    binding.playerViewContainer.mPlaybackPosition = it.videoPosition
                    binding.playerViewContainer.mCurrentWindow = it.playerWindowPosition
                    Timber.d("(setVideo) savedInstanceState - previous pos: ${it.videoPosition}, window pos: ${it.playerWindowPosition}")
                }
                if(playerType == PlayerType.LIVE) binding.playerViewContainer.mPlaybackPosition = 0
                // The Widevine license URL comes from the event's DRM config; an empty string is
                // passed when it is absent.
                val drmProviderURL = event.drmConfig?.dRMToday?.widevine?.licenseAcquisitionURL ?: ""
                // While casting, the URL goes to the receiver with the local player's current
                // position, and the local player is not given a source.
                if(castHandler.isCasting()){
                    Timber.d("(cast)")

                    loadChromecast(
                        videoSourceUrl = videoSourceUrl,
                        licenseUrl = drmProviderURL,
                        drmHeaders = homeViewModel.realDrm?.drmHeaders,
                        drmKey = event.mediaEncryptionKey,
                        currentPosition = binding.playerViewContainer.currentPosition
                    )

                }else{
                    binding.playerViewContainer
                        .setSource(videoSourceUrl, drmProviderURL, videoSourceType)
                }

                Timber.d("(setVideo) videoSourceType: ${videoSourceType}")
                Timber.d("(setVideo) licenseServer: ${drmProviderURL}")
                Timber.d("(setVideo) setting url: ${videoSourceUrl}-- ${this.hashCode()}")
                Timber.d("(setVideo) setting url: ${videoSourceUrl}")

                // Saving right after loading makes the stream just chosen the one that the next
                // restore returns to.
                saveInstanceState()
            }
        }


    }

    /**
     * Rebuilds the multiview state and the toolbar options from the event, its sources, the first
     * show's pips and the ticket's mview attribute. The toolbar is always updated at the end, even
     * when there is no event, in which case no dropdown is offered.
     */
    private fun initMultiView() {
        Timber.d("(initMultiView)")

        binding?.playerViewContainer?.disableMultiview()
        var pipKey = ""
        var multiviewType: MultiviewType? = null

        var prevDropDownIndex = 0

        val event = homeViewModel.eventToPlay
        val videoSources = event?.videoSources
        val show = eventViewModel.eventSlugResponse?.shows?.firstOrNull()


        if(event != null && videoSources != null && show != null){

            var ticketAttribute = 0
            var tempList : List<Any?>? = null
            show.pips?.let{ pips->

                val pipsKeyList: MutableList<String> = ArrayList(pips.keys)
                // A missing ticket attribute counts as 0, and a negative one skips the search
                // entirely.
                ticketAttribute = homeViewModel.validatedTicket?.ticketAttributes?.mview ?: 0
                if(ticketAttribute>=0){
                    // Searches downward from the ticket's mview number to 0 for the first pip key
                    // containing that number as text. The key's list must have more than one entry
                    // and no more entries than there are video sources. For example, with mview 2,
                    // if "pip2" lists 3 views but there are only 2 sources, the search moves on
                    // and "pip1" with 2 views is picked.
                    var i = ticketAttribute
                    run exitPipsCheck@{
                        while (i >=0 && pipKey.isEmpty()) {
                            Timber.d("(-------------) ticketAttribute $ticketAttribute, i $i")
                            pipsKeyList.forEach { pKey ->
                                if (pKey.contains(i.toString(), true)) {
                                    Timber.d("(-------------) ticketAttribute ${ticketAttribute}, i $i, pipsKey ${pKey}, videoSources.size ${videoSources.size}")
                                    tempList = (pips[pKey] as? List<Any?>)
                                    if (tempList?.size ?: 0 > 1 && videoSources.size >= (tempList?.size ?: 0)) {
                                        pipKey = pKey
                                        return@exitPipsCheck
                                    }
                                }
                            }
                            --i
                        }

                    }
                }
                Timber.d("(-------------********************-------------) pipKey $pipKey")
                // tempList holds the last list examined, so the size checks are repeated together
                // with a non-empty key before multiview is enabled. MULTI_LANGUAGE is the default
                // type.
                if (tempList?.size ?: 0 > 1 && videoSources.size >= (tempList?.size ?: 0) && pipKey.isNotEmpty()) {
                    Timber.d("(initMultiView) pips count: ${tempList?.size ?: 0}")
                    multiviewType = MultiviewType.MULTI_LANGUAGE

                    //restore previous video after rotation
                    val savedInstanceState = PPVUtil.getVideoFragmentState(activity)
                    savedInstanceState?.let{
                        Timber.d("(initMultiView) getInstanceState: ${savedInstanceState}")
                        if (savedInstanceState?.paidEventId == homeViewModel.hang?.channel?.playerSync?.contentId) {
                            // The dropdown index is kept only if it is below the number of pip
                            // entries whose label is non-null and lacks "streampip". For example,
                            // a source at index 3 with 3 such entries falls back to 0.
                            videoSources.firstOrNull { source ->
                                source.src == savedInstanceState?.videoSource &&
                                        source.id == savedInstanceState?.videoSourceId
                            }?.let {
                                // Restores the dropdown to the stream that was playing before
                                // rotation, when it belongs to the same event and is one of the
                                // dropdown's cameras (the grid, 4K or another tier's leave the first).
                                prevDropDownIndex = videoSources.indexOf(it).takeIf { i -> i < (show.pips?.get(pipKey)?.count { m -> m.label?.contains("streampip") == false } ?: 0) } ?: 0
                                Timber.d("(initMultiView) prevDropDownIndex: ${prevDropDownIndex}")
                            }
                        }
                    }

                    // MULTI_VIEW replaces the language dropdown when the show enables multiview.
                    // The player's grid and selection callbacks are only turned on if some
                    // source's src contains "streampip".
                    show.features?.let{feature->
                        if(feature.multiview == true){
                            multiviewType = MultiviewType.MULTI_VIEW
                            if((videoSources.filter { it.src?.contains("streampip") == true }).isNotEmpty()){
                                binding?.playerViewContainer?.let { player ->
                                    player.enableMultiview()
                                    player.setMultiviewListener(this)
                                    player.setPips(createMultiViewPips(tempList as List<PipMview>, videoSources))
                                }
                            }
                        }
                    }

                }

            }
        }

        // Always called, so the toolbar is refreshed even when no pip key was found; in that case
        // the key is empty and no dropdown action is set.
        enableMultiView(multiviewType, pipKey, prevDropDownIndex)

    }



    /**
     * Pairs each pip's geometry with the video source at the same index. Missing sizes become 0,
     * missing positions -1 and missing names or labels "". With 3 pips and 4 sources, 3 sinks are
     * made from sources 0 to 2. If the guard fails, an empty Pips is returned.
     */
    private fun createMultiViewPips(pips: List<PipMview>, vSources:List<VideoSource>): Pips {
        Timber.d("(createMultiViewPips) pips count: ${pips.size}-- ${this.hashCode()}")
        val list: MutableList<Sink> = ArrayList()

        if (pips.size > 1 && vSources.size >= pips.size) {
            var i = 0
            for (pip in pips) {
            list.add(
                Sink(
                    name = pip.name ?: "",
                    height = pip.height?.toInt() ?: 0,
                    width = pip.width?.toInt() ?: 0,
                    y = pip.y?.toInt() ?: -1,
                    x = pip.x?.toInt() ?: -1,
                    id = vSources[i++].src ?: "",
                    label = pip.label ?: ""
                )
            )
            }
        }
        return  Pips(list)
    }

    /**
     * Only acts when the context is the Hilt fragment wrapper around the container activity. The
     * 4K action is offered only when is4KAvailable returns true, the dropdown only when a
     * multiview type was found, and the type defaults to MULTI_LANGUAGE.
     */
    private fun enableMultiView(
        multiviewType: MultiviewType?,
        pipKey:String,
        prevDropDownIndex:Int
    ){
        Timber.d("(enableMultiView) pipKey: ${pipKey}, multiviewType: ${multiviewType}")
        (context as? ViewComponentManager.FragmentContextWrapper)?.let {context->
            (context.baseContext as? PPVContainerActivity)?.let {
                it.toolbarVideoViewsVisibility(View.VISIBLE)
                it.setToolbarVideoViewsActions(
                    if(is4KAvailable()) toolbarMainViewAction else null ,
                    if(multiviewType != null) toolbarDropDownAction else null,
                    pipKey,
                    multiviewType ?: MultiviewType.MULTI_LANGUAGE,
                    prevDropDownIndex
                )
            }
        }
    }

    /**
     * True only when the validated ticket grants 4K and at least one source's src contains "4k"
     * ignoring case. A missing event, source list, ticket or ticket attributes gives false.
     */
    private fun is4KAvailable():Boolean{
        homeViewModel.eventToPlay?.let {
            it.videoSources?.let { sources ->
                homeViewModel.validatedTicket?.let {
                    it.ticketAttributes?.let { ticketAttributes ->
                        return ticketAttributes._4KTicket == true && sources.any {video-> video.src?.lowercase(Locale.getDefault())?.contains("4k", true) ?: false }
                    }
                }
            }

        }
        return false
    }

    /**
     * Plays the first source whose src contains "4k", after hiding the multiview grid. It does
     * nothing if no such source exists or it is already playing. For RealDRM the switch waits for
     * a fresh token; otherwise setVideo is called directly with that stream.
     */
    private val toolbarMainViewAction: () -> Unit = {

        binding?.playerViewContainer?.hideMultiview()
        Timber.d("(toolbarMainViewAction) currentPlayingVideoSource: ${currentPlayingVideoSource}-- ${this.hashCode()}")
        homeViewModel.eventToPlay?.let {
            it.videoSources?.let { sources ->
                if(sources.isNotEmpty()){
                    var videoToPlay = ""
                    sources.firstOrNull { it.src?.lowercase(Locale.getDefault())?.contains("4k", true) ?: false }?.let {
                        videoToPlay = it.src ?: ""
                    }
                    if(videoSourceType == VideoSourceType.RealDRM) {
                        if(currentPlayingVideoSource!=videoToPlay && videoToPlay.isNotEmpty()){
                            Timber.d("(toolbarMainViewAction) new videoToPlay: ${videoToPlay}")
                            getRealDrmToken(videoToPlay)
                        }
                    }else{
                        if(currentPlayingVideoSource!=videoToPlay && videoToPlay.isNotEmpty()){
                            setVideo(
                                reference = reference,
                                friendlyName = friendlyName,
                                playerSyncForLookback = playerSyncForLookback,
                                selectedStream = videoToPlay
                            )
                        }
                    }

                }
            }
        }
    }

    /**
     * selectedIndex indexes the event's videoSources directly, out-of-range indexes are ignored,
     * and picking the stream already playing does nothing. Held in a val so that the same instance
     * is registered with the toolbar and later removed in onDestroyView.
     */
    private val toolbarDropDownAction: (pipKey:String, selectedIndex:Int) -> Unit = {pipKey, selectedIndex ->

        binding?.playerViewContainer?.hideMultiview()
        homeViewModel.eventToPlay?.let {

            it.videoSources?.let { sources ->
                if (videoSourceType == VideoSourceType.RealDRM) {

                    if(sources.size > selectedIndex && currentPlayingVideoSource!=sources[selectedIndex].src ){
                        Timber.d("(toolbarDropDownAction) new videoToPlay: ${sources[selectedIndex].src}-- ${this.hashCode()}")
                        getRealDrmToken(sources[selectedIndex].src ?: "")
                    }

                } else {
                    if(sources.size > selectedIndex && currentPlayingVideoSource!=sources[selectedIndex].src ){
                        setVideo(
                            reference = reference,
                            friendlyName = friendlyName,
                            playerSyncForLookback = playerSyncForLookback,
                            selectedStream = sources[selectedIndex].src
                        )
                    }
                }
            }
        }
    }

    /**
     * Called by the player's multiview grid. It updates the toolbar label and hides the grid, then
     * switches stream only if the selection differs from the one playing.
     */
    override fun viewSelected(stream: String, name:String) {
        (context as? ViewComponentManager.FragmentContextWrapper)?.let { context ->
            (context.baseContext as? PPVContainerActivity)?.updateToolbarMultiview(name)
        }
        binding?.playerViewContainer?.hideMultiview()

        var videoToPlay = stream

        Timber.d("(viewSelected) currentPlayingVideoSource: ${currentPlayingVideoSource}-- ${this.hashCode()}")

        if (videoSourceType == VideoSourceType.RealDRM) {

            if (currentPlayingVideoSource != videoToPlay) {
                // For RealDRM, any stream containing "streampip" is replaced with the first event
                // source containing "streampip" before the token is requested. The comparison with
                // the playing stream uses the original selection.
                if (videoToPlay.contains("streampip")) {
                    homeViewModel.eventToPlay?.videoSources?.firstOrNull { it.src?.contains("streampip") ?: false }
                        ?.let {
                            videoToPlay = it.src ?: ""
                        }
                }
                Timber.d("(viewSelected) new videoToPlay: ${videoToPlay}-- ${this.hashCode()}")
                getRealDrmToken(videoToPlay)
            }
        } else {
            if (currentPlayingVideoSource != videoToPlay) {

                setVideo(
                    reference = reference,
                    friendlyName = friendlyName,
                    playerSyncForLookback = playerSyncForLookback,
                    selectedStream = videoToPlay
                )
            }
        }

    }
    /**
     * Registers the result observer before requesting tokens for the stream. Success replays
     * setVideo with that stream, which picks up the new DRM headers. Error shows a snackbar, stops
     * casting and leaves the screen. Loading is ignored, and the observers are removed after
     * either final state.
     */
    private fun getRealDrmToken(source:String){
        homeViewModel.postEnterLiveData.observe(
            viewLifecycleOwner
        ) { action ->
            Timber.d("(getRealDrmToken) source: ${source}")
            when (action) {
                is ViewState.Loading -> {
                    // ignore any user input while loading
                }
                is ViewState.Success -> {

                    setVideo(
                        reference = reference,
                        friendlyName = friendlyName,
                        playerSyncForLookback = playerSyncForLookback,
                        selectedStream = source
                    )
                    homeViewModel.postEnterLiveData.removeObservers(viewLifecycleOwner)
                }
                is ViewState.Error -> {
                    homeViewModel.postEnterLiveData.removeObservers(viewLifecycleOwner)
                    // show the error
                    showErrorMessage(
                        getString(R.string.ppv_default_error_generic_network_action)
                    )

                    castHandler.disableChromecast()
                    findNavController().navigateUp()
                }
            }
        }
        // get new video
        homeViewModel.requestDrmTokens(
            stream =source,
            eventId = homeViewModel.hang?.channel?.playerSync?.contentId
                ?: "",
            isVideoChangeRequested = true
        )
    }

    /**
     * Shows a snackbar on the root view; nothing is shown once the view is gone.
     */
    private fun showErrorMessage(msg: String) {
        binding?.root?.let { PPVUtil.showSnackbar(it, msg) }
    }

    /**
     * Overwrites the saved snapshot with an empty string instead of removing the key.
     */
    private fun clearInstanceState(){
        activity?.let {
            Timber.d("(clearInstanceState)-- ${this.hashCode()}")
            val sp =
                it.getSharedPreferences("media_player_shared_prefs", Context.MODE_PRIVATE)
            val editor = sp.edit()
            editor.putString("mp_sp_key", "")
            editor.apply()
        }

    }

    /**
     * Writes nothing when the fragment has no view. When there is no first show, an empty edit is
     * applied. The cast position wins while casting, or when it is positive and either exceeds the
     * local position or the local position is 0. For example, local 0 and cast 120000 saves
     * 120000, while local 50000 and cast 30000, not casting, saves 50000.
     */
    private fun saveInstanceState() {
        activity?.let {
            val binding = binding ?: return

            Timber.d("(saveInstanceState)-- ${this.hashCode()}")
            val sp =
                it.getSharedPreferences("media_player_shared_prefs", Context.MODE_PRIVATE)
            val editor = sp.edit()
            eventViewModel.eventSlugResponse?.shows?.let { shows ->
               if(shows.isNotEmpty()){
                   Timber.d("(saveInstanceState)--castHandler.isCasting: ${castHandler.isCasting()}")
                   Timber.d("(saveInstanceState)--castHandler.getVideoPosition(): ${castHandler.getVideoPosition()}")
                   Timber.d("(saveInstanceState)--binding.playerViewContainer.mPlaybackPosition: ${binding.playerViewContainer.mPlaybackPosition}")
                   val savedPosition = if(   castHandler.isCasting()
                           || (castHandler.getVideoPosition() > 0
                           && (castHandler.getVideoPosition() > binding.playerViewContainer.mPlaybackPosition
                           || binding.playerViewContainer.mPlaybackPosition == 0L)))  castHandler.getVideoPosition()
                       else binding.playerViewContainer.mPlaybackPosition

                   val videoFragmentState = VideoFragmentState(
                       paidEventId = homeViewModel.hang?.channel?.playerSync?.contentId ?: "",
                       paidEventName = shows[0].paidEventName ?: "",
                       videoPosition = savedPosition,
                       videoSource = currentPlayingVideoSource,
                       videoSourceId = homeViewModel.eventToPlay?.videoSources?.firstOrNull { source ->
                           source.src == currentPlayingVideoSource
                       }?.id ?: "",
                       playerWindowPosition = binding.playerViewContainer.mCurrentWindow,
                       playerType = binding.playerViewContainer.playerType,
                       currentTime = Date()
                       )
                   val json = Gson().toJson(videoFragmentState)
                   editor.putString("mp_sp_key",json)
                   Timber.d("(saveInstanceState) $json")
                }
            }

            editor.apply()
        }
    }


    /**
     * Stops casting and navigates up before the dialog is created, so the dialog appears over the
     * previous screen.
     */
    private fun showInfoDialogAndNavigateUp(msg:String){
        castHandler.disableChromecast()
        findNavController().navigateUp()
        PPVGenericDialog.newInstance(
            context = requireContext(),
            positiveBtnStr = getString(R.string.welvanex_sdk_ok),
            title = getString(R.string.ppv_info),
            msg =  msg
        ).show()
    }

    /**
     * Sets up three observers. Rejoin results restore the video on 200 or end the session with a
     * dialog. Player-sync changes trigger the entitlement check and video switch. Periodic hang
     * status drives silent rejoin attempts, dialogs or logout.
     */
    private fun setObserver() {
        homeViewModel.reJoinStatusLiveData.observe(
            viewLifecycleOwner
        ) { status ->
            when (status) {

                is JoinHangStatus.JOIN_HANG_STATUS_200 -> {

                    // A successful rejoin re-points the base player at this fragment and reloads
                    // through the restore path, which is how local playback restarts after casting
                    // ends.
                    hangManager.baseMediaPlayer?.setFragment(this)

                    // restore previous video after rotation
                    setVideo(reference,friendlyName, playerSyncForLookback,null)
                }

                is JoinHangStatus.JOIN_HANG_STATUS_202 -> {

                    val msg = getString(R.string.ppv_ticketing_no_ticket_lbl);
                    showInfoDialogAndNavigateUp(msg)
                }

                is JoinHangStatus.JOIN_HANG_STATUS_206 -> {
                    val msg = getString(R.string.ppv_error_geo_error_msg);
                    showInfoDialogAndNavigateUp(msg)
                }

                is JoinHangStatus.JOIN_HANG_STATUS_403 -> {
                    val msg = getString(R.string.ppv_error_event_not_started_error_msg);
                    showInfoDialogAndNavigateUp(msg)
                }

                is JoinHangStatus.JOIN_HANG_STATUS_401 -> {
                    logout()
                }

                is JoinHangStatus.JOIN_HANG_STATUS_424 -> {
                    // 424 leaves the screen first and then shows the upgrade dialog on the
                    // activity.
                    findNavController().navigateUp()
                    PPVUpgradeDialog.newInstance(requireActivity()).show()
                }
                is JoinHangStatus.JOIN_HANG_STATUS_4xx -> {
                    // The HTTP code is appended to the localized 4xx message.
                    showInfoDialogAndNavigateUp(
                        getString(R.string.ppv_error_join_hang_4xx) + " Error: ${status.code}"
                    )
                }
                is JoinHangStatus.JOIN_HANG_STATUS_5xx -> {
                    val msg = getString(R.string.ppv_error_join_hang_5xx);
                    showInfoDialogAndNavigateUp(msg)
                }
                else -> {
                    showInfoDialogAndNavigateUp(getString(R.string.ppv_default_error_generic_network_action))
                }
            }
        }
        homeViewModel.hangStatusVideoChangedLiveData.observe(
            viewLifecycleOwner
        ) { action ->

            Timber.d("(setObserver) hangStatus: ${action}-- ${this.hashCode()}")
            when (action) {
                is HangStatus.HANG_STATUS_CHECK_PLAYERSYNC_VIDEO_CHANGED -> {
                    hangStatusCheckPlayerSyncVideoChanged(action.playerSync)
                }
                else -> {}
            }

        }

        homeViewModel.hangStatusLiveData.observe(
            viewLifecycleOwner
        ) { status ->

            Timber.d("(setupHangStatusObserver) hangStatus: ${status}")
            when (status) {

                is HangStatus.HANG_STATUS_403,
                HangStatus.HANG_STATUS_206,
                HangStatus.HANG_STATUS_202 -> {
                    // With HANG_STATUS_403_MAX_COUNT of 3, the first three consecutive statuses of
                    // these kinds each start a silent rejoin and the fourth cancels the status
                    // polling task.
                    hangStatus403Counter++
                    if(hangStatus403Counter <=Constants.HANG_STATUS_403_MAX_COUNT ) {
                       rejoin(true)
                    }else {
                        // cancel coroutine
                        homeViewModel.cancelHangStatusTask()
                    }
                }
                is HangStatus.HANG_STATUS_412 -> {
                    showInfoDialogAndNavigateUp(getString(R.string.ppv_error_event_not_started));
                }
                is HangStatus.HANG_STATUS_429 -> {
                    showInfoDialogAndNavigateUp(getString(R.string.ppv_error_too_many_devices));
                }

                is HangStatus.HANG_STATUS_401 -> {
                    logout()
                }

                is HangStatus.HANG_STATUS_4xx -> {
                    // Any other 4xx resets the count and stops status polling without leaving the
                    // screen.
                    hangStatus403Counter = 0
                    homeViewModel.cancelHangStatusTask()
                }

                is HangStatus.HANG_STATUS_5xx -> {
                    hangStatus403Counter = 0
                }
                else -> {
                    hangStatus403Counter = 0
                }

            }
        }
    }

    /**
     * Stops casting, shows the unauthorised dialog and clears the login. It then navigates to the
     * login screen through the activity's nav host, not this fragment's controller.
     */
    private fun logout() {
        Timber.d("(logout)")
        castHandler.disableChromecast()
        PPVGenericDialog.newInstance(
            context = requireContext(),
            positiveBtnStr = getString(R.string.welvanex_sdk_ok),
            title = getString(R.string.ppv_info),
            msg = getString(R.string.ppv_error_unauthorised)
        ).show()
        loginViewModel.logout()
        Navigation.findNavController(
                requireActivity(),
                R.id.nav_host_fragment
            ).navigateSafe(
            PPVHomeFragmentDirections.actionHomeToLoginFragment()
        )
    }

    /**
     * Leaves the hang first and issues the join once the leave result is Success or Error. Silent
     * rejoins register their own result observer beforehand. Non-silent results arrive through
     * reJoinStatusLiveData, observed in setObserver. Nothing happens without a first show.
     */
    private fun rejoin(isSilent:Boolean = false) {
        Timber.d("(rejoin), hangStatus403Counter: ${hangStatus403Counter}")
        eventViewModel.eventSlugResponse?.shows?.let { shows->
            if(shows.isNotEmpty()){
                Timber.d("(rejoin), trying to rejoin...")

                homeViewModel.leaveHangLiveData.observe(
                    viewLifecycleOwner
                ) { action ->
                    Timber.d("(rejoin) action received: $action")
                    when (action) {
                        is ViewState.Loading -> {
                            // ignore any user input while loading
                        }
                        is ViewState.Success, is ViewState.Error -> {
                            if(isSilent){
                                setSilentRejoinObserver()
                                homeViewModel.joinHang(hangId = shows[0].hangId ?: "", isSilentRejoin = true)
                            }else{
                                homeViewModel.joinHang(hangId = shows[0].hangId ?: "", isRejoin = true)
                            }

                        }
                    }
                    // Runs after whichever value is delivered first, so the observer handles a
                    // single emission.
                    homeViewModel.leaveHangLiveData.removeObservers(viewLifecycleOwner)
                }
                homeViewModel.leaveHang()
            }
        }
    }

    /**
     * Silent rejoin results: 200 needs nothing more, because playback continues. 5xx and unlisted
     * statuses schedule another attempt. The other errors end the session the same way the normal
     * rejoin observer does. The observer is removed after one value.
     */
    private fun setSilentRejoinObserver(){
        Timber.d("(setSilentRejoinObserver)")
        homeViewModel.silentReJoinStatusLiveData.observe(
            viewLifecycleOwner
        ) { status ->
            Timber.d("(setSilentRejoinObserver) status: ${status}")
            when (status) {
                is JoinHangStatus.JOIN_HANG_STATUS_200 -> {
                }
                is JoinHangStatus.JOIN_HANG_STATUS_202 -> {
                    val msg = getString(R.string.ppv_ticketing_no_ticket_lbl);
                    showInfoDialogAndNavigateUp(msg)
                }

                is JoinHangStatus.JOIN_HANG_STATUS_206 -> {
                    val msg = getString(R.string.ppv_error_geo_error_msg);
                    showInfoDialogAndNavigateUp(msg)
                }

                is JoinHangStatus.JOIN_HANG_STATUS_403 -> {
                    val msg = getString(R.string.ppv_error_event_not_started_error_msg);
                    showInfoDialogAndNavigateUp(msg)
                }

                is JoinHangStatus.JOIN_HANG_STATUS_401 -> {
                    logout()
                }

                is JoinHangStatus.JOIN_HANG_STATUS_424 -> {
                    findNavController().navigateUp()
                    PPVUpgradeDialog.newInstance(requireActivity()).show()
                }
                is JoinHangStatus.JOIN_HANG_STATUS_4xx -> {
                    showInfoDialogAndNavigateUp(getString(R.string.ppv_error_join_hang_4xx) + " Error: ${status.code}")
                }
                is JoinHangStatus.JOIN_HANG_STATUS_5xx -> {
                    Timber.d("(setSilentRejoinObserver) status: ${status}")
                    waitAndRejoin()
                }else -> {
                    Timber.d("(setSilentRejoinObserver) status: ${status}")

                    waitAndRejoin()
                }
            }
            homeViewModel.silentReJoinStatusLiveData.removeObservers(viewLifecycleOwner)
        }

    }

    /**
     * The retry runs after the 5xx rejoin delay and only if the fragment is resumed at that
     * moment.
     */
    private fun waitAndRejoin(){
        Handler(Looper.getMainLooper()).postDelayed({
                if(lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)){
                    rejoin(true)
                }
           },
        Constants.HANG_STATUS_DELAY_TO_REJOIN_HANG_5xx)
    }

    /**
     * CONNECTED builds and loads the cast media. CASTING switches to the cast UI. DISCONNECTED
     * returns to local playback. Connect and disconnect are each recorded as an analytics event
     * named after the first show.
     */
    override fun onCastStateChanged(state: ChromeCastState) {
        Timber.d("(onCastStateChanged) state: ${state}")
        when(state){
            ChromeCastState.CASTING->{
                updatePlayerViewForCast()
            }
            ChromeCastState.CONNECTED ->{
                // prepare media info for chrome cast while connected
                prepareMediaInfoForCastAndLoad()
                eventViewModel.eventSlugResponse?.let {resp->
                    resp.shows?.let {
                        if(it.isNotEmpty()){
                            loginViewModel.postEvent(EventRecordType.CHROMECAST, it[0].paidEventName, EventQualifier.CAST_START)
                        }
                    }
                }
            }
            ChromeCastState.DISCONNECTED->{
                updatePlayerViewForLocal()
                eventViewModel.eventSlugResponse?.let {resp->
                    resp.shows?.let {
                        if(it.isNotEmpty()){
                            loginViewModel.postEvent(EventRecordType.CHROMECAST, it[0].paidEventName, EventQualifier.CAST_STOP)
                        }
                    }
                }
            }

            ChromeCastState.ON_MEDIA_ERROR->{

                // A media error reloads the cast media as a forced reconnect while fewer than
                // MAX_CAST_ERRORS_COUNT attempts were made and none is pending; otherwise playback
                // returns to the local player.
                if(castErrorCount < MAX_CAST_ERRORS_COUNT && !reconnectStarted) {
                    reconnectStarted = true
                    Timber.d("(updatePlayerViewForLocal)  ON_MEDIA_ERROR, trying to recover")
                    castErrorCount++
                    prepareMediaInfoForCastAndLoad(isReconnecting = true)
                }else{
                    updatePlayerViewForLocal()
                }
            }
            else->{}

        }

    }

    /**
     * Acts only with a view and no active cast session. It hands orientation back to the sensor
     * and shows the player. Playback itself restarts through the non-silent rejoin, whose 200
     * result calls setVideo.
     */
    private fun updatePlayerViewForLocal(){
        Timber.d("(updatePlayerViewForLocal)")
        if(binding != null && !castHandler.isCasting()) {
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
            Timber.d("(updatePlayerViewForLocal) castHandler.getVideoPosition(): ${castHandler.getVideoPosition()}")
            rejoin()
            binding?.castContainer?.visibility = View.GONE
            binding?.playerViewContainer?.visibility = View.VISIBLE
            isCasting = false
        }
    }

    /**
     * Locks portrait, pauses the local player and swaps it for the cast container; the player
     * becomes visible again once it reports PLAYING.
     */
    private fun updatePlayerViewForCast(){
        Timber.d("(updatePlayerViewForCast)")
        if(binding != null) {
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

            binding?.playerViewContainer?.pause()
            binding?.castContainer?.visibility = View.VISIBLE
            binding?.playerViewContainer?.visibility = View.GONE
            isCasting = true
        }
    }

    /**
     * Rebuilds the URL with the same rules as setVideo, but always from currentPlayingVideoSource,
     * and shows the cast UI first. For RealDRM the load waits for cast-specific DRM tokens; other
     * types load immediately with the media encryption key.
     */
    private fun prepareMediaInfoForCastAndLoad(isReconnecting:Boolean = false){
        Timber.d("(prepareMediaInfoForCastAndLoad) isReconnecting: $isReconnecting")
        homeViewModel.eventToPlay?.let { event ->

            updatePlayerViewForCast()

            var videoSourceUrl: String = ""

            if (event.mediaServers?.isNotEmpty() == true && event.videoSources?.isNotEmpty() == true) {

                videoSourceUrl = event.mediaServers!![0].p?.replace(
                    "http://",
                    "https://"
                ) + "/media/${event.mediaId}/" + currentPlayingVideoSource
                if(homeViewModel.realDrm != null && event.dashEnabled == true) {
                    // DASH streaming
                    videoSourceType = VideoSourceType.RealDRM
                    videoSourceUrl += ".mpd"
                } else if(event.mediaEncryptionKey.length > 0 ) {
                    // thorDRM (HLS streaming)
                    videoSourceType = VideoSourceType.ThorDrm
                    videoSourceUrl += "alternate.m3u8"
                    Timber.d("(setVideo) mediaEncryptionKey set")
                } else {
                    // Apple HLS streaming
                    videoSourceType = VideoSourceType.ClearKey
                    videoSourceUrl += ".m3u8"
                }
                val drmProviderURL = event.drmConfig?.dRMToday?.widevine?.licenseAcquisitionURL ?: ""

                // negative or unknown positions fall back to 1
                val videoPosition = binding?.playerViewContainer?.currentPosition?.takeIf { it >= 0L } ?: 1L
                if(videoSourceType == VideoSourceType.RealDRM){
                    // If the DRM info arrives as null, nothing is loaded, but the reconnect guard
                    // is still cleared so that a later media error can retry.
                    homeViewModel.castDrmLiveData.observe(
                        viewLifecycleOwner
                    ){drmInfo->
                        reconnectStarted = false
                        drmInfo?.let {
                            loadChromecast(
                                videoSourceUrl = videoSourceUrl,
                                licenseUrl = drmProviderURL,
                                drmHeaders = it.drmHeaders,
                                drmKey = null,
                                currentPosition = videoPosition,
                                isReconnecting = isReconnecting
                            )

                        }
                        homeViewModel.castDrmLiveData.removeObservers(viewLifecycleOwner)
                    }
                    homeViewModel.requestDrmTokens(
                        stream =currentPlayingVideoSource,
                        eventId = homeViewModel.hang?.channel?.playerSync?.contentId
                            ?: "",
                        isCast = true
                    )
                }else{
                    reconnectStarted = false
                    loadChromecast(
                        videoSourceUrl = videoSourceUrl,
                        licenseUrl = drmProviderURL,
                        drmHeaders = null,
                        drmKey = event.mediaEncryptionKey,
                        currentPosition = videoPosition,
                        isReconnecting = isReconnecting
                    )


                }

            }
        }
    }

    /**
     * Loads only when the cast handler reports that a reload is needed for this URL, or when
     * reconnecting. It sends the current subtitle and audio languages, the title in "en" and the
     * landing images. A non-positive duration is sent as 0. Live streams start at position -1
     * instead of the given position.
     */
    private fun loadChromecast(
        videoSourceUrl: String,
        licenseUrl: String,
        drmHeaders:HashMap<String, String>?,
        drmKey:String?,
        currentPosition:Long,
        isReconnecting:Boolean = false
    ){
        Timber.d("(loadChromecast)")
        if(castHandler.isReloadRequired(videoSourceUrl) || isReconnecting){
            binding?.let { binding->
                val duration = if(binding.playerViewContainer.duration > 0) binding.playerViewContainer.duration else 0L
                val mediaTrack = binding.playerViewContainer.getCurrentTextLanguage()
                val audioTrack = binding.playerViewContainer.getCurrentAudioLanguage()
                val streamType = if(binding.playerViewContainer.playerType == PlayerType.LIVE) MediaInfo.STREAM_TYPE_LIVE else MediaInfo.STREAM_TYPE_BUFFERED
                var title = ""
                var subTitle = ""
                var imgUrl = ""
                var imgMobileUrl = ""
                var hangId = ""

                eventViewModel.eventSlugResponse?.let{ resp ->
                    resp.landing?.let {
                        title = it.title?.get("en") ?: ""
                        imgUrl = it.headerImage ?: ""
                        imgMobileUrl = it.headerImageMobile ?: ""
                    }
                    resp.shows?.let{
                        hangId = it.firstOrNull()?.hangId ?: ""
                    }
                }

                val mediaInfo = CastMediaProvider.buildMediaInfo(
                    title,
                    subTitle,
                    duration,
                    videoSourceUrl,
                    imgMobileUrl,
                    imgUrl,
                    streamType,
                    licenseUrl,
                    drmHeaders,
                    accountManager.token?.authToken,
                    hangId = hangId,
                    subtitleLan = mediaTrack,
                    audioLan = audioTrack,
                    videoSourceType = videoSourceType
                )
                castHandler.loadChromecast(mediaInfo, if(streamType == MediaInfo.STREAM_TYPE_LIVE) -1L else currentPosition, videoSourceUrl)

            }
        }else{
            Timber.d("(loadChromecast) skipping")
        }
    }


    /**
     * While resumed, an added display pauses playback and shows the mirroring error, and a removed
     * display resumes playback and hides it. Display changes are only logged.
     */
    private val displayListener = object : DisplayManager.DisplayListener{

        override fun onDisplayAdded(displayId: Int) {
            Timber.d("(DisplayListener::onDisplayAdded)")
            if(lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                binding?.playerViewContainer?.pause()
                binding?.errorSecondScreenContainer?.visibility = View.VISIBLE
                castHandler.showIntroductoryOverlay(R.string.screen_mirroring_error_msg)
            }
        }

        override fun onDisplayRemoved(displayId: Int) {
            Timber.d("(DisplayListener::onDisplayRemoved)")
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                binding?.playerViewContainer?.resume()
                binding?.errorSecondScreenContainer?.visibility = View.GONE
            }
        }

        override fun onDisplayChanged(displayId: Int) {
            Timber.d("(DisplayListener::onDisplayChanged)")
        }
    }

    private fun registerDisplayListener(){
        Timber.d("(registerDisplayListener)")
        val displayManager =
            requireContext().getSystemService(Context.DISPLAY_SERVICE) as? DisplayManager
        // Callbacks are delivered on the main looper, so they can touch the views directly.
        displayManager?.registerDisplayListener(displayListener,  Handler(Looper.getMainLooper()))
    }

    private fun unregisterDisplayListener(){
        Timber.d("(unregisterDisplayListener)")
        val displayManager =
            requireContext().getSystemService(Context.DISPLAY_SERVICE) as? DisplayManager
        // Mirrors registerDisplayListener and uses the same listener instance so that the
        // registration is actually removed.
        displayManager?.unregisterDisplayListener(displayListener)
    }

}
