/*
 * Embeds an ExoPlayer in a ConstraintLayout and drives its custom controller views for live,
 * start-over, VOD and teaser playback of channel airings. A URL or channel goes through setSource,
 * which resets per-source state, rebuilds the DRM callback and chooses a DASH or HLS source from
 * the URL. For a scrubbable live airing it puts a silence source in front of the stream, then
 * prepares, seeks and plays. Pause, stop and scrubbing save mCurrentWindow and mPlaybackPosition,
 * and the next setSource reuses them. A PositionTracker is replaced whenever the channel, airing
 * or play state changes, and onFinishInflate creates the event listener that the track, popup and
 * state methods read.
 */
package com.welvanex.sdk.mediaplayer

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.graphics.Typeface
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.CaptioningManager
import android.widget.ImageButton
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Renderer
import com.google.android.exoplayer2.RenderersFactory
import com.google.android.exoplayer2.SeekParameters
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.drm.FrameworkMediaDrm
import com.google.android.exoplayer2.drm.MediaDrmCallback
import com.google.android.exoplayer2.source.BaseMediaSource
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.SilenceMediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.dash.DashChunkSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource
import com.google.android.exoplayer2.source.hls.HlsDataSourceFactory
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.text.TextRenderer
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionUtil
import com.google.android.exoplayer2.ui.DefaultTrackNameProvider
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.welvanex.sdk.R
import com.welvanex.sdk.api.models.Event
import com.welvanex.sdk.databinding.ExoPlayerControlViewBinding
import com.welvanex.sdk.databinding.WelvanexSdkExoplayerLayoutBinding
import com.welvanex.sdk.databinding.WelvanexSdkPipLabelBinding
import com.welvanex.sdk.mediaplayer.cc.WelvanexSubtitleDecoderFactory
import com.welvanex.sdk.mediaplayer.cc.WelvanexTextRenderer
import com.welvanex.sdk.mediaplayer.datasource.WelvanexHlsExtractorFactory
import com.welvanex.sdk.mediaplayer.datasource.WelvanexHttpDataSource
import com.welvanex.sdk.mediaplayer.interfaces.ExoplayerAiringListener
import com.welvanex.sdk.mediaplayer.interfaces.FullScreenListener
import com.welvanex.sdk.mediaplayer.interfaces.WelvanexPlayerInterface
import com.welvanex.sdk.mediaplayer.interfaces.MultiviewListener
import com.welvanex.sdk.mediaplayer.interfaces.PlayerStateListener
import com.welvanex.sdk.mediaplayer.interfaces.PositionListener
import com.welvanex.sdk.mediaplayer.interfaces.SeekBarListener
import com.welvanex.sdk.mediaplayer.listeners.ExoPlayerEventListener
import com.welvanex.sdk.mediaplayer.listeners.WelvanexAnalyticsListener
import com.welvanex.sdk.mediaplayer.listeners.WelvanexPositionListener
import com.welvanex.sdk.mediaplayer.listeners.QosMediaSourceEventListener
import com.welvanex.sdk.mediaplayer.listeners.TimebarScrubListener
import com.welvanex.sdk.mediaplayer.models.Channel
import com.welvanex.sdk.mediaplayer.models.WelvanexPlayerState
import com.welvanex.sdk.mediaplayer.models.MediaSourceAiring
import com.welvanex.sdk.mediaplayer.models.Pips
import com.welvanex.sdk.mediaplayer.models.PlayerControlType
import com.welvanex.sdk.mediaplayer.models.PlayerType
import com.welvanex.sdk.mediaplayer.models.Sink
import com.welvanex.sdk.mediaplayer.session.DashDrmSessionManagerProvider
import com.welvanex.sdk.mediaplayer.utils.CipherUtils
import com.welvanex.sdk.mediaplayer.utils.MediaPlayerUtils
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import timber.log.Timber

/**
 * All three constructors repeat the same steps: theme, layout inflation, bandwidth meter, load
 * control, click handlers, then initPlayer. A change to one has to be copied to the other two.
 */
class WelvanexExoPlayerWrapper : ConstraintLayout, WelvanexPlayerInterface {

    companion object {
        /**
         * License endpoint given to the DRM callback that initPlayer builds, before any source has
         * supplied its own license server through updateDrm.
         */
        private const val DRM_LICENSE_URL = "https://lic.drmtoday.com/license-proxy-widevine/cenc/"
        /**
         * Time in milliseconds before a settings or quality popup that was opened from the
         * controller is dismissed by createHideViewTask.
         */
        private const val HIDE_VIEW_DELAY: Long = 6000 //6 sec
        /**
         * Distance in milliseconds that the fast-forward and rewind buttons move: 15 000 ms, or 15
         * seconds.
         */
        private const val SKIP_PLAYBACK_MILLIS: Long = 15_000
    }

    //region UIComponentFields
    val videoBinding: WelvanexSdkExoplayerLayoutBinding
    /**
     * Bound to the controller layout found under controls_root inside the player view, so every
     * controller button is reached through this binding rather than through the outer one.
     */
    internal var uiControlBinding: ExoPlayerControlViewBinding
    //endregion
    //region MediaFields
    private var currentPlayerStateListener: PlayerStateListener? = null
    /**
     * Created only in onFinishInflate and holding the track lists, popups and current play state,
     * so every use goes through ?. and does nothing until inflation has finished.
     */
    internal var mExoPlayerListener: ExoPlayerEventListener? = null
    /**
     * Assigned by initPlayer at the end of every constructor; only the mute handler and isPlaying
     * check isInitialized, and the other members assume it already exists.
     */
    internal lateinit var mExoplayer: ExoPlayer
    private lateinit var mDrmCallback: MediaDrmCallback
    /**
     * Rebuilt by initPlayer and updateDrm. createDashSourceWithHeaders and
     * createHlsWithThorIdSource may replace it again just before a source captures it.
     */
    private lateinit var mDrmSessionManager: DefaultDrmSessionManager
    /**
     * Passed to each new WelvanexPositionListener; setting it later through setAiringListener
     * rebuilds the tracker so the new listener takes effect.
     */
    private var mExoplayerAiringListener: ExoplayerAiringListener? = null
    /**
     * Replaced after removeCallback is called on the old instance, so at most one tracker from
     * this wrapper posts position callbacks at a time.
     */
    private var mPositionTracker: PositionTracker? = null
    internal val mBandwidthMeter: DefaultBandwidthMeter
    private val mLoadControl: DefaultLoadControl
    /**
     * True while the playlist is silence followed by the live stream. onScrubberMove, goToLive and
     * switchToStartover read it to tell this layout apart from a single-source start-over.
     */
    private var mIsSilentMediaSourceLoaded: Boolean = false
    /**
     * resetSettings sets this to null, so setSource(channel) must call setCurrentChannel again
     * after resetting.
     */
    private var mCurrentChannel: Channel? = null
    private var mSeekBarListener: SeekBarListener? = null
    private var mFullScreenListener: FullScreenListener? = null
    private var mIsMute: Boolean = false
    /**
     * Volume saved when muting so that unmuting can restore it; it stays 0 until the first mute
     * has happened.
     */
    private var mVolume: Float = 0f
    /**
     * Set by setSource(channel): true when the current time is before the airing's start-over
     * time, or its start time when it has none, or, for VOD, before a lookback time. It controls
     * the start-over labels and the silence prefix.
     */
    var isStartoverScrubber: Boolean = false
    private val adaptiveTrackSelection = AdaptiveTrackSelection.Factory()
    //endregion
    //region Props
    private var mSelector: DefaultTrackSelector = DefaultTrackSelector(context, adaptiveTrackSelection)
    /**
     * Saved together with mCurrentWindow by pause, stop, scrubbing and switchToStartover, and used
     * as the seek target by both setSource overloads.
     */
    var mPlaybackPosition: Long = 0
    /**
     * C.INDEX_UNSET tells setSource that no saved position exists.
     */
    var mCurrentWindow: Int = C.INDEX_UNSET //mExoplayer.currentWindowIndex
    /**
     * Stored only so the getDrmDeviceId and setDrmDeviceId pair can return it.
     */
    private var mDeviceId: String = ""
    /**
     * When not blank, it selects the HLS variant with the token and is sent as an "Authorization:
     * Token …" header on DASH requests and HLS DRM requests.
     */
    private var mThorAccessToken: String = ""
    /**
     * Query-free base URL last accepted by shouldUrlBePlayed; asking again for the same base
     * resumes playback instead of reloading.
     */
    private var mCurrentBaseUrl: String = ""
    /**
     * Full URL of the last source that createMediaSource built; getUrl strips its query string.
     */
    private var mCurrentSourceUrl: String = ""
    /**
     * Placeholder airing until a source or airing is set. setSource, setCurrentAiring and
     * setCurrentChannel each overwrite it.
     */
    private var mPreviousAiring: MediaSourceAiring? = MediaSourceAiring(PlayerType.START_OVER, "", Date(), Date(), null)
    /**
     * Registered on the player once in initPlayer; it is internal so other classes in the module
     * can reach it.
     */
    internal var mWelvanexAnalyticsListener: WelvanexAnalyticsListener = WelvanexAnalyticsListener()
    private var mPlayerType: PlayerType = PlayerType.LIVE
    private var mPlayerControlType: PlayerControlType = PlayerControlType.ENABLE
    /**
     * Header map from setResponseHeaders. Its x-dt-custom-data and x-dt-auth-token entries feed
     * the DRM callback, and every entry becomes a request and license header for DASH.
     */
    private var responseHeaders: HashMap<String, String> = HashMap()
    /**
     * Cleared by hideControls and set by showControls. While it is false, setPlayerSyncControls
     * does nothing and a fullscreen change rebuilds the pip touch targets.
     */
    private var areControlsDisplayed: Boolean = true
    /**
     * Key handed to WelvanexHttpDataSource in the HLS variant with the token; an empty value means
     * a plain HTTP data source is used.
     */
    private var mediaEncryptionKey: String = ""
    private var drmUrl: String = ""
    private var videoSources: List<Event.VideoSource> = emptyList()
    /**
     * Set through the three-argument setSource; a RealDRM value only adds a log line in the
     * multiview click paths.
     */
    private var videoSourceType: VideoSourceType = VideoSourceType.ClearKey
    //region UIProps
    private var hideViewHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Portrait pip size, captured once from the measured size when it is first needed, because it
     * is still 0 during onFinishInflate.
     */
    var portraitPipWidth: Int = 0
        private set
    var portraitPipHeight: Int = 0
        private set
    /**
     * Landscape pip size, taken from the display metrics in onFinishInflate; it stays 0 when no
     * Activity can be found.
     */
    var landscapePipWidth: Int = 0
        private set
    var landscapePipHeight: Int = 0
        private set
    /**
     * Only updates the icon and pip overlay; the actual rotation is left to the FullScreenListener
     * that the button calls.
     */
    var isFullScreen: Boolean = false
        set(value) {
            field = value
            if (field) {
                uiControlBinding.welvanexSdkBtnToggleFullscreen.setImageResource(R.drawable.welvanex_sdk_ic_icon_exit_fullscreen)
            } else {
                uiControlBinding.welvanexSdkBtnToggleFullscreen.setImageResource(R.drawable.welvanex_sdk_ic_icon_fullscreen)
            }
            // Controls are hidden while the multiview overlay is up, so the touch targets are
            // rebuilt at the size for the new orientation.
            if (!areControlsDisplayed){
                updatePipTouchable(field)
            }
            videoBinding.welvanexExoPlayerView.refreshDrawableState()
        }
    private var multiviewListener: MultiviewListener? = null
    //endregion
    //endregion

