/*
 * Runs an email-and-password sign-in screen. It prefills saved credentials, checks the fields,
 * sends the login request through Retrofit and turns each HTTP status into an on-screen message or
 * a logged-in session. On a 200 whose user has a verified email, the activity registers itself
 * with AccountManager as a user-change and sign-up listener and then calls login. Once
 * onCurrentUserUpdate receives a non-null user, the location-permission step runs; it either
 * starts LocationUpdatesService or skips it, and both paths end in gotoNextActivity, which opens
 * HomeActivity unless username setup is still needed. A permission prompt that comes up while the
 * activity is stopped is held in a flag and replayed by onStart.
 */
package com.welvanex.hangtime.activity.auth;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.textfield.TextInputLayout;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.activity.HomeActivity;
import com.welvanex.hangtime.api.AuthApi;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.databinding.ActivityLoginEmailpwdBinding;
import com.welvanex.hangtime.dialog.ColoredBorderBaseDialogFragment;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.manager.LocaleManager;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.DeepLinkApi;
import com.welvanex.hangtime.util.FeatureUtil;
import com.welvanex.hangtime.util.GeoLocationUtil;
import com.welvanex.hangtime.util.SignUpUtil;
import com.welvanex.hangtime.util.UpgradeUtil;
import com.welvanex.hangtime.viewmodel.LoginEmailPwdViewModel;
import com.welvanex.vidgo.interfaces.VidgoLoginCallback;
import com.welvanex.vidgo.services.LocationUpdatesService;

import java.lang.ref.WeakReference;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static java.net.HttpURLConnection.HTTP_BAD_REQUEST;
import static java.net.HttpURLConnection.HTTP_CONFLICT;
import static java.net.HttpURLConnection.HTTP_CREATED;
import static java.net.HttpURLConnection.HTTP_FORBIDDEN;
import static java.net.HttpURLConnection.HTTP_NOT_ACCEPTABLE;
import static java.net.HttpURLConnection.HTTP_NOT_FOUND;
import static java.net.HttpURLConnection.HTTP_OK;
import static java.net.HttpURLConnection.HTTP_UNAUTHORIZED;

/**
 * Implements both AccountManager listener interfaces so it can receive the login result and
 * new-sign-up events, but it registers itself only in the 200 branch of the login callback, after
 * the user's email is confirmed as verified.
 */
public class LoginEmailPwdActivity extends AppCompatActivity implements AccountManager.OnCurrentUserChangedListener, AccountManager.OnSignUpListener {
    private static final String TAG = LoginEmailPwdActivity.class.getSimpleName();

    private static final String FORGOT_URL = "https://www.provider.example/forgotpassword";
    private static final String NOT_REGISTER_URL = "https://www.provider.example/subscribe-step1s";
    private static final int SERVER_UNREACHABLE = 503;
    /**
     * Matches the permission result in onRequestPermissionsResult to the request made from the
     * rationale dialog; results with any other code go to the superclass.
     */
    private static final int REQUEST_GEOLOCATION_PERMISSIONS_REQUEST_CODE = 5959;
    private final boolean areServicesBound = false;
    private String savedTempCodeForNewUser;

    /**
     * Built at the end of onCreate and read by the login callback, which checks both the reference
     * and its target for null before handing the listener to AccountManager.
     */
    private WeakReference<AccountManager.OnCurrentUserChangedListener> thisOnCurrentUserChangedListener;
    private WeakReference<AccountManager.OnSignUpListener> thisOnSignUpListener;

    AccountManager mAccountManager = AccountManager.getInstance();
    LocaleManager mLocaleManager;

    private ActivityLoginEmailpwdBinding mBinding;

    private LoginEmailPwdViewModel mViewModel;

