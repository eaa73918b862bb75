/*
 * Holds the app's one logged-in account state: the Thor token and user, the Vidgo user, token and
 * session data, plus device and advertising identifiers. The private constructor restores the
 * token and user from the DEFAULT preferences. login, updateUser and the logout path change those
 * fields, persist them and notify the registered session, user, sign-up and upgrade listeners,
 * each list under its own lock. login holds back its session and user notifications until
 * preJoinHangCallProvider reports its calls done. logout asks the server to end the Vidgo session
 * when a session key exists, then clears account state, the current hang, the hangs provider and
 * several preference entries.
 */
package com.welvanex.hangtime.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.welvanex.hangtime.api.AuthApi;
import com.welvanex.hangtime.api.NotificationApi;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.api.UserApi;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.model.Token;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.model.VidgoUser;
import com.welvanex.hangtime.presence.PubNubHelper;
import com.welvanex.hangtime.presence.UserPresence;
import com.welvanex.hangtime.provider.HangsProvider;
import com.welvanex.hangtime.provider.preJoinHangCallProvider;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.GeoLocationUtil;
import com.welvanex.hangtime.util.StringUtil;
import com.welvanex.sdk.api.SessionManager;
import com.welvanex.vidgo.model.VidgoSessionData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lazily created singleton. PreferencesManager and ServerConfigManager must be initialized first,
 * because the constructor reads preferences and registers a server-config listener.
 */
public class AccountManager {

    /***********
     * STATIC
     ***********/
    private static final String TAG = "AccountManager";
    /**
     * Set once by initialize and never reset here, so logout clears the fields but keeps the same
     * instance.
     */
    private static AccountManager gInstance = null;

    /**
     * Every key below except HAS_FREEACCOUNT_BEEN_USED is made with PreferencesManager.newKey for
     * this DEFAULT store. Values are stored as StringUtil.encodeObject output and read back with
     * decodeObject plus a cast to the stored type.
     */
    private static final PreferencesManager.Preferences PREFS = PreferencesManager.Preferences.DEFAULT;
    private static final String THOR_SESSION = PreferencesManager.newKey(PREFS, "thor_session");
    private static final String VIDGO_TOKEN = PreferencesManager.newKey(PREFS, "vidgo_token");
    private static final String VIDGO_PWD = PreferencesManager.newKey(PREFS,"vidgo_pwd");   // Users stored vidgo password.
    private static final String VIDGO_EMAIL = PreferencesManager.newKey(PREFS,"vidgo_email");   // Users stored email/username
    private static final String LOGIN_PWD = PreferencesManager.newKey(PREFS,"login_pwd");   // Users stored login Password.
    private static final String LOGIN_EMAIL = PreferencesManager.newKey(PREFS,"login_email");   // Users stored email/username
    private static final String VIDGO_USER_SESSIONDATA = PreferencesManager.newKey(PREFS,"vidgo_user_sessiondata");   // users session data
    /**
     * A raw key that is not passed through PreferencesManager.newKey, unlike its neighbours.
     */
    public static final String HAS_FREEACCOUNT_BEEN_USED = "has_freeaccount_been_used";

    private static final String THOR_USER = PreferencesManager.newKey(PREFS, "thor_user");
    private static final String VIDGO_USER = PreferencesManager.newKey(PREFS, "vidgo_user");
    /**
     * Once true, it stays true; it keeps sign-up listeners from firing again for later logins that
     * pass isNewUser.
     */
    private static final String THOR_REG_SENT = PreferencesManager.newKey(PREFS, "thor_registration_comp_sent");

    /**
     * Static, and finishLoggingOut does not reset it, so the track id goes out at most once per
     * process, even across several logins.
     */
    private static boolean sentTrackId = false;    // keeps track of whether the track id has been sent