    constructor(ctx: Context) : super(ctx) {
        // The theme is applied to the context before inflation so the inflated views resolve its
        // attributes.
        context.setTheme(R.style.welvanex_sdk_WelvanexExoplayerTheme)
        videoBinding = WelvanexSdkExoplayerLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        // The controller root lives inside the player view's own layout, so it is found through
        // that view rather than through videoBinding.
        uiControlBinding = ExoPlayerControlViewBinding.bind(videoBinding.welvanexExoPlayerView.findViewById(R.id.controls_root))

        mBandwidthMeter = DefaultBandwidthMeter.Builder(context).build()

        // Minimum and maximum buffer are both 50 000 ms; playback starts after 2 500 ms is
        // buffered and resumes after a rebuffer at 5 000 ms. Leaving the byte target unset lets
        // duration alone decide when loading stops.
        mLoadControl = DefaultLoadControl.Builder()
            .setTargetBufferBytes(C.LENGTH_UNSET)
            .setBufferDurationsMs(50000, 50000, 2500, 5000)
            .build()

        // Toggles the subtitle popup owned by the event listener; nothing happens before
        // onFinishInflate or while that popup has no content view.
        uiControlBinding.welvanexSdkBtnSettings.setOnClickListener {
            var subtitlePopUp: PopupWindow? = mExoPlayerListener?.mSubtitlesPopup
            // Any pending auto-dismiss is cancelled first, so a popup shown now gets a fresh full
            // delay.
            cancelHideViewTask()
            if (subtitlePopUp?.contentView != null) {
                if (subtitlePopUp.isShowing) {
                    subtitlePopUp.dismiss()
                    cancelHideViewTask()
                } else {
                    val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                    if (isLandscape) {
                        // In landscape the popup is lifted by its own measured height so it opens
                        // above the button; this offset is 0 if the content was never measured.
                        val off = -subtitlePopUp.contentView.measuredHeight
                        subtitlePopUp.showAsDropDown(uiControlBinding.welvanexSdkBtnSettings, -15, off, Gravity.TOP or Gravity.START)
                        createHideViewTask(subtitlePopUp)
                    } else {
                        subtitlePopUp.showAsDropDown(uiControlBinding.welvanexSdkBtnSettings, -15, 0, Gravity.TOP or Gravity.START)
                        createHideViewTask(subtitlePopUp)
                    }
                }
            }
        }

        // Same toggle for the quality popup, placed 50 px to the left of the quality button
        // instead of 15.
        uiControlBinding.qualitySelection.setOnClickListener {
            cancelHideViewTask()
            val videoQualityPopUp: PopupWindow? = mExoPlayerListener?.mQualityPopup
            if (videoQualityPopUp?.contentView != null) {
                if (videoQualityPopUp.isShowing) {
                    videoQualityPopUp.dismiss()
                    cancelHideViewTask()
                } else {
                    val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                    if (isLandscape) {
                        val off = -videoQualityPopUp.contentView.measuredHeight
                        videoQualityPopUp.showAsDropDown(uiControlBinding.qualitySelection, -50, off, Gravity.TOP or Gravity.START)
                        createHideViewTask(videoQualityPopUp)

                    } else {
                        videoQualityPopUp.showAsDropDown(uiControlBinding.qualitySelection, -50, 0, Gravity.TOP or Gravity.START)
                        createHideViewTask(videoQualityPopUp)
                    }
                }
            }
        }

        // Mute toggle: reads the player volume before setting it to 0 and restores that value on
        // unmute. The icon and flag change even before the player exists.
        uiControlBinding.welvanexSdkBtnMute.setOnClickListener { view ->
            if (view is ImageButton) {
                if (mIsMute) {
                    view.setImageResource(R.drawable.welvanex_sdk_ic_icon_volume_max)
                    if(::mExoplayer.isInitialized){
                        mExoplayer.setVolume(mVolume)
                    }
                    mIsMute = false
                } else {
                    view.setImageResource(R.drawable.welvanex_sdk_ic_icon_mute)
                    if(::mExoplayer.isInitialized){
                        mVolume = mExoplayer.volume
                        mExoplayer.setVolume(0F)
                    }
                    mIsMute = true
                }
            }
        }

        // Asks the listener to rotate and then flips isFullScreen, whose setter swaps the icon;
        // the orientation itself is not changed here.
        uiControlBinding.welvanexSdkBtnToggleFullscreen.setOnClickListener {
            val isLandscape: Boolean
            if (isFullScreen) {
                mFullScreenListener?.onPortrait()
                isLandscape = false
            } else {
                mFullScreenListener?.onLandscape()
                isLandscape = true
            }
            isFullScreen = isLandscape
        }

        //live button
        uiControlBinding.live.setOnClickListener { goToLive() }
        uiControlBinding.rightSideLabel.setOnClickListener { goToLive() }
        uiControlBinding.exoPause.setOnClickListener { pause() }
        uiControlBinding.exoPlay.setOnClickListener { resume() }
        uiControlBinding.exoFf.setOnClickListener { skipForward() }
        uiControlBinding.exoRewind.setOnClickListener { skipBackward() }
        // Called last so the bindings, meter and load control it uses are already assigned; the
        // click lambdas only touch mExoplayer when clicked.
        initPlayer()
    }

