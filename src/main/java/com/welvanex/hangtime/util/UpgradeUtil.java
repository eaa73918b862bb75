/*
 * Handles the forced-update path. requiresUpdate recognizes the code that marks the installed
 * version as too old. showUpgradeDialog then shows a dialog whose only button opens the store
 * listing and finishes the activity. preferencesManagerUpgrade is the hook for migrating stored
 * preferences and reports that nothing was upgraded.
 */
package com.welvanex.hangtime.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.manager.PreferencesManager;

import java.util.Map;

public class UpgradeUtil {
    //SharedPreferences key to help perform upgrades
    private static final String PREF_VERSION_CODE = PreferencesManager.newKey(PreferencesManager.Preferences.DEFAULT, "credentials_version_code");

    public static final int BELOW_MINIMAL_VERSION_ERROR = 424;

    /**
     * Returns whether or not the preferencesManager was upgraded
     * @param context
     * @param preferencesManagerMap
     * @return
     */
    public static boolean preferencesManagerUpgrade(Context context, Map<String, SharedPreferences> preferencesManagerMap) {
        // No upgrades are needed
        return false;
    }

    public static void showUpgradeDialog(final Activity activity) {
        // Nothing is shown for a null or finishing activity.
        if (activity != null && !activity.isFinishing()) {
            // Because the dialog is not cancelable, back presses and outside taps do not dismiss
            // it, leaving the update button as the only way out.
            new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.MyAlertDialogTheme))
                .setTitle(R.string.dialog_title_update_required)
                .setMessage(R.string.dialog_message_update_required)
                .setPositiveButton(R.string.update, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //if this was a stage or dev app, remove the flavor names before
                        // building the market link
                        String packageName = (activity.getPackageName().replace(".stage", "")
                            .replace(".dev", ""));

                        Intent intent = IntentUtil.createMarketplaceIntent(
                            activity.getPackageManager(), packageName);

                        activity.startActivity(intent);
                        // Finishing right after launching the store leaves no way back into the
                        // outdated activity.
                        activity.finish();
                    }
                })
                .setCancelable(false)
                .show();
        }
    }

    public static boolean requiresUpdate(int code) {
        return code == BELOW_MINIMAL_VERSION_ERROR;
    }
}
