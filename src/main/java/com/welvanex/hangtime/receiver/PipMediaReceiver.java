package com.welvanex.hangtime.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.player.BaseMediaPlayer;
import com.welvanex.hangtime.util.AppLog;

/**
 * Listens for broadcasted intents to start or stop the player
 */
public class PipMediaReceiver extends BroadcastReceiver {

    /**
     * Filter to allow receiving these intents
     */
    public static final String ACTION_MEDIA_CONTROL = "media_control";

    /**
     * Extra for the control type
     */
    public static final String EXTRA_CONTROL_TYPE = "control_type";

    /**
     * These values are read from EXTRA_CONTROL_TYPE. A missing extra reads as 0 and falls to the
     * default branch.
     */
    private static final int CONTROL_TYPE_PLAY = 1;
    private static final int CONTROL_TYPE_PAUSE = 2;

    /**
     * The log tag
     */
    private static final String TAG = PipMediaReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        AppLog.d(TAG, "onReceive()");

        // Any action other than media_control, or a null intent, is ignored before the player is
        // touched.
        if (intent == null || !ACTION_MEDIA_CONTROL.equals(intent.getAction())) {
            return;
        }

        // Retrieve control type from the intent
        int controlType = intent.getIntExtra(EXTRA_CONTROL_TYPE, 0);

        // Retrieve player
        BaseMediaPlayer mediaPlayer = HangManager.getInstance().getMediaPlayer();

        // What action to perform
        switch (controlType) {
            case CONTROL_TYPE_PLAY:
                mediaPlayer.resumePlayer();
                break;
            case CONTROL_TYPE_PAUSE:
                mediaPlayer.pausePlayer();
                break;
            default:
                AppLog.d(TAG, "Not handling PipMedia onReceive()");
                break;
        }
    }

}