    /**
     * Same setup as the one-argument constructor, used when the view is inflated from XML
     * attributes.
     */
    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs) {
        context.setTheme(R.style.welvanex_sdk_WelvanexExoplayerTheme)
        videoBinding = WelvanexSdkExoplayerLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        uiControlBinding = ExoPlayerControlViewBinding.bind(videoBinding.welvanexExoPlayerView.findViewById(R.id.controls_root))

        mBandwidthMeter = DefaultBandwidthMeter.Builder(context).build()

        mLoadControl = DefaultLoadControl.Builder()
            .setTargetBufferBytes(C.LENGTH_UNSET)
            .setBufferDurationsMs(50000, 50000, 2500, 5000)
            .build()

        // Same subtitle popup toggle as in the first constructor.
        uiControlBinding.welvanexSdkBtnSettings.setOnClickListener {
            var subtitlePopUp: PopupWindow? = mExoPlayerListener?.mSubtitlesPopup
            cancelHideViewTask()
            if (subtitlePopUp?.contentView != null) {
                if (subtitlePopUp.isShowing) {
                    subtitlePopUp.dismiss()
                    cancelHideViewTask()
                } else {
                    val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                    if (isLandscape) {
                        val off = -subtitlePopUp.contentView.measuredHeight
                        subtitlePopUp.showAsDropDown(uiControlBinding.welvanexSdkBtnSettings, -15, off, Gravity.TOP or Gravity.START)
                        createHideViewTask(subtitlePopUp)
                    } else {
                        subtitlePopUp.showAsDropDown(uiControlBinding.welvanexSdkBtnSettings, -15, 0, Gravity.TOP or Gravity.START)
                        createHideViewTask(subtitlePopUp)
                    }
                }
            }
        }

        // Same quality popup toggle as in the first constructor.
        uiControlBinding.qualitySelection.setOnClickListener {
            cancelHideViewTask()
            val videoQualityPopUp: PopupWindow? = mExoPlayerListener?.mQualityPopup
            if (videoQualityPopUp?.contentView != null) {
                if (videoQualityPopUp.isShowing) {
                    videoQualityPopUp.dismiss()
                    cancelHideViewTask()
                } else {
                    val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                    if (isLandscape) {
                        val off = -videoQualityPopUp.contentView.measuredHeight
                        videoQualityPopUp.showAsDropDown(uiControlBinding.qualitySelection, -50, off, Gravity.TOP or Gravity.START)
                        createHideViewTask(videoQualityPopUp)

                    } else {
                        videoQualityPopUp.showAsDropDown(uiControlBinding.qualitySelection, -50, 0, Gravity.TOP or Gravity.START)
                        createHideViewTask(videoQualityPopUp)
                    }
                }
            }
        }

        // Same mute toggle as in the first constructor.
        uiControlBinding.welvanexSdkBtnMute.setOnClickListener { view ->
            if (view is ImageButton) {
                if (mIsMute) {
                    view.setImageResource(R.drawable.welvanex_sdk_ic_icon_volume_max)
                    if(::mExoplayer.isInitialized){
                        mExoplayer.setVolume(mVolume)
                    }
                    mIsMute = false
                } else {
                    view.setImageResource(R.drawable.welvanex_sdk_ic_icon_mute)
                    if(::mExoplayer.isInitialized){
                        mVolume = mExoplayer.volume
                        mExoplayer.setVolume(0F)
                    }
                    mIsMute = true
                }
            }
        }

        // Same fullscreen toggle as in the first constructor.
        uiControlBinding.welvanexSdkBtnToggleFullscreen.setOnClickListener {
            val isLandscape: Boolean
            if (isFullScreen) {
                mFullScreenListener?.onPortrait()
                isLandscape = false
            } else {
                mFullScreenListener?.onLandscape()
                isLandscape = true
            }
            isFullScreen = isLandscape
        }

        //live button
        uiControlBinding.live.setOnClickListener { goToLive() }
        uiControlBinding.rightSideLabel.setOnClickListener { goToLive() }
        uiControlBinding.exoPause.setOnClickListener { pause() }
        uiControlBinding.exoPlay.setOnClickListener { resume() }
        uiControlBinding.exoFf.setOnClickListener { skipForward() }
        uiControlBinding.exoRewind.setOnClickListener { skipBackward() }
        // Runs last for the same reason as in the first constructor.
        initPlayer()
    }

    /**
     * Same setup again, with a default style attribute passed to ConstraintLayout.
     */
    constructor(ctx: Context, attrs: AttributeSet, defStyleAttr: Int) : super(ctx, attrs, defStyleAttr) {
        context.setTheme(R.style.welvanex_sdk_WelvanexExoplayerTheme)
        videoBinding = WelvanexSdkExoplayerLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        uiControlBinding = ExoPlayerControlViewBinding.bind(videoBinding.welvanexExoPlayerView.findViewById(R.id.controls_root))

        mBandwidthMeter = DefaultBandwidthMeter.Builder(context).build()

        mLoadControl = DefaultLoadControl.Builder()
            .setTargetBufferBytes(C.LENGTH_UNSET)
            .setBufferDurationsMs(50000, 50000, 2500, 5000)
            .build()

        // Same subtitle popup toggle as in the first constructor.
        uiControlBinding.welvanexSdkBtnSettings.setOnClickListener {
            var subtitlePopUp: PopupWindow? = mExoPlayerListener?.mSubtitlesPopup
            cancelHideViewTask()
            if (subtitlePopUp?.contentView != null) {
                if (subtitlePopUp.isShowing) {
                    subtitlePopUp.dismiss()
                    cancelHideViewTask()
                } else {
                    val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                    if (isLandscape) {
                        val off = -subtitlePopUp.contentView.measuredHeight
                        subtitlePopUp.showAsDropDown(uiControlBinding.welvanexSdkBtnSettings, -15, off, Gravity.TOP or Gravity.START)
                        createHideViewTask(subtitlePopUp)
                    } else {
                        subtitlePopUp.showAsDropDown(uiControlBinding.welvanexSdkBtnSettings, -15, 0, Gravity.TOP or Gravity.START)
                        createHideViewTask(subtitlePopUp)
                    }
                }
            }
        }

        // Same quality popup toggle as in the first constructor.
        uiControlBinding.qualitySelection.setOnClickListener {
            cancelHideViewTask()
            val videoQualityPopUp: PopupWindow? = mExoPlayerListener?.mQualityPopup
            if (videoQualityPopUp?.contentView != null) {
                if (videoQualityPopUp.isShowing) {
                    videoQualityPopUp.dismiss()
                    cancelHideViewTask()
                } else {
                    val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                    if (isLandscape) {
                        val off = -videoQualityPopUp.contentView.measuredHeight
                        videoQualityPopUp.showAsDropDown(uiControlBinding.qualitySelection, -50, off, Gravity.TOP or Gravity.START)
                        createHideViewTask(videoQualityPopUp)

                    } else {
                        videoQualityPopUp.showAsDropDown(uiControlBinding.qualitySelection, -50, 0, Gravity.TOP or Gravity.START)
                        createHideViewTask(videoQualityPopUp)
                    }
                }
            }
        }

        // Same mute toggle as in the first constructor.
        uiControlBinding.welvanexSdkBtnMute.setOnClickListener { view ->
            if (view is ImageButton) {
                if (mIsMute) {
                    view.setImageResource(R.drawable.welvanex_sdk_ic_icon_volume_max)
                    if(::mExoplayer.isInitialized){
                        mExoplayer.setVolume(mVolume)
                    }
                    mIsMute = false
                } else {
                    view.setImageResource(R.drawable.welvanex_sdk_ic_icon_mute)
                    if(::mExoplayer.isInitialized){
                        mVolume = mExoplayer.volume
                        mExoplayer.setVolume(0F)
                    }
                    mIsMute = true
                }
            }
        }

        // Same fullscreen toggle as in the first constructor.
        uiControlBinding.welvanexSdkBtnToggleFullscreen.setOnClickListener {
            val isLandscape: Boolean
            if (isFullScreen) {
                mFullScreenListener?.onPortrait()
                isLandscape = false
            } else {
                mFullScreenListener?.onLandscape()
                isLandscape = true
            }
            isFullScreen = isLandscape
        }

        //live button
        uiControlBinding.live.setOnClickListener { goToLive() }
        uiControlBinding.rightSideLabel.setOnClickListener { goToLive() }
        uiControlBinding.exoPause.setOnClickListener { pause() }
        uiControlBinding.exoPlay.setOnClickListener { resume() }
        uiControlBinding.exoFf.setOnClickListener { skipForward() }
        uiControlBinding.exoRewind.setOnClickListener { skipBackward() }
        // Runs last for the same reason as in the first constructor.
        initPlayer()
    }

    /**
     * Posts the dismissal of the given popup on the main looper after HIDE_VIEW_DELAY;
     * cancelHideViewTask can remove it before it fires.
     */
    private fun createHideViewTask(p:PopupWindow){
        hideViewHandler.postDelayed({ p.dismiss() }, HIDE_VIEW_DELAY)
    }

    /**
     * Passing null removes every callback and message on this handler, which are only the popup
     * dismiss tasks.
     */
    private fun cancelHideViewTask(){
        hideViewHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Builds the player once per wrapper: a DRM callback and session manager, a renderers factory
     * that swaps in the custom text renderer, and the shared load control, selector and meter. It
     * then attaches the player to the view.
     */
    private fun initPlayer() {
        Timber.d("initPlayer")

        // PREFER puts extension renderers ahead of the built-in ones for the same track type.
        val renderersFactory = DefaultRenderersFactory(context)
            .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER)

        val httpMediaDrmCallback = DefaultHttpDataSource.Factory()
        httpMediaDrmCallback.setUserAgent(MediaPlayerUtils.getUserAgent(context))

        // responseHeaders is still the empty map at construction, so both values are empty here;
        // updateDrm rebuilds the callback with later headers.
        val customData = responseHeaders["x-dt-custom-data"] ?: ""
        val authToken = responseHeaders["x-dt-auth-token"] ?: ""
        mDrmCallback = CastlabsWidevineDrmCallback(httpMediaDrmCallback, DRM_LICENSE_URL, customData, authToken)
        // Session manager for the Widevine UUID on the framework MediaDrm; the source builders may
        // replace it later.
        mDrmSessionManager = DefaultDrmSessionManager.Builder()
            .setUuidAndExoMediaDrmProvider(
                C.WIDEVINE_UUID,
                FrameworkMediaDrm.DEFAULT_PROVIDER
            ).build(mDrmCallback)

        // Every TextRenderer from the default factory is replaced by WelvanexTextRenderer, which uses
        // the same output, the same looper and WelvanexSubtitleDecoderFactory. All other renderers
        // pass through unchanged.
        mExoplayer = ExoPlayer
            .Builder(context)
            .setRenderersFactory(
                RenderersFactory {
                        eventHandler,
                        videoRendererEventListener,
                        audioRendererEventListener,
                        textRendererOutput,
                        metadataRendererOutput ->
                    renderersFactory
                        .createRenderers(
                            eventHandler,
                            videoRendererEventListener,
                            audioRendererEventListener,
                            textRendererOutput,
                            metadataRendererOutput
                        )
                        .map<Renderer, Renderer> { r ->
                            when (r) {
                                is TextRenderer -> WelvanexTextRenderer(
                                    textRendererOutput,
                                    eventHandler.looper,
                                    WelvanexSubtitleDecoderFactory.DEFAULT
                                )
                                else -> r
                            }
                        }
                        .toTypedArray()
                }
            )
            .setLoadControl(mLoadControl)
            .setTrackSelector(mSelector)
            .setBandwidthMeter(mBandwidthMeter)
            .build()

        // Analytics listener registered on the player exactly once; addAnalyticsListener below
        // registers additional ones.
        mExoplayer.addAnalyticsListener(mWelvanexAnalyticsListener)
        // Tapping hides the controller and playback changes show it automatically; hideControls
        // and showControls flip both of these flags.
        videoBinding.welvanexExoPlayerView.controllerHideOnTouch = true
        videoBinding.welvanexExoPlayerView.controllerAutoShow = true
        // Shows the whole multi-window timeline, silence plus live stream, on one time bar instead
        // of only the current window.
        videoBinding.welvanexExoPlayerView.setShowMultiWindowTimeBar(true)
        mExoplayer.repeatMode = Player.REPEAT_MODE_OFF
        // EXACT makes seeks land on the requested position instead of a nearby sync point.
        mExoplayer.setSeekParameters(SeekParameters.EXACT)
        videoBinding.welvanexExoPlayerView.player = mExoplayer
    }

    override fun getDrmUrl(): String {
        return drmUrl
    }

    override fun getDrmDeviceId(): String{
        return mDeviceId
    }

    override fun setDrmDeviceId(deviceId: String) {
        mDeviceId = deviceId
    }

    override fun setThorAccessToken(thorAccessToken: String) {
        mThorAccessToken = thorAccessToken
    }

    override fun getThorAccessToken(): String {
        return mThorAccessToken
    }

    /**
     * Stored for later and pushed to the event listener if it already exists; otherwise
     * onFinishInflate applies the stored value.
     */
    override fun setPlayerStateListener(playerStateListener: PlayerStateListener?) {
        this.currentPlayerStateListener = playerStateListener
        this.mExoPlayerListener?.playerStateListener = playerStateListener
    }

    /**
     * Handles a scrub position in milliseconds. Past the end of a start-over airing it pauses and
     * offers the next airing, returning false. Inside the silence window of a live playlist it
     * switches to a start-over URL. At the end of non-VOD content it goes live. Otherwise it saves
     * the position and returns true.
     */
    internal fun onScrubberMove(position: Long) : Boolean {
        val timeline = mExoplayer.currentTimeline
        // An empty timeline has nothing to measure, so the scrub is allowed.
        if (timeline.windowCount <= 0) {
            return true
        }
        val windowCount : Int = timeline.windowCount
        var duration: Long = 0
        for ( i in 0 until windowCount){
            val window = timeline.getWindow(i, Timeline.Window())
            duration += if (window.durationMs > 0) window.durationMs else 0
        }
        // Window 0 is the silence source when mIsSilentMediaSourceLoaded is true; otherwise it is
        // the only window.
        val window0 = timeline.getWindow(0, Timeline.Window())
        val durationVideoOnly: Long = window0.durationMs
        // Example: an airing from 20:00 to 21:00 scrubbed to 3 900 000 ms gives 21:05, which is
        // after the end, so the next-airing path runs.
        if (position <= durationVideoOnly && playerType == PlayerType.START_OVER && !mIsSilentMediaSourceLoaded){
            val calendar = Calendar.getInstance()
            calendar.time = mCurrentChannel?.mediaSourceAiring?.startTime ?: Date()
            // The cast to Int holds positions up to about 24.8 days of milliseconds.
            calendar.add(Calendar.MILLISECOND, position.toInt())
            val compare = calendar.time.compareTo(mCurrentChannel?.mediaSourceAiring?.endTime)
            if (compare > 0){
                val channel = mCurrentChannel
                if (channel != null) {
                    Timber.d("onNextAiringDialog position: ${mPositionTracker?.positionListener?.previousPosition} duration: ${calendar.time}")
                    // Without a previous position from the listener, this falls through to the
                    // live check and the save below.
                    if (mPositionTracker?.positionListener?.previousPosition != null) {
                        val currentPosition = mPositionTracker?.positionListener!!.previousPosition
                        // The tracker is stopped before pausing so no position callbacks fire
                        // while the next-airing dialog is shown.
                        mPositionTracker?.removeCallback()
                        pause()
                        mExoplayerAiringListener?.onNextAiringDialog(
                            currentPosition,
                            calendar.time,
                            channel
                        )
                        return false
                    }
                }
            }
        } else if (position <= durationVideoOnly && playerType == PlayerType.LIVE && mIsSilentMediaSourceLoaded) {
            switchToStartover(position)
            return true
        }

        // For non-VOD content, reaching the content duration jumps to the live edge.
        if (
            playerType != PlayerType.VOD &&
            mExoplayer.currentPosition >= mExoplayer.contentDuration){
                Timber.d("going live, duration position: ${mExoplayer.currentPosition} >= ${mExoplayer.contentDuration}")
                goToLive()
        }
        // Saved so that a later setSource on the same channel resumes here.
        mPlaybackPosition = mExoplayer.currentPosition
        mCurrentWindow = mExoplayer.currentWindowIndex
        return true
    }

    /**
     * Negative positions are ignored without resuming. At or past the content duration, non-VOD
     * content goes live and VOD seeks normally. Any accepted seek also resumes a paused player.
     */
    override fun seek(positionMs: Long) {
        Timber.d("position: ${positionMs} duration: ${mExoPlayerListener?.durationTotal}")
        if (positionMs < 0){
            return
        } else if (positionMs >= mExoplayer.contentDuration) {
            // With no current channel the type is null, which is not VOD, so this case also goes
            // live.
            if (mCurrentChannel?.mediaSourceAiring?.type != PlayerType.VOD) {
                goToLive()
            } else {
                mExoplayer.seekTo(positionMs)
            }
        } else {
            mExoplayer.seekTo(positionMs)
        }

        if (!mExoplayer.isPlaying){
            resume()
        }
    }

    /**
     * Clamps to the content duration when it is known. When it is unknown (C.TIME_UNSET is
     * negative) the seek is unclamped. Example: position 50 000 ms and duration 60 000 ms give
     * min(60 000, 65 000) = 60 000.
     */
    private fun skipForward(millis: Long = SKIP_PLAYBACK_MILLIS) {
        mExoplayer.seekTo(
            if (mExoplayer.contentDuration > 0) {
                min(mExoplayer.contentDuration, mExoplayer.currentPosition + millis)
            } else {
                mExoplayer.currentPosition + millis
            }
        )
    }

    /**
     * Example: position 10 000 ms gives max(0, -5 000) = 0, the start of the current window.
     */
    private fun skipBackward(millis: Long = SKIP_PLAYBACK_MILLIS) {
        mExoplayer.seekTo(max(0L, mExoplayer.currentPosition - millis))
    }

    /**
     * Stored only; nothing shown here reads these sources.
     */
    override fun setVideoSources(sources: List<Event.VideoSource>) {
        videoSources = sources
    }

    /**
     * Rebuilds one clickable container per pip sink over the video, scaled from the 1920×1080 sink
     * layout to the current pip size. It runs only when the multiview button is visible or the URL
     * contains "streampips" in any letter case.
     */
    private fun updatePipTouchable(isLandscape: Boolean) {
        if (isMultiviewBtnEnabled() || getUrl().contains("streampips", true)) {
            val pipRoot: ConstraintLayout? = videoBinding.welvanexSdkPipTouchRoot
            //reset
            pipRoot?.removeAllViews()

            val orientation = context.resources.configuration.orientation
            Timber.d("pip orientation: $orientation")
            if (orientation == Configuration.ORIENTATION_PORTRAIT){
                // Portrait size is captured once from the wrapper's measured size, and only when
                // both stored values are still 0 or less.
                if(portraitPipWidth <= 0 && portraitPipHeight <= 0){
                    portraitPipWidth = measuredWidth
                    portraitPipHeight = measuredHeight
                }
            }

            // Nothing is added when no pips have been set or they have no sinks.
            this.currentPips?.sinks?.forEach { sink ->
                var scaledSink: Sink
                if (isLandscape){
                    scaledSink = getScaledSink(landscapePipWidth, landscapePipHeight, sink)
                } else {
                    scaledSink = getScaledSink(portraitPipWidth, portraitPipHeight, sink)
                }
                val sinkContainer = ConstraintLayout(context, null)
                // Tapping a sink reports its id and label, restores the controls and hides the
                // touch overlay.
                sinkContainer.setOnClickListener {
                    if (videoSourceType == VideoSourceType.RealDRM) {
                        Timber.d("(sinkViewBtnClicked) : //TODO request DRM token")
                    }
                    multiviewListener?.viewSelected(sink.id, sink.label)
                    showControls()
                    videoBinding.welvanexSdkPipTouchRoot?.visibility = View.GONE}
                sinkContainer.id = View.generateViewId()
                val pW = MediaPlayerUtils.pxToDp(context, scaledSink.width)
                val pH = MediaPlayerUtils.pxToDp(context, scaledSink.height)
                val layoutParams = ConstraintLayout.LayoutParams(pW, pH)
                // The layout width and height end up as the scaled pixel sizes.
                layoutParams.height = scaledSink.height
                layoutParams.width = scaledSink.width
                layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                // The sink's x and y become start and top margins from the parent's top-left
                // corner, placing each container at its scaled position.
                layoutParams.setMargins(scaledSink.x, scaledSink.y, 0, 0)

                // The label is inflated into the container and pinned to its bottom-left corner.
                val pipLabelLayout = WelvanexSdkPipLabelBinding.inflate(LayoutInflater.from(context), sinkContainer, true)
                pipLabelLayout.welvanexSdkTextview.text = sink.label
                val frameLayoutParams = pipLabelLayout.root.layoutParams as ConstraintLayout.LayoutParams
                frameLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                frameLayoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID

                // Each container is added with its own parameters, so sinks may overlap if their
                // rectangles do.
                videoBinding.welvanexSdkPipTouchRoot?.addView(sinkContainer, layoutParams)
            }
        }
    }

    /**
     * Sink coordinates are given on a 1920×1080 frame, and each one scales by the width or height
     * ratio. Example: a 960×540 pip gives 0.5 on both axes, so a sink at x 100, y 200, 640×360
     * becomes x 50, y 100, 320×180.
     */
    private fun getScaledSink(pipPlayerWidth:Int, pipPlayerHeight:Int, sink:Sink) : Sink {
        //1920w 1080h
        if (pipPlayerWidth == 1920 && pipPlayerHeight == 1080) {
            return sink
        }
        val hScale: Double = pipPlayerHeight / 1080.0
        val wScale: Double = pipPlayerWidth / 1920.0
        val w = (sink.width * wScale).roundToInt()
        val h = (sink.height * hScale).roundToInt()
        val x = (sink.x * wScale).roundToInt()
        val y = (sink.y * hScale).roundToInt()
        // The Sink constructor receives name, height, width, y, x, id and label in that order.
        return Sink(sink.name, h, w, y, x, sink.id, sink.label)
    }

    /**
     * Controls are restored only when the overlay was showing; the overlay is hidden in either
     * case.
     */
    override fun hideMultiview() {
        if (videoBinding.welvanexSdkPipTouchRoot?.visibility == View.VISIBLE) {
            showControls()
        }
        videoBinding.welvanexSdkPipTouchRoot?.visibility = View.GONE
    }

    /**
     * The overlay and the multiview button change together, and only when the layout has a pip
     * touch root.
     */
    override fun enableMultiview(){
        videoBinding.welvanexSdkPipTouchRoot?.let {
            it.visibility = View.VISIBLE
            uiControlBinding.welvanexSdkMultiviewConstraintContainer.visibility = View.VISIBLE
        }
    }

    override fun disableMultiview(){
        videoBinding.welvanexSdkPipTouchRoot?.let {
            it.visibility = View.GONE
            uiControlBinding.welvanexSdkMultiviewConstraintContainer.visibility = View.GONE
        }
    }

    var currentPips: Pips? = null
    /**
     * Stores the pips for updatePipTouchable and wires the multiview click handlers if the button
     * is already visible.
     */
    override fun setPips(pips: Pips) {
        this.currentPips = pips
        setMultiviewUI()
    }

    /**
     * Returns the listener's live list itself, or a fresh empty list before onFinishInflate.
     */
    override val textTracks: List<Format> get() {
        return mExoPlayerListener?.mTextTrackList ?: mutableListOf()
    }

    override val audioTracks: List<String> get() {
        return mExoPlayerListener?.mAudioTrackList ?: mutableListOf()
    }

    /**
     * Empty string when no listener exists yet or no text track is set.
     */
    override fun getCurrentTextLanguage(): String {
        return mExoPlayerListener?.textTrack ?: ""
    }

    override fun getCurrentAudioLanguage(): String {
        return mExoPlayerListener?.audioTrack ?: ""
    }

    override fun setFullScreenListener(listener: FullScreenListener) {
        this.mFullScreenListener = listener
    }

    override fun removeFullscreenListener() {
        this.mFullScreenListener = null
    }

    /**
     * Reapplies the controller layout for the channel's airing type, writes the current time on
     * the right label and shows the live markers, then seeks to the live position and resumes.
     * When already playing at or past the end it returns after the label update, without seeking.
     */
    override fun goToLive() {
        Timber.d("gotolive()")
        if (mCurrentChannel != null) {
            val airingType = mCurrentChannel?.mediaSourceAiring?.type
            if ( airingType != null){
                setPlayerType(airingType)
            }
        }
        uiControlBinding.rightSideLabel.text = MediaPlayerUtils.TIME_FORMAT.format(Date())
        uiControlBinding.live.visibility = View.VISIBLE
        uiControlBinding.liveIndicator.visibility = View.VISIBLE
        if (mExoplayer.isPlaying && mExoplayer.currentPosition >= mExoplayer.contentDuration ){
            return
        }

        // With a silence prefix the live stream is window 1, so its default position is the live
        // edge.
        if (mExoplayer.currentTimeline.windowCount > 1){
            mExoplayer.seekToDefaultPosition(1)
        } else {
            mExoplayer.seekToDefaultPosition()
        }

        // Start-over without silence: the right label shows the airing end plus the current
        // position, capped at now. Example: end 21:00 and position 300 000 ms give 21:05, which
        // shows as 20:50 if it is now 20:50.
        if (isStartoverScrubber && !mIsSilentMediaSourceLoaded){
            val endTime = mCurrentChannel?.mediaSourceAiring?.endTime
            if (endTime != null) {
                val currentTime: Calendar = Calendar.getInstance()
                currentTime.time = endTime
                // Uses this class's currentPosition getter, which adds window 0's duration when
                // the saved window is past 0.
                currentTime.add(Calendar.MILLISECOND, currentPosition.toInt())
                val isFuture: Int = currentTime.time.compareTo(Date())
                if (isFuture > 0) {
                    //date in future
                    currentTime.time = Date()
                }
                uiControlBinding.rightSideLabel.text = MediaPlayerUtils.TIME_FORMAT.format(currentTime.time)
            }
        }

        if (!mExoplayer.isPlaying){
            resume()
        }
    }

    /**
     * Records the type and applies its controller layout; other enum values store the type without
     * changing any view.
     */
    fun setPlayerType(type: PlayerType) {
        Timber.d("(setPlayerType) type: $type")
        mPlayerType = type
        when (type) {
            PlayerType.LIVE -> setLiveUi()
            PlayerType.START_OVER -> displayStartOverScrubber()
            PlayerType.VOD -> setSingleVodUi()
            PlayerType.TEASER -> setTeaserUi()
            else -> {}
        }
    }

    /**
     * Hides all seek controls; the start and end labels stay visible only when the start-over
     * scrubber is active.
     */
    private fun setLiveUi(){
        Timber.d("(setLiveUi)")
        if (isStartoverScrubber){
            uiControlBinding.leftSideLabel.visibility = View.VISIBLE
            uiControlBinding.rightSideLabel.visibility = View.VISIBLE

        } else {
            uiControlBinding.leftSideLabel.visibility = View.GONE
            uiControlBinding.rightSideLabel.visibility = View.GONE
        }
        // Alpha 0 together with GONE keeps the view invisible even if only its visibility is reset
        // later.
        uiControlBinding.exoProgress.alpha = 0f
        uiControlBinding.exoProgress.visibility = View.GONE
        uiControlBinding.live.visibility = View.VISIBLE
        uiControlBinding.exoPause.visibility = View.GONE
        uiControlBinding.exoPause.alpha = 0f
        uiControlBinding.exoFf.visibility = View.GONE
        uiControlBinding.exoRewind.visibility = View.GONE
        uiControlBinding.exoPosition.visibility = View.GONE
        uiControlBinding.exoPlay.visibility = View.GONE
        uiControlBinding.exoPlay.alpha = 0f
        uiControlBinding.exoDuration.visibility = View.GONE
        uiControlBinding.liveIndicator.visibility = View.VISIBLE
        uiControlBinding.welvanexSdkBtnMute.visibility = View.VISIBLE
    }

    /**
     * Switches only the scrubber views; play, pause, skip and mute keep whatever state they had.
     * INVISIBLE keeps the live indicator's space in the layout.
     */
    private fun displayStartOverScrubber(){
        Timber.d("(displayStartOverScrubber)")
        uiControlBinding.exoDuration.visibility = View.GONE
        uiControlBinding.exoPosition.visibility = View.GONE
        uiControlBinding.leftSideLabel.visibility = View.VISIBLE
        uiControlBinding.exoProgress.visibility = View.VISIBLE
        uiControlBinding.rightSideLabel.visibility = View.VISIBLE
        uiControlBinding.live.visibility = View.VISIBLE
        uiControlBinding.liveIndicator.visibility = View.INVISIBLE
    }

    /**
     * Alpha is restored to 1 because the live and teaser layouts set it to 0.
     */
    private fun setSingleVodUi(){
        Timber.d("(setSingleVodUi)")
        uiControlBinding.welvanexSdkBtnMute.visibility = View.VISIBLE
        uiControlBinding.exoDuration.visibility = View.VISIBLE
        uiControlBinding.exoPosition.visibility = View.VISIBLE
        uiControlBinding.leftSideLabel.visibility = View.GONE //ensure hidden
        uiControlBinding.exoProgress.visibility = View.VISIBLE
        uiControlBinding.rightSideLabel.visibility = View.GONE //ensure hidden
        uiControlBinding.exoPause.alpha = 1f
        uiControlBinding.exoPlay.alpha = 1f
        uiControlBinding.exoProgress.alpha = 1f
        uiControlBinding.exoFf.visibility = View.VISIBLE
        uiControlBinding.exoRewind.visibility = View.VISIBLE
        uiControlBinding.live.visibility = View.GONE
    }

    /**
     * Teaser layout: leaves only skip forward and back, and disables and hides quality, settings,
     * fullscreen and multiview.
     */
    private fun setTeaserUi(){
        Timber.d("(setTeaserUi)")
        uiControlBinding.exoPause.alpha = 0f
        uiControlBinding.exoPlay.alpha = 0f
        uiControlBinding.exoProgress.alpha = 0f
        uiControlBinding.exoPause.visibility = View.GONE
        uiControlBinding.welvanexSdkBtnMute.visibility = View.GONE
        uiControlBinding.exoPlay.visibility = View.GONE
        uiControlBinding.exoDuration.visibility = View.GONE
        uiControlBinding.exoPosition.visibility = View.GONE
        uiControlBinding.exoProgress.visibility = View.GONE
        uiControlBinding.rightSideLabel.visibility = View.GONE
        uiControlBinding.leftSideLabel.visibility = View.GONE
        uiControlBinding.exoFf.visibility = View.VISIBLE
        uiControlBinding.exoRewind.visibility = View.VISIBLE
        uiControlBinding.live.visibility = View.GONE
        uiControlBinding.qualitySelection.isEnabled = false
        uiControlBinding.welvanexSdkBtnSettings.isEnabled = false
        uiControlBinding.qualitySelection.alpha = 0f
        uiControlBinding.welvanexSdkBtnSettings.alpha = 0f
        uiControlBinding.welvanexSdkBtnToggleFullscreen.visibility = View.GONE
        uiControlBinding.welvanexSdkMultiviewConstraintContainer.visibility = View.GONE
    }

    private fun disableScrubberUi(){
        Timber.d("(disableScrubberUi)")
        uiControlBinding.exoDuration.visibility = View.GONE
        uiControlBinding.exoPosition.visibility = View.GONE
        uiControlBinding.leftSideLabel.visibility = View.GONE
        uiControlBinding.exoProgress.visibility = View.GONE
        uiControlBinding.rightSideLabel.visibility = View.GONE
        uiControlBinding.live.visibility = View.GONE
    }

    override val playerType: PlayerType get() {
        return mPlayerType
    }

    /**
     * Forwards to the player; every constructor has already built it.
     */
    override fun addAnalyticsListener(eventListener: AnalyticsListener) {
        mExoplayer.addAnalyticsListener(eventListener)
    }

    override fun removeAnalyticsListener(eventListener: AnalyticsListener) {
        mExoplayer.removeAnalyticsListener(eventListener)
    }

    /**
     * Sets the left scrubber label text as given.
     */
    override fun setStartTime(value: String) {
        uiControlBinding.leftSideLabel.text = value
    }

    /**
     * Chooses the builder by substring anywhere in the URL: ".mpd" gives DASH with headers and a
     * DRM item, ".m3u8" gives HLS (with the token variant when a token is set), and anything else
     * gives plain DASH. A null URL throws at !!.
     */
    private fun createMediaSource(url: String?) : BaseMediaSource {
        Timber.d("(createMediaSource)")
        mCurrentSourceUrl = url!!
        return if (url.contains(".mpd")) {
            createDashSourceWithHeaders(context, url)
        } else if (url.contains(".m3u8")) {
            Timber.d("Creating hls stream with: $url")
            if (mThorAccessToken.isBlank()) {
                createHlsSource(context, url)
            } else {
                createHlsWithThorIdSource(context, url)
            }
        } else {
            createDashSource(context, url)
        }
    }

    /**
     * Resets the settings button to the CC-off icon with no text and lets the listener clear its
     * caption state.
     */
    private fun turnOffCC(){
        uiControlBinding.welvanexSdkBtnSettings.setText("")
        uiControlBinding.welvanexSdkBtnSettings.setCompoundDrawablesWithIntrinsicBounds(
            ContextCompat.getDrawable(
                context,
                R.drawable.ic_baseline_closed_caption_off_24
            ), null, null, null
        )
        mExoPlayerListener?.invalidateCC()
    }

    /**
     * Records the source type for the multiview paths, then delegates to the two-argument
     * overload.
     */
    override fun setSource(url: String, drmServerUrl: String?, videoSourceType: VideoSourceType) {
        this.videoSourceType = videoSourceType
        setSource(url, drmServerUrl)
    }

    /**
     * Order matters: the UI and track state are reset, the DRM objects are rebuilt, and only then
     * is the source built so it captures them. The saved window is not cleared here, so a position
     * saved on earlier content is applied to this URL.
     */
    override fun setSource(url: String, drmServerUrl: String?) {
        turnOffCC()
        resetSettings()
        updateDrm(context, drmServerUrl)
        val mediaSource: BaseMediaSource = createMediaSource(url)
        // The QoS listener receives load events for this source on the main looper.
        mediaSource.addEventListener(Handler(Looper.getMainLooper()), QosMediaSourceEventListener(this))
        mExoplayer.setMediaSource(mediaSource)
        mExoplayer.prepare()
        // A saved window takes priority over the stream's default position.
        if (mCurrentWindow != C.INDEX_UNSET) {
            mExoplayer.seekTo(mCurrentWindow, mPlaybackPosition)
        } else {
            mExoplayer.seekToDefaultPosition()
        }
        mExoplayer.play()
        videoBinding.welvanexExoPlayerView.player = mExoplayer

    }

    /**
     * Tracks the channel's airing, decides whether the start-over scrubber applies, builds a
     * plain, VOD or silence-prefixed source, seeks to a saved or default position and starts
     * playback. The airing must not be null.
     */
    override fun setSource(channel: Channel) {

        mPreviousAiring = channel.mediaSourceAiring
        Timber.d("Setting source to: $channel")

        // A window and position saved on other content do not apply to this channel.
        if (channel != mCurrentChannel) {
            mCurrentWindow = C.INDEX_UNSET
            mPlaybackPosition = 0
        }
        // resetSettings also clears mCurrentChannel and the silence flag; setCurrentChannel below
        // restores the channel.
        resetSettings()
        updateDrm(context, channel.drmUrl)
        val airing : MediaSourceAiring = channel.mediaSourceAiring!!
        var currentTime: Date = Date()
        // A start-over time in the policy takes precedence over the airing's start time.
        val nowStartup = airing.policy?.startover ?: airing.startTime
        val compStartupVNow = currentTime.compareTo(nowStartup)
        // Example: a start-over time of 20:30 with now at 20:15 compares below 0, so the scrubber
        // starts enabled.
        var startInFuture =  compStartupVNow < 0

        if (!startInFuture) {
            val lookback: Date? = if (airing.type == PlayerType.VOD) {
                airing.policy?.lookback
            } else {
                null
            }
            // Only VOD airings consult lookback; for other types it stays null and the flag stays
            // false.
            startInFuture = lookback != null && currentTime.compareTo(lookback) < 0
        }

        isStartoverScrubber = startInFuture
        setCurrentChannel(channel)
        setPlayerType(airing.type)
        if (isStartoverScrubber){
            displayStartOverScrubber()
        }
        var startUpDuration: Long = 0
        // Source built from the raw URL; for VOD it is replaced, and for scrubbable live content
        // it is wrapped behind silence.
        var mediaSource : BaseMediaSource = createMediaSource(channel.url!!)

        if (playerType == PlayerType.VOD){
            // VOD plays a URL built from the airing's start and end times.
            val url = MediaPlayerUtils.formVodUrl(channel.url!!, airing.startTime, airing.endTime)
            Timber.d("Setting VOD to: $url")
            mediaSource = createMediaSource(url)
            Timber.d("Setting VOD duration to: ${(airing.endTime.time - airing.startTime.time) * MediaPlayerUtils.NANOSEC}")
            setSingleVodUi()
        } else if (playerType == PlayerType.LIVE || playerType == PlayerType.START_OVER){
            // LIVE and START_OVER both run as LIVE here; switchToStartover sets START_OVER later
            // if the user scrubs back.
            mPlayerType = PlayerType.LIVE
            uiControlBinding.liveIndicator.visibility = View.VISIBLE
            if (isStartoverScrubber){
                if (airing.startTime.time > 0 && Date().time > airing.startTime.time ) {
                    uiControlBinding.leftSideLabel.text = MediaPlayerUtils.TIME_FORMAT.format(airing.startTime)
                }
                // Elapsed milliseconds times 1000 give microseconds, the unit SilenceMediaSource
                // takes. Example: an airing that began 10 minutes ago gives 600 000 ms, so 600 000
                // 000 µs of silence.
                startUpDuration = (Date().time - airing.startTime.time) * 1000
                Timber.d("setting silence media to: $startUpDuration millisec")
                if (startUpDuration > 0){
                    val silenceMediaSource = SilenceMediaSource(startUpDuration)
                    // Passing true makes the pair atomic, so repeat and shuffle treat the silence
                    // and the stream as one item.
                    val concatenatingMediaSource = ConcatenatingMediaSource(true, silenceMediaSource, mediaSource)
                    mIsSilentMediaSourceLoaded = true
                    concatenatingMediaSource.addEventListener(Handler(Looper.getMainLooper()), QosMediaSourceEventListener(this))
                    mExoplayer.setMediaSource(concatenatingMediaSource)
                } else {
                    mediaSource.addEventListener(Handler(Looper.getMainLooper()), QosMediaSourceEventListener(this))
                    mExoplayer.setMediaSource(mediaSource)
                }
            }
        }

        // Non-scrubber channels and VOD set the plain or VOD source here; scrubber channels
        // already set theirs above.
        if (!isStartoverScrubber || playerType == PlayerType.VOD){
            mediaSource.addEventListener(Handler(), QosMediaSourceEventListener(this))
            mExoplayer.setMediaSource(mediaSource)
        }

        when {
            // A saved window from an earlier pause or stop on this channel takes priority.
            // Otherwise a silence-backed start-over opens at the live window, and anything else
            // opens at the default position.
            mCurrentWindow != C.INDEX_UNSET -> {
                mExoplayer.seekTo(mCurrentWindow, mPlaybackPosition)
            }
            // Window 1 is the live stream behind the silence, so its default position is the live
            // edge.
            isStartoverScrubber && startUpDuration > 0 -> {
                mExoplayer.seekToDefaultPosition(1)
            }
            else -> {
                mExoplayer.seekToDefaultPosition()
            }
        }
        // The tracker is replaced but not started; resume or setAiringListener starts one.
        mPositionTracker?.removeCallback()
        val positionListener = WelvanexPositionListener(uiControlBinding.tvTitle, uiControlBinding.rightSideLabel, this, mExoplayerAiringListener)
        mPositionTracker = PositionTracker(this, positionListener)
        // The live markers go by the airing's own type, which may still be START_OVER even though
        // mPlayerType was changed to LIVE.
        if (mCurrentChannel?.mediaSourceAiring?.type == PlayerType.LIVE  || mCurrentChannel?.mediaSourceAiring?.type == PlayerType.START_OVER){
            uiControlBinding.liveIndicator.visibility = View.VISIBLE
            uiControlBinding.rightSideLabel.text = MediaPlayerUtils.TIME_FORMAT.format(Date())
        }
        // Prepared after the source and seek are set, so playback begins at the chosen position.
        mExoplayer.prepare()
        mExoplayer.play()
        videoBinding.welvanexExoPlayerView.player = mExoplayer
        // Read right after prepare, so this reflects the requested seek target.
        mPlaybackPosition = mExoplayer.currentPosition

    }

    /**
     * Leaves the silence-plus-live playlist for a start-over URL from the airing start; positionMs
     * in the silence window maps directly onto the new stream. It acts only with a current channel
     * and a loaded silence prefix, and it changes the shared airing object's type to START_OVER.
     */
    fun switchToStartover(positionMs: Long){
        val channel = mCurrentChannel
        if (channel != null && mIsSilentMediaSourceLoaded){
            // Cleared first so further scrub events inside the same switch do not start it again.
            mIsSilentMediaSourceLoaded = false
            // stop notifies the STOPPED transition and removes the tracker before the source is
            // replaced.
            stop()
            val airing: MediaSourceAiring = channel.mediaSourceAiring!!
            airing.type = PlayerType.START_OVER
            mPlayerType = PlayerType.START_OVER
            createMediaSource(channel.url)
            val url = MediaPlayerUtils.formStartoverUrl(channel.url!!, airing.startTime)
            Timber.d("switching to startover url - ${url}")
            Timber.d("startover duration  - ${(Date().time - airing.startTime.time) * MediaPlayerUtils.NANOSEC}")
            Timber.d("startover position  - ${positionMs}")
            val mediaSource : BaseMediaSource = createMediaSource(url)
            mExoplayer.setMediaSource(mediaSource)
            // The seek is issued before prepare, and the player applies it once the new source is
            // prepared.
            mExoplayer.seekTo(positionMs)
            mPlaybackPosition = mExoplayer.currentPosition
            mCurrentWindow = mExoplayer.currentWindowIndex
            mExoplayer.prepare()
            mExoplayer.play()
        }
    }

    /**
     * A blank message keeps the slate's previous text; resume hides the slate again.
     */
    override fun displaySlate(message: String) {
        mExoplayer.stop()
        if (message.isNotBlank()){
            videoBinding.videoSlate.text = message
        }
        videoBinding.videoSlate.visibility = View.VISIBLE
    }

    /**
     * Ignored entirely while the controls are hidden, including storing the new type. PUBLIC
     * leaves the rewind and fast-forward buttons as they were.
     */
    override fun setPlayerSyncControls(controlType: PlayerControlType) {
        Timber.d("setPlayerSyncControls - " + controlType)
        if(areControlsDisplayed.not()){
            return
        }
        mPlayerControlType = controlType
        when (controlType) {
            PlayerControlType.ENABLE -> {
                uiControlBinding.live.isEnabled = true
                uiControlBinding.rightSideLabel.isEnabled = true
                uiControlBinding.exoProgress.setForceDisabled(false)
                uiControlBinding.exoPause.isEnabled = true
                uiControlBinding.exoPlay.isEnabled = true
                uiControlBinding.exoRewind.isEnabled = true
                uiControlBinding.exoFf.isEnabled = true
            }
            PlayerControlType.DISABLE -> {
                uiControlBinding.live.isEnabled = false
                uiControlBinding.rightSideLabel.isEnabled = false
                uiControlBinding.exoProgress.setForceDisabled(true)
                uiControlBinding.exoPause.isEnabled = false
                uiControlBinding.exoPlay.isEnabled = false
                uiControlBinding.exoFf.isEnabled = false
                uiControlBinding.exoRewind.isEnabled = false
            }
            PlayerControlType.PUBLIC -> {
                uiControlBinding.live.isEnabled = true
                uiControlBinding.rightSideLabel.isEnabled = false
                uiControlBinding.exoProgress.setForceDisabled(true)
                uiControlBinding.exoPause.isEnabled = true
                uiControlBinding.exoPlay.isEnabled = true
            }
            else -> {}
        }
    }

    /**
     * Besides hiding the root, stops the player view from auto-showing or hiding the controller;
     * the cleared flag also changes setPlayerSyncControls and isFullScreen.
     */
    override fun hideControls(){
        Timber.d("hideControls")
        areControlsDisplayed = false
        uiControlBinding.controlsRoot.visibility = View.GONE
        videoBinding.welvanexExoPlayerView.controllerHideOnTouch = false
        videoBinding.welvanexExoPlayerView.controllerAutoShow = false
    }

    override fun showControls(){
        Timber.d("showControls")
        areControlsDisplayed = true
        uiControlBinding.controlsRoot.visibility = View.VISIBLE
        videoBinding.welvanexExoPlayerView.controllerHideOnTouch = true
        videoBinding.welvanexExoPlayerView.controllerAutoShow = true
    }


    override val playerSyncControlType: PlayerControlType get() {
        return mPlayerControlType
    }

    /**
     * With a current channel, rebuilds and starts the tracker with the new listener; otherwise the
     * next tracker that is created picks it up.
     */
    override fun setAiringListener(listener: ExoplayerAiringListener) {
        mExoplayerAiringListener = listener
        if (mCurrentChannel != null) {
            mPositionTracker?.removeCallback()
            val currentPositionWrapper: PositionListener =
                WelvanexPositionListener(uiControlBinding.tvTitle, uiControlBinding.rightSideLabel, this, mExoplayerAiringListener)
            mPositionTracker = PositionTracker(
                this,
                currentPositionWrapper
            )
            mPositionTracker!!.start()
        }
    }

    /**
     * Replaces the airing on the current channel object in place, then rebuilds the tracker
     * without starting it and refreshes type, title and labels; it does nothing without a channel.
     */
    override fun setCurrentAiring(airing: MediaSourceAiring) {
        if (mCurrentChannel != null) {
            mPreviousAiring = mCurrentChannel!!.mediaSourceAiring
            mCurrentChannel?.mediaSourceAiring = airing
            mPositionTracker?.removeCallback()
            val currentPositionWrapper: PositionListener = WelvanexPositionListener(
                uiControlBinding.tvTitle,
                uiControlBinding.rightSideLabel,
                this,
                mExoplayerAiringListener
            )
            mPositionTracker = PositionTracker(
                this,
                currentPositionWrapper
            )
            setPlayerType(airing.type)
            uiControlBinding.tvTitle.text = airing.programTitle
            setScrubberLabelTime(airing)
        }
    }

    /**
     * Rebuilds the tracker without starting it; the channel's airing must be non-null or the !!
     * below throws.
     */
    override fun setCurrentChannel(channel: Channel) {
        mPreviousAiring = channel.mediaSourceAiring
        mCurrentChannel = channel
        uiControlBinding.tvTitle.text = channel.mediaSourceAiring?.programTitle
        mPositionTracker?.removeCallback()
        val currentPositionWrapper: PositionListener = WelvanexPositionListener(uiControlBinding.tvTitle, uiControlBinding.rightSideLabel, this, mExoplayerAiringListener)
        mPositionTracker = PositionTracker(this, currentPositionWrapper)
        setScrubberLabelTime(channel.mediaSourceAiring!!)
    }

    /**
     * Sets the right label to the airing start plus the progress, capped at now. Example: a start
     * of 20:00 and 1 800 000 ms give 20:30, unless now is earlier. Past window 0 of a multi-window
     * timeline it is recomputed from the end time plus window 0's duration, and the live indicator
     * shows once progress reaches the listener's total.
     */
    internal fun updateScrubberDisplay(currentProgress: Long) {
        val timeline = mExoplayer.currentTimeline
        val windowCount = timeline.windowCount
        val calendar: Calendar = Calendar.getInstance()
        calendar.time  = mCurrentChannel?.mediaSourceAiring?.startTime ?: Date()
        calendar.add(Calendar.MILLISECOND, currentProgress.toInt())
        val compare = calendar.time.compareTo(Date())
        if (compare > 0){
            calendar.time = Date()
        }
        uiControlBinding.rightSideLabel.text = MediaPlayerUtils.TIME_FORMAT.format(calendar.time)
        if (windowCount > 1){
            val win0 = timeline.getWindow(0, Timeline.Window())
            if (currentProgress > win0.durationMs && currentProgress > win0.durationMs){
                uiControlBinding.tvTitle.text = mCurrentChannel?.mediaSourceAiring?.programTitle


                calendar.time = mCurrentChannel?.mediaSourceAiring?.endTime ?: Date()
                calendar.add(Calendar.MILLISECOND, win0.durationMs.toInt())
                val compare1 = calendar.time.compareTo(Date())
                if (compare1 > 0){
                    calendar.time = Date()
                }
                uiControlBinding.rightSideLabel.text = MediaPlayerUtils.TIME_FORMAT.format(calendar.time)
            } else {
                uiControlBinding.tvTitle.text = mCurrentChannel?.mediaSourceAiring?.programTitle
            }
        }

        mExoPlayerListener?.let {
            if (currentProgress >= it.durationTotal) {
                uiControlBinding.liveIndicator.visibility = View.VISIBLE
            } else {
                uiControlBinding.liveIndicator.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Labels are written only for times already in the past, and a time of 0 is treated as unset.
     */
    private fun setScrubberLabelTime(currentAiring: MediaSourceAiring) {
        if (currentAiring.startTime.time > 0 && Date().time > currentAiring.startTime.time) {
            uiControlBinding.leftSideLabel.text = MediaPlayerUtils.TIME_FORMAT.format(currentAiring.startTime)
        }
        if (currentAiring.endTime.time > 0 && Date().time > currentAiring.endTime.time ) {
            uiControlBinding.rightSideLabel.text = MediaPlayerUtils.TIME_FORMAT.format(currentAiring.endTime)
        }
    }

    /**
     * Compares the URL without its query against mCurrentBaseUrl. The same base resumes if paused
     * and returns false, a new base is remembered and stops current playback before returning
     * true, and an empty URL returns false.
     */
    private fun shouldUrlBePlayed(url: String): Boolean {
        if (url.isEmpty()) return false
        var base = url
        if (url.contains("?")) base = base.substring(0, base.indexOf("?"))
        if (base == mCurrentBaseUrl) {
            if (!mExoplayer.isPlaying) {
                resume()
            }
            return false
        }
        mCurrentBaseUrl = base
        if (mExoplayer.isPlaying) {
            stop()
        }
        return true
    }

    /**
     * Null or blank servers return at once, keeping the previous callback, session manager and
     * drmUrl. Otherwise both are rebuilt with the current response headers; this must run before
     * createMediaSource, because the builders capture them.
     */
    private fun updateDrm(context: Context, drmLicenseServer: String?) {
        if (drmLicenseServer.isNullOrBlank()) return
        drmUrl = if (drmLicenseServer == null || drmLicenseServer.isEmpty()) DRM_LICENSE_URL else drmLicenseServer

        val httpMediaDrmCallback = DefaultHttpDataSource.Factory()
        httpMediaDrmCallback.setUserAgent(MediaPlayerUtils.getUserAgent(context))

        val customData = responseHeaders["x-dt-custom-data"] ?: ""
        val authToken = responseHeaders["x-dt-auth-token"] ?: ""
        mDrmCallback = CastlabsWidevineDrmCallback(httpMediaDrmCallback, drmUrl, customData, authToken)
        mDrmSessionManager = DefaultDrmSessionManager.Builder()
            .setUuidAndExoMediaDrmProvider(C.WIDEVINE_UUID, FrameworkMediaDrm.DEFAULT_PROVIDER)
            .build(mDrmCallback)
    }

    /**
     * Clears the listener's track lists and flags a source change, drops the silence flag and the
     * current channel, and resets the CC and quality labels.
     */
    private fun resetSettings() {
        mExoPlayerListener?.mAudioTrackList?.clear()
        mExoPlayerListener?.mTextTrackList?.clear()
        mExoPlayerListener?.hasSourceChanged = true
        mIsSilentMediaSourceLoaded = false
        mCurrentChannel = null
        uiControlBinding.welvanexSdkBtnSettings.setText("")
        uiControlBinding.welvanexSdkBtnSettings.setCompoundDrawablesWithIntrinsicBounds(
            ContextCompat.getDrawable(
                context,
                R.drawable.ic_baseline_closed_caption_off_24
            ), null, null, null
        )
        uiControlBinding.qualitySelection.text = "AUTO"
    }

    /**
     * Values outside 0 to 1 are ignored. Example: setVolume(0.5) first restores mVolume and then
     * sets 0.5, so the final volume is 0.5; setVolume(0) saves the current volume before muting.
     */
    override fun setVolume(volume: Float) {
        if (volume in 0f..1f){
            if (volume == 0f) {
                uiControlBinding.welvanexSdkBtnMute.setImageResource(R.drawable.welvanex_sdk_ic_icon_mute)
                mVolume = mExoplayer.volume
                mExoplayer.setVolume(0f)
                mIsMute = true
            } else {
                uiControlBinding.welvanexSdkBtnMute.setImageResource(R.drawable.welvanex_sdk_ic_icon_volume_max)
                mExoplayer.setVolume(mVolume)
                mIsMute = false
            }
            videoBinding.welvanexExoPlayerView.player?.volume = volume
        }
    }

    /**
     * Read through the player view, which holds mExoplayer once attached; it is 0 when the view
     * has no player.
     */
    override val volume: Float get() {
        return videoBinding.welvanexExoPlayerView.player?.volume ?: 0.toFloat()
    }

    override fun setSeekListener(seekBarListener: SeekBarListener?) {
        mSeekBarListener = seekBarListener
    }

    override val seekListener: SeekBarListener? get() {
        return mSeekBarListener
    }

    /**
     * Null until a source, channel or airing has created a tracker.
     */
    override val positionListener: PositionListener? get() {
        return mPositionTracker?.positionListener
    }

    override val isPlaying: Boolean get() {
        if (::mExoplayer.isInitialized) {
            return mExoplayer.isPlaying
        } else {
            return false
        }
    }

    /**
     * Stops position callbacks, saves the window and position for the next setSource, and reports
     * PAUSED only when a known state other than PAUSED exists.
     */
    override fun pause() {
        mPositionTracker?.removeCallback()
        mExoplayer.setPlayWhenReady(false)
        mPlaybackPosition = mExoplayer.currentPosition
        mCurrentWindow = mExoplayer.currentWindowIndex
        val oldState = mExoPlayerListener?.currentPlayerBackState
        if (oldState != null && oldState !is WelvanexPlayerState.PAUSED) {
            mExoPlayerListener?.currentPlayerBackState = WelvanexPlayerState.PAUSED
            mExoPlayerListener?.playerStateListener?.onPlayStateChanged(oldState, WelvanexPlayerState.PAUSED)
        }

    }

    /**
     * Hides the slate, starts a fresh tracker and requests playback; PLAYING is reported only from
     * a known state other than PLAYING.
     */
    override fun resume() {
        videoBinding.videoSlate.visibility = View.GONE
        mPositionTracker?.removeCallback()
        val currentPositionWrapper: PositionListener = WelvanexPositionListener(uiControlBinding.tvTitle, uiControlBinding.rightSideLabel, this, mExoplayerAiringListener)
        mPositionTracker = PositionTracker(this, currentPositionWrapper)
        mPositionTracker!!.start()
        mExoplayer.setPlayWhenReady(true)
        val oldState = mExoPlayerListener?.currentPlayerBackState
        if (oldState != null && oldState !is WelvanexPlayerState.PLAYING) {
            mExoPlayerListener?.currentPlayerBackState = WelvanexPlayerState.PLAYING
            mExoPlayerListener?.playerStateListener?.onPlayStateChanged(oldState, WelvanexPlayerState.PLAYING)
        }

    }

    /**
     * The state change is reported before the player stops. Position and window are read after
     * stop and saved for the next setSource.
     */
    override fun stop() {
        if (mExoPlayerListener?.currentPlayerBackState !is WelvanexPlayerState.STOPPED) {
            val playerState = mExoPlayerListener?.currentPlayerBackState
            if (playerState != null) {
                mExoPlayerListener?.playerStateListener?.onPlayStateChanged(playerState, WelvanexPlayerState.STOPPED)
            }
            mExoPlayerListener?.currentPlayerBackState = WelvanexPlayerState.STOPPED
        }
        mPositionTracker?.removeCallback()
        mExoplayer.stop()
        mPlaybackPosition = mExoplayer.currentPosition
        mCurrentWindow = mExoplayer.currentWindowIndex
    }

    /**
     * Order: stop if playing, stop the tracker, cancel dismiss tasks, close both popups, then
     * release the player. Nothing shown here rebuilds the player afterwards.
     */
    override fun release() {
        if (mExoplayer.isPlaying) {
            stop()
        }
        mPositionTracker?.removeCallback()
        cancelHideViewTask()
        mExoPlayerListener?.mQualityPopup?.dismiss()
        mExoPlayerListener?.mSubtitlesPopup?.dismiss()
        mExoplayer.release()
    }

    /**
     * C.TIME_UNSET while the duration is unknown.
     */
    override val duration: Long get() {
        return mExoplayer.duration
    }

    /**
     * A blank quality clears any override on renderer 0's track groups, which returns that
     * renderer to adaptive selection; it does nothing before tracks are mapped.
     */
    override fun setQuality(quality: String) {
        val mappedTrackInfo = mSelector.currentMappedTrackInfo
        val trackNameProvider = DefaultTrackNameProvider(context.resources)
        var trackGroups: TrackGroupArray? = mappedTrackInfo?.getTrackGroups(0)
        var parameters = mSelector.parameters
        if (quality.isBlank()){
            if (trackGroups != null) {
                mSelector.setParameters(
                    TrackSelectionUtil.updateParametersWithOverride(
                    mSelector.getParameters(),
                    0, trackGroups, false,
                    null)
                )
            }
        } else {
            if (trackGroups != null) {
                val selectionOverride = parameters.getSelectionOverride(0, trackGroups)
            }
        }
    }

    override fun getCurrentQuality(): String {
        val mappedTrackInfo = mSelector.currentMappedTrackInfo
        val trackNameProvider = DefaultTrackNameProvider(context.resources)
        return ""
    }

    override fun getCurrentChannel(): Channel? {
        return mCurrentChannel
    }

    /**
     * Example: "a.m3u8?t=1" returns "a.m3u8"; a URL without "?" is returned unchanged.
     */
    override fun getUrl(): String {
        return if (!mCurrentSourceUrl.contains("?")) {
            mCurrentSourceUrl
        } else {
            mCurrentSourceUrl.substringBefore("?")
        }
    }

    /**
     * Read each time the HLS token factory creates a data source, so a change affects sources
     * created after it.
     */
    fun setMediaEncryptionKey(encryptionKey: String){
        mediaEncryptionKey = encryptionKey
    }

    /**
     * Only sets the flag; the player volume and the mute icon are left unchanged.
     */
    override fun setMute(isMuted: Boolean) {
        mIsMute = isMuted
    }

    override fun isMute(): Boolean {
        return mIsMute
    }

    /**
     * A saved window past 0 means playback was in the live window behind the silence, so window
     * 0's duration is added to give a whole-timeline position. Example: 600 000 ms of silence plus
     * 5 000 ms gives 605 000; the check uses the saved window, not the player's current one.
     */
    override val currentPosition: Long get() {
        return if (mCurrentWindow>0){
            mExoplayer.currentTimeline.getWindow(0, Timeline.Window()).durationMs + mExoplayer.currentPosition
        } else {
            mExoplayer.currentPosition
        }
    }

    override fun setControlTitle(title: String) {
        uiControlBinding.tvTitle.text = title
    }

    override fun getControlTitle(): String {
        return uiControlBinding.tvTitle.text.toString()
    }

    /**
     * Android calls this only after inflation from XML, so a wrapper built in code never gets an
     * event listener, scrub listener or pip sizes from here.
     */
    override fun onFinishInflate() {
        Timber.d("onFinishInflate")
        super.onFinishInflate()
        val tracks: MutableList<Format> = ArrayList()
        val audios: MutableList<String> = ArrayList()
        val audioLangIndicator = videoBinding.indicator
        val subSettingButton =  uiControlBinding.welvanexSdkBtnSettings
        // The listener shares the track lists, the indicator, the settings button and the selector
        // with this wrapper.
        mExoPlayerListener = ExoPlayerEventListener(this, context, tracks, audios, audioLangIndicator, subSettingButton, mSelector)
        currentPlayerStateListener?.let {
            mExoPlayerListener?.playerStateListener = it
        }

        //adding listener to player for changes
        mExoplayer.addListener(mExoPlayerListener!!)

        videoBinding.welvanexExoPlayerView.setShowMultiWindowTimeBar(true)
        // Time bar scrub events go to a TimebarScrubListener that receives this wrapper.
        uiControlBinding.exoProgress.addListener(TimebarScrubListener(this))
        videoBinding.welvanexExoPlayerView.player = mExoplayer

        //multiview beginAnimation
        uiControlBinding.welvanexSdkMultiviewRipple.startRippleAnimation()

        val orientation = context.resources.configuration.orientation
        // In portrait the display's width and height are swapped to give landscape values.
        // Example: a 1080×2340 portrait screen stores a landscape width of 2340 and a height of
        // 1080.
        run {
            val metrics = DisplayMetrics()
            getActivity()?.let {
                it.windowManager.defaultDisplay.getMetrics(metrics)
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    landscapePipHeight = metrics.widthPixels
                    landscapePipWidth = metrics.heightPixels
                } else {
                    landscapePipHeight = metrics.heightPixels
                    landscapePipWidth = metrics.widthPixels
                }
            }
        }
        //store dimens for later
        videoBinding.welvanexSdkPipTouchRoot?.let {
            // Before the first layout pass these measured sizes are 0; updatePipTouchable and
            // onMultiviewBtnClicked fill them in when both are still 0 or less.
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                portraitPipHeight = it.measuredHeight
                portraitPipWidth = it.measuredWidth
            }
        }
        // createFromAsset throws when an asset is missing, which would fail inflation.
        val typeface: Typeface? = Typeface.createFromAsset(context.assets, "fonts/Avenir-Heavy.ttf")
        val mediumavenirTypeface: Typeface? = Typeface.createFromAsset(context.assets, "fonts/Avenir-Medium.ttf")
        uiControlBinding.qualitySelection.typeface = typeface
        uiControlBinding.tvTitle.typeface = mediumavenirTypeface
        uiControlBinding.welvanexSdkMultiviewTextview.typeface = mediumavenirTypeface
    }

    /**
     * Walks the ContextWrapper chain until it finds an Activity; it returns null when none is
     * found, for example with an application context.
     */
    private fun getActivity(): Activity? {
        var context: Context = context
        while (context is ContextWrapper) {
            if (context is Activity) {
                return context
            }
            context = context.baseContext
        }
        return null
    }

    private fun areCaptionsEnabled(): Boolean {
        val captioningManager = context.getSystemService(Context.CAPTIONING_SERVICE) as CaptioningManager
        return captioningManager.isEnabled
    }

    /**
     * Stores the caller's map itself; it must be set before setSource so that updateDrm and the
     * DASH builder read it.
     */
    fun setResponseHeaders(headers: HashMap<String, String>) {
        this.responseHeaders = headers
    }

    /**
     * Builds DASH with an Authorization token header and every response header on all requests.
     * When headers exist, it also rebuilds the session manager with them as key request
     * parameters, and the media item carries a multi-session DRM configuration with those headers.
     */
    private fun createDashSourceWithHeaders(context: Context, url: String?) : DashMediaSource {
        var httpFactory = DefaultHttpDataSource.Factory()
        httpFactory.setUserAgent(MediaPlayerUtils.getUserAgent(context))

        val requestProperties = mutableMapOf<String, String>()
        if (!mThorAccessToken.isBlank()){
            requestProperties["Authorization"] = "Token ${mThorAccessToken}"
        }

        if (responseHeaders.isNotEmpty()){
            // Copied after the token, so an "Authorization" entry in the headers replaces the
            // token header.
            responseHeaders.keys.forEach {
                val value = responseHeaders[it] ?: ""
                requestProperties[it] = value
            }
            mDrmSessionManager = DefaultDrmSessionManager.Builder()
                .setUuidAndExoMediaDrmProvider(C.WIDEVINE_UUID, FrameworkMediaDrm.DEFAULT_PROVIDER)
                .setKeyRequestParameters(responseHeaders)
                .build(mDrmCallback)
        }
        httpFactory.setDefaultRequestProperties(requestProperties)

        val dataSourceFactory: DataSource.Factory = DefaultDataSource.Factory(context, httpFactory)
        val dashChunkSourceFactory: DashChunkSource.Factory = DefaultDashChunkSource.Factory(dataSourceFactory)
        // A 10 000 ms target live offset is used when the manifest does not give one.
        val mediaSourceFactory = DashMediaSource.Factory(dashChunkSourceFactory, dataSourceFactory)
            .setFallbackTargetLiveOffsetMs(10000)
            .setLoadErrorHandlingPolicy(WelvanexLoadErrorPolicy())
        val mediaItem = MediaItem
            .Builder()
            .setUri(Uri.parse(url))
            .setDrmConfiguration(MediaItem
                .DrmConfiguration
                .Builder(C.WIDEVINE_UUID)
                .setLicenseUri("https://lic.staging.drmtoday.com/license-proxy-widevine/cenc/")
                .setMultiSession(true)
                .setLicenseRequestHeaders(responseHeaders)
                .build())
            .build()

        // The DRM provider wraps the callback and session manager as they stand at this moment.
        return mediaSourceFactory.setDrmSessionManagerProvider(DashDrmSessionManagerProvider(mDrmCallback, mDrmSessionManager)).createMediaSource(mediaItem)
    }

    /**
     * Plain DASH with no custom headers and no DRM configuration on the media item; the session
     * manager still comes from the provider.
     */
    private fun createDashSource(context: Context, url: String?) : DashMediaSource {
        val httpFactory = DefaultHttpDataSource.Factory()
        httpFactory.setUserAgent(MediaPlayerUtils.getUserAgent(context))
        val dataSourceFactory: DataSource.Factory =
            DefaultDataSource.Factory(context, httpFactory)
        val dashChunkSourceFactory: DashChunkSource.Factory =
            DefaultDashChunkSource.Factory(dataSourceFactory)
        val mediaSourceFactory = DashMediaSource.Factory(dashChunkSourceFactory, dataSourceFactory)
            .setFallbackTargetLiveOffsetMs(10000)
        mediaSourceFactory
            .setLoadErrorHandlingPolicy(WelvanexLoadErrorPolicy())
        val mediaItem = MediaItem
            .fromUri(Uri.parse(url))
        return mediaSourceFactory.setDrmSessionManagerProvider(DashDrmSessionManagerProvider(mDrmCallback, mDrmSessionManager)).createMediaSource(mediaItem)
    }

    /**
     * HLS over plain HTTP with the current DRM provider and the custom load error policy.
     */
    private fun createHlsSource(context: Context, url: String?): HlsMediaSource {
        val httpFactory = DefaultHttpDataSource.Factory()
        httpFactory.setUserAgent(MediaPlayerUtils.getUserAgent(context))
        val dataSourceFactory: DataSource.Factory = DefaultDataSource.Factory(context, httpFactory)
        val mediaSourceFactory = HlsMediaSource.Factory(dataSourceFactory)
        return mediaSourceFactory
            .setDrmSessionManagerProvider(DashDrmSessionManagerProvider(mDrmCallback, mDrmSessionManager))
            .setLoadErrorHandlingPolicy(WelvanexLoadErrorPolicy())
            .createMediaSource(MediaItem.fromUri(Uri.parse(url)))
    }

    /**
     * Rebuilds the session manager with the token as key request parameters, without the UUID and
     * provider call the other builders make, then builds HLS with a per-type data source factory
     * and the custom extractor.
     */
    private fun createHlsWithThorIdSource(context: Context, url: String?): HlsMediaSource {
        Timber.d("Setting access token")
        val headers = mapOf("Authorization" to "Token ${mThorAccessToken}")
        mDrmSessionManager = DefaultDrmSessionManager.Builder()
            .setKeyRequestParameters(headers)
            .build(mDrmCallback)

        // Called for each data type, so every kind of request gets its own data source instance.
        val dataSourceFactory: HlsDataSourceFactory = HlsDataSourceFactory { dataType ->
            var mediaDataSource: DataSource
            // With no encryption key set, plain HTTP is used. Otherwise WelvanexHttpDataSource
            // receives the key from CipherUtils, or the raw key string when that lookup returns
            // null.
            if (mediaEncryptionKey.isEmpty()){
                mediaDataSource = DefaultHttpDataSource(MediaPlayerUtils.getUserAgent(context))
            } else {
                val key = CipherUtils.getKey(context, mediaEncryptionKey) ?: mediaEncryptionKey
                mediaDataSource = WelvanexHttpDataSource(MediaPlayerUtils.getUserAgent(context), key)
            }
            // Only DRM key requests get the token header. The cast holds for
            // DefaultHttpDataSource; WelvanexHttpDataSource must also implement HttpDataSource or
            // this throws ClassCastException.
            if (dataType == C.DATA_TYPE_DRM) {
                //add access token header to DRM requests
                if (mThorAccessToken.isNotEmpty()) {
                    (mediaDataSource as HttpDataSource).setRequestProperty("Authorization", "Token ${mThorAccessToken}")
                }
            }
            mediaDataSource
        }

        // Chunkless preparation lets the source prepare from playlist information alone when the
        // playlist declares enough of it.
        val mediaSourceFactory = HlsMediaSource.Factory(dataSourceFactory).setExtractorFactory(WelvanexHlsExtractorFactory())
            .setLoadErrorHandlingPolicy(WelvanexLoadErrorPolicy())
            .setAllowChunklessPreparation(true)
        return mediaSourceFactory
            .setDrmSessionManagerProvider(DashDrmSessionManagerProvider(mDrmCallback, mDrmSessionManager))
            .createMediaSource(MediaItem.fromUri(Uri.parse(url)))
    }

    override fun setMultiviewListener(listener: MultiviewListener){
        multiviewListener = listener
    }

    /**
     * Wires three views to the same multiview action, but only when the button is already visible
     * and the layout has a pip root.
     */
    private fun setMultiviewUI(){
        if (isMultiviewBtnEnabled()) {
            val player = this
            val pipRoot: ConstraintLayout? = videoBinding.welvanexSdkPipTouchRoot
            if (pipRoot != null) {
                uiControlBinding.welvanexSdkMultiviewConstraintContainer.visibility = View.VISIBLE
                uiControlBinding.welvanexSdkMultiviewConstraintContainer.setOnClickListener {
                    onMultiviewBtnClicked(player, pipRoot)
                }
                uiControlBinding.welvanexSdkMultiviewRipple.setOnClickListener {
                    onMultiviewBtnClicked(player, pipRoot)
                }
                uiControlBinding.welvanexSdkMultiviewBtn.setOnClickListener {
                    onMultiviewBtnClicked(player, pipRoot)
                }
            }
        }
    }

    /**
     * Multiview counts as enabled purely by the container's visibility, which enableMultiview,
     * disableMultiview, setTeaserUi and setMultiviewUI change.
     */
    private fun isMultiviewBtnEnabled(): Boolean{
        return uiControlBinding.welvanexSdkMultiviewConstraintContainer.visibility == View.VISIBLE
    }

    /**
     * Reports the "streampips" selection, hides the controls, shows the overlay, captures the
     * portrait size if it is still unset and builds touch targets for the current orientation; the
     * pip URL is only logged.
     */
    private fun onMultiviewBtnClicked(player: WelvanexExoPlayerWrapper, pipRoot: ConstraintLayout){
        if (videoSourceType == VideoSourceType.RealDRM) {
            Timber.d("(onMultiviewBtnClicked) : //TODO request DRM token")
        }

        multiviewListener?.viewSelected("streampips", "")
        val mainVideoUrl = player.getUrl()
        val url = MediaPlayerUtils.getPipUrl(mainVideoUrl, "streampips")
        Timber.d("Multiview container clicked: $url")
        player.hideControls()
        pipRoot.visibility = View.VISIBLE
        Timber.d("root measured dimension, x: ${pipRoot.measuredWidth}, y: ${pipRoot.measuredHeight}")
        Timber.d("root dimension, x: ${pipRoot.measuredWidth}, y: ${pipRoot.measuredHeight}")
        Timber.d("pip dimension, width: ${player.landscapePipWidth}, height: ${player.landscapePipHeight}")
        val orientation = player.context.resources.configuration.orientation
        if (orientation == Configuration.ORIENTATION_PORTRAIT){
            if(player.portraitPipWidth <= 0 && player.portraitPipHeight <=0){
                player.portraitPipWidth = player.measuredWidth
                player.portraitPipHeight = player.measuredHeight
            }
        }

        Timber.d("pip orientation: $orientation")

        player.updatePipTouchable(orientation == Configuration.ORIENTATION_LANDSCAPE)
    }
}
