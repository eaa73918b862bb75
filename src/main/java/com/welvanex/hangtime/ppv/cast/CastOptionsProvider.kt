/*
 * Supplies the Cast framework's configuration when the framework asks for it. This covers the
 * receiver application id, Android TV launch compatibility, session end and resume behaviour, and
 * media options. The media options include the notification, the expanded controller activity, the
 * intent receiver and an image picker. The NotificationOptions are built first because
 * CastMediaOptions embeds them, and CastOptions in turn embeds the media options.
 */
package com.welvanex.hangtime.ppv.cast

import android.content.Context
import com.google.android.gms.cast.LaunchOptions
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.ImageHints
import com.google.android.gms.cast.framework.media.ImagePicker
import com.google.android.gms.cast.framework.media.MediaIntentReceiver
import com.google.android.gms.cast.framework.media.NotificationOptions
import com.google.android.gms.common.images.WebImage
import com.welvanex.hangtime.cast.ExpandedCastControllerActivity

/**
 * Name:  CastOptionsProvider
 * Purpose: Constructs and Returns the CastOptions object, which provides configuration data for the CastContext and
 * the SessionManager.
 */
class CastOptionsProvider : OptionsProvider {
    override fun getCastOptions(context: Context): CastOptions {
        // The compact indices below point into this list, so reordering it changes which buttons
        // appear in the collapsed notification.
        val buttonActions = listOf(MediaIntentReceiver.ACTION_TOGGLE_PLAYBACK, MediaIntentReceiver.ACTION_STOP_CASTING)
        // Show 2 buttons in the collapsed mode, i.e. playback and stop buttons.
        val compatButtonActionsIndices = intArrayOf(0, 1)

        val notificationOptions: NotificationOptions = NotificationOptions.Builder()
            .setActions(buttonActions, compatButtonActionsIndices)
            .setTargetActivityClassName(ExpandedCastControllerActivity::class.java.name)
            .build()
        val mediaOptions: CastMediaOptions = CastMediaOptions.Builder()
            .setNotificationOptions(notificationOptions)
            .setImagePicker(ImagePickerImpl())
            .setMediaIntentReceiverClassName(ChromeCastMediaReceiver::class.java.name)
            .setExpandedControllerActivityClassName(ExpandedCastControllerActivity::class.java.name)
            .build()
        // Allows sessions to launch on Android TV receivers as well.
        val launchOptions = LaunchOptions.Builder().setAndroidReceiverCompatible(true).build()
        // Ending a session also stops the receiver app, and a saved session can be resumed by the
        // framework.
        return CastOptions.Builder()
            .setReceiverApplicationId("CAST_RECEIVER_APP_ID")
            .setLaunchOptions(launchOptions)
            .setStopReceiverApplicationWhenEndingSession(true)
            .setResumeSavedSession(true)
            .setCastMediaOptions(mediaOptions)
            .build()

    }

    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? {
        // Returning null adds no session providers beyond Cast.
        return null
    }

    private class ImagePickerImpl : ImagePicker() {
        /**
         * Returns null for null or image-less metadata. A single image is always used as is;
         * otherwise hint type 0 gets index 0 and any other type gets index 1, so type 2 picks the
         * big image added by CastMediaProvider.
         */
        override fun onPickImage(mediaMetadata: MediaMetadata?, hints: ImageHints): WebImage? {
            val type = hints.type
            val image: WebImage
            if (mediaMetadata == null || !mediaMetadata.hasImages()) {
                return null
            }
            val images: List<WebImage> = mediaMetadata.getImages()
            image = when {
                images.size == 1 -> {
                    images[0]
                }
                type == 0 -> {
                    images[0]
                }
                else -> {
                    images[1]
                }
            }
            return image
        }
    }


}
