package com.welvanex.hangtime.util;

import android.app.Activity;
import android.os.Build;

import com.welvanex.hangtime.BuildConfig;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.model.User;

/**
 * Query parameters appended to a Vidgo stream URL so the stream server can attribute the view:
 * platform, app and OS version, device model, user, the station reference token and whether the
 * stream plays on a cast receiver. Values are URL encoded.
 */
public final class VidgoAnalyticUtils {

    private static final String TAG = "VidgoAnalyticUtils";

    private VidgoAnalyticUtils() {
    }

    /**
     * Returns the parameters without the leading "?", e.g.
     * "platform=android&app_version=2.1.5&os_version=13&device=Pixel&user_id=42&reference=abc&cast=true".
     * An empty reference token or an unknown user leaves that parameter out.
     */
    public static String getStreamUrlParameters(Activity activity, String streamUrl, String referenceToken, boolean isCast) {
        StringBuilder params = new StringBuilder();
        params.append("platform=android");
        params.append("&app_version=").append(AndroidUtils.encodeValue(BuildConfig.VERSION_NAME));
        params.append("&os_version=").append(Build.VERSION.SDK_INT);
        params.append("&device=").append(AndroidUtils.encodeValue(String.valueOf(Build.MODEL)));

        User user = AccountManager.getInstance().getCurrentUser();
        if (user != null && user.id != null && !user.id.isEmpty()) {
            params.append("&user_id=").append(AndroidUtils.encodeValue(user.id));
        }
        if (referenceToken != null && !referenceToken.isEmpty()) {
            params.append("&reference=").append(AndroidUtils.encodeValue(referenceToken));
        }
        params.append("&cast=").append(isCast);

        AppLog.d(TAG, "(getStreamUrlParameters) for " + streamUrl + ": " + params);
        return params.toString();
    }
}
