/*
 * Builds the configuration the Cast framework asks for through getCastOptions. A media
 * notification with play-pause and stop-casting actions and an expanded controller activity are
 * wrapped into media options, together with a custom media intent receiver. Those media options
 * then go into CastOptions tied to the receiver app id from the cast_app_id string resource.
 */
package com.welvanex.hangtime.cast;

import android.content.Context;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.MediaIntentReceiver;
import com.google.android.gms.cast.framework.media.NotificationOptions;
import com.welvanex.hangtime.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

/*
 * Class that provides Cast options for the application.
 */
public class CastOptionsProvider implements OptionsProvider {

    private static final String NAMESPACE = "urn:x-cast:com.welvanex";

    @Override
    public CastOptions getCastOptions(Context context) {
        // The int array picks which listed actions appear in the compact notification view: index
        // 0 is toggle playback and index 1 is stop casting, so both show.
        NotificationOptions notificationOptions = new NotificationOptions.Builder()
                .setActions(Arrays.asList(MediaIntentReceiver.ACTION_TOGGLE_PLAYBACK,
                        MediaIntentReceiver.ACTION_STOP_CASTING), new int[]{0, 1})
                .setTargetActivityClassName(ExpandedCastControllerActivity.class.getName())
                .build();
        CastMediaOptions mediaOptions = new CastMediaOptions.Builder()
                .setNotificationOptions(notificationOptions)
                .setMediaIntentReceiverClassName(ChromeCastMediaReceiver.class.getName())
                .setExpandedControllerActivityClassName(ExpandedCastControllerActivity.class.getName())
                .build();
        Timber.d("cast app id: %s", context.getString(R.string.cast_app_id));
        // Sessions are started against the receiver app whose id is read from resources, the same
        // value logged just above.
        CastOptions.Builder builder = new CastOptions.Builder()
                .setReceiverApplicationId(context.getString(R.string.cast_app_id));
        List<String> namespaces = new ArrayList<String>();
        namespaces.add(NAMESPACE);
        // Ending a session also stops the app on the receiver device, and a previously saved
        // session is resumed when the framework can.
        return builder
                .setStopReceiverApplicationWhenEndingSession(true)
                .setResumeSavedSession(true)
                .setCastMediaOptions(mediaOptions)
                .build();

    }

    @Override
    public List<SessionProvider> getAdditionalSessionProviders(Context context) {
        // No session providers are supplied beyond the framework's own Cast provider.
        return null;
    }
}