    /*********
     * MEMBERS
     ********/
    private User mCurrentUser;
    /**
     * Together with mCurrentUser this decides isLoggedIn; both must be non-null.
     */
    private Token mToken;
    /**
     * Set by setVidgoToken and cleared by logout. getVidgoToken reads the persisted copy, not this
     * field.
     */
    private String mVidgoToken;
    private VidgoUser mCurrentVidgoUser;
    private VidgoSessionData mCurrentVidgoUserSessionData;
    /**
     * Each mutex guards one listener list, both when adding or removing and while notifying.
     */
    private final Object mSessionListenersMutex = new Object();
    private final Object mUserListenersMutex = new Object();
    private final Object mAppUpgradeListenerMutex = new Object();
    private final Object mUserSignupMutex = new Object();
    private final String os_version;
    private final String device_type;
    private String androidId = "";
    /**
     * Written from the background thread in setGoogleAdId and stays EMPTY_GOOGLE_UUID until that
     * thread has a result.
     */
    private String googleAdUuid = EMPTY_GOOGLE_UUID;
    private static final String EMPTY_GOOGLE_UUID = "00000000-0000-0000-0000-000000000000";
    private boolean isLimitAdTrackingEnabled = false;
    /**
     * These two flags change only through their setters; they are not persisted and logout does
     * not clear them.
     */
    private boolean userLoggedOutDueToMaxSessions;
    private boolean userLoggedOutDueToOutsideUS;

    private final List<OnCurrentUserChangedListener> mOnUserChangedListeners = new ArrayList<>();
    private final List<OnSessionChangedListener> mOnSessionChangedListeners = new ArrayList<>();
    private final List<OnSignUpListener> mOnUserSignedUpListeners = new ArrayList<>();
    private final List<OnAppUpgradeListener> mOnAppUpgradeListener = new ArrayList<>();

    /***********
     * METHODS
     ***********/
    private AccountManager() {
        SharedPreferences prefs = PreferencesManager.getPreferences(PREFS);
        // Restores the token and user that onSessionChanged and onCurrentUserChanged saved, so an
        // earlier login survives an app restart.
        mToken = (Token) StringUtil.decodeObject(prefs.getString(THOR_SESSION, null));
        mCurrentUser = (User) StringUtil.decodeObject(prefs.getString(THOR_USER, null));

        // A restored login counts as an already reported registration, so a later login with
        // isNewUser true will not fire the sign-up listeners.
        if (isLoggedIn()) {
            markReportedRegistration();
        }

        // Pushes the restored user, or guest values, into Crashlytics and SessionManager. The code
        // after the log line registers a listener that logs out with an empty callback on every
        // server config change; a callback is needed because finishLoggingOut always invokes it.
        updateAppReportsInfo();
        AppLog.d(TAG, "START AccountManager");

        // Logout a user on ServerConfig change
        ServerConfigManager.getInstance().addOnServerConigChangedListener(newConfig -> logout(() -> {

        }));

        // SDK_INT is kept as its decimal string, e.g. 33 becomes "33". This field and device_type
        // are computed once here.
        os_version = String.valueOf(determineOSVersion());
        device_type = determineDeviceType();
    }

    /**
     * Throws IllegalStateException if either dependency is not ready. Once the instance exists,
     * further calls do nothing.
     */
    public static void initialize() {
        if(!PreferencesManager.initialized()) {
            throw new IllegalStateException("PreferencesManager must be isInitialized before this!");
        }
        if(!ServerConfigManager.isInitialized()) {
            throw new IllegalStateException("ServerConfigManager must be isInitialized before this!");
        }
        if(gInstance == null) {
            gInstance = new AccountManager();
        }
    }

    /**
     * Creates the instance on first use through initialize, so it can throw the same
     * IllegalStateException.
     */
    public static AccountManager getInstance() {
        if(gInstance == null) {
            initialize();
        }
        return gInstance;
    }

    /**
     * Lets package code check for the instance without creating it.
     */
    static boolean isInitialized() {
        return gInstance != null;
    }

