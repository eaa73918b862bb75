package com.welvanex.hangtime.util;

import android.content.res.Resources;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Snackbar helpers whose action button always dismisses the snackbar.
 */
public class NotificationUtil {

    // --------------------------------------------------------------------------------------------
    // showDismissibleSnackbar
    // - Shows a dismissible snackbar
    // int message, int actionMessage, int duration -> (snackbar message text, action string, snackbar length)
    // View.OnClickListener dismissClickListener -> actions on dismissal - if needed
    // --------------------------------------------------------------------------------------------

    /** This is the small snackbar notice at the bottom of a view that fades in and
     * has been set by the Developer to allow it to be dismissed.
     */
    public static void showDismissibleSnackbar(
            final View v, final int message, final int actionMessage, final int duration) {

        // Resolves both ids through the view's resources. An unknown id throws
        // Resources.NotFoundException.
        Resources res = v.getResources();
        String messageString = res.getString(message);
        String actionMessageString = res.getString(actionMessage);

        showDismissibleSnackbar(v, messageString, actionMessageString, duration);
    }

    /** This is the small snackbar notice at the bottom of a view that fades in and
     * has been set by the Developer to allow it to be dismissed.
     */
    public static void showDismissibleSnackbar(
            final View v,
            final int message,
            final int actionMessage,
            final int duration,
            final View.OnClickListener dismissClickListener) {

        // Same resolution as above, with an extra listener that runs when the action is tapped.
        Resources res = v.getResources();
        String messageString = res.getString(message);
        String actionMessageString = res.getString(actionMessage);

        showDismissibleSnackbar(v, messageString, actionMessageString, duration, dismissClickListener);
    }

    /** This is the small snackbar notice at the bottom of a view that fades in and
     * has been set by the Developer to allow it to be dismissed.
     */
    public static void showDismissibleSnackbar(
            final View v,
            final String message,
            final String actionMessage,
            final int duration) {

        // With no listener, the action only dismisses the snackbar.
        showDismissibleSnackbar(v, message, actionMessage, duration, null);
    }

    /** This is the small snackbar notice at the bottom of a view that fades in and
     * has been set by the Developer to allow it to be dismissed.
     */
    public static void showDismissibleSnackbar(
            final View v,
            final String message,
            final String actionMessage,
            final int duration,
            final View.OnClickListener dismissClickListener) {

        // Snackbar.make searches up from v for a suitable parent and throws
        // IllegalArgumentException if none is found.
        Snackbar snackbar = Snackbar.make(v, message, duration);

        // The label is upper-cased with the default locale, and a null actionMessage throws here.
        snackbar.setAction(actionMessage.toUpperCase(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's listener runs first; the snackbar is dismissed either way.
                if (dismissClickListener != null) {
                    dismissClickListener.onClick(v);
                }
                snackbar.dismiss();
            }
        });
        snackbar.show();
    }

    private NotificationUtil() { }
}
