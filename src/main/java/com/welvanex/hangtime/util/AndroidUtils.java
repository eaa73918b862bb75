/*
 * Gathers static Android helpers: an asynchronous device-id lookup, toasts, string-resource reads,
 * URL form encoding, a random six-character code, and a loader that turns a raw JSON resource into
 * Gson objects. getDeviceIdAsync hands the Context to DeviceIdTask, which resolves the id on a
 * background thread and delivers it to the listener on the main thread. makeAndShowDebugToast
 * depends on AppUtil.getBuildEnv, and failures in encoding and JSON loading are reported through
 * AppLog.
 */
package com.welvanex.hangtime.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.net.URLEncoder;
import java.nio.charset.IllegalCharsetNameException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class AndroidUtils {

    private static final String ALPHA_NUMERIC_STRING = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    public interface OnDeviceIdListener {
        void onDeviceIdReady(String deviceId);
    }

    /**
     * Returns at once; the id arrives later through listener.onDeviceIdReady, and each call starts
     * a new task that looks the id up afresh.
     */
    public static void getDeviceIdAsync(Context context, OnDeviceIdListener listener) {
        new DeviceIdTask(listener).execute(context);
    }

    /**
     * Tries three sources in order and keeps the first non-empty one: the advertising id, the
     * ANDROID_ID secure setting, then a generated placeholder, so the value handed to the listener
     * is never null or empty.
     */
    private static class DeviceIdTask extends AsyncTask<Context, Integer, String> {

        private OnDeviceIdListener mListener = null;

        DeviceIdTask(OnDeviceIdListener listener) {
            mListener = listener;
        }

        protected String doInBackground(Context... params) {
            // A task started with no argument or a null Context skips both lookups and goes
            // straight to the placeholder.
            Context context = params.length > 0 ? params[0] : null;
            String uniqueId = null;

            if (context != null) {
                try {
                    // The advertising-id call blocks while it talks to Google Play services, which
                    // is why the lookup runs in doInBackground rather than on the main thread.
                    AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                    // When the user has limited ad tracking the advertising id is ignored and
                    // uniqueId stays null, which forces the ANDROID_ID fallback.
                    if (!adInfo.isLimitAdTrackingEnabled()) {
                        uniqueId = adInfo.getId();
                    }
                } catch (IOException | GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException e) {
                    // Only these three checked failures are absorbed; uniqueId remains null and
                    // the next fallback runs.
                    e.printStackTrace();
                }

                if (TextUtils.isEmpty(uniqueId)) {
                    uniqueId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                }
            }

            if (TextUtils.isEmpty(uniqueId)) {
                // The result is the prefix followed by a 36-character random UUID, so it differs
                // on every call and does not identify the device across runs.
                uniqueId = "could_not_get_device_id_" + UUID.randomUUID().toString();
            }

            return uniqueId;
        }

        /**
         * Runs on the main thread after doInBackground, so the listener may touch views; a null
         * listener simply drops the result.
         */
        @Override
        protected void onPostExecute(String s) {
            if (mListener != null) {
                mListener.onDeviceIdReady(s);
            }
        }
    }

    /**
     * True only when a TelephonyManager exists and its phone type is anything other than
     * PHONE_TYPE_NONE.
     */
    private static boolean isPhone(Context context) {
        TelephonyManager telephonyManager =
                ((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE));

        return telephonyManager != null && telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE;
    }

    /**
     * A null context makes both overloads silent no-ops instead of throwing.
     */
    public static void makeAndShowToast(Context context, int resId, int duration) {
        if ( context != null )
            Toast.makeText(context, resId, duration).show();
    }

    public static void makeAndShowToast(Context context, String text, int duration) {
        if ( context != null )
            Toast.makeText(context, text, duration).show();
    }

    /**
     * Builds a code of exactly six characters drawn from A-Z and 0-9, with repeated characters
     * allowed.
     */
    public static String getRandom6char() {

        StringBuilder sb = new StringBuilder();
        int count = 6;

        // Post-decrement tests 6, 5, ..., 1 against zero before reaching 0, so the body runs six
        // times.
        while (count-- != 0) {
            // Math.random() lies in [0, 1), so the index is 0 to 35; for example 0.5 gives 18,
            // which selects S.
            int character = (int)(Math.random() * ALPHA_NUMERIC_STRING.length());
            sb.append(ALPHA_NUMERIC_STRING.charAt(character));
        }

        return sb.toString();
    }

    /**
     * Shows nothing in any build environment other than ENV_STAGE or ENV_DEV, and posts to the UI
     * thread so callers may use it from a background thread.
     */
    public static void makeAndShowDebugToast(final Context context, final String msg, final int duration) {
        if ( ( AppUtil.getBuildEnv() == AppUtil.ENV_STAGE || AppUtil.getBuildEnv() == AppUtil.ENV_DEV )
                && context != null ) {
            // The cast requires an Activity; any other Context throws ClassCastException, which
            // the catch below prints instead of propagating.
            try {
                ((Activity)context).runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(context, msg, duration).show();
                    }
                });
            } catch ( Exception e ) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns an empty string rather than throwing when context is null.
     */
    public static String getStringResources(Context context,int resources_id){
        if(context!=null){
            return context.getResources().getString(resources_id);
        }else{
            return "";
        }
    }

    public static String getStringResources(Fragment fragment, int resources_id){
        // Requires the fragment to be attached; a detached or null fragment yields an empty
        // string, which callers cannot tell apart from an empty resource.
        if(fragment!=null && fragment.isAdded())
            return fragment.getActivity().getResources().getString(resources_id);
        else
            return "";
    }

    /**
     * Encode a value using UTF-8.
     * If it fails for any reason, return the same String passed in.
     * @param value the String that needs to encoded
     * @return the UTF-8 encoded version of the String.
     */
    public static String encodeValue(String value) {
        try {
            // Form-style encoding: "a b&c" becomes "a+b%26c", with spaces turned into plus signs
            // rather than %20.
            return URLEncoder.encode(value, "UTF-8");
        } catch (IllegalCharsetNameException | UnsupportedEncodingException e) {
            AppLog.e("AndroidUtils", "Failed to encode on UTF-8, returning value: " + value, e);
            return value;
        }
    }

    /**
     * Reads the raw resource once in the constructor; both converters then parse the cached text,
     * so each call re-parses but never re-reads.
     */
    public static class JSONResource {
        private final static String TAG = JSONResource.class.getSimpleName();

        /**
         * Stays empty if the resource cannot be opened, because it is only assigned in finally
         * after the stream has closed.
         */
        private String mJsonString = "";

        public JSONResource(Resources resources, int resourceId) {
            InputStream is = null;
            Writer writer = null;

            try {
                is = resources.openRawResource(resourceId);
                writer = new StringWriter();

                BufferedReader reader;
                String line;

                reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
                line = reader.readLine();

                // readLine drops line terminators, so lines are joined without newlines; a file
                // holding "{" and "}" on two lines becomes "{}".
                while (line != null) {
                    writer.write(line);
                    line = reader.readLine();
                }

            } catch (Exception e) {
                AppLog.e(TAG, "(JSONResource) - Cannot find or read JSON resource", e);
            } finally {
                if (is != null) {
                    try {
                        is.close();
                        // Runs even after a read failure, so partially read text can be stored; it
                        // is skipped when close throws.
                        mJsonString = writer.toString();
                    } catch (Exception e) {
                        AppLog.e(TAG, "(JSONResource) - Error closing the JSON resource", e);
                    }
                }
            }
        }

        public JsonObject toJsonObject() {
            JsonObject object = null;

            JsonElement element = new JsonParser().parse(mJsonString);
            // Returns null for valid JSON whose top level is not an object, such as an array or a
            // plain number.
            if (element.isJsonObject()) {
                object = element.getAsJsonObject();
            } else {
                AppLog.e(TAG, "(toJsonObject) - Resource not a JSON object");
            }

            return object;
        }

        /**
         * Maps the cached text onto classOfT with a default Gson instance; malformed text surfaces
         * as a Gson exception to the caller.
         */
        public <T> T toJavaObject(Class<T> classOfT) {
            T object = null;
            Gson gson;

            gson = new Gson();
            object = gson.fromJson(mJsonString, classOfT);

            return object;
        }
    }
}