    // This function sets up a users credentials upon logging in
    public void login(final Token token, User user, VidgoUser vidgoUser, VidgoSessionData vidgoSessionData, boolean isNewUser, Context context){
        AppLog.d("pathtohca", "accountmanager.login()");

        // Only logs when a user is already logged in; the new values below still replace the
        // current ones.
        if(isLoggedIn()) {
            AppLog.e(TAG, "Another user is already logged in!");
        }

        mToken = token;
        mCurrentUser = user;
        mCurrentVidgoUser = vidgoUser;
        mCurrentVidgoUserSessionData = vidgoSessionData;
        // Report info is refreshed before any listener is notified, so crash reports already carry
        // the new user.
        updateAppReportsInfo();

        // Sign-up listeners fire only for a new user whose registration has not been reported yet.
        // Marking it right afterwards makes repeat logins skip this.
        if(isNewUser && !hasReportedRegistrationYet()) {
            onNewUserSignUp();
            markReportedRegistration();
        }

        // Saving the token and user, the session and user listeners, the track id and presence
        // tracking all wait for the pre-join calls. Until the callback runs, isLoggedIn is already
        // true in memory, but the new token and user are not saved yet.
        preJoinHangCallProvider hcallProv = new preJoinHangCallProvider();
        hcallProv.makepreJoinHangCalls(context, new makepreJoinHangCalls() {
            @Override
            public void onAllPreJoinHangCallsCompleted() {
                AppLog.d("pathtohca", "in AccountManager.onAllPreJoinHangCallsCompleted()");
                // The token is saved and session listeners run before the user is saved;
                // sendTrackId then sees isLoggedIn as true.
                onSessionChanged();
                onCurrentUserChanged();
                sendTrackId();
                UserPresence.getInstance().startStatusTracking();
            }
        });
    }

    // Replaces/Sets Thor user
    public void setThorUser(User user){
        // Unlike updateUser, this does not persist, notify listeners or refresh report info.
        // Passing null makes isLoggedIn false.
        mCurrentUser = user;
    }

    // Replaces/Sets Vidgo user
    public void setVidgoUser(VidgoUser user){
        // Memory only; finishLoggingOut clears it.
        mCurrentVidgoUser = user;
    }

    // Sets Vidgo session data
    public void setVidgoSessionData(VidgoSessionData sessionData){
        // Memory only. logout reads its sessionKey to decide whether to call the server.
        mCurrentVidgoUserSessionData = sessionData;
    }

    public Token getSession(){
        return mToken;
    }

    // Gets Vidgo user session data
    public VidgoSessionData getVidgoSessionData(){
        return mCurrentVidgoUserSessionData;
    }

    // Gets Vidgo user
    public VidgoUser getVidgoUser(){
        return mCurrentVidgoUser;
    }

    // Gets Vidgo users login password
    public String getVidgoPassword(){
        // Returns "" when preferences are unavailable or the stored value is null or empty, so
        // callers never get null.
        SharedPreferences prefs = PreferencesManager.getPreferences(PREFS);
        if(prefs == null) return "";
        String pwd = (String) StringUtil.decodeObject(prefs.getString(VIDGO_PWD, null));
        if(!TextUtils.isEmpty(pwd)){
            return pwd;
        }
        else {
            return "";
        }
    }

    // Sets Vidgo users login password
    public void setVidgoPassword(String pwd){
        // The value is encoded with StringUtil.encodeObject. apply() writes to disk
        // asynchronously, but getVidgoPassword sees the new value at once.
        PreferencesManager.getPreferences(PREFS).edit().putString(VIDGO_PWD, StringUtil.encodeObject(pwd)).apply();
    }

    // Sets Vidgo users login email
    public void setVidgoEmail(String email){
        // Stored the same encoded way as the password; getVidgoEmail decodes it.
        PreferencesManager.getPreferences(PREFS).edit().putString(VIDGO_EMAIL, StringUtil.encodeObject(email)).apply();
    }

    // Gets Vidgo users login Email/Username
    public String getVidgoEmail(){
        // Same "" fallback as getVidgoPassword.
        SharedPreferences prefs = PreferencesManager.getPreferences(PREFS);
        if(prefs == null) return "";
        String email = (String) StringUtil.decodeObject(prefs.getString(VIDGO_EMAIL, null));
        if(!TextUtils.isEmpty(email)){
            return email;
        }
        else {
            return "";
        }
    }

