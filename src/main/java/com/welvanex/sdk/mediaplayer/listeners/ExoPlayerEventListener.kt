/*
 * Turns ExoPlayer callbacks into WelvanexPlayerState transitions for playerStateListener, and
 * keeps the player wrapper's LIVE/VOD mode, progress bar, settings button and quality label up to
 * date. Each transition is reported only when it differs from currentPlayerBackState, and that
 * field is then updated. onTracksChanged rescans the track groups into the caller's subtitle and
 * audio lists and reapplies stored language choices to the shared DefaultTrackSelector. It then
 * rebuilds the quality popup. The subtitle popup is rebuilt there too when a stored choice
 * matched, and on the first STATE_READY after hasSourceChanged. The popups' handlers write new
 * selector parameters back and persist the chosen subtitle language.
 */
package com.welvanex.sdk.mediaplayer.listeners

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.BehindLiveWindowException
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.hls.HlsManifest
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector.Parameters
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector.SelectionOverride
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.trackselection.TrackSelectionUtil
import com.google.android.exoplayer2.ui.DefaultTrackNameProvider
import com.google.android.exoplayer2.ui.TrackNameProvider
import com.google.android.exoplayer2.ui.TrackSelectionDialogBuilder
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.welvanex.sdk.R
import com.welvanex.sdk.databinding.WelvanexSdkPopupTracksBinding
import com.welvanex.sdk.mediaplayer.WelvanexExoPlayerWrapper
import com.welvanex.sdk.mediaplayer.interfaces.PlayerStateListener
import com.welvanex.sdk.mediaplayer.models.WelvanexPlayerState
import com.welvanex.sdk.mediaplayer.models.PlayerControlType
import com.welvanex.sdk.mediaplayer.models.PlayerType
import com.welvanex.sdk.mediaplayer.ui.QualityAdapter
import com.welvanex.sdk.mediaplayer.ui.TracksTextAdapter
import timber.log.Timber

/**
 * Player.Listener that turns ExoPlayer callbacks into WelvanexPlayerState transitions for
 * playerStateListener. It rebuilds the subtitle and quality popups on track changes and keeps
 * subtitle and audio choices in the "welvanex_player_prefs" shared preferences. The two track lists
 * are the caller's own instances, so clearing or filling them here changes them for the caller
 * too.
 */
