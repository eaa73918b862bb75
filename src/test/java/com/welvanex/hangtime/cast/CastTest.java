/*
 * Checks, without any cast device, what CastOptionsProvider gives the cast framework and that
 * MetadataUpdateReceiver sets and cancels its alarm. The first test reads the built CastOptions
 * back field by field. It then confirms the app's manifest declares the expanded controller
 * activity and the media receiver the options name. The second test uses Robolectric's
 * ShadowAlarmManager to see which component the scheduled PendingIntent targets.
 */
package com.welvanex.hangtime.cast;

import android.app.AlarmManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.MediaIntentReceiver;
import com.google.android.gms.cast.framework.media.NotificationOptions;
import com.welvanex.hangtime.HangtimeApp;
import com.welvanex.hangtime.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** What the cast framework is given (receiver app, expanded controls, notification and lock-screen actions) and the metadata refresh alarm. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HangtimeApp.class)
public class CastTest {

    @Test
    public void castOptionsNameTheReceiverAppTheControlsAndTheNotificationActions() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Called directly with the application context; building the options needs no cast
        // session.
        CastOptions options = new CastOptionsProvider().getCastOptions(app);
        assertEquals(app.getString(R.string.cast_app_id), options.getReceiverApplicationId());
        CastMediaOptions media = options.getCastMediaOptions();
        assertEquals(ExpandedCastControllerActivity.class.getName(), media.getExpandedControllerActivityClassName());
        assertEquals(ChromeCastMediaReceiver.class.getName(), media.getMediaIntentReceiverClassName());
        NotificationOptions notification = media.getNotificationOptions();
        // The order counts: the list must be exactly toggle playback, then stop casting.
        assertEquals(Arrays.asList(MediaIntentReceiver.ACTION_TOGGLE_PLAYBACK, MediaIntentReceiver.ACTION_STOP_CASTING), notification.getActions());
        // Tapping the notification opens the same expanded controller that the media options name.
        assertEquals(ExpandedCastControllerActivity.class.getName(), notification.getTargetActivityClassName());
        // the screens and the receiver the framework opens are declared
        assertNotNull(app.getPackageManager().getActivityInfo(new ComponentName(app, ExpandedCastControllerActivity.class), 0));
        // getReceiverInfo throws NameNotFoundException when the receiver isn't declared, so a
        // missing declaration fails the test here.
        assertNotNull(app.getPackageManager().getReceiverInfo(new ComponentName(app, ChromeCastMediaReceiver.class), 0));
    }

    @Test
    public void metadataRefreshAlarmIsSetAndCancelled() {
        Context app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        new MetadataUpdateReceiver().setAlarm(app);
        // The alarm's operation is a PendingIntent; its saved intent shows which component the
        // alarm will start.
        Intent fired = shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(MetadataUpdateReceiver.class.getName(), fired.getComponent().getClassName());

        // A second, fresh instance does the cancelling, so the test expects cancellation to need
        // no state from the instance that set the alarm.
        new MetadataUpdateReceiver().cancelAlarm(app);
        // After cancelling, no alarm is left scheduled.
        assertNull(alarms.getNextScheduledAlarm());
    }
}
