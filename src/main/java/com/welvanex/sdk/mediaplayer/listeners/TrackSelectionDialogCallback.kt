/*
 * Applies a quality choice from a track selection dialog to the player. onTracksSelected updates
 * the selector parameters for renderer 0 and writes a display name to both the label and the event
 * listener's qualityString. It then closes the popup, and for HLS content it pauses before the
 * change and restarts at the default position after it.
 */
package com.welvanex.sdk.mediaplayer.listeners

import android.widget.PopupWindow
import android.widget.TextView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.source.hls.HlsManifest
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionUtil
import com.google.android.exoplayer2.ui.TrackNameProvider
import com.google.android.exoplayer2.ui.TrackSelectionDialogBuilder
import com.welvanex.sdk.R
import timber.log.Timber

class TrackSelectionDialogCallback(private val mExoplayer: ExoPlayer,
                                   private val trackNameProvider: TrackNameProvider,
                                   var selector: DefaultTrackSelector,
                                   private var label: TextView,
                                   private val popup: PopupWindow,
                                   var listener: ExoPlayerEventListener
) : TrackSelectionDialogBuilder.DialogCallback {

    /**
     * When isDisabled is true and overrides are present, neither branch runs, yet the popup is
     * still closed and HLS playback still restarts.
     */
    override fun onTracksSelected(isDisabled: Boolean,
                                  overrides: MutableList<DefaultTrackSelector.SelectionOverride>) {

        Timber.d("isDisabled: $isDisabled overrides: $overrides")
        // Update the selector so that the selection persists for the rest of the session.
        if (mExoplayer.currentManifest is HlsManifest) {
            // pause while the HLS track is switched
            mExoplayer.playWhenReady = false
        }

        // Without mapped track info trackGroups is null and the selector parameters are left
        // unchanged in both branches.
        val currentMappedTrackInfo = selector.currentMappedTrackInfo
        val trackGroups = currentMappedTrackInfo?.getTrackGroups(rendererIndex)
        val parameters = selector.parameters

        // An empty override list means automatic quality: the override for the renderer is cleared
        // by passing null.
        if (overrides.isEmpty()) {
            label.text = label.context.getString(R.string.welvanex_sdk_quality_selection_auto)
            listener.qualityString = label.context.getString(R.string.welvanex_sdk_quality_selection_auto)

            trackGroups?.let {
                selector.parameters = TrackSelectionUtil.updateParametersWithOverride(
                    selector.parameters, rendererIndex, it, isDisabled, null)
            }

        } else if (!isDisabled) {

            // Each pass starts from parameters read before the loop and overwrites the label, so
            // with several overrides only the last one takes effect.
            for (override in overrides) {
                Timber.d(override.toString())

                trackGroups?.let { groups ->

                    val trackGroup = groups[override.groupIndex]
                    // Only the first track of the override names the quality.
                    val trackBitrate = trackGroup.getFormat(override.tracks[0])
                    // Example: "1280 × 720, 2.50 Mbps" becomes "1280 × 720" and then "720", which
                    // is shown as "720P". A part before the first comma with fewer than three
                    // space-separated words is used whole.
                    val trackName = trackNameProvider.getTrackName(trackBitrate).split(",")[0]
                    val name = trackName.split(" ").getOrNull(2) ?: trackName

                    var displayName = name

                    // The P suffix is skipped when the name contains the automatic label, compared
                    // case-insensitively.
                    if (!name.contains(label.context.getString(R.string.welvanex_sdk_quality_selection_auto), true)) {
                        displayName += "P"
                    }

                    label.text = displayName
                    listener.qualityString = displayName

                    selector.parameters = TrackSelectionUtil.updateParametersWithOverride(
                        parameters, rendererIndex, groups, isDisabled, override)
                }
            }
        }

        label.refreshDrawableState()

        if (popup.isShowing && popup.contentView != null) {
            popup.dismiss()
        }

        if (mExoplayer.currentManifest is HlsManifest) {
            // restart HLS playback at the default position after the switch
            mExoplayer.seekToDefaultPosition()
            mExoplayer.playWhenReady = true
        }
    }

    companion object {
        private val TAG = javaClass.simpleName
        /**
         * Every track group lookup and override in this class targets this single renderer index.
         */
        private const val rendererIndex = 0
    }
}
