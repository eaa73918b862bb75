/*
 * Receives messages on a custom Cast channel and only logs their text; getNamespace gives the
 * namespace string this callback is meant to be registered under.
 */
package com.welvanex.hangtime.cast;

import android.util.Log;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.CastDevice;

class CastUpdateChannel implements Cast.MessageReceivedCallback {

    private static final String TAG = "CastUpdateChannel";

    private static final String NAMESPACE = "urn:x-cast:com.welvanex";

    @Override
    public void onMessageReceived(CastDevice castDevice, String s, String message) {
        Log.d(TAG, "onMessageReceived: " + message);
    }

    public String getNamespace() {
        return NAMESPACE;
    }
}
