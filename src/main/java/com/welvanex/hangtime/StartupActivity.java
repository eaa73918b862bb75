/*
 * Runs the launch screen. It fades in the welcome layout, then does one of three things: rejoins
 * the hang the user last left, plays a one-time onboarding video, or checks the stored account
 * against the back end and routes to a login, username or home screen. Progress is kept in
 * currentState and changed only through setNewState, whose listener starts the next step. The
 * usual chain is UI_PREPARED, APP_INITIALIZED (credential sign-in), USER_SIGNED_IN (geolocation
 * permission and service), then GEOLOCATION_PROCESSED (pre-join calls and the final screen).
 * Retrofit callbacks feed results back into that chain or open the Vidgo sign-in screen on errors.
 * The static isStartupActivityRunning flag, true between onStart and onStop, decides whether
 * dialogs may be shown, and a geolocation step reached while stopped is replayed in onStart.
 */
package com.welvanex.hangtime;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.welvanex.hangtime.activity.HomeActivity;
import com.welvanex.hangtime.activity.auth.ChooseUsernameActivity;
import com.welvanex.hangtime.activity.auth.LoginEmailPwdActivity;
import com.welvanex.hangtime.activity.auth.onboarding_0chooseyourlogin;
import com.welvanex.hangtime.activity.auth.onboarding_1enterNumberActivity;
import com.welvanex.hangtime.activity.hangscontainer.HangsContainerActivity;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.api.UserApi;
import com.welvanex.hangtime.api.VidgoAuthApi;
import com.welvanex.hangtime.dialog.ColoredBorderBaseDialogFragment;
import com.welvanex.hangtime.fragment.misc.AndroidPlayerFragment;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.manager.DarkModeSettingsManager;
import com.welvanex.hangtime.manager.PreAuthDataManager;
import com.welvanex.hangtime.manager.PreferencesManager;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.model.joinHangParams;
import com.welvanex.hangtime.presence.AppLifecycleTracker;
import com.welvanex.hangtime.provider.preJoinHangCallProvider;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.DeepLinkApi;
import com.welvanex.hangtime.util.FeatureUtil;
import com.welvanex.hangtime.util.GeoLocationUtil;
import com.welvanex.hangtime.util.LayoutUtil;
import com.welvanex.hangtime.util.NetworkUtil;
import com.welvanex.hangtime.util.UpgradeUtil;
import com.welvanex.vidgo.activities.VidgoLoginActivity;
import com.welvanex.vidgo.services.LocationUpdatesService;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the target for permission results, video completion, current-user changes and sign-up
 * events; the two AccountManager callbacks lead to HomeActivity or to the deep-link registration
 * event.
 */
