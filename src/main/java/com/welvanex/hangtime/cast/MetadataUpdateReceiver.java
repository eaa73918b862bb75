/*
 * Broadcast receiver with helpers that schedule and cancel a single exact wake-up alarm whose
 * broadcast is delivered back to this same receiver class.
 */
package com.welvanex.hangtime.cast;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MetadataUpdateReceiver extends BroadcastReceiver {

  public static final String ACTION = "com.welvanex.vidgo.METADATA_UPDATE";
  public static final String TAG = "MetadataUpdateReceiver";
  public static final String WAKE_LOCK_TAG = "vidgo:chrome_cast_metadata_update_receiver";

  public MetadataUpdateReceiver() {
  }

  @Override
  public void onReceive(Context context, Intent intent) {

  }

  /**
   * Fires once, 20 seconds (20 * 1000 ms) after the current wall-clock time, waking the device if
   * it sleeps; request code 0 and this explicit intent let cancelAlarm match the same
   * PendingIntent.
   */
  public void setAlarm(Context context) {
    AlarmManager alarmManager =
        (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    Intent intent = new Intent(context, MetadataUpdateReceiver.class);
    PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    alarmManager.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 20 * 1000, pendingIntent);
  }

  /**
   * Rebuilds a PendingIntent matching the one from setAlarm (same target class, request code 0) so
   * AlarmManager can find and remove the scheduled alarm.
   */
  public void cancelAlarm(Context context) {
    Intent intent = new Intent(context, MetadataUpdateReceiver.class);
    PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    alarmManager.cancel(sender);
  }
}
