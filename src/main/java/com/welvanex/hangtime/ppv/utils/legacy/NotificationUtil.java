package com.welvanex.hangtime.ppv.utils.legacy;

import android.content.res.Resources;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public class NotificationUtil {

    private NotificationUtil() {
    }

    /*
     ************************************************************************************************
     * General Notification handling
     ************************************************************************************************
     */

    /**
     * Creates a closable notification for the user
     */
    public static void showDismissibleSnackbar(View parentView, int title, int message, int duration) {
        // title and message are string resource ids; an unknown id throws
        // Resources.NotFoundException.
        Resources resources = parentView.getResources();
        showDismissibleSnackbar(parentView, resources.getString(title), resources.getString(message), duration);
    }

    /**
     * Creates a closable notification for the user with an click callback handler
     */
    public static void showDismissibleSnackbar(
        View parentView, int title, int message, int duration, View.OnClickListener clickCallback) {
        Resources resources = parentView.getResources();
        showDismissibleSnackbar(parentView, resources.getString(title), resources.getString(message), duration, clickCallback);
    }

    /**
     * Creates a closable notification for the user
     */
    public static void showDismissibleSnackbar(View parentView, String title, String message, int duration) {
        showDismissibleSnackbar(parentView, title, message, duration, null);
    }

    /**
     * Creates a closable notification for the user with an click callback handler
     */
    public static void showDismissibleSnackbar(
        View parentView, String title, String message, int duration, View.OnClickListener clickCallback) {
        // title is the Snackbar text, and message becomes its upper-cased action label, so message
        // must not be null. duration takes a Snackbar LENGTH_ constant or milliseconds.
        final Snackbar snackBar = Snackbar.make(parentView, title, duration);
        snackBar.setAction(message.toUpperCase(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Snackbar is dismissed after the callback, whether or not one was given.
                if (clickCallback != null) {
                    clickCallback.onClick(v);
                }
                snackBar.dismiss();
            }
        });

        snackBar.show();
    }
}
