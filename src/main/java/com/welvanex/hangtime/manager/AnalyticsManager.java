/*
 * Sends analytics events to the Adjust SDK, but only when the server environment is in a fixed
 * allow-list and the Adjust feature flag is on. ServerConfigManager must be initialized before
 * anything here runs, because every gate reads its environment. initialize must then run once to
 * start the SDK before events or the device id are sent. The log overloads add a "dtime" timestamp
 * and turn an event id into an Adjust token through a static table, and ids with no token are
 * dropped. sendTrackId reports the Adjust device id to the backend asynchronously.
 */
package com.welvanex.hangtime.manager;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.LogLevel;
import com.google.android.material.textfield.TextInputEditText;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.api.UserApi;
import com.welvanex.hangtime.model.Hang;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.AppUtil;
import com.welvanex.hangtime.util.FeatureUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AnalyticsManager {
    private static final String TAG = "AnalyticsManager";

    public static final String FLURRY_FB_SUCCESS = "fb_success";

    public static final String FLURRY_SIGNUP_SUCCESS = "signup_success";
    public static final String FLURRY_HOME_FRIENDS_VIEW = "main_tab_friends_view";
    public static final String FLURRY_HOME_SHARE_APP = "hang_home_share_app";

    public static final String FLURRY_HANG_ENTER_PUBLIC = "hang_enter_public";
    public static final String FLURRY_FRIENDS_SHARE_DEEPLINK = "hang_friends_share_deeplink";
    public static final String FLURRY_FRIENDS_INVITE_FRIEND = "hang_friends_invite_friend";
    public static final String FLURRY_FRIEND_GOTO_SHARE = "main_share_app";

    public static final String FLURRY_FREEBIE_SHARE = "freebie_info_share_app";


    // Maps event ids to Adjust event tokens
    private static final Map<String, String> adjustMappingTable = new HashMap<String, String>() {
        {
            put(FLURRY_SIGNUP_SUCCESS, "ystpto");
            put(FLURRY_FB_SUCCESS, "35ylmt");

            put(FLURRY_HOME_FRIENDS_VIEW, "1bxe5w");
            put(FLURRY_HANG_ENTER_PUBLIC, "7fyd06");

            put(FLURRY_HOME_SHARE_APP, "eahj9q");
            put(FLURRY_FRIENDS_SHARE_DEEPLINK, "hu8zbp");
            put(FLURRY_FRIENDS_INVITE_FRIEND, "9mnkgn");
            put(FLURRY_FRIEND_GOTO_SHARE, "k4gjil");

            put(FLURRY_FREEBIE_SHARE, "bgnkkc");
        }
    };

    /**
     * Throws IllegalStateException if ServerConfigManager is not initialized, because the
     * environment it holds decides both whether Adjust starts and which Adjust environment it
     * uses.
     */
    public static void initialize(Context context) {
        if (!ServerConfigManager.isInitialized()) {
            throw new IllegalStateException("ServerConfigManager must be isInitialized before!");
        }
        int env = ServerConfigManager.getInstance().getConfig().getEnvironment();

        // Adjust
        if (shouldLog() && shouldSupportAdjust()) {
            String yourAppToken = context.getString(R.string.adjust_api_key);
            String adjustEnv;
            // An environment that AppUtil counts as production but that equals 3 still goes to the
            // sandbox, as does every non-production environment.
            if (AppUtil.isProdEnvironment(env) && env != 3) {
                adjustEnv = AdjustConfig.ENVIRONMENT_PRODUCTION;
            } else {
                adjustEnv = AdjustConfig.ENVIRONMENT_SANDBOX;
            }

            AdjustConfig config = new AdjustConfig(context, yourAppToken, adjustEnv);

            // Only errors from the SDK are logged, whichever environment was chosen.
            config.setLogLevel(LogLevel.ERROR);

            Adjust.onCreate(config);
        }
    }

    /**
     * Does nothing until Adjust has an advertising id; the result is only logged, with no retry on
     * failure or on a non-2xx response.
     */
    public static void sendTrackId() {
        if (shouldLog() && shouldSupportAdjust()) {
            if (!TextUtils.isEmpty(Adjust.getAdid())) {
                final UserApi userApi = ThorApiClient.getClient().create(UserApi.class);
                userApi.trackId(new UserApi.TrackId(Adjust.getAdid())).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.isSuccessful())
                            AppLog.d(TAG, "(initialize) send TrackId successful: " + Adjust.getAdid());
                        else
                            AppLog.e(TAG, "(initialize) send TrackId failed");
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        AppLog.e(TAG, "(initialize) send TrackId failed");
                    }
                });
            }
        }
    }

    public static void setup(EditText edt, final String flurryEventPrefix) {
    }

    public static void setup(TextInputEditText edt, final String flurryEventPrefix) {
    }

    /**
     * Sends a bare event, with no callback parameters, when the id has a token in the table; for
     * example "fb_success" is sent, while an id that is not in the table sends nothing.
     */
    public static void log(String eventID) {
        if (!shouldLog()) return;
        AppLog.d(TAG, "(log) "+eventID);
        Map<String, String> eventParams = new HashMap<String, String>();

        eventParams.put("dtime", String.valueOf(System.currentTimeMillis()));

        // adjust
        if (shouldSupportAdjust()) {
            String adjustEventToken = adjustMappingTable.get(eventID);
            if(adjustEventToken != null) {
                AdjustEvent adjustEvent = new AdjustEvent(adjustEventToken);
                Adjust.trackEvent(adjustEvent);
            }
        }
    }

    /**
     * The caller's map must be non-null and is changed in place, because "dtime" is written into
     * it; every entry, including "dtime", becomes an Adjust callback parameter.
     */
    public static void log(String eventID, Map<String, String> eventParams) {
        if (!shouldLog()) return;
        eventParams.put("dtime", String.valueOf(System.currentTimeMillis()));

        // adjust
        if (shouldSupportAdjust()) {
            String adjustEventToken = adjustMappingTable.get(eventID);
            if(adjustEventToken != null) {
                AdjustEvent adjustEvent = new AdjustEvent(adjustEventToken);
                // Parameters are attached only after a token is found, so an unmapped event never
                // reaches the SDK, whatever its parameters.
                for (Map.Entry<String, String> param : eventParams.entrySet()) {
                    adjustEvent.addCallbackParameter(param.getKey(), param.getValue());
                }
                Adjust.trackEvent(adjustEvent);
            }
        }
    }

    /**
     * Builds parameters from the hang and delegates, so the environment and feature checks happen
     * in the two-argument log. For example, a hang with an id and a channel but no playerSync
     * yields only "hang_id" and "channel_id". A null hang sends nothing.
     */
    public static void log(String eventID, Hang hang) {
        if (hang == null) return;
        Map<String, String> eventParams = new HashMap<String, String>();
        if(hang.id != null) eventParams.put("hang_id", hang.id);
        if(hang.channel != null) eventParams.put("channel_id", hang.channel.id);
        // "video_id" is added only when the full channel → playerSync → contentId chain exists and
        // contentId is non-empty.
        if(hang.channel != null && hang.channel.playerSync != null && !TextUtils.isEmpty(hang.channel.playerSync.contentId))
            eventParams.put("video_id", hang.channel.playerSync.contentId);
        log(eventID, eventParams);
    }

    public static void start(String eventID) {
        if (!shouldLog()) return;
    }

    public static void start(String eventID, Map<String, String> eventParams) {
        if (!shouldLog()) return;
    }

    public static void end(String eventID) {
        if (!shouldLog()) return;
    }

    /**
     * Decided entirely by FeatureUtil, and checked on every call together with shouldLog.
     */
    public static boolean shouldSupportAdjust() {
        return FeatureUtil.isHasAdjustAnalytics();
    }

    /**
     * Reads the environment on each call, so a config change takes effect at once. Only the listed
     * values return true: for example 0 and 22 do, while 1, 7 and 10 do not.
     */
    private static boolean shouldLog() {
        int env = ServerConfigManager.getInstance().getConfig().getEnvironment();
        return (
                env == 0 ||
                env == 2 ||
                env == 3 ||
                env == 4 ||
                env == 5 ||
                env == 6 ||
                env == 8 ||
                env == 9 ||
                env == 13 ||
                env == 11 ||
                env == 16 ||
                env == 14 ||
                env == 19 ||
                env == 17 ||
                env == 22 ||
                env == 20
        );
    }
}