    // Gets Thor users login password
    public String getPassword(){
        // Same "" fallback rules as getVidgoPassword, but for the LOGIN_PWD key.
        SharedPreferences prefs = PreferencesManager.getPreferences(PREFS);
        if(prefs == null) return "";
        String pwd = (String) StringUtil.decodeObject(prefs.getString(LOGIN_PWD, null));
        if(!TextUtils.isEmpty(pwd)){
            return pwd;
        }
        else {
            return "";
        }
    }

    // Sets Thor users login password
    public void setPassword(String pwd){
        // finishLoggingOut does not clear this key or LOGIN_EMAIL, so saved credentials outlast a
        // logout.
        PreferencesManager.getPreferences(PREFS).edit().putString(LOGIN_PWD, StringUtil.encodeObject(pwd)).apply();
    }

    // Sets Thor users login email
    public void setEmail(String email){
        PreferencesManager.getPreferences(PREFS).edit().putString(LOGIN_EMAIL, StringUtil.encodeObject(email)).apply();
    }

    // Gets users login Email/Username
    public String getEmail(){
        // Same "" fallback rules as getVidgoPassword, but for the LOGIN_EMAIL key.
        SharedPreferences prefs = PreferencesManager.getPreferences(PREFS);
        if(prefs == null) return "";
        String email = (String) StringUtil.decodeObject(prefs.getString(LOGIN_EMAIL, null));
        if(!TextUtils.isEmpty(email)){
            return email;
        }
        else {
            return "";
        }
    }

    public User getCurrentUser(){
        return mCurrentUser;
    }

    /**
     * Replaces the current user with @param user, unless it is null.
     *
     * @param user to update the current user with.
     */
    public void updateUser(User user, boolean isPicAndUsernameUpdated){
        if(user == null){
            AppLog.e(TAG, "(updateUser) User mismatch!");
            return;
        }

        mCurrentUser = user;

        // Only a picture or username change refreshes Crashlytics and SessionManager info.
        // Persisting and notifying user listeners happen either way through onCurrentUserChanged.
        if (isPicAndUsernameUpdated) {
            updateAppReportsInfo();
        }
        onCurrentUserChanged();
    }

