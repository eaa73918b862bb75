/*
 * Answers connectivity questions about the device's active network. Every public check goes
 * through getActiveNetworkInfo, which asks the system ConnectivityManager for the NetworkInfo of
 * the current active network. When there is no active network, the checks return false and the
 * type name is null. The class holds no state and cannot be instantiated.
 */
package com.welvanex.hangtime.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import androidx.annotation.NonNull;

public class NetworkUtil {
    public static boolean isConnected(@NonNull Context context) {
        // XXX check Permission
        if (context == null) {
            return false;
        }
        NetworkInfo activeNetwork = getActiveNetworkInfo(context);
        if (activeNetwork == null) {
            return false; // no connectivity
        }
        return activeNetwork.isConnected();
    }

    public static boolean isConnectedOrConnecting(@NonNull Context context) {
        // XXX check Permission
        NetworkInfo activeNetwork = getActiveNetworkInfo(context);
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    public static boolean isConnectedToWifi(@NonNull Context context) {
        // XXX check Permission
        NetworkInfo activeNetwork = getActiveNetworkInfo(context);
        // Wi-Fi counts only when the active network is both connected and of type TYPE_WIFI, so a
        // Wi-Fi link that is still connecting returns false.
        return activeNetwork != null && activeNetwork.isConnected() && activeNetwork.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static String getNetworkFullTypeName(@NonNull Context context) {
        // XXX check Permission
        NetworkInfo activeNetwork = getActiveNetworkInfo(context);
        if (activeNetwork==null) {
            return null;
        }
        final String typeName    = activeNetwork.getTypeName();
        final String subtypeName = activeNetwork.getSubtypeName();
        // For example, a type name of MOBILE with subtype LTE gives "MOBILE/LTE", while a null or
        // empty subtype gives just "MOBILE".
        return (TextUtils.isEmpty(subtypeName))
                ? typeName
                : typeName + "/" + subtypeName;
    }

    private static NetworkInfo getActiveNetworkInfo(@NonNull Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo();
    }

    private NetworkUtil() {
    }
}
