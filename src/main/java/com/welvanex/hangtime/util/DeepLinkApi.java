/*
 * Turns incoming deep-link URIs into listener callbacks and builds outgoing share links. A caller
 * gets a fresh instance from with(activity) and then calls handleLink or createLink on it.
 * handleLink reports a null URI as empty and otherwise hands the URI string to a new
 * BranchIoDelegate. The delegate splits the path into a type and a content id, collects the query
 * parameters, and calls back onLinkProcessed or onLinkError. createLink builds a URL from a string
 * resource and the deeplink's fields, and passes it to its listener before returning.
 */
package com.welvanex.hangtime.util;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.manager.AnalyticsManager;
import com.welvanex.hangtime.model.Deeplink;
import com.welvanex.hangtime.model.User;

import java.util.HashMap;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class DeepLinkApi {
    private static final String TAG = DeepLinkApi.class.getSimpleName();

    private static final String DEEPLINK_HT_CONTENT = "ht_content";

    private static final String DEEPLINK_HT_SENDER = "ht_sender";

    private static final String DEEPLINK_HT_TYPE = "ht_type";

    private static final String DEEPLINK_CONTENT_DEPRECATED = "$deeplink_path";

    /**
     * Indexes into the path split on "/": "/video/42" splits to ["", "video", "42"], so index 0 is
     * the empty piece before the leading slash and the type and content id sit at 1 and 2.
     */
    private static final int TOKEN_TYPE = 1;
    private static final int TOKEN_CONTENT = 2;

    private final Activity mActivity;

    private DeepLinkApi(Activity activity) {
        mActivity = activity;
    }

    public static DeepLinkApi with(Activity activity) {
        return new DeepLinkApi(activity);
    }

    /**
     * A null URI goes to onLinkEmpty. Any other URI goes through its string form to the delegate,
     * which ends in onLinkProcessed or onLinkError. The listener is dereferenced on every path, so
     * it must be non-null.
     */
    public void handleLink(Uri deeplinkData, DeepLinkListener listener) {
        if (deeplinkData == null) {
            AppLog.i(TAG, "(onInitFinished) Link is null");

            listener.onLinkEmpty();
        } else {
            handleDeepLink(deeplinkData, listener);
        }
    }

    private void handleDeepLink(Uri deeplinkData, DeepLinkListener listener) {
        new BranchIoDelegate(listener).handleDeeplinkUrl(deeplinkData.toString());
    }

    public void fireRegistrationComplete(User user) {
        AnalyticsManager.log(AnalyticsManager.FLURRY_SIGNUP_SUCCESS);
    }


    /**
     * Only deeplink.type, deeplink.id and deeplink.sender go into the URL. The type, id and title
     * arguments are not read.
     */
    public void createLink(Deeplink deeplink,
                           String type,
                           String id,
                           String title,
                           OnLinkCreatedListener listener) {
        AccountManager.getInstance().getCurrentUser();
        // The link opens <type>/<id> of the deeplink on the app's link host, naming its sender.
        Uri.Builder link = Uri.parse(mActivity.getString(R.string.share_link_url)).buildUpon()
                .path(deeplink.type + "/" + deeplink.id);
        // The sender is appended only when it is non-empty. For example, sender "abc" with type
        // "video" and id "42" gives <host>/video/42?ht_sender=abc, and an empty sender gives
        // <host>/video/42.
        if (!TextUtils.isEmpty(deeplink.sender)) link.appendQueryParameter(DEEPLINK_HT_SENDER, deeplink.sender);
        listener.onLinkCreated(link.build().toString());
    }


    /**
     * Callbacks from link handling: onLinkProcessed from the URL path passes a null sender and the
     * query parameters, while handleDeeplink passes a sender and null parameters.
     */
    public static interface DeepLinkListener {
        void onLinkProcessed(String type,
                             String contentId,
                             String sender,
                             HashMap<String, String> params);

        void onLinkEmpty();

        void onLinkError(String error);

    }

    public static interface OnLinkCreatedListener {
        void onLinkCreated(String deeplinkUrl);
    }

    /**
     * Takes the part of "$canonical_identifier" before the first slash, so "user123/video/9" gives
     * "user123". A missing key, an empty value or a value with no slash gives null. A value of
     * only slashes, such as "/", splits to an empty array because Java drops trailing empty
     * strings, and that also gives null.
     */
    private String extractSenderFromParamsUsingCanId(JSONObject referringParams) {
        String senderId = null;
        try {
            senderId = referringParams.getString("$canonical_identifier");
        } catch (JSONException e) {
            AppLog.w(TAG, "Could not get sender from referring params!");
            return null;
        }
        if (!TextUtils.isEmpty(senderId) && senderId.contains("/")) {
            String[] keys = senderId.split("/");
            if (keys.length == 0) {
                return null;
            } else {
                return keys[0];
            }
        } else {
            return null;
        }
    }

    /**
     * Returns the ht_sender value, or null when the params are null, lack the key, or getString
     * throws. Each failure is logged as a warning.
     */
    private String extractSenderFromParams(JSONObject referringParams) {
        if (referringParams != null && referringParams.has(DEEPLINK_HT_SENDER)) {
            try {
                return referringParams.getString(DEEPLINK_HT_SENDER);
            } catch (JSONException e) {
                AppLog.w(TAG, "Could not get sender from referring params!");
            }
        } else {
            AppLog.w(TAG, "Could not get sender from referring params!");
        }

        return null;
    }


    /**
     * Holds the listener for a single link. handleDeepLink creates a new one per call, so no state
     * carries over between links.
     */
    private static class BranchIoDelegate {

        private final DeepLinkListener mListener;

        BranchIoDelegate(DeepLinkListener listener) {
            mListener = listener;
        }

        /**
         * Reports the link only when type, content and sender are all non-empty, and returns
         * whether it did. In that case the params argument is null.
         */
        private boolean handleDeeplink(String sender,
                                       String type,
                                       String content) {
            if (TextUtils.isEmpty(type)
                    || TextUtils.isEmpty(content)
                    || TextUtils.isEmpty(type)
                    || TextUtils.isEmpty(content)
                    || TextUtils.isEmpty(sender)) {
                return false;
            } else {
                mListener.onLinkProcessed(type, content, sender, null);

                return true;
            }
        }

        /**
         * An empty URL is reported as an error without parsing.
         */
        private void handleDeeplinkUrl(String url) {
            if (TextUtils.isEmpty(url)) {
                mListener.onLinkError("Invalid deeplink.");
            } else {

                final Uri uri = Uri.parse(url);

                final String path = uri.getPath();
                final String[] contents = path.split("/");

                // Parameters are gathered before the path length is checked, but they reach the
                // listener only on success.
                final HashMap<String, String> params = getUriParameters(uri);

                // At least three pieces are needed because the leading slash yields an empty first
                // piece. "/video/42" passes, "/video" (2 pieces) fails, and in "/video/42/extra"
                // the piece after the id is ignored.
                if (contents.length >= 3) {
                    final String type = contents[TOKEN_TYPE];
                    final String typeId = contents[TOKEN_CONTENT];

                    mListener.onLinkProcessed(type, typeId, null, params);
                } else {
                    mListener.onLinkError("Invalid deeplink.");
                }

            }
        }

        // Send deeplink info to Adjust
        private void sendAdjustLinkData(JSONObject linkData) {
            // Runs only when "+clicked_branch_link" parses as true and an "android_tracker_id" is
            // present. Any missing required key throws JSONException, which is printed and skips
            // the Adjust call.
            try {
                final String clicked_branch_link = linkData.getString("+clicked_branch_link");
                if (Boolean.parseBoolean(clicked_branch_link) && linkData.has("android_tracker_id")) {

                    // Create deep link URL
                    String adjustUrl = linkData.getString("~referring_link");
                    Uri.Builder adjustUrlBuilder = Uri.parse(adjustUrl).buildUpon();
                    // Web URLs get the tracker under "adjust_t". Any other scheme, such as an app
                    // scheme, gets "adjust_tracker".
                    adjustUrlBuilder.appendQueryParameter(
                            adjustUrl.startsWith("https://") || adjustUrl.startsWith("http://") ? "adjust_t" : "adjust_tracker",
                            linkData.getString("android_tracker_id")
                    );

                    // Each optional Branch field is copied under its Adjust name only if present:
                    // campaign to adjust_campaign, channel to adjust_adgroup, feature to
                    // adjust_creative.
                    if (linkData.has("~campaign")) {
                        adjustUrlBuilder.appendQueryParameter("adjust_campaign", linkData.getString("~campaign"));
                    }
                    if (linkData.has("~channel")) {
                        adjustUrlBuilder.appendQueryParameter("adjust_adgroup", linkData.getString("~channel"));
                    }
                    if (linkData.has("~feature")) {
                        adjustUrlBuilder.appendQueryParameter("adjust_creative", linkData.getString("~feature"));
                    }

                    Adjust.appWillOpenUrl(adjustUrlBuilder.build());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Copies each query parameter name with its first value into a new map. Repeated names keep
     * only the first value, and a URI with no query gives an empty map.
     */
    public static HashMap<String, String> getUriParameters(Uri uri) {
        HashMap<String, String> values = new HashMap<>();

        final Set<String> params = uri.getQueryParameterNames();

        for (String param : params) {
            if (param != null) {
                final String paramValue = uri.getQueryParameter(param);

                if (paramValue != null) {
                    values.put(param, paramValue);
                }
            }
        }

        return values;
    }
}