public class StartupActivity extends AppCompatActivity implements
        ActivityCompat.OnRequestPermissionsResultCallback,
        AndroidPlayerFragment.OnCompletionListener,
        AccountManager.OnCurrentUserChangedListener,
        AccountManager.OnSignUpListener {
    /**
     * Fraction of the onboarding video watched, kept in the default preferences; onCreate writes 0
     * here on each creation that runs past the dark-mode choice.
     */
    public static final String PREF_VIEWED_VIDEO_PCT = "video_pct";
    /**
     * Intent extra read in onCreate; when true, signInUser skips the automatic credential login
     * and opens the sign-in screen.
     */
    private static final String EXTRA_LOGOUT_VIDGOUSER = "extra_logout_vidgouser";
    /**
     * Set to true when the video starts and again at the end of continueStartup, so the video
     * branch is offered only until startup has continued once.
     */
    private static final String PREF_VIEWED_ONBOARD = "pref_viewed_onboard";
    private static final String TAG = "StartupActivity";
    /**
     * Request codes let onRequestPermissionsResult tell the permission requests apart; the
     * init-app code is accepted there but starts no work.
     */
    private static final int REQUEST_PERMISSIONS_4_INIT_APP = 1;
    private static final int REQUEST_GEOLOCATION_PERMISSIONS_REQUEST_CODE = 3434;
    private static final int VIDGO_LOGIN_REQUESTCODE = 5546;
    /**
     * The initializer assigns the singleton when the activity object is constructed, before any
     * lifecycle method runs.
     */
    @Inject
    DarkModeSettingsManager mDarkModeSettingsManager = DarkModeSettingsManager.getInstance();
    /**
     * Starts at IDLE; setNewState is the only writer in this class and skips repeats, so a state's
     * listener action runs once for each change into that state.
     */
    protected CurrentState currentState = CurrentState.IDLE;
    private final int SIGN_IN_UNAUTHORIZED_ERROR_CODE = 401;
    /**
     * True while the onboarding video plays; read when the replay button's fade ends to choose
     * between GONE and VISIBLE.
     */
    private boolean mIsPlayingVideo = false;
    private RelativeLayout mOnboardVideoView;
    private Button mPlayVideoButton;
    private View mLogo;
    RelativeLayout welcomeLayout;
    private WeakReference<AccountManager.OnCurrentUserChangedListener> thisOnCurrentUserChangedListener;
    private WeakReference<AccountManager.OnSignUpListener> thisOnSignUpListener;
    private SharedPreferences prefs;
    /**
     * Temporary code from a 201 login reply; gotoNextActivityPostConfirmedSignin passes it to
     * ChooseUsernameActivity and falls back to Vidgo sign-in when it is empty.
     */
    private String savedTempCodeForNewUser;
    /**
     * Static, so it reflects the latest instance: set in onStart, cleared in onStop, and checked
     * before the geolocation rationale or the network-error dialog is built.
     */
    private static boolean isStartupActivityRunning;

    /**
     * Set when the geolocation step was reached while stopped; onStart runs that step again.
     */
    private boolean mGeoLocationStepPending = false;
    /**
     * The one permission that checkAppPermissions verifies or requests.
     */
    private final String[] expectedPermissionsForApp = {
            Manifest.permission.READ_PHONE_STATE
    };
    private final boolean stopApplication = false;
    private boolean areServicesBound = false;
    /**
     * Stays false unless the launching intent carries EXTRA_LOGOUT_VIDGOUSER set to true.
     */
    boolean shouldVidgoUserBeLoggedOut = false;
    /**
     * Outcome of the back-end sign-in. It starts as UNKNOWN, becomes ISEXISTINGUSER after a
     * verified user fetch or ISNEWUSER after a 201 login reply, and selects the branch in
     * gotoNextActivityPostConfirmedSignin. While it is UNKNOWN, that method starts nothing.
     */
    protected VidgoLoginActivity.VIDGOLOGINRESPONSE vidgologinresponse = VidgoLoginActivity.VIDGOLOGINRESPONSE.UNKNOWN;
    ProgressDialog mProgressDialog = null;
    /**
     * Runs synchronously inside setNewState, so a step that sets another state (initApp,
     * startGeoLocationService) makes nested calls before the outer one returns. A state with no
     * case here throws IllegalStateException.
     */
    protected final OnStateChangeListener onStateChangeListener =
            new OnStateChangeListener() {

                @Override
                public void onStateChange(CurrentState state) {
                    AppLog.i(TAG, "New state: " + state.name());
                    switch (state) {
                        case APP_INITIALIZED:
                            // Sign-in begins here; signInUser either enqueues the back-end login
                            // call or opens the Vidgo sign-in screen.
                            signInUser();
                            break;
                        case SERVICES_BOUND:
                            areServicesBound = true;
                            break;
                        case REPORTING_INITIALING:
                            break;
                        case REPORTING_INITIALIZED:
                            break;
                        case USER_SIGNED_IN:
                            // A confirmed sign-in moves on to geolocation, which sets
                            // GEOLOCATION_PROCESSED once the permission question is settled,
                            // granted or not.
                            startGeoLocationService();
                            break;
                        case CONTENT_FETCHED:
                            break;
                        case APP_INITIALIZING:
                            break;
                        case UI_PREPARED:
                            initApp();
                            break;
                        case APP_PERMISSION_CHECKING:
                            break;
                        case GEOLOCATION_PROCESSED:
                            // Final step: the next screen is picked from vidgologinresponse.
                            gotoNextActivityPostConfirmedSignin();
                            break;
                        case SERVICES_BINDING:
                            break;
                        case REPORTING_INITIALING_ERROR:
                        case USER_SIGNING_IN_ERROR:
                        case CONTENT_FETCHING_ERROR:
                        case ERROR:
                        case MISSING_INTERNET_ERROR:
                            // Each of these error states lands on the Vidgo sign-in screen;
                            // runOnUiThread keeps startActivity on the main thread when the state
                            // is set from a network callback.
                            runOnUiThread(() -> {
                                gotoSignInToVidgo();
                            });
                            break;
                        // These states are only recorded: setting them changes currentState but
                        // starts nothing.
                        case USER_SIGNING_IN:
                        case CONTENT_FETCHING:
                        case PENDING:
                            break;
                        default:
                            throw new IllegalStateException("Illegal state: " + state.name());
                    }
                }
            };
    /**
     * Maps sign-in outcomes to activity result codes.
     */
    public enum Result {
        OK(-1), // Activity.RESULT_OK
        CANCELED(0), // Activity.RESULT_CANCELED
        SIGNED_IN(1), // Activity.RESULT_FIRST_USER
        SIGNED_OUT(2),
        ERROR(3);

        private final int value;

        Result(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Searches the constants one by one by code. For example, valueOf(1) returns SIGNED_IN and
         * valueOf(7) returns null, so callers must handle null. Because it takes an int, it does
         * not clash with the built-in valueOf(String).
         */
        public static Result valueOf(int value) {
            for (Result result : values()) {
                if (result.getValue() == value) {
                    return result;
                }
            }

            return null;
        }
    }

    /**
     * Steps of the startup sequence in rough order. Work is started only by the states that have
     * actions in onStateChangeListener: UI_PREPARED, APP_INITIALIZED, SERVICES_BOUND,
     * USER_SIGNED_IN, GEOLOCATION_PROCESSED and the error states.
     */
    protected enum CurrentState {
        IDLE,
        UI_PREPARED,
        APP_PERMISSION_CHECKING,
        APP_PERMISSION_CHECKED,
        APP_INITIALIZING,
        APP_INITIALIZED,
        SERVICES_BINDING,
        SERVICES_BOUND,
        REPORTING_INITIALING,
        REPORTING_INITIALING_ERROR,
        REPORTING_INITIALIZED,
        USER_SIGNING_IN,
        USER_SIGNING_IN_ERROR,
        USER_SIGNED_IN,
        GEOLOCATION_PROCESSED,
        CONTENT_FETCHING,
        CONTENT_FETCHING_ERROR,
        CONTENT_FETCHED,
        PENDING,
        MISSING_INTERNET_ERROR,
        ERROR
    }

    /**
     * Builds an intent that clears the current task and makes this activity its new root,
     * restarting the whole startup flow.
     */
    public static Intent newIntent(@NonNull Context context) {
        AppLog.d(TAG, "startupActivity.newintent(context)");
        Intent intent = new Intent(context, StartupActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    /**
     * Same task-clearing intent plus the logout flag; a true value makes the new instance skip the
     * automatic credential login.
     */
    public static Intent newIntent(@NonNull Context context, boolean logoutVidgoUser) {
        AppLog.d(TAG, "startupActivity.newintent(context, logoutVidgoUser)");
        Intent intent = new Intent(context, StartupActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(EXTRA_LOGOUT_VIDGOUSER, logoutVidgoUser);
        return intent;
    }

    @SuppressLint ("CommitPrefEdits")
    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.d(TAG, "--------------------");
        AppLog.d(TAG, "(onCreate) called");
        setContentView(R.layout.activity_welcome);

        mLogo = findViewById(R.id.welcome_logo);
        mOnboardVideoView = (RelativeLayout) findViewById(R.id.onboard_video_view);
        mPlayVideoButton = (Button) findViewById(R.id.welcome_replay_video);
        welcomeLayout = (RelativeLayout) findViewById(R.id.welcome_layout);
        // Starts invisible; onStart animates it to full opacity over 500 ms.
        welcomeLayout.setAlpha(0);
        prefs = PreferencesManager.getPreferences(PreferencesManager.Preferences.DEFAULT);


        // Dark mode is applied only on a fresh creation, not when the activity is rebuilt from
        // saved state. Missing preferences, or a missing or unrecognised setting, mean dark mode
        // on.
        if (savedInstanceState == null) {
            AppLog.d(TAG, "savedInstanceState is null");
            if (prefs != null) {
                String darkmodePreference = prefs.getString("darkmode_setting", "darkmode_on");
                if (darkmodePreference.equals("darkmode_on")) {
                    mDarkModeSettingsManager.enableDarkMode(this);
                }
                else if (darkmodePreference.equals("darkmode_off")) {
                    mDarkModeSettingsManager.disableDarkMode(this);
                }
                else if (darkmodePreference.equals("darkmode_followsystem")) {
                    mDarkModeSettingsManager.enableUseSystemDarkMode();
                    // Following the system setting returns from onCreate at once, so the
                    // watched-fraction reset, the listener references and the logout extra below
                    // are not set on this path.
                    return;
                }
                else {
                    mDarkModeSettingsManager.enableDarkMode(this);
                }
            }
            else {
                mDarkModeSettingsManager.enableDarkMode(this);
            }
        }
        else {
            AppLog.d(TAG, "savedInstanceState is NOT null");
        }


        // Resets the watched fraction to 0 for this launch.
        prefs.edit().putFloat(PREF_VIEWED_VIDEO_PCT, 0f).apply();

        thisOnCurrentUserChangedListener = new WeakReference<>(this);
        thisOnSignUpListener = new WeakReference<>(this);

        AppLog.d(TAG, "in onCreate() -");
        AppLog.d("touchedactivity", "startupactivity - onCreate()");

        if (getIntent() != null) {
            Bundle startUpExtras = getIntent().getExtras();
            // The extra is copied only when true; otherwise the field keeps its default of false.
            if (startUpExtras != null && startUpExtras.getBoolean(EXTRA_LOGOUT_VIDGOUSER)) {
                shouldVidgoUserBeLoggedOut = startUpExtras.getBoolean(EXTRA_LOGOUT_VIDGOUSER);
            }
        }
        AppLog.d(TAG, "in startupactivity");
    }

    @Override
    protected void onStart () {
        super.onStart();
        AppLog.d(TAG, "in onStart() - ");
        isStartupActivityRunning = true;
        // Replays a geolocation step that requestGeoLocationAccessPermissions put off because the
        // activity was stopped. The flag is cleared before the call, so the replay can put the
        // step off again if needed.
        if (mGeoLocationStepPending) {
            mGeoLocationStepPending = false;
            startGeoLocationService();
        }

        welcomeLayout.animate().alpha(1f).setDuration(500).start();


        // An empty id from HangManager means there is no hang to return to, so the launch flow
        // below runs instead.
        String lastHangIdUserWasOn = mHangManager.getLastHangIdUserWasOn();
        if ( !TextUtils.isEmpty(lastHangIdUserWasOn)) {
            AppLog.d(TAG, "lastHangIdUserWasOn_onAppBgNotClose: " + lastHangIdUserWasOn);
        } else {
            AppLog.d(TAG, "lastHangIdUserWasOn_onAppBgNotClose: null or empty");
        }

        // returning to the last hang when foregrounding within the set period
        if ( !TextUtils.isEmpty(lastHangIdUserWasOn) && AppLifecycleTracker.isForegroundingWithinSetPeriod()) {
            // Rejoins the hang through HomeActivity and finishes this activity, so the launch
            // screen is not left in the back stack.
            AppLog.d(TAG, "foregrounding within set period, && activity NOT hca - starting hca. FINISHING STRP_A");
            Intent joinHangForSwitchHang = HomeActivity.newIntentToJoinHang(
                    this,
                    new joinHangParams(
                            "switchhang",
                            lastHangIdUserWasOn,
                            "new",
                            mHangManager.getFriendlyHangName_of_last_hangid_user_was_on(lastHangIdUserWasOn),
                            null,
                            true,
                            false,
                            null
                    )
            );
            mHangManager.setIsJoinHangOnLaunchPending(true);
            startActivity(joinHangForSwitchHang);
            finish();
        }
        else {
            AppLog.d(TAG, "STAYING IN STRP_A");
            // Waits for the pre-auth data before choosing a path. A first-time, logged-out user
            // gets the onboarding video when that feature is on; everyone else gets the back-end
            // login check. isVidgoUser returns false, so the UI_PREPARED branch is not taken here.
            PreAuthDataManager.getInstance().initialize(new PreAuthDataManager.PreAuthDataCallback() {
                @Override
                public void onCallCompleted() {
                    if (FeatureUtil.isHasOnBoardingVideo() && !prefs.getBoolean(PREF_VIEWED_ONBOARD, false) && !mAccountManager.isLoggedIn()) {
                        playOnboardingVideo();
                    }
                    else if (isVidgoUser()) {
                        AppLog.d(TAG, "in onCreate() - vidgoUser. starting vidgoUser login process");
                        setNewState(CurrentState.UI_PREPARED);
                    }
                    else {
                        AppLog.d(TAG, "in onCreate() - NOT a vidgoUser. callingcheckThorLogin()");
                        checkThorLogin();
                    }
                }
            });
        }

    }





    /**
     * Check if the application has all the required permissions to run.
     * If the permissions have not beed granted yet, the app will request them from the user.
     */
    private void checkAppPermissions(boolean isFirstTimeUserPermissionsChecking) {
        // A true first-time flag moves straight to APP_PERMISSION_CHECKED without looking at
        // grants. Otherwise the system dialog appears only when a permission is missing, and its
        // answer arrives in onRequestPermissionsResult.
        AppLog.d(TAG, "in checkAppPermissions() -");
        setNewState(CurrentState.APP_PERMISSION_CHECKING);

        if (isFirstTimeUserPermissionsChecking || isAllAppPermissionsGranted(this, expectedPermissionsForApp)) {
            setNewState(CurrentState.APP_PERMISSION_CHECKED);
        } else {
            ActivityCompat.requestPermissions(this, expectedPermissionsForApp, REQUEST_PERMISSIONS_4_INIT_APP);
        }
    }

    /**
     * Returns false at the first denied permission; an empty array returns true.
     */
    protected boolean isAllAppPermissionsGranted (Context context, String[] permissions) {
        AppLog.d(TAG, "in isAllAppPermissionsGranted() - ");
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission)
                    == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }

        return true;
    }


    @Override
    protected void onStop () {
        super.onStop();

        AppLog.d(TAG, "in onStop() - ");
        AppLog.d("touchedactivity", "startupactivity - onstop()");

        // Cleared so that callbacks arriving after this point skip their dialogs.
        isStartupActivityRunning = false;
    }

    @Override
    protected void onResume () {
        super.onResume();

        // Device id and advertising id are refreshed on every resume; the device id is sent with
        // the credential login request.
        mAccountManager.setDeviceId(this);
        mAccountManager.setGoogleAdId(this);
    }

    @Override
    protected void onPause () {
        super.onPause();
        AppLog.d("touchedactivity", "startupactivity - onPause()");
        // Cancels a progress dialog that is showing, so it does not stay on screen while the
        // activity is paused.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.cancel();
        }
    }

    @Override
    public void onNewIntent (Intent intent) {
        AppLog.d(TAG, "onNewIntent()");
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see it; the logout extra is read
        // only in onCreate.
        setIntent(intent);
    }

    /**
     * Steps through APP_INITIALIZING to APP_INITIALIZED; the second change makes the listener call
     * signInUser.
     */
    protected void initApp () {
        setNewState(CurrentState.APP_INITIALIZING);
        setNewState(CurrentState.APP_INITIALIZED);
    }

    private void gotoSignInToVidgo () {
        // Opens the Vidgo login screen with NEW_TASK and CLEAR_TOP and leaves this activity
        // running; most failed or declined sign-ins end here.
        Intent vidgo_login_activity = new Intent(this, VidgoLoginActivity.class);
        vidgo_login_activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(vidgo_login_activity);
    }

    @Override
    public void onCurrentUserUpdate(User user) {
        // A non-null user counts as a completed sign-up; a null user is only logged.
        if (user != null) {
            onSuccessfulSignUp();
        } else {
            AppLog.e(TAG, "(onCurrentUserUpdate) Failed?? Now what");
        }

    }

    private void onSuccessfulSignUp() {
        // if the user doesn't have a username, then it hasn't finished logging in.
        if (!mAccountManager.needsUsernameSetup()) {
            // Both listener roles are removed before leaving, so later user changes do not start
            // HomeActivity again.
            mAccountManager.removeOnCurrentUserChangedListener(this);
            mAccountManager.removeOnUserSignedUpListener(this);

            startActivity(HomeActivity.newIntent(this));
        }
    }

    @Override
    public void onNewUserSignUp(User user) {
        // Reports the finished registration for the new user through DeepLinkApi.
        DeepLinkApi.with(this)
                .fireRegistrationComplete(user);

    }

    /**
     * Hook for fetching content; only logs here.
     */
    protected void fetchContent () {
        AppLog.d(TAG, "(fetchContent)");
    }

    protected void startGeoLocationService () {
        //first check feature flag. manual override.
        //then check if device has GPS, pass that to GeoLocationUtil
        if(FeatureUtil.getIsGeoLocationEnabled()) {
            // The GPS flag is passed to GeoLocationUtil only when the feature is on.
            GeoLocationUtil.getInstance().setDoesDeviceHaveGPS(deviceHasGPS());
        }

        // Without the feature or a GPS receiver the step is skipped and GEOLOCATION_PROCESSED is
        // set right away.
        if (FeatureUtil.getIsGeoLocationEnabled() && deviceHasGPS()) {

            if (!areGeoLocationAccessPermissionsGranted()) {
                requestGeoLocationAccessPermissions();
            }
            else {
                // Permission is already granted: consent is recorded and the service is started,
                // which also completes the step.
                GeoLocationUtil.getInstance().setuserAllowsGeolocationTracking(true, this);
                initiateLocationUpdatesService();
            }
        }
        else {
            setNewState(CurrentState.GEOLOCATION_PROCESSED);
        }
    }

    private boolean deviceHasGPS() {
        // Checks only for the GPS hardware feature, not whether location is switched on.
        return getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS);
    }

    /**
     * Initiate the location updates service.
     */
    private void initiateLocationUpdatesService() {
        // Starts LocationUpdatesService and marks the step done at once, without waiting on the
        // service.
        startService(new Intent(this, LocationUpdatesService.class));
        setNewState(CurrentState.GEOLOCATION_PROCESSED);
    }

    private boolean areGeoLocationAccessPermissionsGranted() {
        // Only fine location is checked, so coarse-only access counts as not granted.
        int permissionState = ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        return permissionState == PackageManager.PERMISSION_GRANTED;
    }

    private void requestGeoLocationAccessPermissions() {
        AppLog.i(TAG, "Displaying permission rationale to provide additional context.");

        // The rationale dialog appears when the system says a rationale is due, or when
        // GeoLocationUtil has no record of asking. Otherwise the step completes without asking
        // again. For example, a user who refused earlier with no rationale now due goes straight
        // to GEOLOCATION_PROCESSED.
        boolean shouldProvideRationale =
                ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.ACCESS_FINE_LOCATION);
        AppLog.d("dontshowagain", "shouldProvideRationale is: " + shouldProvideRationale);
        if (shouldProvideRationale ||
                !GeoLocationUtil.getInstance().hasGeoLocationPermissionEverBeenAsked()) {

            try {
                // When the activity is not between onStart and onStop, no dialog appears yet;
                // onStart runs this step again.
                if (isStartupActivityRunning) {
                    // The dialog cannot be cancelled, so the user must press OK. That dismisses it
                    // and opens the system request, whose result arrives under
                    // REQUEST_GEOLOCATION_PERMISSIONS_REQUEST_CODE.
                    AlertDialog.Builder alert = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.MyAlertDialogTheme))
                            .setTitle(R.string.geolocationRationale_title)
                            .setMessage(R.string.geolocationRationale)
                            .setCancelable(false)
                            .setPositiveButton(R.string.welvanex_sdk_ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(final DialogInterface dialog, final int which) {
                                    dialog.dismiss();
                                    ActivityCompat.requestPermissions(StartupActivity.this,
                                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                            REQUEST_GEOLOCATION_PERMISSIONS_REQUEST_CODE);
                                }
                            });
                    alert.show();
                } else {
                    mGeoLocationStepPending = true;
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        else {
            setNewState(CurrentState.GEOLOCATION_PROCESSED);
        }
    }

    /**
     * Use the stored Vidgo credentials to sign the user in with the back-end server.
     */
    protected void signInUser () {
        AppLog.d(TAG, "(signInUser)");

        // Automatic login needs a stored email and password, a logged-in account and no logout
        // request; if any is missing, the Vidgo sign-in screen opens instead.
        if (mAccountManager != null && !TextUtils.isEmpty(mAccountManager.getVidgoEmail()) && !TextUtils.isEmpty(mAccountManager.getVidgoPassword()) && mAccountManager.isLoggedIn() && !shouldVidgoUserBeLoggedOut) {
            String vidgoEmail = mAccountManager.getVidgoEmail();
            String vidgoPass = mAccountManager.getVidgoPassword();

            // Sends the stored credentials, the device id and the platform name to the back end;
            // makeThorVidgoLoginCallback handles the reply.
            VidgoAuthApi vidgoAuthApi = ThorApiClient.getClient().create(VidgoAuthApi.class);
            Call<VidgoAuthApi.ResponseCallThorAfterVidgoLogin> CallCallThorAfterVidgoLogin = vidgoAuthApi.callThorForVidgoLogin(new VidgoAuthApi.RequestCallThorAfterVidgoLogin(vidgoEmail, vidgoPass, mAccountManager.getDeviceId(), "Android"));
            CallCallThorAfterVidgoLogin.enqueue(new makeThorVidgoLoginCallback());
        }
        else {
            gotoSignInToVidgo();
        }
    }
    /**
     * Ignores the change when the activity is finishing or the state is unchanged; for example,
     * two ERROR results in a row open the sign-in screen only once. The listener runs before this
     * method returns.
     */
    protected void setNewState (CurrentState newState) {
        if (!isFinishing() && currentState != newState) {
            currentState = newState;
            onStateChangeListener.onStateChange(newState);
        }
    }

    private void checkThorLogin() {
        // A logged-in user with a username is checked against the server; anyone else continues
        // startup without a server call.
        if (mAccountManager.isLoggedIn() && !mAccountManager.needsUsernameSetup()) {
            AppLog.d(TAG, "startupActivity - person is logged in " + getResources().getString(R.string.app_name));
            checkThorLogin_makeCall();
        }
        else {
            AppLog.d(TAG, "startupActivity - not logged in. Going to welcome activity");
            continueStartup(false);
        }
        // Sets the fade transition for the next activity switch.
        overridePendingTransition(R.anim.fade_in_fast, R.anim.fade_out_very_fast);
    }
    /**
     * Chooses a screen without asking the server, in this order: username setup, then the
     * onboarding video, then a login screen.
     */
    private void continueStartup(boolean shouldSignOut) {
        AppLog.d(TAG, "in continuestartup()");
        SharedPreferences preferences = PreferencesManager.getPreferences(PreferencesManager.Preferences.DEFAULT);

        if (mAccountManager.needsUsernameSetup()) {
            Context context = getApplicationContext();

            AppLog.d(TAG, "in continuestartup() - missing username. going to username activity");

            startActivity(ChooseUsernameActivity.newIntent(context));
        }
        else {
            AppLog.d(TAG, "in continuestartup() - username present");
            // has username and is ready for login
            if (FeatureUtil.isHasOnBoardingVideo() && !preferences.getBoolean(PREF_VIEWED_ONBOARD, false) && !mAccountManager.isLoggedIn()) {
                playOnboardingVideo();
            }
            else if (isVidgoUser()) {
                AppLog.d(TAG, "in continuestartup() - it is vidgo user. signing out vidgoUser");
                signOutVidgoUser();
            }
            else {
                AppLog.d(TAG, "in continuestartup() - it is not vidgo user.");
                gotoNonVidgoLogin();
            }
        }

        // Marks onboarding as viewed whichever branch ran, so the video branch is skipped on later
        // launches.
        preferences.edit().putBoolean(PREF_VIEWED_ONBOARD, true).apply();
    }

    private void signOutVidgoUser() {
        AppLog.d(TAG, "(signOutVidgoUser)");
        gotoSignInToVidgo();
    }

    public void gotoNonVidgoLogin() {
        // Login screen priority: email and password first, then the choose-login screen when
        // Facebook login is enabled, then phone-number entry.
        AppLog.d(TAG, "in gotoNonVidgoLogin() - login clicked");
        Context context = getApplicationContext();
        if (FeatureUtil.useEmailPwdToLogin()) {
            startActivity(LoginEmailPwdActivity.newIntent(context));
        }
        else if (FeatureUtil.isUseFBlogin()) {
            startActivity(onboarding_0chooseyourlogin.newIntent(context));
        }
        else {
            startActivity(onboarding_1enterNumberActivity.newIntent(context));
        }
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    public void playOnboardingVideo() {
        AppLog.d(TAG, "in playonboardingvideo()");
        mIsPlayingVideo = true;

        // Stops before committing a transaction to a destroyed fragment manager, which would
        // throw.
        if (getSupportFragmentManager().isDestroyed()) return;
        AndroidPlayerFragment androidPlayerFragment =
                AndroidPlayerFragment.newInstance(0);
        // Replaces whatever is in the player container; the tag lets skipOnboardingVideo find the
        // fragment again.
        getSupportFragmentManager().beginTransaction().replace(R.id.onboard_video_player,
                androidPlayerFragment, AndroidPlayerFragment.TAG).commit();
        LayoutUtil.fadeIn(this, mOnboardVideoView, true);
        PreferencesManager.getPreferences(PreferencesManager.Preferences.DEFAULT).edit()
                .putBoolean(PREF_VIEWED_ONBOARD, true).apply();

        fadeInSkipButton();
    }

    private void fadeInSkipButton() {
        // Despite its name, this fades the replay button to transparent over 125 ms and disables
        // it. When the fade ends, the button is GONE while the video plays and VISIBLE but still
        // transparent otherwise.
        mPlayVideoButton.setEnabled(false);
        mPlayVideoButton.animate()
                .alpha(0f)
                .setDuration(125)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (mPlayVideoButton != null) {
                            mPlayVideoButton.setVisibility(mIsPlayingVideo ? View.GONE : View.VISIBLE);
                        }
                    }
                });
    }

    private boolean isVidgoUser() {
        // Returns false, so both callers in this class take their non-Vidgo branch.
        TextUtils.isEmpty(BuildConfig.FLAVOR);
        return false;
    }


    private void showUpgradeDialog() {
        UpgradeUtil.showUpgradeDialog(this);
    }



    @Override
    public void onVideoCompletion() {
        AppLog.d(TAG, "Onboarding video completed");
        // Waits 250 ms on the current thread's looper and goes on only if the activity is still
        // alive. It then removes the video and continues startup; builds whose flavor contains
        // vidgo also start the sign-in chain at UI_PREPARED.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isDestroyed() && !isFinishing()) {
                    skipOnboardingVideo();
                    String currentAppCode = BuildConfig.FLAVOR.toLowerCase();
                    if (currentAppCode.contains("vidgo")) {
                        setNewState(CurrentState.UI_PREPARED);
                    }
                }
            }
        }, 250);
    }

    public void skipOnboardingVideo() {
        AppLog.d(TAG, "in skipOnboardingVideo()");
        mIsPlayingVideo = false;
        // Finds the fragment by the tag set in playOnboardingVideo; commitAllowingStateLoss lets
        // the removal go through even after the activity state has been saved.
        AndroidPlayerFragment androidPlayerFragment = (AndroidPlayerFragment)
                getSupportFragmentManager().findFragmentByTag(AndroidPlayerFragment.TAG);
        if (androidPlayerFragment != null && androidPlayerFragment.isAdded()) {
            androidPlayerFragment.stopVideo();
            getSupportFragmentManager().beginTransaction().remove(androidPlayerFragment)
                    .commitAllowingStateLoss();
        }
        LayoutUtil.fadeOut(this, mOnboardVideoView, true);
        // Since PREF_VIEWED_ONBOARD is already true, continueStartup picks username setup or a
        // login screen, not the video again.
        continueStartup(false);
    }

    private void checkThorLogin_makeCall() {
        // Fetches the current user by id and routes on the HTTP status and the user's verification
        // flags.
        AppLog.d(TAG, "startupActivity - calling getUsers()");
        AppLog.d("pingstothor", "calling getUser from startupactivity");
        UserApi userApi = ThorApiClient.getClient().create(UserApi.class);
        // Relies on a current user being present; checkThorLogin calls this only for a logged-in
        // account.
        Call<User> getUserCall = userApi.getUser(mAccountManager.getCurrentUser().id);
        getUserCall.enqueue(new Callback<User>() {
            @Override
            public void onResponse(@NonNull Call<User> call, @NonNull retrofit2.Response<User> response) {
                if (response != null) {
                    User defUser = null;
                    // A body, when present, is stored as the server's user even when the status
                    // below leads to logout.
                    if ( response.body() != null) {
                        defUser = response.body();
                        mAccountManager.setThorUser(defUser);
                    }
                    // A status that calls for an upgrade takes priority over every other outcome.
                    if (UpgradeUtil.requiresUpdate(response.code())) {
                        AppLog.d(TAG, "startupActivity - getUsers() - upgrade is needed. Force upgrade.");
                        showUpgradeDialog();
                    }
                    else {
                        // Signed in when the fetch succeeded and the user has a verified phone or
                        // email, is a Facebook user, or the build flavor contains vidgo.
                        if (response.isSuccessful() && defUser != null && (defUser.isPhoneVerified || defUser.isEmailVerified || defUser.isFacebookUser || BuildConfig.FLAVOR.toLowerCase().contains("vidgo"))) {
                            vidgologinresponse = VidgoLoginActivity.VIDGOLOGINRESPONSE.ISEXISTINGUSER;
                            setNewState(CurrentState.USER_SIGNED_IN);
                            return;
                        }
                        else if (response.code() == 428 || (response.isSuccessful() && defUser != null
                                && !defUser.isPhoneVerified && !defUser.isFacebookUser)) {
                            // A 428, or a successful fetch of an unverified non-Facebook user,
                            // sends the user back to login: the email and password screen when
                            // that feature is on, otherwise the choose-login screen.
                            AppLog.d(TAG, "startupActivity - getUsers() - onboarding_1enterNumberActivity. they aren't facebook user. they need to do phone verification. status: 200. ");

                            if (FeatureUtil.useEmailPwdToLogin()) {
                                startActivity(LoginEmailPwdActivity.newIntent(StartupActivity.this));
                            }
                            else {
                                Intent loginActivity = onboarding_0chooseyourlogin.newIntent(getApplicationContext());
                                loginActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(loginActivity);
                            }
                        }
                        else if (response.code() <= 500) {
                            // Any other status up to 500 logs out and opens Vidgo sign-in; a 404,
                            // or a 200 with an empty body, lands here. Codes above 500, such as
                            // 503, become ERROR, which also leads to Vidgo sign-in through the
                            // listener.
                            mAccountManager.logout(new AccountManager.logoutCompleteCallback() {
                                @Override
                                public void onlogoutComplete() {
                                    AppLog.d(TAG, "startupActivity - was logged in.didnt exist on server. so logging them out. going to welcome activity " + response.code());
                                    gotoSignInToVidgo();
                                }
                            });
                        }
                        else {
                            setNewState(CurrentState.ERROR);
                        }
                    }
                } else {
                    AppLog.e(TAG, "response or response body is null");
                }
            }

            @Override
            public void onFailure(@NonNull Call<User> call, Throwable t) {
                AppLog.e(TAG, "(updateUserFromApi) error calling getuser on startup. ", t);
                // Shown only while the activity is started; its single button closes this
                // activity. The message depends on current connectivity, telling a missing
                // connection apart from a server-side failure.
                if (isStartupActivityRunning) {
                    new android.app.AlertDialog.Builder(StartupActivity.this)
                            .setTitle(R.string.error_title)
                            .setMessage(NetworkUtil.isConnected(StartupActivity.this) ? R.string.error_internal_error : R.string.error_internet_connection)
                            .setCancelable(false)
                            .setPositiveButton(R.string.exit_app, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(final DialogInterface dialog, final int which) {
                                    dialog.dismiss();
                                    finish();
                                }
                            }).show();
                }
            }
        });
    }

    /**
     * These fields are declared after the methods that use them; field initializers all run during
     * construction, so the order makes no difference to lifecycle callbacks.
     */
    @Inject
    AccountManager mAccountManager = AccountManager.getInstance();
    @Inject
    HangManager mHangManager = HangManager.getInstance();


    private void gotoNextActivityPostConfirmedSignin () {
        AppLog.d(TAG, "gotoNextActivityPostConfirmedSignin()");
        if (vidgologinresponse == VidgoLoginActivity.VIDGOLOGINRESPONSE.ISEXISTINGUSER) {
            // An existing user who still needs a username is left on this screen.
            if (mAccountManager.needsUsernameSetup()) {
                //dont do anything
            }
            else {
                // Runs the pre-join calls first and routes only after they have all completed.
                new preJoinHangCallProvider().makepreJoinHangCalls(getApplicationContext(), new AccountManager.makepreJoinHangCalls() {
                    @Override
                    public void onAllPreJoinHangCallsCompleted() {
                        AppLog.d("pathtohca", "in StartupActivity.onAllPreJoinHangCallsCompleted()");
                        AppLog.d(TAG, "startupActivity - getUsers() - phone is verified, or facebook. going to hca");
                        boolean isValidChannelId = !TextUtils.isEmpty(mHangManager.getChannelIdToGoToForOpenChannelNotification());
                        boolean isValidHangId = !TextUtils.isEmpty(mHangManager.getHangIdToGoToForOpenHangOrHangInviteNotification());

                        // With no pending notification target, HomeActivity opens. A channel
                        // target wins over a hang target when both are set, and the target used is
                        // reset after its activity starts, so it is not followed twice.
                        if (isValidChannelId == false && isValidHangId == false) {
                            startActivity(HomeActivity.newIntent(StartupActivity.this));
                        }
                        else if (isValidChannelId){
                            // The channel switch passes hang id "0" together with the channel id;
                            // the hang switch below passes the stored hang id and name.
                            joinHangParams joinhangparams_channel = new joinHangParams("switchchannelandhang", "0", "new", null, mHangManager.getChannelIdToGoToForOpenChannelNotification(), true, true, null);
                            Intent gotoHca_1 = HangsContainerActivity.newIntentToSwitchHangAfterActivityCreated(StartupActivity.this, joinhangparams_channel);
                            startActivity(gotoHca_1);
                            mHangManager.resetChannelIdToGoToForOpenChannelNotification();
                        }
                        else if (isValidHangId){
                            joinHangParams joinhangparams_hang = new joinHangParams("switchhang", mHangManager.getHangIdToGoToForOpenHangOrHangInviteNotification(), "new", mHangManager.getHangNameForOpenHangOrHangInviteNotification(), null, true, false, null);
                            Intent gotoHca_2 = HangsContainerActivity.newIntentToSwitchHangAfterActivityCreated(StartupActivity.this, joinhangparams_hang);
                            startActivity(gotoHca_2);
                            mHangManager.resetHangIdToGoToForOpenHangOrHangInviteNotification();
                        }
                    }
                });
            }
        }
        else if (vidgologinresponse == VidgoLoginActivity.VIDGOLOGINRESPONSE.ISNEWUSER && !TextUtils.isEmpty(savedTempCodeForNewUser)) {
            // A new user with a temp code goes to username setup carrying that code. Without a
            // code, the user goes back to Vidgo sign-in, and with UNKNOWN nothing is started.
            Context context = getApplicationContext();
            startActivity(ChooseUsernameActivity.newIntent(context, savedTempCodeForNewUser));
        }
        else if (vidgologinresponse == VidgoLoginActivity.VIDGOLOGINRESPONSE.ISNEWUSER && TextUtils.isEmpty(savedTempCodeForNewUser)) {
            gotoSignInToVidgo();
        }
    }

    /**
     * Handles the credential login reply: an upgrade status first, then 200 for an existing
     * account, 201 for a new one, 402 for an expired subscription, and logout for anything else.
     */
    private class makeThorVidgoLoginCallback implements Callback<VidgoAuthApi.ResponseCallThorAfterVidgoLogin> {
        @Override
        public void onResponse(Call<VidgoAuthApi.ResponseCallThorAfterVidgoLogin> call, retrofit2.Response<VidgoAuthApi.ResponseCallThorAfterVidgoLogin> response) {
            if (response == null) {
                AppLog.e(TAG, "startupactivity - response null");
                return;
            }
            if (UpgradeUtil.requiresUpdate(response.code())) {
                UpgradeUtil.showUpgradeDialog(StartupActivity.this);
            }
            else if (response.code() == 200) {
                // 200: stores the returned Vidgo user and session data, then rechecks the account
                // with the user fetch, which can reach USER_SIGNED_IN.
                if (response.body() != null && response.body().getVidgoUser() != null) {
                    mAccountManager.setVidgoUser(response.body().getVidgoUser());
                }
                if (response.body() != null && response.body().getVidgoSessionData() != null) {
                    mAccountManager.setVidgoSessionData(response.body().getVidgoSessionData());
                }
                checkThorLogin();
                AppLog.d(TAG, "startupActivity - response 200 - login flow");
            }
            else if (response.code() == 201 && response != null) {
                // 201: a new account; the temp code is saved and
                // gotoNextActivityPostConfirmedSignin sends the user to username setup with it.
                if (response.body() != null && response.body().getVidgoUser() != null) {
                    mAccountManager.setVidgoUser(response.body().getVidgoUser());
                }
                if (response.body() != null && response.body().getVidgoSessionData() != null) {
                    mAccountManager.setVidgoSessionData(response.body().getVidgoSessionData());
                }
                AppLog.d(TAG, "vidgo_login_activity - response 201 - signup flow. going to choose username");
                vidgologinresponse = VidgoLoginActivity.VIDGOLOGINRESPONSE.ISNEWUSER;
                savedTempCodeForNewUser = response.body().gettemp_code();
                gotoNextActivityPostConfirmedSignin();
            }
            else if (response.code() == 402) {
                // The renewal dialog is added only while the activity is not finishing and its
                // fragment manager is alive; commitAllowingStateLoss lets it be added after state
                // is saved. Both buttons lead to Vidgo sign-in.
                if (!StartupActivity.this.isFinishing() && getSupportFragmentManager() != null) {
                    AppLog.e(TAG, "vidgo_login_activity - response 402 - registration expired");
                    ColoredBorderBaseDialogFragment dialogFragment = ColoredBorderBaseDialogFragment.newInstance(
                            getString(R.string.renewal_needed),
                            getString(R.string.please_renew_subscription),
                            "",
                            null,
                            null,
                            new ColoredBorderBaseDialogFragment.parameterCallback() {
                                @Override
                                public void onPositivePressed () {
                                    gotoSignInToVidgo();
                                }

                                @Override
                                public void onNegativePressed () {
                                    gotoSignInToVidgo();
                                }

                                @Override
                                public int describeContents () {
                                    return 0;
                                }

                                @Override
                                public void writeToParcel (Parcel parcel, int flags) {
                                }
                            }
                    );
                    if (!getSupportFragmentManager().isDestroyed()) {
                        getSupportFragmentManager().beginTransaction().add(dialogFragment, "dialog").commitAllowingStateLoss();
                    }
                }
            }
            else {
                // Any other status logs out and then opens Vidgo sign-in.
                mAccountManager.logout(() -> {
                    gotoSignInToVidgo();
                });
            }
        }
        @Override
        public void onFailure(Call<VidgoAuthApi.ResponseCallThorAfterVidgoLogin> call, Throwable t) {
            // A network failure logs out and relaunches this activity with the logout flag, so the
            // new instance opens the Vidgo sign-in screen instead of repeating the login call.
            mAccountManager.logout(new AccountManager.logoutCompleteCallback() {
                @Override
                public void onlogoutComplete() {
                    AppLog.e(TAG, "starting startupactivity again");
                    Intent restartIntent = StartupActivity.newIntent(getApplicationContext(), true);
                    startActivity(restartIntent);
                }
            });
        }
    }

    /**
     * Returns false at the first denied result; an empty array returns true.
     */
    protected boolean isAllGranted (int[] grantResults) {
        AppLog.d(TAG, "in isAllGranted() - ");
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Callback received when a permissions request has been completed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        AppLog.d(TAG, "in onRequestPermissionResult() -");
        // Only the geolocation request starts work; the init-app result is accepted and ignored,
        // and other codes go to the superclass.
        switch (requestCode) {
            case REQUEST_PERMISSIONS_4_INIT_APP: {
                break;
            }
            case REQUEST_GEOLOCATION_PERMISSIONS_REQUEST_CODE: {
                // Recorded before the result is read, so requestGeoLocationAccessPermissions asks
                // again only when the system says a rationale is due.
                GeoLocationUtil.getInstance().setHasGeoLocationPermissionEverBeenAsked(true);
                // If user interaction was interrupted, the permission request is cancelled and you
                // receive empty arrays.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // Only the first result is read, since the request asks for fine location
                    // alone.
                    GeoLocationUtil.getInstance().setuserAllowsGeolocationTracking(true, this);

                    // Permission granted.
                    initiateLocationUpdatesService();
                } else {

                    // A refusal or a cancelled request is stored as no consent, and the step still
                    // completes. For example, empty arrays fail the length test, tracking is set
                    // to false and GEOLOCATION_PROCESSED follows.
                    GeoLocationUtil.getInstance().setuserAllowsGeolocationTracking(false, this);

                    // Permission denied.
                    setNewState(CurrentState.GEOLOCATION_PROCESSED);
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Receives each change of state that setNewState accepts.
     */
    protected interface OnStateChangeListener {
        void onStateChange(CurrentState newState);
    }

    @Override
    protected void onDestroy () {
        AppLog.d("touchedactivity", "startupactivity - onDestroy()");
        super.onDestroy();
    }
}
