/*
 * Collects a username during onboarding, sends it to the server, and then walks the user through
 * optional location permission and the final onboarding screens. Typing in the field switches the
 * continue button on or off. Pressing it validates the text, shows a spinner and sends one of two
 * requests: a phone-verification register request when a temp code came in the intent, or an
 * update of the already signed-in user. A successful response registers this activity with the
 * shared AccountManager and logs in or updates the user, after which onCurrentUserUpdate starts
 * the geolocation step. That step ends in onSuccessfulUsernameSetup, which opens the referral
 * screen or finishes onboarding. mIsRequesting blocks new submissions and back presses while a
 * request is pending.
 */
package com.welvanex.hangtime.activity.auth;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.app.ActivityCompat;
import androidx.transition.Fade;
import androidx.transition.TransitionManager;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.StartupActivity;
import com.welvanex.hangtime.activity.HomeActivity;
import com.welvanex.hangtime.api.AuthApi;
import com.welvanex.hangtime.api.PhoneVerificationApi;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.api.UserApi;
import com.welvanex.hangtime.api.VidgoAuthApi;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.manager.PreferencesManager;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.DeepLinkApi;
import com.welvanex.hangtime.util.FeatureUtil;
import com.welvanex.hangtime.util.GeoLocationUtil;
import com.welvanex.hangtime.util.LayoutUtil;
import com.welvanex.hangtime.util.SignUpUtil;
import com.welvanex.vidgo.services.LocationUpdatesService;

import java.lang.ref.WeakReference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements both AccountManager listener interfaces so the account manager can report the current
 * user and new sign-ups back to this screen. It is registered as a listener only after a
 * successful server response, and it is unregistered in onBackPressed and
 * onSuccessfulUsernameSetup.
 */