    /**
     * True between onStart and onStop; requestGeoLocationAccessPermissions reads it to decide
     * whether the rationale dialog can be shown now or must wait.
     */
    private boolean isVidgoLoginActivityRunning;
    /**
     * Set when the rationale dialog could not be shown because the activity was stopped; onStart
     * clears it and calls requestGeoLocationAccessPermissions again.
     */
    private boolean isGeoLocationRequestPending = false;
    /**
     * Set to false by the password watcher and by the prefill in onCreate.
     */
    private boolean isHashedPasswordUsed = false;

    /**
     * onSuccess only writes two log lines, and onError ignores its code and message.
     */
    private final VidgoLoginCallback mVidgoLoginCallback = new VidgoLoginCallback() {
        @Override
        public void onSuccess() {
            AppLog.d(TAG, "in onloginsuccess()");
            AppLog.d("pathtohca", "in onloginsuccess()");
        }

        @Override
        public void onError(int errorCode, String message) {
        }
    };

    /**
     * NEW_TASK together with CLEAR_TASK makes this screen the root of a fresh task, so Back from
     * it does not return to activities that were open before it started.
     */
    public static Intent newIntent(Context context) {
        Intent i = new Intent(context, LoginEmailPwdActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return i;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.d(TAG, "VidgoLoginActivity - onCreate()");
        AppLog.d("pathtohca", "VidgoLoginActivity - onCreate()");

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_login_emailpwd);
        // Lets LiveData-backed expressions in the layout observe this activity's lifecycle and
        // update the views.
        mBinding.setLifecycleOwner(this);

        mViewModel = ViewModelProviders.of(this).get(LoginEmailPwdViewModel.class);

        TextWatcher emailtextWatcher = new TextWatcher() {

            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        };


        // Typing over a prefilled saved password replaces it with the typed character
        TextWatcher pwdtextWatcher = new TextWatcher() {
            // Captured in beforeTextChanged and read in onTextChanged of the same edit, because
            // only the before-edit text shows whether the field still held the saved password.
            private boolean heldStoredPassword;

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Compares the text before the edit with AccountManager's saved password. Example:
                // the saved password "abc123" is prefilled, so this is true when the user's first
                // keystroke arrives.
                heldStoredPassword = !TextUtils.isEmpty(s) && s.toString().equals(mAccountManager.getPassword());
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Watcher callbacks can be triggered by setText from code, so the binding and
                // field are checked before they are used.
                if (mBinding != null && mBinding.password != null) {
                    // Only a field that held the stored password before this edit is replaced.
                    // Otherwise a normal edit would be cut down to one character.
                    if (heldStoredPassword) {
                        // setText below would call this watcher again and start a second
                        // replacement, so the watcher is detached for the set and attached again
                        // afterwards.
                        mBinding.password.removeTextChangedListener(this);
                        // start is where the edit happened. Example: with "abc123" all selected,
                        // typing "x" gives s = "x" and start = 0, so c = 'x' and the field becomes
                        // "x". Backspace on the same selection gives s = "" and start = 0, so c =
                        // ' ' and the field is cleared. A typed space also clears it.
                        char c = (s.length() > start) ? s.charAt(start) : ' ';
                        if (c == ' ')
                            mBinding.password.setText("");
                        else
                            mBinding.password.setText(String.valueOf(c));
                        mBinding.password.addTextChangedListener(this);

                        // The visibility toggle was hidden while the saved password was shown; it
                        // comes back once the field holds text the user typed.
                        if (mBinding.passwordContainer != null) {
                            mBinding.passwordContainer.setEndIconMode(TextInputLayout.END_ICON_PASSWORD_TOGGLE);
                        }
                        isHashedPasswordUsed = false;
                    } else if ((mBinding.password.getText().toString().length() < 2)) {
                        if (mBinding.passwordContainer != null) {
                            mBinding.passwordContainer.setEndIconMode(TextInputLayout.END_ICON_PASSWORD_TOGGLE);
                        }
                        isHashedPasswordUsed = false;
                    }
                }
            }
        };

        mBinding.email.addTextChangedListener(emailtextWatcher);
        mBinding.password.addTextChangedListener(pwdtextWatcher);