class ExoPlayerEventListener(
    var mWelvanexExoplayerWrapper: WelvanexExoPlayerWrapper,
    var mContext: Context,
    var mTextTrackList: MutableList<Format>,
    var mAudioTrackList: MutableList<String>,
    var mProgressBar: ProgressBar,
    var mBtnSettings: View,
    var mSelector: DefaultTrackSelector
) : Player.Listener {

    /**
     * On Player State change listener.
     * Used to report the player state changes
     */
    var playerStateListener: PlayerStateListener? = null
    /**
     * Starts true so that the first timeline scan and the first STATE_READY both run;
     * onPlayerStateChanged clears it after building the subtitle popup for the first time.
     */
    var hasSourceChanged: Boolean = true
    /**
     * Sum in milliseconds of the durations of all timeline windows with a known, positive
     * duration, as computed by onTimelineChanged.
     */
    var durationTotal = 0L
    /**
     * Start time of the last window after the first one, taken from windowStartTimeMs; with a
     * single window it keeps its previous value.
     */
    var liveWindowStartDuration: Long = 0
    /**
     * Replaced by a new PopupWindow on every rebuild, so callers must read this property again
     * rather than keep an old reference; the setter is private to this listener.
     */
    var mSubtitlesPopup: PopupWindow = PopupWindow()
        private set

    var mQualityPopup: PopupWindow = PopupWindow()
        private set

    /**
     * Last state reported to playerStateListener; each handler compares against it to avoid
     * reporting the same state twice in a row.
     */
    var currentPlayerBackState: WelvanexPlayerState = WelvanexPlayerState.IDLE
    /**
     * When non-empty, checkQualityControls writes it back onto the quality button each time the
     * quality popup is rebuilt.
     */
    var qualityString: String = ""

    /**
     * Read from shared preferences once, at construction; as a val, later changes to the stored
     * audio choice are not seen by this instance.
     */
    val audioTrack: String = getAudioPreference()
    /**
     * Holds the subtitle language currently in effect, or "" for none; only the subtitle popup's
     * select and disable handlers change it after construction.
     */
    var textTrack: String = getSubtitlePreference()
        private set

    companion object {
        private const val TAG = "ExoEventListener"

        // Shared Pref
        private const val SHARED_PREF = "welvanex_player_prefs"

        /**
         * Preference keys inside SHARED_PREF; an empty stored string means no choice has been
         * made.
         */
        private const val SUBTITLE_KEY = "subtitle_pref"
        private const val AUDIO_KEY = "audio_pref"
        private const val QUALITY_KEY = "quality_pref"
    }

    /**
     * Recomputes durationTotal only for a new source, or while no positive total has been found
     * yet. After the first STATE_READY, later timeline updates are ignored once a positive total
     * exists.
     */
    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        Timber.d("(onTimelineChanged)")
        if (hasSourceChanged || durationTotal <= 0) {
            // Reset before summing so that repeated scans do not add to a stale total.
            durationTotal = 0
            for (i in 0 until timeline.windowCount) {
                val window: Timeline.Window = timeline.getWindow(i, Timeline.Window())
                // Windows whose duration is unknown are reported as C.TIME_UNSET, a negative
                // value, and are skipped; for example, windows of 30000, C.TIME_UNSET and 45000 ms
                // give 75000.
                if (window.durationMs > 0) {
                    durationTotal += window.durationMs
                }
                // Each window from index 1 on overwrites the value, so the last window's start
                // time is the one kept.
                if (i >= 1) {
                    liveWindowStartDuration = window.windowStartTimeMs
                }
            }
        }
    }

    /**
     * Reports PLAYING when playback starts, then switches the wrapper between LIVE and VOD
     * according to whether the current window is live.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        Timber.d("player state change setting to: $isPlaying")

        // Only the start of playback is reported here; a stop is left to onPlayerStateChanged,
        // which reports PAUSED or STOPPED.
        if (isPlaying && currentPlayerBackState !is WelvanexPlayerState.PLAYING) {
            playerStateListener?.onPlayStateChanged(
                currentPlayerBackState,
                WelvanexPlayerState.PLAYING
            )
            currentPlayerBackState = WelvanexPlayerState.PLAYING
        }

        // Switch player type
        if (mWelvanexExoplayerWrapper.videoBinding.welvanexExoPlayerView.player != null &&
            mWelvanexExoplayerWrapper.videoBinding.welvanexExoPlayerView.player?.isCurrentWindowLive == true
        ) {
            // The early return skips the setter calls and the invalidate when the type is
            // unchanged, so the controls are only redrawn on an actual switch; it sits after the
            // PLAYING report, so that report is never skipped.
            if (mWelvanexExoplayerWrapper.playerType == PlayerType.LIVE) return
            mWelvanexExoplayerWrapper.setPlayerType(PlayerType.LIVE)
            // Live streams get PlayerControlType.DISABLE, while the VOD branch below passes
            // ENABLE.
            mWelvanexExoplayerWrapper.setPlayerSyncControls(PlayerControlType.DISABLE)
            Timber.d("(onIsPlayingChanged) PlayerType.LIVE")

            // Update UI Controls if needed
            mWelvanexExoplayerWrapper.invalidate()
        } else {
            // A null player falls through to this branch as well, so the wrapper is set to VOD
            // whenever no live window is confirmed.
            if (mWelvanexExoplayerWrapper.playerType == PlayerType.VOD) return
            mWelvanexExoplayerWrapper.setPlayerType(PlayerType.VOD)
            mWelvanexExoplayerWrapper.setPlayerSyncControls(PlayerControlType.ENABLE)
            Timber.d("(onIsPlayingChanged) PlayerType.VOD")

            // Update UI Controls if needed
            mWelvanexExoplayerWrapper.invalidate()
        }
    }

    /**
     * Rebuilds the subtitle and audio language lists from every format in every track group, shows
     * the settings button only when at least one qualifying track exists, and reapplies stored
     * choices.
     */
    override fun onTracksChanged(
        trackGroups: TrackGroupArray,
        trackSelections: TrackSelectionArray
    ) {
        // The stored subtitle choice is left as it is; the in-memory textTrack is restored below.
        // Only a select or disable in the popup stores it.

        Timber.d("onTracksChanged")

        // These are the caller's lists, so the caller sees them emptied and then refilled during
        // this callback.
        mTextTrackList.clear()
        mAudioTrackList.clear()

        // Both controls are hidden before the scan, so they stay hidden when the new tracks offer
        // nothing to choose.
        mBtnSettings.visibility = View.GONE
        mWelvanexExoplayerWrapper.uiControlBinding.qualitySelection.visibility = View.GONE

        var showSettings: Boolean = false

        for (i in 0 until trackGroups.length) {
            val trackGroup: TrackGroup = trackGroups.get(i)
            for (j in 0 until trackGroup.length) {
                val format: Format = trackGroup.getFormat(j)

                Timber.d("$i,$j track format ${format.sampleMimeType} , ${format.accessibilityChannel} - ${format.language}")

                // Formats without a language tag are never listed, whatever their MIME type.
                val trackSelectedLanguage = format.language
                if (trackSelectedLanguage != null) {
                    // Subtitle entries are deduplicated by Format equality, so two formats in the
                    // same language with different properties both appear.
                    if (format.language != null && !mTextTrackList.contains(format)) {
                        // Only WebVTT, TTML and CEA-608 sample types count as subtitles.
                        if (format.sampleMimeType.equals("text/vtt") ||
                            format.sampleMimeType.equals("application/ttml+xml") ||
                            format.sampleMimeType.equals("application/cea-608")
                        ) {
                            mTextTrackList.add(format)
                            showSettings = true

                        }
                    }

                    // Audio entries are deduplicated by language string, so two AAC renditions in
                    // the same language add a single entry.
                    if (format.language != null && !mAudioTrackList.contains(trackSelectedLanguage)) {
                        if (format.sampleMimeType.equals("audio/mp4a-latm")) {
                            showSettings = true
                            mAudioTrackList.add(trackSelectedLanguage)
                        }
                    }

                }
            }
        }

        val trackSelectionParameters: DefaultTrackSelector.Parameters
        var defaultSelected = false
        val parametersBuilder = mSelector.buildUponParameters()

        // Set saved Audio if has one selected
        if (audioTrack.isNotEmpty() && mAudioTrackList.contains(audioTrack)) {
            defaultSelected = true
            parametersBuilder.setPreferredAudioLanguage(audioTrack)
        }

        // Set saved Subtitle track if there is one sellected
        if (textTrack.isNotEmpty() && mTextTrackList.any { it.language.equals(textTrack, true) }) {
            defaultSelected = true
            parametersBuilder.setPreferredTextLanguage(textTrack)
            // Stops tracks with the forced flag from being picked in place of the stored language.
            parametersBuilder.setDisabledTextTrackSelectionFlags(C.SELECTION_FLAG_FORCED)
        }


        // Parameters are applied, and the subtitle popup rebuilt, only when a stored audio or
        // subtitle choice matched a current track; otherwise the selector keeps its present
        // parameters.
        if (defaultSelected) {
            trackSelectionParameters = parametersBuilder.build()
            mSelector.setParameters(trackSelectionParameters)
            createPopup()
        }

        if (showSettings) mBtnSettings.visibility = View.VISIBLE

        // The quality popup is rebuilt on every track change, so it always holds the latest track
        // groups.
        createQualityPopup()
    }

    /**
     * The write uses apply(), which saves in the background; a read made right after in the same
     * process already sees the new value.
     */
    fun storeSubtitlePreference(value: String) {
        Timber.d("(storeSubtitlePreference)")

        mContext.getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE)
            .edit()
            .putString(SUBTITLE_KEY, value)
            .apply()
    }

    /**
     * A missing key returns the "" default, and the elvis operator turns a null result into "" as
     * well.
     */
    private fun getSubtitlePreference(): String {
        Timber.d("(getSubtitlePreference)")

        return mContext
            .getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE).getString(SUBTITLE_KEY, "")
            ?: ""
    }

    private fun storeAudioPreference(value: String) {
        mContext.getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE)
            .edit()
            .putString(AUDIO_KEY, value)
            .apply()
    }

    private fun getAudioPreference(): String {
        Timber.d("(getAudioPreference)")

        return mContext
            .getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE).getString(AUDIO_KEY, "") ?: ""
    }

    /**
     * Reports BUFFERING when loading starts, but never over PLAYING, so loading more data during
     * playback does not change the reported state.
     */
    override fun onLoadingChanged(isLoading: Boolean) {

        if (isLoading && currentPlayerBackState !is WelvanexPlayerState.BUFFERING &&
            currentPlayerBackState !is WelvanexPlayerState.PLAYING
        ) {
            playerStateListener?.onPlayStateChanged(
                currentPlayerBackState,
                WelvanexPlayerState.BUFFERING
            )
            currentPlayerBackState = WelvanexPlayerState.BUFFERING
        }
    }

    /**
     * The first when block maps ExoPlayer playback states to reported states; the second updates
     * the progress bar. STATE_IDLE matches neither block.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        Timber.d("(onPlayerStateChanged) playWhenReady: $playWhenReady, playbackState: $playbackState")

        when (playbackState) {
            Player.STATE_BUFFERING -> {
                if (currentPlayerBackState !is WelvanexPlayerState.LOADING) {
                    playerStateListener?.onPlayStateChanged(
                        currentPlayerBackState,
                        WelvanexPlayerState.LOADING
                    )
                    currentPlayerBackState = WelvanexPlayerState.LOADING
                }
            }
            Player.STATE_READY -> {
                // At STATE_READY, playWhenReady decides between PLAYING and PAUSED; for example
                // ready with playWhenReady false after PLAYING reports PLAYING to PAUSED.
                if (playWhenReady && currentPlayerBackState !is WelvanexPlayerState.PLAYING) {
                    playerStateListener?.onPlayStateChanged(
                        currentPlayerBackState,
                        WelvanexPlayerState.PLAYING
                    )
                    currentPlayerBackState = WelvanexPlayerState.PLAYING
                } else if (!playWhenReady && currentPlayerBackState !is WelvanexPlayerState.PAUSED) {
                    playerStateListener?.onPlayStateChanged(
                        currentPlayerBackState,
                        WelvanexPlayerState.PAUSED
                    )
                    currentPlayerBackState = WelvanexPlayerState.PAUSED
                }
            }
            Player.STATE_ENDED -> {
                if (currentPlayerBackState !is WelvanexPlayerState.STOPPED) {
                    playerStateListener?.onPlayStateChanged(
                        currentPlayerBackState,
                        WelvanexPlayerState.STOPPED
                    )
                    currentPlayerBackState = WelvanexPlayerState.STOPPED
                }
            }
        }

        when (playbackState) {
            Player.STATE_BUFFERING -> mProgressBar.visibility = View.VISIBLE
            Player.STATE_READY -> {
                mProgressBar.visibility = View.GONE
                // The subtitle popup is built the first time a new source becomes ready, and only
                // then; later ready states leave it alone.
                if (hasSourceChanged) {
                    createPopup()
                    hasSourceChanged = false
                }
            }
        }
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
        Timber.d("(onRepeatModeChanged) ")
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
        Timber.d("(onShuffleModeEnabledChanged) ")
    }

    /**
     * Hides the progress bar, then reports the error in one of three ways, depending on the cause.
     */
    override fun onPlayerError(error: PlaybackException) {
        Timber.e("Player Error - $error")

        mProgressBar.visibility = View.GONE

        // A fall behind the live window is reported as ERROR_TRY_RECOVER, but
        // currentPlayerBackState is not changed, so a later occurrence is reported again.
        if (error.cause is BehindLiveWindowException) {
            if (currentPlayerBackState !is WelvanexPlayerState.ERROR) {
                Timber.e("Player Error: BehindLiveWindowException - $error")
                playerStateListener?.onPlayStateChanged(
                    currentPlayerBackState,
                    WelvanexPlayerState.ERROR_TRY_RECOVER(error)
                )
            }
        } else {
            if (error.cause is HttpDataSource.InvalidResponseCodeException) {
                val invalidResponseException =
                    error.cause as? HttpDataSource.InvalidResponseCodeException
                if (invalidResponseException != null) {
                    // HTTP errors on a URI containing "subtitles" are also reported as
                    // ERROR_TRY_RECOVER, without the ERROR guard and without a state change.
                    if (invalidResponseException.dataSpec.uri.toString()
                            .contains("subtitles")
                    ) {
                        playerStateListener?.onPlayStateChanged(
                            currentPlayerBackState,
                            WelvanexPlayerState.ERROR_TRY_RECOVER(error)
                        )
                    } else {
                        // All other failures report ERROR once and record it; a further error is
                        // not reported until another transition moves the state away from ERROR.
                        if (currentPlayerBackState !is WelvanexPlayerState.ERROR) {
                            playerStateListener?.onPlayStateChanged(
                                currentPlayerBackState,
                                WelvanexPlayerState.ERROR(error)
                            )
                            currentPlayerBackState = WelvanexPlayerState.ERROR(error)
                        }
                    }
                }
            } else {
                if (currentPlayerBackState !is WelvanexPlayerState.ERROR) {
                    playerStateListener?.onPlayStateChanged(
                        currentPlayerBackState,
                        WelvanexPlayerState.ERROR(error)
                    )
                    currentPlayerBackState = WelvanexPlayerState.ERROR(error)
                }
            }
        }
    }

    override fun onPositionDiscontinuity(reason: Int) {
        Timber.d("on Position Discontinuity - $reason")
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
        Timber.d("on Playback Parameters Changed - $playbackParameters")
    }

    override fun onSeekProcessed() {
        Timber.d("on Seek Processed")
    }

    /**
     * Builds the subtitle list view, where a tap selects a language or turns subtitles off, and
     * sizes the root view so that createPopup can pass explicit dimensions to PopupWindow.
     */
    private fun createSelectorPopupView(): View {
        Timber.d("(createSelectorPopupView)")

        val binding = WelvanexSdkPopupTracksBinding.inflate(LayoutInflater.from(mContext))
        binding.tracklistRecyclerView.layoutManager = LinearLayoutManager(mContext)
        binding.tracklistRecyclerView.isVerticalScrollBarEnabled = true


        // This is a case-sensitive substring match, so a stored "en" also matches "en-US"; with no
        // stored choice or no match the result is -1.
        val indexOfFirst =
            mTextTrackList.indexOfFirst { f -> f.language != null && textTrack.isNotEmpty() && f.language!!.contains(textTrack) }

        // The index passed is shifted by one from mTextTrackList: -1 becomes 0, and a match at
        // list index 0 becomes 1.
        binding.tracklistRecyclerView.adapter =
            TracksTextAdapter(mTextTrackList, indexOfFirst + 1, object :
                TracksTextAdapter.TracksAdapterListener {
                override fun onTrackSelected(track: Format) {
                    binding.tracklistRecyclerView.adapter?.notifyDataSetChanged()
                    // A track with a language shows that language and the captions icon on the
                    // settings button; a track without one gets the captions-off icon and keeps
                    // the old text.
                    if (track.language != null && track.language!!.isNotEmpty()) {
                        mWelvanexExoplayerWrapper.uiControlBinding.welvanexSdkBtnSettings.text =
                            track.language ?: ""
                        mWelvanexExoplayerWrapper.uiControlBinding.welvanexSdkBtnSettings.setCompoundDrawablesWithIntrinsicBounds(
                            ContextCompat.getDrawable(
                                mContext,
                                R.drawable.ic_baseline_closed_caption_24
                            ), null, null, null
                        )
                    } else {
                        mWelvanexExoplayerWrapper.uiControlBinding.welvanexSdkBtnSettings.setCompoundDrawablesWithIntrinsicBounds(
                            ContextCompat.getDrawable(
                                mContext,
                                R.drawable.ic_baseline_closed_caption_off_24
                            ), null, null, null
                        )

                    }

                    Timber.d("Selecting text: ${track.language}")

                    // For smoother subtitle change when using hls
                    if (mWelvanexExoplayerWrapper.mExoplayer.currentManifest is HlsManifest) {
                        mWelvanexExoplayerWrapper.mExoplayer.playWhenReady = false
                    }

                    // Builds on the current parameters, so the audio preference and any video
                    // override are kept.
                    mSelector.setParameters(
                        mSelector.buildUponParameters().setPreferredTextLanguage(track.language)
                            .setDisabledTextTrackSelectionFlags(C.SELECTION_FLAG_FORCED)
                            .build()
                    )

                    // Updates the in-memory choice and persists it, so the next onTracksChanged
                    // and the next listener instance both restore this language.
                    textTrack = track.language ?: ""
                    storeSubtitlePreference(textTrack)

                    if (mSubtitlesPopup.isShowing) {
                        mSubtitlesPopup.dismiss()
                    }

                    if (mWelvanexExoplayerWrapper.mExoplayer.currentManifest is HlsManifest) {
                        mWelvanexExoplayerWrapper.mExoplayer.playWhenReady = true
                    }
                }

                // Turns subtitles off: clears the button text, shows the captions-off icon and
                // stores "" as the choice, so onTracksChanged will not restore a subtitle language
                // later.
                override fun onTrackDisable(track: Format?) {
                    binding.tracklistRecyclerView.adapter?.notifyDataSetChanged()

                    mWelvanexExoplayerWrapper.uiControlBinding.welvanexSdkBtnSettings.text = ""
                    mWelvanexExoplayerWrapper.uiControlBinding.welvanexSdkBtnSettings.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(
                            mContext,
                            R.drawable.ic_baseline_closed_caption_off_24
                        ), null, null, null
                    )

                    Timber.d("Deselecting text: $track")

                    // Prefers the "und" language and excludes tracks flagged as default, so the
                    // selector has no reason to pick a subtitle track on its own.
                    mSelector.setParameters(
                        mSelector.buildUponParameters().setPreferredTextLanguage("und")
                            .setDisabledTextTrackSelectionFlags(
                                C.SELECTION_FLAG_DEFAULT
                            )
                            .build()
                    )

                    textTrack = ""
                    storeSubtitlePreference(textTrack)

                    if (mSubtitlesPopup.isShowing) {
                        mSubtitlesPopup.dismiss()
                    }
                }

            })

        binding.tracklistRecyclerView.setHasFixedSize(true)

        // The view is measured with UNSPECIFIED specs so that measuredWidth and measuredHeight
        // hold the content's natural size before the popup is created.
        binding.root.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )

        return binding.root
    }

    /**
     * Builds the quality list from the first track group of renderer index 0, sorted by bitrate
     * from highest to lowest, and wires taps to either clear or set a selection override on that
     * renderer.
     */
    private fun createQualityPopupView(): View {
        Timber.d("(createQualityPopupView)")

        val binding = WelvanexSdkPopupTracksBinding.inflate(LayoutInflater.from(this.mContext))

        val popupQualityRecycler = binding.tracklistRecyclerView
        popupQualityRecycler.layoutManager = LinearLayoutManager(mContext)

        binding.titleText.visibility = View.GONE

        // Null until the selector has mapped tracks; in that case, and when renderer 0 has no
        // groups, the list stays empty.
        val mappedTrackInfo: MappingTrackSelector.MappedTrackInfo? =
            mSelector.getCurrentMappedTrackInfo()
        val trackGroups: TrackGroupArray? = mappedTrackInfo?.getTrackGroups(0)

        val qualityList = mutableListOf<Format>()

        if (trackGroups != null && !trackGroups.isEmpty) {

            val group = trackGroups[0]
            for (index in 0 until group.length) {
                qualityList.add(group.getFormat(index))
            }

        }

        val currentQuality = mWelvanexExoplayerWrapper.uiControlBinding.qualitySelection.text
        // For example, formats at 2500000, 5000000 and 800000 bit/s are listed as 5000000,
        // 2500000, 800000.
        qualityList.sortByDescending { it.bitrate }
        // The button's current text is passed to the adapter along with the list.
        popupQualityRecycler.adapter = QualityAdapter(qualityList,
            currentQuality?.toString() ?: "",
            object : QualityAdapter.QualityAdapterListener {
                override fun onQualitySelected(label: String, format: Format?) {
                    binding.tracklistRecyclerView.adapter?.notifyDataSetChanged()

                    // Hide the popup
                    if (mQualityPopup.isShowing) {
                        mQualityPopup.dismiss()
                    }

                    // For smoother quality change when using hls
                    if (mWelvanexExoplayerWrapper.mExoplayer.currentManifest is HlsManifest) {
                        mWelvanexExoplayerWrapper.mExoplayer.playWhenReady = false
                    }

                    // The chosen label is shown on the button before the new parameters are
                    // applied.
                    mWelvanexExoplayerWrapper.uiControlBinding.qualitySelection.text = label

                    // These groups were captured when this popup was built; the popup is rebuilt
                    // on every track change, so they match the latest onTracksChanged.
                    if (trackGroups != null) {
                        // The test is case-sensitive: "720P" selects a fixed track, while "Auto"
                        // or "720p" clears the override and brings back adaptive selection.
                        if (label.contains(mContext.getString(R.string.welvanex_sdk_quality_selection_auto)) ||
                            !label.contains("P")
                        ) {
                            // Disable any override, and enable adaptive track selection
                            mSelector.setParameters(
                                TrackSelectionUtil.updateParametersWithOverride(
                                    /* parameters= */mSelector.getParameters(),
                                    /* rendererIndex= */0,
                                    trackGroups,
                                    /* isDisabled= */false,
                                    /* override= */null
                                )
                            )
                        } else {
                            if (trackGroups.length > 0) {
                                var groupIndex: Int? = null
                                val group = trackGroups.get(0)

                                // The format is found by equality with a format in the first
                                // group; when none matches, groupIndex stays null and no override
                                // is applied.
                                for (index in 0 until group.length) {
                                    val formatOnGroup = group.getFormat(index)
                                    if (format == formatOnGroup) {
                                        Timber.d("(createQualityPopupView)  format h: ${format?.height}")
                                        groupIndex = index
                                        break
                                    }
                                }

                                val override =
                                    groupIndex?.let {
                                        SelectionOverride( /* groupIndex= */
                                            0, /* tracks... */
                                            it
                                        )
                                    }

                                // Apply new override if one was selected.
                                if (override != null) {
                                    val parameters: Parameters = mSelector.getParameters()

                                    mSelector.setParameters(
                                        TrackSelectionUtil.updateParametersWithOverride(
                                            /* parameters= */parameters,  /* rendererIndex= */0, trackGroups,  /* isDisabled= */false,  /* override= */override
                                        )
                                    )
                                }
                            } else {
                                // With an empty group array, the format id is parsed as the track
                                // index, or 0 when there is no id; a non-numeric id is logged and
                                // the parameters stay as they were.
                                try {
                                    val override =
                                        SelectionOverride( /* groupIndex= */
                                            0, /* tracks... */format?.id?.toInt() ?: 0
                                        )

                                    // Apply new override if one was selected.

                                    val parameters: Parameters = mSelector.getParameters()
                                    mSelector.setParameters(
                                        TrackSelectionUtil.updateParametersWithOverride(
                                            /* parameters= */parameters,  /* rendererIndex= */
                                            0,
                                            trackGroups,  /* isDisabled= */
                                            false,
                                            override
                                        )
                                    )
                                } catch (ex: NumberFormatException) {
                                    Timber.d("(createQualityPopupView)  NumberFormatException, e: $ex")
                                }
                            }
                        }
                    }

                    // Sets playWhenReady to true for HLS sources at the end of the handler.
                    if (mWelvanexExoplayerWrapper.mExoplayer.currentManifest is HlsManifest) {
                        mWelvanexExoplayerWrapper.mExoplayer.playWhenReady = true
                    }
                }
            })

        binding.tracklistRecyclerView.setHasFixedSize(true)

        binding.root.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )

        return binding.root
    }

    /**
     * Replaces the subtitle popup with a new one sized to the measured content; the previous
     * PopupWindow is not dismissed here.
     */
    private fun createPopup() {
        val view = createSelectorPopupView()
        mSubtitlesPopup = PopupWindow(
            view,
            view.measuredWidth,
            view.measuredHeight
        )
        mSubtitlesPopup.isOutsideTouchable = true

    }

    /**
     * Rebuilds the quality popup the same way, then lets checkQualityControls decide whether the
     * quality button is shown.
     */
    private fun createQualityPopup() {
        val layout = createQualityPopupView()

        mQualityPopup = PopupWindow(
            layout,
            layout.measuredWidth,
            layout.measuredHeight
        )
        mQualityPopup.isOutsideTouchable = true

        checkQualityControls(layout)
    }

    private fun checkQualityControls(layout: View) {
        // A boolean resource turns quality controls on; when it is false, the button stays hidden
        // from the start of onTracksChanged.
        if (mContext.resources.getBoolean(R.bool.welvanex_sdk_quality_controls_enabled)) {
            mWelvanexExoplayerWrapper.uiControlBinding.qualitySelection.visibility = View.VISIBLE
            if (qualityString.isNotEmpty())
                mWelvanexExoplayerWrapper.uiControlBinding.qualitySelection.text = qualityString
        }
    }

    /**
     * Shows the track selection dialog that lets the user select the video quality.
     *
     */
    private fun showMenuQuality(label: TextView, popup: PopupWindow) {
        // Returns without a dialog while no tracks are mapped; otherwise it opens the dialog for
        // renderer index 0, starting from any override already in place.
        var mappedTrackInfo: MappingTrackSelector.MappedTrackInfo? = mSelector.getCurrentMappedTrackInfo()
        val trackNameProvider: TrackNameProvider
        trackNameProvider = DefaultTrackNameProvider(mContext.resources)

        if (mappedTrackInfo == null) {
            return
        }

        Timber.d(mappedTrackInfo.toString())
        var rendererIndex: Int

        rendererIndex = 0

        val trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex)

        val trackSelectionParameters = mSelector.getParameters()
        val override: SelectionOverride? =
            trackSelectionParameters.getSelectionOverride(rendererIndex, trackGroups)

        val builder: TrackSelectionDialogBuilder = TrackSelectionDialogBuilder(
            mContext,
            mContext.getString(R.string.welvanex_sdk_quality_selection),
            mappedTrackInfo,
            rendererIndex,
            TrackSelectionDialogCallback(
                mWelvanexExoplayerWrapper.mExoplayer,
                trackNameProvider,
                mSelector,
                label,
                popup,
                this@ExoPlayerEventListener
            )
        )

        if (override != null) {
            builder.setOverride(override)
        }

        builder.build().show()
    }

    /**
     * Turns subtitles off through the current subtitle popup's own disable handler. It does
     * nothing while the popup has no content view, as with the initial empty PopupWindow.
     */
    fun invalidateCC() {
        val popupListView =
            mSubtitlesPopup.contentView?.findViewById<RecyclerView>(R.id.tracklist_recycler_view)
        (popupListView?.adapter as? TracksTextAdapter)?.listener?.onTrackDisable(null)
    }
}