    public void updateUserFromApi() {
        // Guests are skipped, since the request needs mCurrentUser.id.
        if (!isLoggedIn()) {
            AppLog.w(TAG, "(updateUserFromApi) Trying to update a guest user");
            return;
        }

        //make api call
        UserApi userApi = ThorApiClient.getClient().create(UserApi.class);

        AppLog.d("pingstothor", "calling getUser from accountmanager");

        userApi.getUser(mCurrentUser.id).enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {

                Boolean showUpgradeDialog = false;

                // HTTP 424 wins over everything else: upgrade listeners run and the user is left
                // unchanged, even if a body came back.
                if (response.code() == 424) { //424 == upgrade error
                    showUpgradeDialog = true;
                }

                User user = response.body();
                if (showUpgradeDialog) {
                    showUpgradeDialog();
                } else if (response.isSuccessful() && user != null) {
                    updateUser(user, false);
                } else {
                    AppLog.e(TAG, "(updateUserFromApi) error updating user from api. " + response.code());
                }
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
                AppLog.e(TAG, "(updateUserFromApi) error updating user from api. " + t);
            }
        });
    }

    /**
     * Default form: sends the request only if the cached unread count is above zero.
     */
    public void readAllNotifications() {
        readAllNotifications(false);
    }

    public void readAllNotifications(boolean isForce){
        if (!isLoggedIn()) return;

        // isForce sends the request even when the cached count is 0 or less.
        if(isForce || mCurrentUser.unreadNotifsCount > 0) {
            //make api call
            NotificationApi notifsApi = ThorApiClient.getClient().create(NotificationApi.class);

            notifsApi.markAllAsRead(mCurrentUser.id).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if(response.isSuccessful()) {
                        // Checked again because a logout between request and response sets
                        // mCurrentUser to null. Setting the count to 0 and calling updateUser
                        // persists it and tells user listeners.
                        if (mCurrentUser != null) {
                            mCurrentUser.unreadNotifsCount = 0;
                            updateUser(mCurrentUser, false);
                        }
                    } else {
                        AppLog.e(TAG, "(readAllNotifications) Error " + response.code());
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    AppLog.e(TAG, "(readAllNotifications) Error: " + t);
                }
            });
        }
    }


    /**
     * Called once at the end of finishLoggingOut, after all state is cleared. Callers must pass a
     * non-null instance.
     */
    public interface logoutCompleteCallback {
        void onlogoutComplete();
    }

    public void logout(final logoutCompleteCallback callback){

        // stop the asset playback
        if(HangManager.getInstance() != null && HangManager.getInstance().getMediaPlayer() != null) {
            // Playback stops before the leave ping and state clearing.
            HangManager.getInstance().getMediaPlayer().destroy();
        }

        //send down notification of ending hang since we're logging out
        if ( HangManager.getInstance() != null
                && HangManager.getInstance().currentHang() != null && !TextUtils.isEmpty( HangManager.getInstance().currentHang().id )) {
            // The leave ping is sent only while a hang with a non-empty id is current.
            HangManager.getInstance().sendLeaveHangPingForHangExit(null);
        }

        //clear out any persisted hang id on logout
        if(HangManager.getInstance() != null)
            HangManager.getInstance().storeHangIdInPreferences(null, null);

        // The server logout runs only with a non-empty Vidgo session key. Success, an error
        // response and a network failure all reach finishLoggingOut, so local state is cleared
        // whatever the server says, and the callback runs after the request.
        if (mCurrentVidgoUserSessionData != null && !TextUtils.isEmpty(mCurrentVidgoUserSessionData.sessionKey)) {
            AuthApi authApi = ThorApiClient.getClient().create(AuthApi.class);
            authApi.app_logout(new AuthApi.RequestAppLogout(mCurrentVidgoUserSessionData.sessionKey)).enqueue(new Callback<AuthApi.Auth>() {
                @Override
                public void onResponse(Call<AuthApi.Auth> call, Response<AuthApi.Auth> response) {
                    if(response.isSuccessful()) {
                        // pass
                        finishLoggingOut(callback);
                    } else {
                        // fail
                        finishLoggingOut(callback);
                    }
                }

                @Override
                public void onFailure(Call<AuthApi.Auth> call, Throwable t) {
                    AppLog.e(TAG, "(change.onFailure) ERROR: " + t.getMessage());
                    // fail
                    finishLoggingOut(callback);
                }
            });
        } else {
            // With no session key, clean-up runs at once on the calling thread.
            finishLoggingOut(callback);
        }
    }
    private void finishLoggingOut(logoutCompleteCallback callback ){

        // Clearing the token and user first makes isLoggedIn false before any listener runs. The
        // notify calls below then persist the cleared token, user and Vidgo token.
        mToken = null;
        mCurrentUser = null;
        mVidgoToken = null;
        mCurrentVidgoUser = null;
        mCurrentVidgoUserSessionData = null;

        // User listeners and then session listeners receive null. updateAppReportsInfo then
        // switches reports to guest values, user id "-1".
        onCurrentUserChanged();
        onSessionChanged();
        updateAppReportsInfo();

        // Obliterate pubnub instance
        PubNubHelper.obliterateInstance();

        // finish the current hang
        if(HangManager.getInstance() != null) {
            HangManager.getInstance().finishHang();
        }
        // reset hangs provider
        if(HangsProvider.getProvider() != null){
            HangsProvider.getProvider().reset();
        }

        // Only these two DEFAULT entries are reset by raw key; the stored login and Vidgo
        // credentials stay.
        SharedPreferences prefs = PreferencesManager.getPreferences(PreferencesManager.Preferences.DEFAULT);
        prefs.edit().putFloat("video_pct", 0).apply();
        prefs.edit().putString( "stored_notification_ids", "" ).apply();

        if(GeoLocationUtil.getInstance() != null)
            GeoLocationUtil.getInstance().clearGeoLocationPreferences();

        //clearing out the TV guide preferences when user logs out
        SharedPreferences tvGuideSharedPref = PreferencesManager.getPreferences(PreferencesManager.Preferences.SHARED_PREF_TV_GUIDE);
        // Clears the whole TV guide store, not single keys.
        SharedPreferences.Editor editor = tvGuideSharedPref.edit();
        editor.clear().apply();


        // Must be non-null; the server-config listener passes an empty one.
        callback.onlogoutComplete();
    }

    private int determineOSVersion(){
        return Build.VERSION.SDK_INT;
    }

    /**
     * Manufacturer and model are each cut to 10 characters and joined with a space. For example, a
     * 12-character manufacturer "abcdefghijkl" becomes "abcdefghij". A null or empty part becomes
     * "", so with both missing the result is " ".
     */
    private String determineDeviceType() {
        String mk = android.os.Build.MANUFACTURER;
        if (!TextUtils.isEmpty(mk) && mk.length() > 10) {
            mk = mk.substring(0, 10);
        }
        String md = android.os.Build.MODEL;
        if (!TextUtils.isEmpty(md) && md.length() > 10) {
            md = md.substring(0, 10);
        }

        if (TextUtils.isEmpty(mk)) {
            mk = "";
        }
        if (TextUtils.isEmpty(md)) {
            md = "";
        }
        return mk + " " + md;
    }

    public String getOs_version() {
        return os_version;
    }

    public String getDevice_type() {
        return device_type;
    }

    public void setDeviceId(Context context) {
        // Concatenating with "" turns a null ANDROID_ID into the text "null". getDeviceId returns
        // "" until this has run.
        androidId = "" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getDeviceId() {
        return androidId;
    }

    /**
     * Returns at once. getAdvertisingIdInfo blocks and may not run on the main thread, so a
     * background thread fills the fields later.
     */
    public void setGoogleAdId(final Context context) {

        // fetch the advertising id off the main thread
        Thread thread = new Thread(() -> {
            final int result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
            // If Play services is not available, neither field changes.
            if (result == ConnectionResult.SUCCESS) {
                try {
                    AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                    isLimitAdTrackingEnabled = adInfo.isLimitAdTrackingEnabled();
                    // With limit ad tracking on, the real id is not kept and EMPTY_GOOGLE_UUID is
                    // used instead.
                    if (!isLimitAdTrackingEnabled) {
                        googleAdUuid = adInfo.getId();
                    } else {
                        googleAdUuid = EMPTY_GOOGLE_UUID;
                    }
                } catch (IOException | GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException e) {
                    // A failure falls back to EMPTY_GOOGLE_UUID but leaves
                    // isLimitAdTrackingEnabled at its previous value.
                    googleAdUuid = EMPTY_GOOGLE_UUID;
                    AppLog.e(TAG, "failed to get google uuid, defaulting to empty", e);
                }
            }
        });

        thread.start();
    }

    public String getGoogleAdUuid() {
        return googleAdUuid;
    }

    public boolean isLimitAdTrackingEnabled() {
        return isLimitAdTrackingEnabled;
    }

    /**
     * Needs both a token and a user; setThorUser(null) alone, or a cleared token, makes this
     * false.
     */
    public boolean isLoggedIn(){
        return mCurrentUser != null && mToken != null;
    }

    public boolean needsUsernameSetup() {
        // The isLoggedIn check short-circuits, so guests never reach mCurrentUser.
        return isLoggedIn() && mCurrentUser.needsUsernameSetup();
    }

    /**
     * Duplicates are allowed, so adding a listener twice notifies it twice. The matching remove
     * drops only the first match.
     */
    public void addOnSessionChangedListener(OnSessionChangedListener toAdd) {
        synchronized (mSessionListenersMutex) {
            mOnSessionChangedListeners.add(toAdd);
        }
    }

    public void removeOnSessionChangedListener(OnSessionChangedListener toRemove) {
        synchronized (mSessionListenersMutex) {
            mOnSessionChangedListeners.remove(toRemove);
        }
    }

    public void addOnCurrentUserChangedListener(OnCurrentUserChangedListener toAdd) {
        synchronized (mUserListenersMutex) {
            mOnUserChangedListeners.add(toAdd);
        }
    }

    public void removeOnCurrentUserChangedListener(OnCurrentUserChangedListener toRemove) {
        synchronized (mUserListenersMutex) {
            mOnUserChangedListeners.remove(toRemove);
        }
    }

    public void addOnUserSignedUpListener(OnSignUpListener toAdd) {
        synchronized (mUserSignupMutex) {
            mOnUserSignedUpListeners.add(toAdd);
        }
    }

    public void removeOnUserSignedUpListener(OnSignUpListener toRemove) {
        synchronized (mUserSignupMutex) {
            mOnUserSignedUpListeners.remove(toRemove);
        }
    }

    public void addOnAppUpgradeListener(OnAppUpgradeListener toAdd) {
        synchronized (mAppUpgradeListenerMutex) {
            mOnAppUpgradeListener.add(toAdd);
        }
    }

    public void removeOnAppUpgradeListener(OnAppUpgradeListener toRemove) {
        synchronized (mAppUpgradeListenerMutex) {
            mOnAppUpgradeListener.remove(toRemove);
        }
    }

    /**
     * Receives null after logout.
     */
    public interface OnSessionChangedListener {
        void onSessionChanged(Token session);
    }

    /**
     * Receives null after logout and the updated user after updateUser.
     */
    public interface OnCurrentUserChangedListener {
        void onCurrentUserUpdate(User user);
    }

    /**
     * Called with the user that login has just set.
     */
    public interface OnSignUpListener {
        void onNewUserSignUp(User user);
    }

    /**
     * Fired when updateUserFromApi gets HTTP 424.
     */
    public interface OnAppUpgradeListener {
        void onAppUpgradeNeeded();
    }

    public boolean isCurrentUserId(String userId) {
        // False for guests, for users with an empty id and for a null userId, since equals(null)
        // is false.
        return mCurrentUser != null && !TextUtils.isEmpty(mCurrentUser.id) && mCurrentUser.id.equals(userId);
    }

    public void sendTrackId() {

        // A call while logged out does not use up the once-per-process send.
        if(isLoggedIn() && !sentTrackId) {
            AnalyticsManager.sendTrackId();
            sentTrackId = true;
        }
    }

    /**
     * Notify those who care that we have changed the current session.
     */
    private void onSessionChanged() {
        // Only logs; the token below is persisted whether or not it is empty.
        if (!TextUtils.isEmpty(mVidgoToken)) {
            AppLog.d("vidgoToken", "onSessionChanged. setting preferences for vidgoToken");
        }

        SharedPreferences prefs = PreferencesManager.getPreferences(PREFS);
        // Two separate apply() edits, each written asynchronously.
        prefs.edit().putString(THOR_SESSION, StringUtil.encodeObject(mToken)).apply();
        prefs.edit().putString(VIDGO_TOKEN, StringUtil.encodeObject(mVidgoToken)).apply();

        AppLog.d("am - getBoltTooltipVisibility()", " - resetting to false: ");

        synchronized (mSessionListenersMutex) {
            // The index loop reads size again on every pass while holding the lock.
            for (int i = 0; i < mOnSessionChangedListeners.size(); ++i) {
                mOnSessionChangedListeners.get(i).onSessionChanged(mToken);
            }
        }
    }

    private boolean hasReportedRegistrationYet() {
        // Defaults to false when the flag has never been written.
        return PreferencesManager.getPreferences(PREFS).getBoolean(THOR_REG_SENT, false);
    }

    private void markReportedRegistration() {
        PreferencesManager.getPreferences(PREFS).edit().putBoolean(THOR_REG_SENT, true).apply();
    }

    private void onCurrentUserChanged(){
        // The user is persisted before the listeners run, so listeners that read preferences see
        // the new value.
        PreferencesManager.getPreferences(PREFS).edit().putString(THOR_USER, StringUtil.encodeObject(mCurrentUser)).apply();
        synchronized (mUserListenersMutex) {
            for (int i = 0; i < mOnUserChangedListeners.size(); ++i) {
                mOnUserChangedListeners.get(i).onCurrentUserUpdate(mCurrentUser);
            }
        }
    }

    private void onNewUserSignUp(){
        synchronized (mUserSignupMutex) {
            for (int i = 0; i < mOnUserSignedUpListeners.size(); ++i) {
                mOnUserSignedUpListeners.get(i).onNewUserSignUp(mCurrentUser);
            }
        }
    }

    private void updateAppReportsInfo() {
        boolean isLoggedIn = isLoggedIn();
        // Guest values are username "guest", user id "-1", email "" and auth token "-1". This runs
        // from the constructor, from login, from updateUser when the picture or username changed,
        // and from finishLoggingOut.
        String username = isLoggedIn ? mCurrentUser.username : "guest";

        FirebaseCrashlytics.getInstance().setUserId(isLoggedIn ? mCurrentUser.id : "-1");
        FirebaseCrashlytics.getInstance().setCustomKey("email",    isLoggedIn ? mCurrentUser.email : "");
        FirebaseCrashlytics.getInstance().setCustomKey("username", username);

        // The SDK session logs in again with the current username and the server-config SDK key on
        // every call, guests included.
        SessionManager.INSTANCE.reloginUser(username, ServerConfigManager.getInstance().getSdkKey());
        SessionManager.INSTANCE.configHangtimeUser( isLoggedIn ? mCurrentUser.id : "-1", getSession() != null ? getSession().getAuthToken() : "-1");
    }

    /**
     * Only notifies the upgrade listeners; it shows no dialog by itself.
     */
    private void showUpgradeDialog() {
        synchronized (mAppUpgradeListenerMutex) {
            for (int i = 0; i < mOnAppUpgradeListener.size(); ++i) {
                mOnAppUpgradeListener.get(i).onAppUpgradeNeeded();
            }
        }
    }

    /**
     * @return the current phone language
     */
    public String getAcceptLanguage() {
        // Locale gives a lowercase language code such as "en"; an empty one comes back as "".
        String language = Locale.getDefault().getLanguage();

        if (!TextUtils.isEmpty(language)) {
            return language;
        }

        return "";
    }

    /**
     * Updates both the field and the preferences at once, while onSessionChanged persists it again
     * later. The log fires only for non-empty tokens.
     */
    public void setVidgoToken(String newToken){

        if (!TextUtils.isEmpty(newToken)) {
            AppLog.d("vidgotoken", "setVidgoToken()");
        }
        mVidgoToken = newToken;
        SharedPreferences prefs = PreferencesManager.getPreferences(PREFS);
        prefs.edit().putString(VIDGO_TOKEN, StringUtil.encodeObject(newToken)).apply();
    }

    public String getVidgoToken(){
        AppLog.d("vidgotoken", "getVidgoToken()");
        // Reads preferences rather than mVidgoToken, so the value survives restarts. After logout
        // it reads the cleared value persisted by onSessionChanged.
        SharedPreferences prefs = PreferencesManager.getPreferences(PREFS);
        return (String)StringUtil.decodeObject(prefs.getString(VIDGO_TOKEN, null));
    }

    public boolean isUserLoggedOutDueToMaxSessions() {
        return userLoggedOutDueToMaxSessions;
    }

    /**
     * Only stored here; the callers that set and read it decide what it means.
     */
    public void setUserLoggedOutDueToMaxSessions(boolean userLoggedOutDueToMaxSessions) {
        this.userLoggedOutDueToMaxSessions = userLoggedOutDueToMaxSessions;
    }

    public boolean isUserLoggedOutDueToOutsideUS() {
        return userLoggedOutDueToOutsideUS;
    }

    /**
     * Memory only, like the max-sessions flag.
     */
    public void setUserLoggedOutDueToOutsideUS(boolean userLoggedOutDueToOutsideUS) {
        this.userLoggedOutDueToOutsideUS = userLoggedOutDueToOutsideUS;
    }

    /**
     * The completion callback that login passes to preJoinHangCallProvider.makepreJoinHangCalls.
     */
    public interface makepreJoinHangCalls {
        void onAllPreJoinHangCallsCompleted();
    }
}