        // A hardware Enter key reports IME_ACTION_UNSPECIFIED (equal to IME_NULL) together with a
        // KeyEvent, while a soft keyboard's Done usually sends no event. Returning true consumes
        // the action; false leaves other actions to the default handling.
        mBinding.password.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE ||
                    actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                // The keyboard is hidden before validation, so an error message written by
                // areInputsValid is not covered by it.
                View view = getCurrentFocus();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }

                if (areInputsValid()) {
                    // The login call starts when no key event comes with the action, or when it is
                    // ACTION_DOWN. Requiring ACTION_DOWN also keeps a down/up pair from sending two
                    // requests.
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                        makeThorLoginCall();
                    }
                }

                return true;
            }
            return false;
        });

        if (!TextUtils.isEmpty(mAccountManager.getEmail())) {
            mBinding.email.setText(mAccountManager.getEmail());
        }
        // Prefills the saved password; the watcher above replaces it as soon as the user starts
        // typing over it.
        if (!TextUtils.isEmpty(mAccountManager.getPassword())) {
            mBinding.password.setText(mAccountManager.getPassword());
            // Selects from index 0 up to length - 1. For "abc123" (length 6) that is "abc12";
            // setSelectAllOnFocus then selects the whole text whenever the field gains focus.
            mBinding.password.setSelection(0, mBinding.password.length() - 1);
            // END_ICON_NONE removes the reveal toggle while the saved password is shown; the
            // password watcher restores END_ICON_PASSWORD_TOGGLE on the first edit.
            mBinding.passwordContainer.setEndIconMode(TextInputLayout.END_ICON_NONE);
            mBinding.password.setSelectAllOnFocus(true);


            isHashedPasswordUsed = false;
        }


        // This button submits the login. Unlike the editor action, a click has no key event to
        // filter, so every valid click sends a request. While a request is in flight,
        // makeThorLoginCall disables the button.
        mBinding.signUp.setOnClickListener(v -> {
            View view = getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }

            // Clears the message left by the previous attempt first; if the new input fails,
            // areInputsValid writes a fresh message.
            if (mBinding.errorMsgTxt.getVisibility() == View.VISIBLE) {
                mBinding.errorMsgTxt.setText("");
                mBinding.errorMsgTxt.setVisibility(View.INVISIBLE);
            }
            if (areInputsValid()) {
                makeThorLoginCall();
            }
        });

        mBinding.forgotPassword.setOnClickListener(v -> startActivity(ResetPasswordActivity.newIntent(this)));

        mBinding.createAccountTxt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                startActivity(CreateFreeAccountActivity.newIntent(LoginEmailPwdActivity.this));
            }
        });

        // Created last so the login callback, which only runs after a request is sent, always
        // finds them set.
        thisOnCurrentUserChangedListener = new WeakReference<>(this);
        thisOnSignUpListener = new WeakReference<>(this);
    }

    /**
     * Checks in a fixed order: empty email, empty password, then email format through SignUpUtil.
     * The first failure shows its message, focuses the field and returns false. Example: email
     * "a@b" with an empty password stops at the password check, so the format is never tested. A
     * null binding or field returns false without a message.
     */
    private boolean areInputsValid() {
        AppLog.d(TAG, "in validateInputs()");
        if (mBinding != null && mBinding.email != null && mBinding.password != null) {

            String emailstr = mBinding.email.getText().toString();
            if (TextUtils.isEmpty(emailstr)) {
                mBinding.errorMsgTxt.setVisibility(View.VISIBLE);
                mBinding.errorMsgTxt.setText(getResources().getString(R.string.error_allfields_required));
                mBinding.email.requestFocus();
                return false;
            }
            String pwdstr = (mBinding.password.getText().toString());
            if (TextUtils.isEmpty(pwdstr)) {
                mBinding.errorMsgTxt.setVisibility(View.VISIBLE);
                mBinding.errorMsgTxt.setText(getResources().getString(R.string.error_allfields_required));
                mBinding.password.requestFocus();
                return false;
            }
            if (!SignUpUtil.isEmailValid(this, mBinding.email.getText().toString())) {
                mBinding.errorMsgTxt.setVisibility(View.VISIBLE);
                mBinding.errorMsgTxt.setText(getResources().getString(R.string.error_email_invalid));
                mBinding.email.requestFocus();

                return false;
            }
            return true;
        } else
            return false;

    }

    /**
     * Shows one-shot alerts for logout reasons stored in AccountManager. Each flag is cleared
     * right after its dialog is shown, so it does not reappear on the next resume; if both flags
     * are set, both dialogs are shown.
     */
    @Override
    protected void onResume() {

        super.onResume();


        if (mAccountManager.isUserLoggedOutDueToMaxSessions()) {
            ColoredBorderBaseDialogFragment.newInstance(getResources().getString(R.string.alert)
                    , getResources().getString(R.string.hang_error_max_sessions_exceeded)
                    , getResources().getString(R.string.welvanex_sdk_ok), null, null)
                    .show(getSupportFragmentManager(), "maxsessionsdialog");
            mAccountManager.setUserLoggedOutDueToMaxSessions(false);
        }

        if (mAccountManager.isUserLoggedOutDueToOutsideUS()) {
            ColoredBorderBaseDialogFragment.newInstance(getResources().getString(R.string.alert)
                    , getResources().getString(R.string.hang_error_outOfUS_logoutUser)
                    , getResources().getString(R.string.welvanex_sdk_ok), null, null)
                    .show(getSupportFragmentManager(), "useroutsideUSdialog");
            mAccountManager.setUserLoggedOutDueToOutsideUS(false);
        }


    }

    /**
     * Changes the locale of this activity's resources and records the choice in LocaleManager when
     * one exists. It then finishes and restarts this activity with the same intent, so the layout
     * is inflated again with strings in the new language.
     */
    private void setLanguage(String language) {
        Resources activityRes = getResources();
        Configuration activityConf = activityRes.getConfiguration();
        Locale newLocale = new Locale(language);
        activityConf.locale = newLocale;
        activityRes.updateConfiguration(activityConf, activityRes.getDisplayMetrics());

        if (LocaleManager.getInstance() != null)
            LocaleManager.getInstance().setLanguageSelected(language);


        finish();
        // Called right after finish() to set the transition: no entering animation, and fade_in
        // for the exiting activity.
        overridePendingTransition(0, R.anim.fade_in);
        startActivity(getIntent());
    }

    @Override
    protected void onDestroy() {
        AppLog.d(TAG, "VidgoLoginActivity - onDestroy()");
        super.onDestroy();
    }


    /**
     * Reads both fields, disables and dims the button and shows the spinner, then enqueues the
     * request asynchronously. On Android, Retrofit delivers the result to makeThorLoginCallback on
     * the main thread, where the button and spinner are reset.
     */
    private void makeThorLoginCall() {
        AppLog.d(TAG, "in makeThorVidgoLoginCall()");
        AppLog.d("pathtohca", "VidgoLoginActivity - makeThorVidgoLoginCall() .... 4 of 4");
        String emailaddressloggingin = mBinding.email.getText().toString();
        String pwdloggingin = mBinding.password.getText().toString();
        mBinding.signUp.setEnabled(false);
        mBinding.signUp.setAlpha(.5f);
        mBinding.loading.setVisibility(View.VISIBLE);
        ThorApiClient.getClient().create(AuthApi.class).email_login(new AuthApi.LoginWithEmailRequest(emailaddressloggingin
                , pwdloggingin
        ))
                .enqueue(new makeThorLoginCallback(emailaddressloggingin
                        , pwdloggingin));
    }

    /**
     * Marks the activity visible and then replays a permission request that was deferred while it
     * was stopped. The order matters: requestGeoLocationAccessPermissions shows its dialog only
     * when isVidgoLoginActivityRunning is true.
     */
    @Override
    protected void onStart() {
        super.onStart();
        isVidgoLoginActivityRunning = true;
        if (isGeoLocationRequestPending) {
            isGeoLocationRequestPending = false;
            requestGeoLocationAccessPermissions();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        AppLog.d("touchedactivity", "vidgologinactivity - onstop()");
        isVidgoLoginActivityRunning = false;
    }

    /**
     * There are three outcomes. If the feature is off or the device has no GPS, it goes straight
     * to the next activity. If the permission is missing, it asks for it, and that step may show a
     * dialog, defer, or move on. If the permission is already granted, it records consent, starts
     * the service and moves on.
     */
    protected void startGeoLocationService() {
        // Location tracking is only set up when the feature is enabled and the device has GPS;
        // otherwise go straight to the next activity.

        if (FeatureUtil.getIsGeoLocationEnabled()) {
            // The GPS capability is recorded only when the feature is enabled.
            GeoLocationUtil.getInstance().setDoesDeviceHaveGPS(deviceHasGPS());
        }

        if ((FeatureUtil.getIsGeoLocationEnabled()) && deviceHasGPS()) {

            if (!areGeoLocationAccessPermissionsGranted()) {
                requestGeoLocationAccessPermissions();
            } else {
                GeoLocationUtil.getInstance().setuserAllowsGeolocationTracking(true, this);
                initiateLocationUpdatesService();
            }
        } else {
            gotoNextActivity();
        }
    }

    private boolean deviceHasGPS() {
        return this.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS);
    }

    /**
     * Starts the service and navigates at once without waiting for a location fix.
     */
    private void initiateLocationUpdatesService() {
        Intent intent = new Intent(this, LocationUpdatesService.class);
        this.startService(intent);

        gotoNextActivity();
    }

    /**
     * Only ACCESS_FINE_LOCATION is checked; coarse location alone counts as not granted.
     */
    private boolean areGeoLocationAccessPermissionsGranted() {

        int permissionState = ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION);
        return permissionState == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The rationale dialog appears if Android says a rationale should be shown, or if this app has
     * never asked before. Otherwise the prompt is skipped and navigation continues. Example: after
     * an earlier denial with "don't ask again", the rationale check is false and the asked flag is
     * true, so the user goes straight on without a prompt.
     */
    private void requestGeoLocationAccessPermissions() {

        AppLog.i(TAG, "Displaying permission rationale to provide additional context.");
        boolean shouldProvideRationale =
                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION);

        AppLog.d("dontshowagain", "shouldProvideRationale is: " + shouldProvideRationale);


        // Show the rationale when the system asks for it or the permission has never been requested;
        // otherwise skip the request and continue.
        if (shouldProvideRationale ||
                (!GeoLocationUtil.getInstance().hasGeoLocationPermissionEverBeenAsked())) {

            if (isVidgoLoginActivityRunning) {
                // The dialog cannot be cancelled, so OK is its only exit. That makes the system
                // request, and then onRequestPermissionsResult, the only continuation, and
                // onRequestPermissionsResult always ends in navigation.
                new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.MyAlertDialogTheme))
                        .setTitle(R.string.geolocationRationale_title)
                        .setMessage(R.string.geolocationRationale)
                        .setCancelable(false)
                        .setPositiveButton(R.string.welvanex_sdk_ok, (DialogInterface dialog, int which) -> {
                            dialog.dismiss();
                            // The result is delivered to onRequestPermissionsResult
                            ActivityCompat.requestPermissions(this,
                                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                    REQUEST_GEOLOCATION_PERMISSIONS_REQUEST_CODE);

                        })
                        .show();
            } else {
                // A dialog cannot be shown while the activity is stopped, so the request waits for
                // onStart.
                isGeoLocationRequestPending = true;
            }

        } else {
            gotoNextActivity();
        }
    }

    /**
     * Callback for the permission request launched in requestGeoLocationAccessPermissions(),
     * invoked once the user approves or rejects it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        AppLog.d(TAG, "in onRequestPermissionResult() -");
        if (requestCode == REQUEST_GEOLOCATION_PERMISSIONS_REQUEST_CODE) {

            // Records that the permission was asked whatever the answer. Later runs then skip the
            // rationale dialog unless Android reports that a rationale should be shown.
            GeoLocationUtil.getInstance().setHasGeoLocationPermissionEverBeenAsked(true);
            // Android returns empty result arrays when the request is interrupted; that case
            // counts as a denial and still continues to the next activity.
            if (grantResults.length > 0 &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted.
                GeoLocationUtil.getInstance().setuserAllowsGeolocationTracking(true, this);
                initiateLocationUpdatesService();

            } else {
                // Permission denied.
                GeoLocationUtil.getInstance().setuserAllowsGeolocationTracking(false, this);
                gotoNextActivity();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    /**
     * A non-null user starts the location step after a successful login. A null user resets the
     * spinner and the button but shows no message.
     */
    @Override
    public void onCurrentUserUpdate(User user) {
        if (user != null) {
            onSuccessfulSignUp();
        } else {
            AppLog.e(TAG, "(onCurrentUserUpdate) Failed?? Now what");
            if (mBinding != null) {
                mBinding.errorMsgTxt.setVisibility(View.INVISIBLE);
                mBinding.loading.setVisibility(View.INVISIBLE);
                mBinding.signUp.setEnabled(true);
                mBinding.signUp.setAlpha(1f);
            }
        }
    }

    private void onSuccessfulSignUp() {
        startGeoLocationService();
    }


    /**
     * Does nothing while AccountManager still needs username setup, so the user stays here and the
     * listeners stay registered. Otherwise it detaches both listeners before opening HomeActivity,
     * so later AccountManager events no longer reach this activity. This activity is not finished
     * here.
     */
    private void gotoNextActivity() {
        AppLog.d(TAG, "gotoNextActivity()");
        if (!mAccountManager.needsUsernameSetup()) {
            mAccountManager.removeOnCurrentUserChangedListener(this);
            mAccountManager.removeOnUserSignedUpListener(this);
            startActivity(HomeActivity.newIntent(this));
        }
    }

    /**
     * Hides the error text and spinner, then reports the completed registration for this user
     * through DeepLinkApi.
     */
    @Override
    public void onNewUserSignUp(User user) {
        if (mBinding != null) {
            mBinding.errorMsgTxt.setVisibility(View.INVISIBLE);
            mBinding.loading.setVisibility(View.INVISIBLE);
        }

        DeepLinkApi.with(this).fireRegistrationComplete(user);
    }

    /**
     * One instance is created per request and keeps the email and password that were submitted
     * with it.
     */
    private class makeThorLoginCallback implements Callback<AuthApi.Auth> {
        String t_emailOfLoggedInUser;
        String t_pwdOfLoggedInUser;

        public makeThorLoginCallback(String email, String pwd) {
            t_emailOfLoggedInUser = email;
            t_pwdOfLoggedInUser = pwd;
        }

        @Override
        public void onResponse(Call<AuthApi.Auth> call, Response<AuthApi.Auth> response) {
            // Without this guard the response.code() calls below would throw when the response is
            // null.
            if (response == null) {
                if (mBinding != null) {
                    mBinding.errorMsgTxt.setVisibility(View.VISIBLE);
                    mBinding.errorMsgTxt.setText(R.string.vidgo_invalid_info);
                    mBinding.loading.setVisibility(View.INVISIBLE);
                    mBinding.signUp.setEnabled(true);
                    mBinding.signUp.setAlpha(1f);
                }
                AppLog.d(TAG, "makeThorLoginCallback - response null");
                return;
            }

            // The upgrade check runs before the status switch, so a code that UpgradeUtil says
            // requires an update shows the upgrade dialog even if a case below would match it.
            if (UpgradeUtil.requiresUpdate(response.code())) {
                if (mBinding != null) {
                    mBinding.errorMsgTxt.setVisibility(View.INVISIBLE);
                    mBinding.loading.setVisibility(View.INVISIBLE);
                    mBinding.signUp.setEnabled(true);
                    mBinding.signUp.setAlpha(1f);
                }
                UpgradeUtil.showUpgradeDialog(LoginEmailPwdActivity.this);
                return;
            }

            switch (response.code()) {
                case HTTP_OK:
                    // Only a body that carries a user is handled; a 200 without one falls through
                    // to the break without updating the views.
                    if (response != null && (response.body() != null && response.body().getUser() != null)) { // correct login

                        if (response.body().getUser().isEmailVerified) {
                            // The listeners are registered before login is called, so an update
                            // fired from inside login is not missed.
                            if (thisOnCurrentUserChangedListener != null) {
                                AccountManager.OnCurrentUserChangedListener thisCurrUserChangedListener = thisOnCurrentUserChangedListener.get();
                                if (thisCurrUserChangedListener != null)
                                    mAccountManager.addOnCurrentUserChangedListener(thisCurrUserChangedListener);
                            }
                            if (thisOnSignUpListener != null) {
                                AccountManager.OnSignUpListener thisUserSignUpListener = thisOnSignUpListener.get();
                                if (thisUserSignUpListener != null)
                                    mAccountManager.addOnUserSignedUpListener(thisUserSignUpListener);
                            }

                            mAccountManager.login(response.body().getSession(), response.body().getUser(), null, null, false, getApplicationContext());

                            AppLog.d(TAG, "makeThorLoginCallback - response 200 - login flow");
                        } else {
                            // A 200 for a user with an unverified email is handled like a 417: the
                            // same message and the same dialog.
                            mBinding.errorMsgTxt.setVisibility(View.VISIBLE);
                            mBinding.errorMsgTxt.setText(R.string.err417UserHasNotConfirmedEmail);
                            mBinding.loading.setVisibility(View.INVISIBLE);
                            mBinding.signUp.setEnabled(true);
                            mBinding.signUp.setAlpha(1f);
                            showDialogForNeedingEmailConfirmation();
                        }
                    }
                    break;
                // A 201 shows the create-account hint and is logged as unexpected for this call.
                case HTTP_CREATED:
                    if (mBinding != null) {
                        mBinding.errorMsgTxt.setVisibility(View.VISIBLE);
                        mBinding.errorMsgTxt.setText(R.string.clickcreateaccount);
                        mBinding.loading.setVisibility(View.INVISIBLE);
                        mBinding.signUp.setEnabled(true);
                        mBinding.signUp.setAlpha(1f);
                    }
                    AppLog.e(TAG, "makeThorLoginCallback - response 201 - we should never get a 201");
                    break;
                // 400, 401 and 404 share the same invalid email-or-password message.
                case HTTP_BAD_REQUEST:
                    if (mBinding != null) {
                        mBinding.errorMsgTxt.setVisibility(View.VISIBLE);
                        mBinding.errorMsgTxt.setText(R.string.vidgo_invalid_email_or_pass);
                        mBinding.loading.setVisibility(View.INVISIBLE);
                        mBinding.signUp.setEnabled(true);
                        mBinding.signUp.setAlpha(1f);
                    }
                    break;
                case HTTP_UNAUTHORIZED:
                    if (mBinding != null) {
                        mBinding.errorMsgTxt.setVisibility(View.VISIBLE);
                        mBinding.errorMsgTxt.setText(R.string.vidgo_invalid_email_or_pass);
                        mBinding.loading.setVisibility(View.INVISIBLE);
                        mBinding.signUp.setEnabled(true);
                        mBinding.signUp.setAlpha(1f);
                    }
                    break;
                // 403 shows the not-an-active-user message.
                case HTTP_FORBIDDEN:
                    if (mBinding != null) {
                        mBinding.errorMsgTxt.setVisibility(View.VISIBLE);
                        mBinding.errorMsgTxt.setText(R.string.err403_NotAnActiveUser);
                        mBinding.loading.setVisibility(View.INVISIBLE);
                        mBinding.signUp.setEnabled(true);
                        mBinding.signUp.setAlpha(1f);
                    }
                    break;
                case HTTP_NOT_FOUND:
                    if (mBinding != null) {
                        mBinding.errorMsgTxt.setVisibility(View.VISIBLE);
                        mBinding.errorMsgTxt.setText(R.string.vidgo_invalid_email_or_pass);
                        mBinding.loading.setVisibility(View.INVISIBLE);
                        mBinding.signUp.setEnabled(true);
                        mBinding.signUp.setAlpha(1f);
                    }
                    break;
                // 406 shows the message saying the password has not been set up.
                case HTTP_NOT_ACCEPTABLE:
                    if (mBinding != null) {
                        mBinding.errorMsgTxt.setVisibility(View.VISIBLE);
                        mBinding.errorMsgTxt.setText(R.string.err_password_notsetup);
                        mBinding.loading.setVisibility(View.INVISIBLE);
                        mBinding.signUp.setEnabled(true);
                        mBinding.signUp.setAlpha(1f);
                    }
                    break;
                // 409 shows the too-many-users message.
                case HTTP_CONFLICT:
                    if (mBinding != null) {
                        mBinding.errorMsgTxt.setVisibility(View.VISIBLE);
                        mBinding.errorMsgTxt.setText(R.string.vidgo_409err_toomanyusers);
                        mBinding.loading.setVisibility(View.INVISIBLE);
                        mBinding.signUp.setEnabled(true);
                        mBinding.signUp.setAlpha(1f);
                    }
                    break;
                case 417: // getting a 417 here means user has not confirmed their email address
                    if (mBinding != null) {
                        mBinding.errorMsgTxt.setVisibility(View.VISIBLE);
                        mBinding.errorMsgTxt.setText(R.string.err417UserHasNotConfirmedEmail);
                        mBinding.loading.setVisibility(View.INVISIBLE);
                        mBinding.signUp.setEnabled(true);
                        mBinding.signUp.setAlpha(1f);
                        showDialogForNeedingEmailConfirmation();
                    }
                    break;

                // Any other status, including 5xx codes such as 503, shows the generic
                // unknown-error text.
                default:
                    if (mBinding != null) {
                        mBinding.errorMsgTxt.setVisibility(View.INVISIBLE);
                        mBinding.errorMsgTxt.setVisibility(View.VISIBLE);
                        mBinding.loading.setVisibility(View.INVISIBLE);
                        mBinding.signUp.setEnabled(true);
                        mBinding.signUp.setAlpha(1f);
                        mBinding.errorMsgTxt.setText(R.string.unknownError);
                    }
                    break;
            }
        }

        @Override
        public void onFailure(Call<AuthApi.Auth> call, Throwable t) {
            // A network failure resets the spinner and button and shows the generic error message.
            if (mBinding != null) {
                mBinding.errorMsgTxt.setVisibility(View.VISIBLE);
                mBinding.errorMsgTxt.setText(R.string.unknownError);
                mBinding.loading.setVisibility(View.INVISIBLE);
                mBinding.signUp.setEnabled(true);
                mBinding.signUp.setAlpha(1f);
            }
        }
    }

    /**
     * Shows the verify-email dialog, tagged "verifyemaildialog". It uses the six-argument
     * newInstance, unlike the five-argument form in onResume.
     */
    private void showDialogForNeedingEmailConfirmation() {
        ColoredBorderBaseDialogFragment.newInstance(getResources().getString(R.string.verifyEmailHeader)
                , getResources().getString(R.string.verifyEmailBody)
                , getResources().getString(R.string.okay), null, null, null)
                .show(getSupportFragmentManager(), "verifyemaildialog");
    }
}
