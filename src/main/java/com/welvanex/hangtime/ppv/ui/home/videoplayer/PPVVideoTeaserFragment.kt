/*
 * Plays a muted teaser video for an event landing page and shows a replay overlay or an error
 * message as the player reports its state. The video address comes from the activity-scoped
 * EventLandingViewModel once the view exists. setupPlayer registers the fragment as the player's
 * state listener, so onPlayStateChanged drives the overlays. The binding lives only between
 * onViewCreated and onDestroyView, so every access is null-safe. stop, resume, play and pause let
 * a host control playback from outside.
 */
package com.welvanex.hangtime.ppv.ui.home.videoplayer

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.fragment.app.activityViewModels

import com.welvanex.hangtime.R
import com.welvanex.hangtime.databinding.PpvVideoTeaserFragmentBinding
import com.welvanex.hangtime.ppv.viewmodel.EventLandingViewModel
import com.welvanex.sdk.mediaplayer.interfaces.PlayerStateListener
import com.welvanex.sdk.mediaplayer.models.WelvanexPlayerState
import com.welvanex.sdk.mediaplayer.models.WelvanexQos
import com.welvanex.sdk.mediaplayer.models.PlayerControlType
import com.welvanex.sdk.mediaplayer.models.PlayerType

import dagger.hilt.android.AndroidEntryPoint

import timber.log.Timber

@AndroidEntryPoint
class PPVVideoTeaserFragment : Hilt_PPVVideoTeaserFragment(R.layout.ppv_video_teaser_fragment), PlayerStateListener {
    companion object {
        fun newInstance() = PPVVideoTeaserFragment()
    }

    /**
     * Null outside the view lifecycle, and cleared in onDestroyView so the fragment keeps no views
     * past their lifetime.
     */
    var binding: PpvVideoTeaserFragmentBinding? = null

    /**
     * Shared with the host activity, so the landing response loaded there is read here without a
     * new request.
     */
    private val eventViewModel: EventLandingViewModel by activityViewModels()
    /**
     * Set only in setupPlayer, and play() reuses it, so with no base video it stays empty.
     */
    private var videoUrl = ""
    /**
     * Last state seen by the listener, which the STOPPED branch uses to tell a finished clip from
     * a stop during loading; starting as PLAYING means a STOPPED before any other state still
     * shows the replay overlay.
     */
    var previousState: WelvanexPlayerState = WelvanexPlayerState.PLAYING

    override fun onAttach(context: Context) {
        super.onAttach(context)

        Timber.d("(onAttach)")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = PpvVideoTeaserFragmentBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)

        Timber.d("(onViewCreated)")

        setupPlayer()
    }

    override fun onPause() {
        super.onPause()

        Timber.d("(onPause)")

        // Nothing in this fragment resumes playback automatically afterwards.
        binding?.playerViewContainer?.pause()
    }

    override fun onDestroyView() {

        Timber.d("(onDestroyView)")

        // Must run before the binding is cleared on the next line, or the release call would be
        // skipped.
        binding?.playerViewContainer?.release()
        this.binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        Timber.d("(onDestroy)")
        super.onDestroy()
    }

    private fun setupPlayer() {
        Timber.d("(setupPlayer)")

        val video = eventViewModel.eventSlugResponse?.landing?.video
        // Returns without touching the player if the landing, its video or the base video is
        // missing.
        val baseVideo = video?.baseVideo ?: return

        if (baseVideo.isNotEmpty()) {
            binding?.apply {
                playerViewContainer.let {
                    it.setPlayerStateListener(this@PPVVideoTeaserFragment)
                    it.setPlayerSyncControls(PlayerControlType.ENABLE)
                    it.setPlayerType(PlayerType.TEASER)

                    // For example, a base video of "abc" becomes "abc.m3u8".
                    videoUrl = baseVideo + ".m3u8"

                    it.setSource(videoUrl, "")
                    it.setVolume(0f)

                    // The next state change hides the replay overlay again.
                    replayBtn.setOnClickListener {
                        playerViewContainer.seek(0)
                        playerViewContainer.showControls()
                    }
                }
            }
        } else {
            Timber.d("(setupPlayer) baseVideo url is EMPTY")
        }
    }

    fun stop() {
        binding?.playerViewContainer?.stop()
    }

    fun resume() {
        binding?.playerViewContainer?.resume()
    }

    /**
     * Sets the stored source again rather than resuming the current position.
     */
    fun play() {
        binding?.playerViewContainer?.setSource(videoUrl, "")
    }

    fun pause() {
        binding?.playerViewContainer?.pause()
    }

    override fun onPlayStateChanged(oldState: WelvanexPlayerState?, newState: WelvanexPlayerState) {
        // Every state change first hides the replay overlay, so it stays visible only until the
        // player reports again.
        if (!(binding?.replayContainer?.visibility == View.GONE)) {
            binding?.replayContainer?.visibility = View.GONE
        }
        when (newState) {
            is WelvanexPlayerState.LOADING -> {
                previousState = WelvanexPlayerState.LOADING
                Timber.d("(onPlayStateChanged) LOADING")
            }
            is WelvanexPlayerState.BUFFERING -> {
                previousState = WelvanexPlayerState.BUFFERING
                Timber.d("(onPlayStateChanged) BUFFERING}")
            }
            is WelvanexPlayerState.PLAYING -> {
                previousState = WelvanexPlayerState.PLAYING
                Timber.d("(onPlayStateChanged) PLAYING")
            }
            is WelvanexPlayerState.PAUSED -> {
                previousState = WelvanexPlayerState.PAUSED
                Timber.d("(onPlayStateChanged) PAUSED")
            }
            is WelvanexPlayerState.STOPPED -> {
                // PLAYING then STOPPED shows the replay overlay, while LOADING then STOPPED does
                // not.
                if (previousState !is WelvanexPlayerState.LOADING &&
                    previousState !is WelvanexPlayerState.BUFFERING
                ) {
                    binding?.replayContainer?.visibility = View.VISIBLE
                    binding?.playerViewContainer?.hideControls()
                }
                previousState = WelvanexPlayerState.STOPPED
                Timber.d("(onPlayStateChanged) STOPPED")
            }
            is WelvanexPlayerState.ERROR -> {
                previousState = newState
                // Only ERROR makes the error container visible; ERROR_TRY_RECOVER updates the
                // message text but leaves visibility as it was.
                binding?.errorContainer?.visibility = View.VISIBLE
                binding?.errorMsg?.text = "${newState.e.message}, ${newState.e.cause}"
                Timber.e("(onPlayStateChanged) Error")
            }
            is WelvanexPlayerState.ERROR_TRY_RECOVER -> {
                previousState = newState
                binding?.errorMsg?.text = "${newState.e.message}, ${newState.e.cause}"
                Timber.e("(onPlayStateChanged) ERROR_TRY_RECOVER")
            }
            else -> {}
        }
    }

    override fun onQosChanged(qosParams: WelvanexQos?) {
    }
}
