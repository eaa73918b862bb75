/*
 * Extends the Cast framework's receiver for media notification actions. Each override first hands
 * the intent or session to the base class for its default handling, then writes a debug log line,
 * so behaviour matches the framework's apart from logging.
 */
package com.welvanex.hangtime.cast;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.media.MediaIntentReceiver;
import com.welvanex.hangtime.util.AppLog;

public class ChromeCastMediaReceiver extends MediaIntentReceiver {

  private static final String TAG = "ChromeCastMediaReceiver";

  @Override
  public void onReceive(Context context, Intent intent) {
    // Calling super first keeps the framework's dispatch to the action-specific callbacks such as
    // onReceiveActionTogglePlayback below.
    super.onReceive(context, intent);
    AppLog.d(TAG, "onReceive");
  }

  @Override
  protected void onReceiveActionTogglePlayback(Session currentSession) {
    super.onReceiveActionTogglePlayback(currentSession);
    AppLog.d(TAG, "onReceiveActionTogglePlayback");
  }

  @Override
  protected void onReceiveOtherAction(Context context, String action, Intent intent) {
    super.onReceiveOtherAction(context, action, intent);
    AppLog.d(TAG, "onReceiveOtherAction" + action);
  }
}
