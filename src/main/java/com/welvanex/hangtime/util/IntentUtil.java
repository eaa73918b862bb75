/*
 * Builds intents for opening a web page, opening an app's store listing, composing an email, and
 * sharing text, HTML, URLs and rooms. Every share variant goes through one private builder that
 * wraps an ACTION_SEND intent in a chooser, and the email builder also wraps its intent, so the
 * user picks a target app each time. The web-page and store intents are returned without a
 * chooser.
 */
package com.welvanex.hangtime.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.text.Html;

import com.welvanex.hangtime.R;

public class IntentUtil {

    /**
     * Uri.parse does not validate the string, so a malformed URL still yields an intent.
     */
    public static Intent createOpenWebPageIntent(String url) {

        Uri webpage = Uri.parse(url);

        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);

        return intent;
    }

    public static Intent createMarketplaceIntent(PackageManager packageManager, String applicationId) {

        // Trying to open the marketplace app
        Intent marketplaceIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + applicationId));

        // If the Android Market application can not be found, open Google Play website instead.
        if (marketplaceIntent.resolveActivity(packageManager) == null) {
            marketplaceIntent = IntentUtil.createOpenWebPageIntent("http://play.google.com/store/apps/details?id=" + applicationId);
        }

        return marketplaceIntent;
    }

    public static final String BROADCAST_IMPLICITINTENTSTARTED = "broadcast_implicitIntentStarted";
    public static final String BROADCAST_IMPLICITINTENTENDED = "broadcast_implicitIntentEnded";

    /**
     * SENDTO with bare mailto: data targets email apps. A null subject or body, or an empty
     * address list, is left out rather than added as an empty extra. Addresses are passed as a
     * string array under EXTRA_EMAIL.
     */
    public static Intent createSendEmailToIntent(String chooserDialogTitle, String subject, String emailBody, String... addresses) {

        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setType("*/*");
        intent.setData(Uri.parse("mailto:"));

        if (subject != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT,subject);
        }

        if (emailBody != null) {
            intent.putExtra(Intent.EXTRA_TEXT, emailBody);
        }

        if (addresses != null && addresses.length > 0) {
            intent.putExtra(Intent.EXTRA_EMAIL, addresses);
        }

        return Intent.createChooser(intent, chooserDialogTitle);
    }


    public static Intent createSharePlainTextIntent(String chooserDialogTitle, String subject, String message) {
        return createSharePlainTextIntent(chooserDialogTitle, subject, message, false);
    }

    public static Intent createShareHtmlIntent(String chooserDialogTitle, String subject, String message) {
        return createSharePlainTextIntent(chooserDialogTitle, subject, message, true);
    }

    /**
     * Shares the URL as the text extra with no subject.
     */
    public static Intent createShareUrlIntent(String chooserDialogTitle, String url) {
        return createSharePlainTextIntent(chooserDialogTitle, null, url, false);
    }

    public static Intent createShareUrlIntent(String chooserDialogTitle, String subject, String url) {
        return createSharePlainTextIntent(chooserDialogTitle, subject, url, false);
    }

    public static Intent createShareRoomIntent(Context context, String roomName, String roomLink) {

        final Resources resources = context.getResources();

        final String chooserDialogTitle = resources.getString(R.string.share_message_chooser_label);
        final String message = resources.getString(R.string.share_message_room, roomName) + "\n" + roomLink;

        return createSharePlainTextIntent(chooserDialogTitle, null, message, false);
    }

    /**
     * Uses the shared chooser label as the dialog title and sends simpleText unchanged.
     */
    public static Intent createShareSimpleTextIntent(Context context, String simpleText) {

        final Resources resources = context.getResources();

        final String chooserDialogTitle = resources.getString(R.string.share_message_chooser_label);
        final String message = simpleText;

        return createSharePlainTextIntent(chooserDialogTitle, null, message, false);
    }

    /**
     * The type is always text/plain, including for the HTML variant. That variant adds an HTML
     * extra holding the raw message, while EXTRA_TEXT carries its styled form.
     */
    private static Intent createSharePlainTextIntent(String chooserDialogTitle, String subject, String message, boolean addHtmlText) {
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Set for every variant; the HTML branch below replaces this value with the styled form.
        intent.putExtra(Intent.EXTRA_TEXT, message);

        if (subject != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }

        if (addHtmlText) {
            intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(message));
            intent.putExtra(Intent.EXTRA_HTML_TEXT, message);
        }

        return Intent.createChooser(intent, chooserDialogTitle);
    }

    /**
     * Prevents instantiation; all members are static.
     */
    private IntentUtil() {}
}