public class ChooseUsernameActivity extends AppCompatActivity implements
        AccountManager.OnCurrentUserChangedListener,
        AccountManager.OnSignUpListener {
    private static final String TAG = "ChooseUsernameActivity";

    /**
     * Request code passed to requestPermissions so that onRequestPermissionsResult can tell this
     * location request apart from any other result; other codes fall through to the superclass.
     */
    private static final int REQUEST_GEOLOCATION_PERMISSIONS_REQUEST_CODE = 5959;

    private EditText mUsernameField;
    private Button mChooseUsernameButton;
    private TextView tv_usernameMessage;
    private ProgressBar mProgressBar;
    private ViewGroup mButtonLayout;

    /**
     * Weak references to this activity, created in onCreate. The network callbacks read them and
     * skip registering listeners or starting a screen when get() returns null.
     */
    private WeakReference<Activity> weakChooseUsernameActivity;
    private WeakReference<AccountManager.OnCurrentUserChangedListener> thisOnCurrentUserChangedListener;
    private WeakReference<AccountManager.OnSignUpListener> thisOnSignUpListener;

    /**
     * Shared AccountManager singleton. Listeners added to it by the callbacks are removed only in
     * onBackPressed and onSuccessfulUsernameSetup.
     */
    AccountManager mAccountManager = AccountManager.getInstance();
    /**
     * True from startLoading until stopLoading. While it is set, onChooseUsername ignores taps and
     * onBackPressed does nothing.
     */
    private boolean mIsRequesting = false;

    private LinearLayout choose_username_agreementText_layout;
    private TextView choose_username_privacyPolicy;
    private TextView choose_username_termsConditions;

    /**
     * True between onStart and onStop. requestGeoLocationAccessPermissions builds its rationale
     * dialog only while this is set; otherwise it defers the step.
     */
    private boolean isChooseUsernameActivityRunning;

    /**
     * Set when the geolocation step was reached while stopped; onStart runs that step again.
     */
    private boolean mGeoLocationStepPending = false;

    /**
     * Temp code from the intent extras. Null selects the update-current-user path in
     * onChooseUsername; any non-null value selects the phone-verification register request.
     */
    private String temp_code_for_phoneVerification;
    /**
     * Phone number from the extras, sent together with the temp code. It stays null when the
     * intent came from a newIntent overload that does not set it.
     */
    private String phone_number;

    public static final String EXTRA_TEMP_CODE = "extra_temp_code";
    public static final String EXTRA_PHONE_NUMBER = "extra_phone_number";
    /**
     * Error keys passed to onboarding_1enterNumberActivity when the register request answers 403
     * or 406 respectively.
     */
    public static final String ERROR_MISSINGTEMP_CODE_OR_PHONENUMBER = "error missingtemp code or phonenumber";
    public static final String ERROR_TEMPCODE_NOTMATCHING_PHONENUMBER = "error tempcode notmatching phonenumber";


    /**
     * Intent without extras, so temp_code_for_phoneVerification stays null and onChooseUsername
     * updates the signed-in user instead of registering.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, ChooseUsernameActivity.class);
    }

    /**
     * Carries only the temp code, so phone_number stays null and is sent as null inside the
     * register request.
     */
    public static Intent newIntent(Context context, String temp_code) {
        Intent intent = new Intent(context, ChooseUsernameActivity.class);
        intent.putExtra(EXTRA_TEMP_CODE, temp_code);

        return intent;
    }

    public static Intent newIntent(Context context, String temp_code, String phone_num) {
        Intent intent = new Intent(context, ChooseUsernameActivity.class);
        intent.putExtra(EXTRA_TEMP_CODE, temp_code);
        intent.putExtra(EXTRA_PHONE_NUMBER, phone_num);

        return intent;
    }

    /**
     * Looks up the views this screen uses and wires the back, continue, terms and privacy clicks.
     * It must run after setContentView, because findViewById returns null before the layout is
     * set.
     */
    private void initViews() {
        tv_usernameMessage = findViewById(R.id.tv_usernameMessage);
        mUsernameField = findViewById(R.id.et_enterUserName);
        mButtonLayout = (ViewGroup) findViewById(R.id.choose_username_button_layout);
        mChooseUsernameButton = (Button) findViewById(R.id.continuebtn);
        mProgressBar = (ProgressBar) findViewById(R.id.signUp_loadingFeedack);
        choose_username_agreementText_layout = findViewById(R.id.choose_username_agreementText_layout);
        choose_username_privacyPolicy = findViewById(R.id.choose_username_privacyPolicy);
        choose_username_termsConditions = findViewById(R.id.choose_username_termsConditions);

        findViewById(R.id.back_btn).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.continuebtn).setOnClickListener(v -> onChooseUsername());
        choose_username_termsConditions.setOnClickListener(v -> onTermsAndConditions());
        choose_username_privacyPolicy.setOnClickListener(v -> onPrivacyPolicy());
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.d(TAG, "(onCreate) called");
        AppLog.d("touchedactivity", "chooseusernameactivity - onCreate()");

        setContentView(R.layout.activity_onboarding_3enterusername);
        initViews();

        // The button starts disabled; the text watcher set up below enables it once the field
        // holds any character.
        mUsernameField.setError(null);
        mChooseUsernameButton.setEnabled(false);

        // Falls back to an empty Intent and Bundle so that missing extras simply read as null
        // instead of causing a null dereference.
        Intent intent = (getIntent() != null) ? getIntent() : new Intent();
        Bundle intentExtras = (intent.getExtras() != null) ? intent.getExtras() : new Bundle();
        temp_code_for_phoneVerification = intentExtras.getString
                (ChooseUsernameActivity.EXTRA_TEMP_CODE, null);
        phone_number = intentExtras.getString(ChooseUsernameActivity.EXTRA_PHONE_NUMBER, null);

        // Created here, before any request can be sent, because every success callback
        // dereferences these references.
        thisOnCurrentUserChangedListener = new WeakReference<AccountManager.OnCurrentUserChangedListener>(this);
        thisOnSignUpListener = new WeakReference<AccountManager.OnSignUpListener>(this);
        weakChooseUsernameActivity = new WeakReference<Activity>(this);

        // When the privacy disclosure feature is on, the inline terms and privacy links are
        // hidden.
        if (FeatureUtil.getshowPrivacyDisclosure()) {
            choose_username_agreementText_layout.setVisibility(View.GONE);
        }

        AppLog.d(TAG, "choose user name - start");
        setupTextWatchers();
        // Maps the keyboard's Done action onto the continue button through performClick. Returning
        // true consumes Done; any other action returns false and keeps its default handling.
        mUsernameField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    mChooseUsernameButton.performClick();
                    return true;
                }
                return false;
            }
        });
    }


    @Override
    public void onBackPressed() {
        // Back is ignored while a request is pending, so the user stays on this screen until the
        // request's callback calls stopLoading.
        if (mIsRequesting) {
            AppLog.w(TAG, "Trying to Press Back, but has pending request.");
            return;
        }

        // Unregisters from AccountManager before leaving, so later user changes cannot start the
        // geolocation step on this screen.
        mAccountManager.removeOnCurrentUserChangedListener(this);
        mAccountManager.removeOnUserSignedUpListener(this);

        // Starts the startup screen first; super.onBackPressed then finishes this one.
        backToStartup();

        super.onBackPressed();
    }

    private void backToStartup() {
        Intent intent = StartupActivity.newIntent(this);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar home button opens the startup screen. Unlike onBackPressed, it neither
        // checks mIsRequesting nor removes the AccountManager listeners, and it does not finish
        // this activity.
        if (id == android.R.id.home) {
            backToStartup();
            return true;
        }

        return false;
    }

    @Override
    protected void onDestroy() {
        AppLog.d(TAG, "(onDestroy) called");

        super.onDestroy();
    }

    @Override
    public void onCurrentUserUpdate(User currentUser) {
        // Reached through the listener registered by a success callback. A non-null user means the
        // login or update took effect, so the geolocation step starts. A null user is only logged,
        // and the flow goes no further.
        if (currentUser != null) {
            //geolocation
            startGeoLocationService();
        } else {
            AppLog.e(TAG, "(onCurrentUserUpdate) Failed?? Now what");
        }
    }

    /**
     * Picks the geolocation route. When the feature is on and the device reports GPS, it either
     * asks for permission or, if permission is already granted, enables tracking and starts the
     * service. Every other case goes straight to onSuccessfulUsernameSetup. Example: with the
     * feature on and no GPS, false is recorded and the step is skipped.
     */
    protected void startGeoLocationService() {
        //if geolocation is enabled on the custom feature settings, proceed to the next step, otherwise onSuccessfulUsernameSetup
        if (FeatureUtil.getIsGeoLocationEnabled()) {
            // GPS presence is recorded only when the geolocation feature is enabled.
            GeoLocationUtil.getInstance().setDoesDeviceHaveGPS(deviceHasGPS());
        }

        if (FeatureUtil.getIsGeoLocationEnabled() && deviceHasGPS()) {
            if (!areGeoLocationAccessPermissionsGranted()) {
                requestGeoLocationAccessPermissions();
            } else {
                //user has geolocation permissions on
                GeoLocationUtil.getInstance().setuserAllowsGeolocationTracking(true, this);
                initiateLocationUpdatesService();
            }
        } else {
            onSuccessfulUsernameSetup();
        }
    }

    /**
     * Checks the package manager's GPS hardware feature flag, not whether location is currently
     * switched on.
     */
    private boolean deviceHasGPS() {
            return getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS);
    }

    /**
     * Starts the background location service and moves on right away, without waiting for any
     * location result.
     */
    private void initiateLocationUpdatesService() {
        //start updating location now
        Intent intent = new Intent(this, LocationUpdatesService.class);
        startService(intent);

        //move to the next screen
        onSuccessfulUsernameSetup();
    }

    /**
     * Only fine location is checked; it is also the single permission requested below.
     */
    private boolean areGeoLocationAccessPermissionsGranted() {
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Chooses between skipping, showing a rationale dialog, or deferring.
     * shouldShowRequestPermissionRationale is false both before the first request and after the
     * user picked "Don't ask again", so the stored ever-asked flag tells these cases apart. A
     * first attempt (false, not asked) shows the dialog. A plain earlier denial (true) shows it.
     * "Don't ask again" (false, asked) goes straight to onSuccessfulUsernameSetup.
     */
    private void requestGeoLocationAccessPermissions() {
        AppLog.i(TAG, "Displaying permission rationale to provide additional context.");

        // Provide an additional rationale to the user. This would happen if the user denied the
        // request previously, but didn't select "Don't ask again".
        boolean shouldProvideRationale =
                ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.ACCESS_FINE_LOCATION);

        AppLog.d("dontshowagain", "shouldProvideRationale is: "+shouldProvideRationale);

        if (!shouldProvideRationale &&
                GeoLocationUtil.getInstance().hasGeoLocationPermissionEverBeenAsked()) {
            //exit immediately. no dialog to show
            onSuccessfulUsernameSetup();
        } else {
            //only show the dialog while the activity is started
            if (isChooseUsernameActivityRunning) {
                // The dialog cannot be cancelled, so OK is the only way out. OK opens the system
                // permission prompt, whose answer arrives in onRequestPermissionsResult.
                new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.MyAlertDialogTheme))
                        .setTitle(R.string.geolocationRationale_title)
                        .setMessage(R.string.geolocationRationale)
                        .setCancelable(false)
                        .setPositiveButton(R.string.welvanex_sdk_ok, (dialog, which) -> {
                            dialog.dismiss();

                            // Request permission
                            ActivityCompat
                                    .requestPermissions(
                                            this,
                                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                            REQUEST_GEOLOCATION_PERMISSIONS_REQUEST_CODE);
                        })
                        .show();
            } else {
                // While stopped, no dialog is shown. onStart sees this flag and calls
                // startGeoLocationService again, which re-checks the permission before asking.
                mGeoLocationStepPending = true;
            }
        }
    }

    /**
     * Marks the permission as asked, so the next request can detect "Don't ask again". It then
     * either enables tracking and starts the service, or disables tracking. Both routes end in
     * onSuccessfulUsernameSetup.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        AppLog.d(TAG, "in onRequestPermissionResult() -");

        // Check if the only required permission has been granted
        if (requestCode == REQUEST_GEOLOCATION_PERMISSIONS_REQUEST_CODE) {
            GeoLocationUtil.getInstance().setHasGeoLocationPermissionEverBeenAsked(true);
            // An empty grantResults array, which Android delivers when the request is interrupted,
            // is treated as a denial.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission was granted.
                GeoLocationUtil.getInstance().setuserAllowsGeolocationTracking(true, this);
                initiateLocationUpdatesService();
            } else {
                GeoLocationUtil.getInstance().setuserAllowsGeolocationTracking(false, this);
                onSuccessfulUsernameSetup();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        isChooseUsernameActivityRunning = true;

        if (mGeoLocationStepPending) {
            // The flag is cleared before retrying, so a stop during the retry can set it again
            // rather than leaving a stale value.
            mGeoLocationStepPending = false;
            startGeoLocationService();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        isChooseUsernameActivityRunning = false;
    }


    /**
     * Validates and submits the username. The button is disabled first. If validation fails, the
     * method returns with the error shown on the field and the button still disabled; the text
     * watcher enables it again on the next edit.
     */
    public void onChooseUsername() {
        if (mIsRequesting) {
            return;
        }
        if (mChooseUsernameButton != null) {
            mChooseUsernameButton.setEnabled(false);
        }

        if (!validateField(mUsernameField)) {
            return;
        }

        // The trimmed value, the same one validateField has just checked.
        String username = getFieldContent(mUsernameField);

        startLoading();
        LayoutUtil.hideKeyboard(this);

        User currentUser = mAccountManager.getCurrentUser();
        // No temp code and a signed-in user send an update for that user. A temp code sends the
        // register request below instead, whether or not a user exists. With these two conditions,
        // at most one request goes out per tap.
        if (temp_code_for_phoneVerification == null && currentUser != null) {
            AppLog.d(TAG, "choose user name - calling updateUser. most likely this is facebook user");
            String updatedUserId = currentUser.id;
            Call<User> call = ThorApiClient.getClient().create(UserApi.class).updateUser(new UserApi.UserUpdate(username, null, null), updatedUserId);
            call.enqueue(new SetFacebookUsernameCallback());
        } else {
            AppLog.e(TAG, "(USER IS NULL!) Trying to set username with a null user object.");
        }

        if (temp_code_for_phoneVerification != null) {
            AppLog.d(TAG, "choose user name - calling phone ver register. ph: " + phone_number + " username: " + username);

            Call<PhoneVerificationApi.PhoneVerificationRegisterResponse> call = ThorApiClient.getClient().create(PhoneVerificationApi.class).sendPhoneVerificationRegister(mAccountManager.getAcceptLanguage(), new PhoneVerificationApi.PhoneVerificationRegisterRequest(phone_number, temp_code_for_phoneVerification, username));
            call.enqueue(new SetUsernameCallback());
        } else {
            AppLog.e(TAG, "(TEMP_CODE IS NULL!) Trying to set username with a null temp_code.");
            // With neither a temp code nor a signed-in user, no request was sent, so the loading
            // state is undone here. In the other cases the request's callback calls stopLoading.
            if (currentUser == null) {
                stopLoading();
            }
        }
    }

    /**
     * Reached for a new sign-up once this activity is registered as a listener. It passes the user
     * to DeepLinkApi's registration-complete event.
     */
    @Override
    public void onNewUserSignUp(User newUser) {
        //fire registration complete event
        DeepLinkApi.with(this).fireRegistrationComplete(newUser);
    }

    /**
     * Opens the terms page, whose address comes from a string resource, in whatever app handles
     * ACTION_VIEW; onPrivacyPolicy below does the same for the privacy page.
     */
    public void onTermsAndConditions() {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse(getString(R.string.hangtime_terms_of_service)));
        startActivity(browserIntent);
    }

    public void onPrivacyPolicy() {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse(getString(R.string.hangtime_terms_of_service_privacy)));
        startActivity(browserIntent);
    }

    /**
     * Final step after the geolocation branch. It unregisters both listeners, so a later user
     * update cannot run the geolocation step again. It then opens the referral code screen when
     * that feature is on, or otherwise finishes onboarding.
     */
    private void onSuccessfulUsernameSetup() {
        AppLog.d(TAG, "User name successfully setup.");

        mAccountManager.removeOnCurrentUserChangedListener(this);
        mAccountManager.removeOnUserSignedUpListener(this);

        if (FeatureUtil.gethasFreebiesForFriendReferral()) {
            Intent intent = EnterReferralCodeActivity.newIntent(this);
            startActivity(intent);
        } else {
            postOnboardingCompleted();
        }
    }

    /**
     * Helper function where we decide to either transition to the final onboarding completion
     * activity if the user has points awarded to them or go directly to the home activity.
     */
    private void postOnboardingCompleted() {
        AppLog.d(TAG, "(postOnboardingCompleted) Running final onboarding completion activity.");

        // video_pct is read from the default preferences and falls back to 0.0. A missing or zero
        // value opens HomeActivity without a network call. Example: 0.0 goes home at once, while
        // 0.25 posts the onboard action first.
        SharedPreferences preferences = PreferencesManager.getPreferences(PreferencesManager.Preferences.DEFAULT);
        final float percentageVideoWatched = preferences.getFloat("video_pct", 0.0f);

        if (percentageVideoWatched <= 0) {
            Intent intent = HomeActivity.newIntent(this);
            startActivity(intent);
        } else {
            AppLog.d(TAG, "(postOnboardingCompleted) Posting action to Thor API to indicate onboarding is complete");

            // The progress bar stays visible during the call and is hidden in every outcome below.
            mProgressBar.setVisibility(View.VISIBLE);

            Call<AuthApi.ActionResponse> call = ThorApiClient.getClient().create(AuthApi.class).doAction(new AuthApi.ActionRequest("onboard"));
            call.enqueue(new Callback<AuthApi.ActionResponse>() {
                @Override
                public void onResponse(Call<AuthApi.ActionResponse> call, Response<AuthApi.ActionResponse> response) {
                    // The body is read only for a 2xx answer. A points count above zero opens
                    // OnboardingCompleteActivity with that count; for example, 10 points opens it
                    // with 10. A count of zero opens home. The log line renders as "Earned {10}
                    // points".
                    if (response.isSuccessful()) {
                        AuthApi.ActionResponse responseBody = response.body();

                        AppLog.d(TAG, String.format("(postOnboardingCompleted) Earned {%1$d} points", responseBody.mPointsAwarded));
                        if (responseBody.mPointsAwarded > 0) {
                            //award points
                            Intent intent = OnboardingCompleteActivity.newIntent(ChooseUsernameActivity.this, responseBody.mPointsAwarded);
                            startActivity(intent);
                        } else {
                            //just go to the app

                            Intent intent = HomeActivity.newIntent(ChooseUsernameActivity.this);
                            startActivity(intent);
                        }
                    } else {
                        // A non-2xx answer still opens home, and so does a transport failure in
                        // onFailure, so a failed award never blocks the end of onboarding.
                        AppLog.e(TAG, "(postOnboardingCompleted) Could not award points for onboarding. Error code: " + response.code() + ", Error Msg: " + response.message());
                        Intent intent = HomeActivity.newIntent(ChooseUsernameActivity.this);
                        startActivity(intent);
                    }

                    mProgressBar.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<AuthApi.ActionResponse> call, Throwable t) {
                    // Guards against a null throwable while building the log text.
                    String errorMsg = ((t != null) ? t.getMessage() : "<null>");
                    AppLog.e(TAG, "(postOnboardingCompleted) Could not award points for onboarding. Error Msg: " + errorMsg);

                    Intent intent = HomeActivity.newIntent(ChooseUsernameActivity.this);
                    startActivity(intent);
                    mProgressBar.setVisibility(View.GONE);
                }
            });
        }
    }

    private void onCancelUsernameSetup() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    /**
     * Sets the pending flag, then fades the continue button out and the spinner in over 150 ms
     * within the button layout.
     */
    private void startLoading() {
        mIsRequesting = true;

        TransitionManager.beginDelayedTransition(mButtonLayout, new Fade().setDuration(150));
        mChooseUsernameButton.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Reverses startLoading. It does not re-enable the button; the callbacks do that themselves
     * before calling it.
     */
    private void stopLoading() {
        mIsRequesting = false;

        TransitionManager.beginDelayedTransition(mButtonLayout, new Fade().setDuration(150));
        mChooseUsernameButton.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * Handles only the username field id; any other view returns false. The checks run in order:
     * empty, allowed content, minimum length, maximum length. The first failure sets its error
     * message and returns false, and passing all of them clears the error. Example: "  ab " is
     * trimmed to "ab" and, if shorter than the minimum, gets the too-short message.
     */
    private boolean validateField(TextView fieldView) {
        String fieldValue = getFieldContent(fieldView);

        switch (fieldView.getId()) {
            case R.id.et_enterUserName:
                if (TextUtils.isEmpty(fieldValue)) {
                    fieldView.setError(getString(R.string.error_field_required));
                } else if (!SignUpUtil.isUsernameContentValid(this, fieldValue)) {
                    fieldView.setError(getString(R.string.error_username_invalid));
                } else if (!SignUpUtil.isUsernameLongEnough(this, fieldValue)) {
                    fieldView.setError(getString(R.string.error_username_too_short));
                } else if (!SignUpUtil.isUsernameNotTooLong(this, fieldValue)) {
                    fieldView.setError(getString(R.string.error_username_too_long));
                } else {
                    fieldView.setError(null);
                    return true;
                }

                return false;
            default:
                return false;
        }
    }

    private String getFieldContent(TextView fieldView) {
        // Trims surrounding whitespace, so a field holding only spaces reads as empty.
        return fieldView.getText().toString().trim();
    }


    private void setupTextWatchers() {
        mUsernameField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Uses the raw, untrimmed length, so any character, even a space, enables the
                // button, and an empty field disables it. An entry of only spaces is then caught
                // by validateField as a required-field error.
                if (mUsernameField.getText().length() == 0) {
                    mUsernameField.setBackgroundResource(R.drawable.rect_edittextbg_grey_underline);
                    // Padding is applied again after setBackgroundResource because a new
                    // background drawable can replace the view's padding with its own.
                    int paddingHorizontal = getResources().getDimensionPixelSize(R.dimen.button_horizontal_padding);
                    int paddingVertical = getResources().getDimensionPixelSize(R.dimen.button_vertical_padding);
                    mChooseUsernameButton.setEnabled(false);
                    mChooseUsernameButton.setBackgroundResource(R.drawable.round_gray_button_background);
                    mChooseUsernameButton.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
                } else {
                    mUsernameField.setBackgroundResource(R.drawable.rect_edittextbg_accent_underline);
                    int paddingHorizontal = getResources().getDimensionPixelSize(R.dimen.button_horizontal_padding);
                    int paddingVertical = getResources().getDimensionPixelSize(R.dimen.button_vertical_padding);
                    mChooseUsernameButton.setEnabled(true);
                    mChooseUsernameButton.setBackgroundResource(R.drawable.round_accent3_button_background);
                    mChooseUsernameButton.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
                }
            }
        });
    }


    /**
     * Handles a register response that carries both Thor and Vidgo user and session data. Success
     * means code 201 and a Thor user in the body. The button is re-enabled first in every case.
     */
    private class SetVidgoUsernameCallback implements Callback<VidgoAuthApi.ResponseregisterVidgoAfterUsernameEntered> {
        @Override
        public void onResponse(Call<VidgoAuthApi.ResponseregisterVidgoAfterUsernameEntered> call,
                               Response<VidgoAuthApi.ResponseregisterVidgoAfterUsernameEntered> response) {
            if (mChooseUsernameButton != null) {
                mChooseUsernameButton.setEnabled(true);
            }

            // A null response returns here, before the stopLoading call at the end of this method.
            if (response == null) {
                AppLog.e(TAG, "choose user name - response is null");
                return;
            }
            User user = null;
            if (response.body() != null) {
                user = response.body().getThorUser();
                response.body().getSession();
            }
            if (response.code() == 201 && user != null) {
                AppLog.d(TAG, "choose user name - response 201");
                // If this callback already runs on the main thread, runOnUiThread executes the
                // runnable at once, so both listeners are registered before login below. Otherwise
                // the runnable is posted and may run after login.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        AccountManager.OnCurrentUserChangedListener currentUserChangedListener = thisOnCurrentUserChangedListener.get();
                        if (currentUserChangedListener != null) {
                            mAccountManager.addOnCurrentUserChangedListener(currentUserChangedListener);
                        }
                        AccountManager.OnSignUpListener signUpListener = thisOnSignUpListener.get();
                        if (signUpListener != null) {
                            mAccountManager.addOnUserSignedUpListener(signUpListener);
                        }
                    }
                });

                // login receives the Thor token, both users and the Vidgo session data. The
                // listeners registered above are how its outcome reaches onCurrentUserUpdate and
                // onNewUserSignUp.
                mAccountManager.login(response.body().getThorToken(), response.body().getThorUser(), response.body().getVidgoUser(), response.body().getVidgoSessionData(), false, getApplicationContext());
            } else {
                Activity chooseUsernameActivity = weakChooseUsernameActivity.get();

                switch (response.code()) {
                    // 406 means an inappropriate name. The field and button get red backgrounds,
                    // with their current padding captured before and restored after, and the
                    // message view shows the reason.
                    case 406:
                        AppLog.d(TAG, "choose user name - response 406. username not appropriate");
                        int paddingBottom9 = mUsernameField.getPaddingBottom();
                        int paddingTop9 = mUsernameField.getPaddingTop();
                        int paddingRight9 = mUsernameField.getPaddingRight();
                        int paddingLeft9 = mUsernameField.getPaddingLeft();
                        mUsernameField.setBackgroundResource(R.drawable.rect_edittextbg_red_underline);
                        mUsernameField.setPadding(paddingLeft9, paddingTop9, paddingRight9, paddingBottom9);
                        tv_usernameMessage.setText(R.string.error_username_inappropriate);
                        int paddingBottom10 = mChooseUsernameButton.getPaddingBottom();
                        int paddingTop10 = mChooseUsernameButton.getPaddingTop();
                        int paddingRight10 = mChooseUsernameButton.getPaddingRight();
                        int paddingLeft10 = mChooseUsernameButton.getPaddingLeft();
                        mChooseUsernameButton.setBackgroundResource(R.drawable.round_redborder_button_background);
                        mChooseUsernameButton.setPadding(paddingLeft10, paddingTop10, paddingRight10, paddingBottom10);
                        break;

                    // 409 means the name is already taken; it is shown the same way, with the
                    // taken message.
                    case 409:
                        AppLog.d(TAG, "choose user name - response 409. username already in use");
                        int paddingBottom7 = mUsernameField.getPaddingBottom();
                        int paddingTop7 = mUsernameField.getPaddingTop();
                        int paddingRight7 = mUsernameField.getPaddingRight();
                        int paddingLeft7 = mUsernameField.getPaddingLeft();
                        mUsernameField.setBackgroundResource(R.drawable.rect_edittextbg_red_underline);
                        mUsernameField.setPadding(paddingLeft7, paddingTop7, paddingRight7, paddingBottom7);
                        tv_usernameMessage.setText(R.string.error_username_taken);
                        int paddingBottom8 = mChooseUsernameButton.getPaddingBottom();
                        int paddingTop8 = mChooseUsernameButton.getPaddingTop();
                        int paddingRight8 = mChooseUsernameButton.getPaddingRight();
                        int paddingLeft8 = mChooseUsernameButton.getPaddingLeft();
                        mChooseUsernameButton.setBackgroundResource(R.drawable.round_redborder_button_background);
                        mChooseUsernameButton.setPadding(paddingLeft8, paddingTop8, paddingRight8, paddingBottom8);
                        break;

                    // Any other failing code only shows a toast, leaving the field and button
                    // styling unchanged.
                    default:
                        Toast.makeText(getApplicationContext(), getString(R.string.error_username_not_created), Toast.LENGTH_LONG).show();
                }
            }

            stopLoading();
        }

        @Override
        public void onFailure(Call<VidgoAuthApi.ResponseregisterVidgoAfterUsernameEntered> call,
                              Throwable t) {
            if (mChooseUsernameButton != null) {
                mChooseUsernameButton.setEnabled(true);
            }

            // A transport failure re-enables the button, shows a toast and ends loading, so the
            // user can try again.
            AppLog.e(TAG, "(onResponse) Failed to select username! Reason: " + t.getMessage());
            Toast.makeText(getApplicationContext(), getString(R.string.error_username_not_created), Toast.LENGTH_LONG).show();

            stopLoading();
        }
    }


    /**
     * Handles the phone-verification register response. Code 201 with a user logs in with the
     * returned session and no Vidgo data. Other codes either mark the field red or send the user
     * back to phone number entry.
     */
    private class SetUsernameCallback implements Callback<PhoneVerificationApi.PhoneVerificationRegisterResponse> {
        @Override
        public void onResponse(Call<PhoneVerificationApi.PhoneVerificationRegisterResponse> call, Response<PhoneVerificationApi.PhoneVerificationRegisterResponse> response) {
            if (mChooseUsernameButton != null) {
                mChooseUsernameButton.setEnabled(true);
            }

            if (response == null) {
                AppLog.d(TAG, "choose user name - response is null");
                return;
            }
            User user = null;
            if (response.body() != null) {
                user = response.body().getUser();
                response.body().getSession();
            }
            // Success needs both the 201 code and a user in the body; a 201 without a user falls
            // into the switch and its default toast.
            if (response.code() == 201 && user != null) {
                AppLog.d(TAG, "choose user name - response 201");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        AccountManager.OnCurrentUserChangedListener currentUserChangedListener = thisOnCurrentUserChangedListener.get();
                        if (currentUserChangedListener != null) {
                            mAccountManager.addOnCurrentUserChangedListener(currentUserChangedListener);
                        }
                        AccountManager.OnSignUpListener signUpListener = thisOnSignUpListener.get();
                        if (signUpListener != null) {
                            mAccountManager.addOnUserSignedUpListener(signUpListener);
                        }
                    }
                });

                // Session and user come from the body; the two Vidgo arguments are passed as null.
                mAccountManager.login(response.body().getSession(), response.body().getUser(), null, null, false, getApplicationContext());
            } else {
                final Activity chooseUsernameActivity = weakChooseUsernameActivity.get();

                switch (response.code()) {
                    // 400 marks the field and button red, restoring their padding, and shows the
                    // taken message text.
                    case 400:
                        AppLog.d(TAG, "choose user name - response 400. missing temp_code or phonenumber");
                        int paddingBottom5 = mUsernameField.getPaddingBottom();
                        int paddingTop5 = mUsernameField.getPaddingTop();
                        int paddingRight5 = mUsernameField.getPaddingRight();
                        int paddingLeft5 = mUsernameField.getPaddingLeft();
                        mUsernameField.setBackgroundResource(R.drawable.rect_edittextbg_red_underline);
                        mUsernameField.setPadding(paddingLeft5, paddingTop5, paddingRight5, paddingBottom5);
                        tv_usernameMessage.setText(R.string.error_username_taken);
                        int paddingBottom6 = mChooseUsernameButton.getPaddingBottom();
                        int paddingTop6 = mChooseUsernameButton.getPaddingTop();
                        int paddingRight6 = mChooseUsernameButton.getPaddingRight();
                        int paddingLeft6 = mChooseUsernameButton.getPaddingLeft();
                        mChooseUsernameButton.setBackgroundResource(R.drawable.round_redborder_button_background);
                        mChooseUsernameButton.setPadding(paddingLeft6, paddingTop6, paddingRight6, paddingBottom6);
                        break;

                    case 403:
                        // 403 and 406 both reopen phone number entry with their matching error
                        // key, but only while the weak activity reference is still set. This
                        // activity is not finished here.
                        AppLog.d(TAG, "choose user name - response 403. missing temp_code or phonenumber");
                        if (chooseUsernameActivity!=null) {
                            startActivity(onboarding_1enterNumberActivity.newIntent(chooseUsernameActivity, ERROR_MISSINGTEMP_CODE_OR_PHONENUMBER));
                        }
                        break;

                    case 406:
                        AppLog.d(TAG, "choose user name - response 406. temp_code not matching phonenumber");
                        if (chooseUsernameActivity!=null) {
                            startActivity(onboarding_1enterNumberActivity.newIntent(chooseUsernameActivity, ERROR_TEMPCODE_NOTMATCHING_PHONENUMBER));
                        }
                        break;

                    default:
                        Toast.makeText(getApplicationContext(), getString(R.string.error_username_not_created), Toast.LENGTH_LONG).show();
                }
            }

            stopLoading();
        }

        @Override
        public void onFailure(Call<PhoneVerificationApi.PhoneVerificationRegisterResponse> call, Throwable t) {
            if (mChooseUsernameButton != null) {
                mChooseUsernameButton.setEnabled(true);
            }

            AppLog.e(TAG, "(onResponse) Failed to select username! Reason: " + t.getMessage());
            Toast.makeText(getApplicationContext(), getString(R.string.error_username_not_created), Toast.LENGTH_LONG).show();

            stopLoading();
        }
    }

    /**
     * Handles the update of an already signed-in user. Any 2xx answer with a body registers the
     * listeners and passes the user to AccountManager.updateUser. A 409 puts the taken message on
     * the field as its error, and anything else shows a toast.
     */
    private class SetFacebookUsernameCallback implements Callback<User> {
        @Override
        public void onResponse(Call<User> call, Response<User> response) {
            if (mChooseUsernameButton != null) {
                mChooseUsernameButton.setEnabled(true);
            }

            User user = response.body();
            if (response.isSuccessful() && user != null) {
                // Same registration as the other callbacks: it runs at once when already on the
                // main thread, so the listeners exist before updateUser is called.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AccountManager.OnCurrentUserChangedListener currentUserChangedListener = thisOnCurrentUserChangedListener.get();
                        if (currentUserChangedListener != null) {
                            mAccountManager.addOnCurrentUserChangedListener(currentUserChangedListener);
                        }
                        AccountManager.OnSignUpListener signUpListener = thisOnSignUpListener.get();
                        if (signUpListener != null) {
                            mAccountManager.addOnUserSignedUpListener(signUpListener);
                        }
                    }
                });

                mAccountManager.updateUser(user, true);
            } else {
                if (response.code() == 409){
                    mUsernameField.setError(getString(R.string.error_username_taken));
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.error_username_not_created), Toast.LENGTH_LONG).show();
                }
            }

            stopLoading();
        }

        @Override
        public void onFailure(Call<User> call, Throwable t) {
            // A transport failure re-enables the button, logs the reason, shows a toast and ends
            // loading, so the user can submit again.
            if (mChooseUsernameButton != null) {
                mChooseUsernameButton.setEnabled(true);
            }

            AppLog.e(TAG, "(onResponse) Failed to select username! Reason: " + t.getMessage());
            Toast.makeText(getApplicationContext(), getString(R.string.error_username_not_created), Toast.LENGTH_LONG).show();

            stopLoading();
        }
    }
}
