/*
 * Drives a profile screen. It keeps a clone of the user, mirrors username and email into
 * observable fields, and exposes getters, switch handlers and click listeners for the layout.
 * onClickSave runs validateUsername and then validateEmail. It then calls either uploadAvatar,
 * which goes on into updateUserData whatever the upload result, or updateUserData directly.
 * isSaving blocks logout, edit, save and the switches until the update callback clears it.
 * Starting a save leaves edit mode, and a failed update restores it. Display settings are written
 * straight to the default shared preferences, while notification toggles change the cloned user
 * and are sent at once unless editing is in progress.
 */
package com.welvanex.hangtime.viewmodel.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.databinding.Bindable;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.activity.ProfileActivity;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.api.UserApi;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.manager.AnalyticsManager;
import com.welvanex.hangtime.manager.PreferencesManager;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.GeoLocationUtil;
import com.welvanex.hangtime.util.LayoutUtil;
import com.welvanex.hangtime.util.SignUpUtil;
import com.welvanex.hangtime.viewmodel.base.ActivityViewModel;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileViewModel extends ActivityViewModel {
    private static final String TAG = "ProfileViewModel";

    private final Context context;
    /**
     * A clone of the passed user, so toggles and the avatar path are not written into the caller's
     * object. If cloning fails, the original object is shared instead. onUserUpdated replaces it.
     */
    private User user;
    /**
     * Set by setUserAvatarUri and cleared only after a successful upload, so a failed upload is
     * tried again on the next save.
     */
    private Uri newAvatarUri;

    public ObservableField<String> username = new ObservableField<>();
    public ObservableField<String> usernameError = new ObservableField<>();
    public ObservableField<String> email = new ObservableField<>();
    public ObservableField<String> emailError = new ObservableField<>();

    /**
     * Entered through onClickEdit and left as soon as uploadAvatar or updateUserData starts. It is
     * restored when the update fails.
     */
    private boolean isEditMode = false;
    private boolean isSaving = false;

    /**
     * Keys in the default shared preferences; all three read as true when missing.
     */
    public static final String DARKMODE_ENABLED = "darkmode_enabled";
    public static final String IS_OVERRIDE_SYSTEM_DARKMODE = "is_override_system_darkmode_enabled";

    public static final String PRESENCE_BAROPENS_ONENTERHANG = "presence_baropens_onenterhang";



    public ProfileViewModel(Context context, User user, State state) {
        super(state);
        this.context = context;

        try {
            this.user = user.clone();
        } catch (CloneNotSupportedException exception) {
            this.user = user;
        }

        // The edit fields are filled only here; onUserUpdated does not refresh them.
        username.set(this.user.username);
        usernameError.set(null);
        email.set(this.user.email);
        emailError.set(null);
    }

    public void onUserUpdated(User newUser) {
        if (newUser == null) {
            return;
        }

        // Stored without cloning, so later toggles change the object passed in.
        this.user = newUser;
        notifyChange();
    }

    public void onClickLogout(Activity activity) {
        if (isSaving) {
            return;
        }

        activity.setResult(ProfileActivity.RESULT_LOGOUT);
        activity.finish();
    }

    public void onClickEdit(Activity activity) {
        if (isSaving) {
            return;
        }

        // Clears the old validation messages so the form opens without stale errors.
        isEditMode = true;
        usernameError.set(null);
        emailError.set(null);

        notifyChange();
    }

    public void onClickSave(Activity activity) {
        if (isSaving) {
            return;
        }

        // Email is checked only after the username passes, so at most one new message appears per
        // attempt. notifyChange shows it.
        if (!validateUsername()) {
            notifyChange();
            return;
        }

        if (!validateEmail()) {
            notifyChange();
            return;
        }

        isSaving = true;

        LayoutUtil.hideKeyboard(activity);

        // With a new avatar the upload goes first and chains into updateUserData, so the profile
        // fields are sent in both branches.
        if (newAvatarUri != null) {
            uploadAvatar(activity);
        } else {
            updateUserData(activity);
        }
    }

    public boolean isDebug() {
        // Always false.
        return false;
    }

    public void setUserAvatarUri(Uri userAvatarUri) {
        this.newAvatarUri = userAvatarUri;
        // The user's avatarOrig points at the local uri before any upload happens; notifyChange
        // refreshes the bound views.
        this.user.avatarOrig = userAvatarUri.toString();

        notifyChange();
    }

    public boolean isEditMode() {
        return isEditMode;
    }

    /**
     * Binds the profile's email field, which ActivityProfileBinding leaves unbound: the field shows email,
     * its edits are written back to email, and emailError is shown on it.
     */
    public void bindEmailField(EditText field) {
        // Reads email once. A null error from emailError is passed to setError, which clears the
        // error shown on the field.
        field.setText(email.get());
        TextViewBindingAdapter.setTextWatcher(field, null, null, s -> email.set(s.toString()), null);
        emailError.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                field.setError(emailError.get());
            }
        });
    }

    public boolean isSaving() {
        return isSaving;
    }

    public String getAvatar() {
        return user.getAvatarUrl(1);
    }

    public String emailOrFeedback() {
        // Reads the stored user, not the email field being edited, and falls back to the
        // email_not_set string when it is empty.
        if(!TextUtils.isEmpty(user.email))
            return user.email;
        return context.getString(R.string.email_not_set);
    }

    public boolean isHangInviteEnabled() {
        return user.getNotificationSettings().hangInvite;
    }

    public boolean isPresenceBarOpenOnEnterHangEnabled() {
        SharedPreferences appSettings = PreferencesManager.getPreferences(PreferencesManager.Preferences.DEFAULT);
        // With no preferences available the setting reads as enabled, the same as the missing-key
        // default.
        if (appSettings == null) {
            return true;
        }
        boolean isEnabled = appSettings.getBoolean(PRESENCE_BAROPENS_ONENTERHANG, true);
        return isEnabled;
    }

    /**
     * override system dark mode setting
     */
    public boolean isDarkModeEnabled() {
        SharedPreferences appSettings = PreferencesManager.getPreferences(PreferencesManager.Preferences.DEFAULT);
        if (appSettings == null) {
            AppLog.d(TAG, "isDarkModeEnabled(): true");
            return true;
        }
        AppLog.d(TAG, "isDarkModeEnabled(): " + appSettings.getBoolean(DARKMODE_ENABLED, true));
        boolean isEnabled = appSettings.getBoolean(DARKMODE_ENABLED, true);

        return isEnabled;
    }

    /**
     * override system dark mode setting
     */
    public boolean isOverrideSystemDarkMode() {
        SharedPreferences appSettings = PreferencesManager.getPreferences(PreferencesManager.Preferences.DEFAULT);
        if (appSettings == null) {
            AppLog.d(TAG, "isOverrideSystemDarkMode(): true");
            return true;
        }
        AppLog.d(TAG, "isOverrideSystemDarkMode(): " + appSettings.getBoolean(IS_OVERRIDE_SYSTEM_DARKMODE, true));
        boolean isEnabled = appSettings.getBoolean(IS_OVERRIDE_SYSTEM_DARKMODE, true);

        return isEnabled;
    }


    public boolean isFriendRequestEnabled() {
        return user.getNotificationSettings().friendRequest;
    }

    public boolean isFriendAcceptEnabled() {
        return user.getNotificationSettings().friendAccept;
    }

    /**
     * Version label with build type, environment and version code.
     */
    public String getVersion() {
        // Includes the value of getDebugEnv in the label.
        return context.getString(R.string.app_name) + " 2.1.5 (release, " + getDebugEnv() + ", 34|null)";
    }

    public String getDma() {
        AppLog.d("getdma", "getDma()");
        StringBuilder sbDma = new StringBuilder();
        // Returns "DMA: " followed by the last DMA when geolocation tracking is allowed, and an
        // empty string otherwise.
        if(GeoLocationUtil.getInstance().getDoesUserAllowsGeolocationTracking()) {
            sbDma.append("DMA: " + GeoLocationUtil.getInstance().getLastDMA());
            AppLog.d("getdma", "getDma() - " + sbDma.toString());
            return sbDma.toString();
        }
        return "";
    }

    public String getDebugEnv() {
        // The constant is non-empty, so this always returns "prod".
        String apiUrl = "com.welvanex.ppv";

        return TextUtils.isEmpty(apiUrl) ? "" : "prod";
    }

    public void switchHangInviteEnabled(View view, boolean action) {
        // Returns when action is false. When it is true, the stored flag is inverted rather than
        // set from action. Outside edit mode the change is sent at once with a null activity; in
        // edit mode it waits for the next save.
        if (isSaving || !action) {
            return;
        }

        user.getNotificationSettings().hangInvite = !user.getNotificationSettings().hangInvite;

        if (!isEditMode) {
            updateUserData(null);
        }
    }

    public void switchPresenceBarSettingsEnabled(View view, boolean action) {
        if (isSaving) {
            return;
        }

        // Stores action directly on the device with no server call. apply writes asynchronously.
        PreferencesManager
                .getPreferences(PreferencesManager.Preferences.DEFAULT)
                .edit().putBoolean(PRESENCE_BAROPENS_ONENTERHANG, action).apply();
    }

    /**
     * override system dark mode setting
     */
    public void switchDarkModeSettings(View view, boolean action) {
        // The log line is written before the isSaving guard, so it also appears for ignored
        // switches.
        AppLog.d(TAG, "switchDarkModeSettings to: " + action);

        if (isSaving) {
            return;
        }

        PreferencesManager
                .getPreferences(PreferencesManager.Preferences.DEFAULT)
                .edit().putBoolean(DARKMODE_ENABLED, action).apply();
    }

    public void switchOverrideSystemDarkMode(View view, boolean action) {
        AppLog.d(TAG, "switchOverrideSystemDarkMode to: " + action);

        if (isSaving) {
            return;
        }

        PreferencesManager
                .getPreferences(PreferencesManager.Preferences.DEFAULT)
                .edit().putBoolean(IS_OVERRIDE_SYSTEM_DARKMODE, action).apply();
    }

    public void switchFriendRequestEnabled(View view, boolean action) {
        // Same rule as switchHangInviteEnabled: only a true action inverts the flag, and it is
        // sent immediately unless editing is in progress.
        if (isSaving || !action) {
            return;
        }

        user.getNotificationSettings().friendRequest = !user.getNotificationSettings().friendRequest;

        if (!isEditMode) {
            updateUserData(null);
        }
    }

    public void switchFriendAcceptEnabled(View view, boolean action) {
        if (isSaving || !action) {
            return;
        }

        user.getNotificationSettings().friendAccept = !user.getNotificationSettings().friendAccept;

        if (!isEditMode) {
            updateUserData(null);
        }
    }

    public void uploadAvatar(final Activity activity){
        // Leaves edit mode and invalidates the options menu so it is rebuilt for the saving state.
        // notifyChange refreshes isSaving and isEditMode in the layout.
        isSaving = true;

        if (isEditMode) {
            isEditMode = false;

            if (activity != null) {
                activity.invalidateOptionsMenu();
            }
        }

        notifyChange();

        // Requires newAvatarUri to be non-null, with a path that names a readable local file.
        File file = new File(newAvatarUri.getPath());

        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        // The multipart part is named "file" and carries the local file name; the same name is
        // passed as a separate argument.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        ThorApiClient.getClient()
                .create(UserApi.class)
                .uploadAvatar(body, file.getName())
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Only success clears the pending avatar. Either way the profile update
                        // still runs, and that update resets isSaving.
                        if (response.isSuccessful()) {
                            newAvatarUri = null;
                        } else {
                            AppLog.e(TAG, "(uploadAvatar) error: " + response.errorBody());
                        }
                        updateUserData(activity);
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // A network failure shows a Toast and still continues into updateUserData.
                        Toast.makeText(context, context.getString(R.string.error_upload_image), Toast.LENGTH_LONG).show();
                        AppLog.e(TAG, "(uploadAvatar) error: " + t);
                        updateUserData(activity);
                    }
        });
    }

    /**
     * Sends one update with username, email and notification settings. A username or email equal
     * to the current value is sent as null, so the server only receives fields that changed. The
     * username field must be non-null because it is trimmed; a null email counts as empty.
     */
    public void updateUserData(final Activity activity) {
        isSaving = true;

        if (isEditMode) {
            isEditMode = false;

            if (activity != null) {
                activity.invalidateOptionsMenu();
            }
        }

        notifyChange();

        // Trimmed values are compared with the stored user. For example, a stored "sam" with " sam
        // " typed gives "sam", which is equal, so null is sent for username.
        String newUsername = username.get().trim();
        String newEmail = email.get() == null ? "" : email.get().trim();
        UserApi.UserUpdate userUpdate = new UserApi.UserUpdate(
                user.username.equals(newUsername) ? null : newUsername,
                newEmail.equals(user.email == null ? "" : user.email) ? null : newEmail,
                user.notificationSettings);

        ThorApiClient.getClient()
                .create(UserApi.class)
                .updateUser(userUpdate, user.id).enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                User newUser = response.body();

                if (response.isSuccessful() && newUser != null) {
                    // The server's user goes to AccountManager; this model's user changes only if
                    // onUserUpdated is called afterwards.
                    AccountManager.getInstance().updateUser(newUser, true);
                } else {
                    boolean isError = true;

                    // For a 409, the lowercased error body is searched for "username" and "email",
                    // and each word found sets that field's conflict message. A body such as
                    // "Username taken" flags only the username. Any non-empty readable body
                    // suppresses the generic Toast, even if neither word matches.
                    if (response.code() == 409) {
                        String error = null;
                        try {
                            error = response.errorBody().string().toLowerCase();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        if (!TextUtils.isEmpty(error)) {
                            if (error.contains("username")) {
                                usernameError.set(context.getString(R.string.username_conflict));
                            }
                            if (error.contains("email")) {
                                emailError.set(context.getString(R.string.email_conflict));
                            }
                            isError = false;
                        }
                    } else {
                        AppLog.e(TAG, "(updateUserData) error: " + response.errorBody());
                    }

                    if (isError) {
                        Toast.makeText(context, context.getString(R.string.error_update_user), Toast.LENGTH_LONG).show();
                    }

                    // Edit mode comes back only for calls made with an activity, that is save
                    // flows. Toggles sent with null stay out of edit mode.
                    if (activity != null) {
                        isEditMode = true;
                        activity.invalidateOptionsMenu();
                    }
                }

                // Cleared after every branch of the response so the screen accepts actions again.
                isSaving = false;
                notifyChange();
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
                // On network failure, edit mode is restored even for toggles sent without an
                // activity.
                isEditMode = true;
                isSaving = false;

                notifyChange();

                AppLog.e(TAG, "(updateUserData) error: " + t);
                Toast.makeText(context, context.getString(R.string.error_update_user), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Checks run in order: empty, content, minimum length, maximum length. Only the first failure
     * sets usernameError.
     */
    public boolean validateUsername() {
        if (TextUtils.isEmpty(username.get())) {
            usernameError.set(context.getString(R.string.error_field_required));
            return false;
        } else if (!SignUpUtil.isUsernameContentValid(context, username.get())) {
            usernameError.set(context.getString(R.string.error_username_invalid));
            return false;
        } else if (!SignUpUtil.isUsernameLongEnough(context, username.get())) {
            usernameError.set(context.getString(R.string.error_username_too_short));
            return false;
        } else if (!SignUpUtil.isUsernameNotTooLong(context, username.get())) {
            usernameError.set(context.getString(R.string.error_username_too_long));
            return false;
        }

        return true;
    }

    public boolean validateEmail() {
        // An empty email is valid; only a non-empty value must match the email pattern.
        if (TextUtils.isEmpty(email.get())) {
            return true;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email.get()).matches()) {
            emailError.set(context.getString(R.string.error_email_invalid));
            return false;
        }

        return true;
    }

    private void logAnalytics(String control, boolean isSet) {
        Map<String,String> map = new HashMap<>();
        map.put("set", String.valueOf(isSet));
        AnalyticsManager.log(control, map);
    }

    public View.OnClickListener goToTerms() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                // The target address comes from a string resource, and the intent goes straight to
                // startActivity without a chooser.
                intent.setData(Uri.parse(context.getString(R.string.hangtime_terms_of_service)));
                context.startActivity(intent);
            }
        };
    }

    public View.OnClickListener goToPolicy() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(context.getString(R.string.hangtime_terms_of_service_privacy)));
                context.startActivity(intent);
            }
        };
    }

    public View.OnClickListener goToFeedback() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A mailto intent to the feedback address from resources. The subject is formatted
                // with the app name and the current user's username, so AccountManager must have a
                // current user.
                final Intent emailIntent = new Intent(
                        android.content.Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", context.getString(R.string.hangtime_feed_back), null));

                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
                        context.getString(R.string.hangtime_feed_back));
                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
                        context.getString(R.string.feedbackemail_subject,
                                context.getString(R.string.app_name),
                                AccountManager.getInstance().getCurrentUser().username));
                emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");

                // A chooser lets the user pick the mail app each time.
                context.startActivity(Intent.createChooser(
                        emailIntent, "Send email..."));
            }
        };
    }

    public View.OnClickListener goToReddit() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a fixed web address through a plain VIEW intent.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://www.reddit.com/r/HangtimeApp/"));
                context.startActivity(intent);
            }
        };
    }

    public View.OnClickListener goToRules() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("http://www.letshangtime.com/rules"));
                context.startActivity(intent);
            }
        };
    }

    public View.OnClickListener goToFaq() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("http://www.letshangtime.com/faq"));
                context.startActivity(intent);
            }
        };
    }

    public View.OnClickListener goToAboutNielsen() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        };
    }

    @Bindable
    public int getAboutNielsenVisibility() {
        // Always GONE.
        return View.GONE;
    }
}
