package com.welvanex.hangtime.service;

import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.welvanex.hangtime.util.AppLog;

/**
 * This service upkeeps user's notification registration tokens, for their Android device. This is required for push notifications to work.
 *
 */
public class NotifIdService extends FirebaseMessagingService {

    /**
     * Our log tag
     */
    private static final String TAG = NotifIdService.class.getSimpleName();

    /**
     * Called when a new Firebase token has been generated
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);

        // Log what is happening and broadcast the invalidation
        AppLog.d(TAG, "(onTokenRefresh) The Firebase token has been invalidated!");
        // Listeners for this action are told to invalidate the old registration. The new token
        // itself is not placed in the broadcast.
        Intent intent = new Intent("action_invalidate_welvanex_noif_tokenppvprod");
        sendBroadcast(intent);
    }
}
