package com.welvanex.hangtime.service;

import android.content.Intent;
import android.text.TextUtils;

import androidx.core.app.JobIntentService;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import com.welvanex.hangtime.api.DeviceApi;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.model.ServerConfig;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.NetworkUtil;

import java.io.IOException;
import java.util.concurrent.ExecutionException;

import retrofit2.Call;
import retrofit2.Response;

/**
 * This service registers/un-registers user's firebase token
 *
 */
public class NotifRegService extends JobIntentService {

    /**
     * Our log tag
     */
    private static final String TAG = NotifRegService.class.getSimpleName();

    /**
     * The number of times we will re-try to unregister, or re-queue the work, on failure
     */
    private static final int MAX_ATTEMPTS = 4;
    /**
     * The pause between attempts is in milliseconds, and waitToRetry blocks the work thread for
     * this long.
     */
    private static final long SLEEP_TIME = 1000;  // 1 sec

    /**
     * Actions
     */
    public static final String ACTION_INVALIDATE = "action_invalidate";
    public static final String ACTION_REGISTER = "action_register";
    public static final String ACTION_UNREGISTER = "action_unregister";

    /**
     * Extras
     */
    public static final String EXTRA_SERVER_CONFIG = "extra_server_config";
    public static final String EXTRA_AUTH_KEY = "extra_auth_key";
    public static final String EXTRA_REG_TOKEN = "extra_reg_token";
    private static final String EXTRA_ATTEMPTS = "extra_attempts";

    /**
     * Scenario results
     */
    private static final int RESULT_FAILED = -1;
    /**
     * Only RESULT_FATAL counts as unrecoverable. Any value other than RESULT_SUCCESS counts as not
     * successful.
     */
    private static final int RESULT_FATAL = -2;
    private static final int RESULT_SUCCESS = 1;

    @Override
    protected void onHandleWork(Intent intent) {

        // Invalid intent
        if (intent == null) {
            return;
        }

        // Determine what we should do
        String action = intent.getAction();
        if (action == null) {
            return;
        }

        // Extract common parameters
        ServerConfig serverConfig = intent.getParcelableExtra(EXTRA_SERVER_CONFIG);
        String authKey = intent.getStringExtra(EXTRA_AUTH_KEY);
        String regToken = intent.getStringExtra(EXTRA_REG_TOKEN);

        // Depending on action, process request
        int processResult;
        // The actions treat regToken differently: register ignores it, unregister requires it, and
        // invalidate accepts it missing.
        switch (action) {
            case ACTION_INVALIDATE:
                processResult = invalidate(serverConfig, authKey, regToken);
                break;
            case ACTION_REGISTER:
                processResult = register(serverConfig, authKey);
                break;
            case ACTION_UNREGISTER:
                processResult = unregister(serverConfig, authKey, regToken);
                break;
            default:
                AppLog.w(TAG, "(onHandleIntent) Invalid action received: " + action);
                // An unknown action is fatal, so it goes straight to onFailure with no retry.
                processResult = RESULT_FATAL;
                break;
        }

        // If we were successful
        if (wasSuccessful(processResult)) {
            return;
        }

        // Otherwise, determine if we should re-try the intent in hopes of recovering or notify the user of failure
        int attempts = intent.getIntExtra(EXTRA_ATTEMPTS, 0);
        if (isRecoverable(processResult) && attempts < MAX_ATTEMPTS) {
            // Queued again as NotificationManager queues it, under the same job ID 0
            enqueueWork(this, NotifRegService.class, 0, new Intent(intent).putExtra(EXTRA_ATTEMPTS, attempts + 1));
        } else {
            onFailure();
        }
    }

    protected int register(ServerConfig config, String authKey) {
        String prefix = "(register)";
        AppLog.d(TAG, prefix + " called");

        // Enforce required parameters
        if (config == null || TextUtils.isEmpty(authKey)) {
            AppLog.e(TAG, prefix + " Invalid parameters received!");
            return RESULT_FATAL;
        }

        // Wait until we can get a network connection
        if (!NetworkUtil.isConnected(this)) {
            waitToRetry();
            return RESULT_FAILED;
        }

        // This device's push token goes to the server's device list
        String regToken;
        try {
            regToken = Tasks.await(FirebaseMessaging.getInstance().getToken());
        } catch (ExecutionException | InterruptedException e) {
            AppLog.e(TAG, prefix + " No push token!", e);
            return RESULT_FAILED;
        }
        int result = tryApiRegister(config, authKey, regToken);
        if (wasSuccessful(result)) {
            onRegistrationComplete(regToken);
        }
        return result;
    }

    protected int unregister(ServerConfig config, String authKey, String regToken) {
        String prefix = "(unregister)";
        AppLog.d(TAG, prefix + " called");

        // Enforce required parameters
        if (config == null || TextUtils.isEmpty(authKey) || TextUtils.isEmpty(regToken)) {
            AppLog.e(TAG, prefix + " Invalid parameters received!");
            return RESULT_FATAL;
        }

        // Wait until we can get a network connection
        if (!NetworkUtil.isConnected(this)) {
            waitToRetry();
            return RESULT_FAILED;
        }

        return tryApiUnregister(config, authKey, regToken);
    }

    protected int invalidate(ServerConfig config, String authKey, String regToken) {
        String prefix = "(invalidate)";
        AppLog.d(TAG, prefix + " called");

        // Enforce required parameters
        if (config == null || TextUtils.isEmpty(authKey)) {
            AppLog.e(TAG, prefix + " Invalid parameters received!");
            return RESULT_FATAL;
        }

        // Wait until we can get a network connection
        if (!NetworkUtil.isConnected(this)) {
            waitToRetry();
            return RESULT_FAILED;
        }

        // Skip unregister if there is no regToken
        if (TextUtils.isEmpty(regToken)) {
            return register(config, authKey);
        }

        // First unregister it
        int attempts = 0;
        // ignoreMissingToken is true, so a 404 for an already removed token counts as success.
        int result = tryApiUnregister(config, authKey, regToken, true);

        // Keep retrying unless success or fatal or retry threshold triggered
        while (!wasSuccessful(result) && isRecoverable(result) && attempts < MAX_ATTEMPTS) {
            AppLog.e(TAG, prefix + " Failed to unregister token... Retrying in " + SLEEP_TIME + " milliseconds.");
            waitToRetry();
            result = tryApiUnregister(config, authKey, regToken, true);
            attempts++;
        }

        // then the new token is registered
        return register(config, authKey);
    }

    /**
     * Broadcasts the registration token to the server implementation
     * @param regToken
     */
    protected void onRegistrationComplete(String regToken) {
        // Receivers read the token under EXTRA_REG_TOKEN.
        Intent intent = new Intent("action_welvanex_notif_reg_completeppvprod");
        intent.setPackage(getPackageName());
        intent.putExtra(EXTRA_REG_TOKEN, regToken);
        sendBroadcast(intent);
    }

    /**
     * Notifies the server implementation about user's registration token invalidation
     * @param regToken
     */
    protected void onInvalidated(String regToken) {
        Intent intent = new Intent("action_update_welvanex_notif_tokenppvprod");
        intent.setPackage(getPackageName());
        intent.putExtra(EXTRA_REG_TOKEN, regToken);
        sendBroadcast(intent);
    }

    /**
     * Notifies the server implementation that the process has failed
     */
    protected void onFailure() {
        AppLog.d(TAG, "(onFailure) Failure reported");
        Intent intent = new Intent("action_failureppvprod");
        sendBroadcast(intent);
    }

    /**
     * Attempts to register application push notification token
     */
    private int tryApiRegister(ServerConfig config, String authKey, String regToken) {

        // Wait until we can get a network connection
        if (!NetworkUtil.isConnected(this)) {
            return RESULT_FAILED;
        }

        // Attempt at registering firebase token
        final String apiToken = "Token " + authKey;
        // The authorization value is "Token " followed by authKey.
        DeviceApi deviceApi = ThorApiClient.getClient(apiToken, config.getFullApiServer()).create(DeviceApi.class);
        Call<?> call = deviceApi.register(new DeviceApi.DeviceAddRequest(regToken, "Android"));

        // Analyze response
        Response<?> response;
        try {
            response = call.execute();
        } catch (IOException e) {
            AppLog.d(TAG, "(tryApiRegister) Failed to register!", e);
            return RESULT_FAILED;
        }

        // Fatal failure
        if (response == null) {
            return RESULT_FATAL;
        }

        // Analyze response code
        int responseCode = response.code();
        // 200, 202 and 409 are all accepted, so a token the server already holds counts as
        // registered. Any other code is fatal and is not retried.
        if (responseCode != 200 && responseCode != 202 && responseCode != 409) {
            AppLog.e(TAG, "(tryApiRegister) Failed with message: " + response.body());
            return RESULT_FATAL;
        }

        // Success
        return RESULT_SUCCESS;
    }

    /**
     * Helper to allow overloading, defaults to not handling missing tokens
     */
    private int tryApiUnregister(ServerConfig config, String authKey, String regToken) {
        return tryApiUnregister(config, authKey, regToken, false);
    }

    /**
     * Attempts to unregister the application device firebase token
     * @param ignoreMissingToken When true, no error will be returned if the given token does not exist
     */
    private int tryApiUnregister(ServerConfig config, String authKey, String regToken, boolean ignoreMissingToken) {

        // Wait until we can get a network connection
        if (!NetworkUtil.isConnected(this)) {
            // Without a connection, no request is made and the result stays recoverable.
            return RESULT_FAILED;
        }

        AppLog.d(TAG, "(tryUnregister)  token: " + regToken);

        // Attempt at unregistering firebase token
        final String apiToken = "Token " + authKey;
        DeviceApi deviceApi = ThorApiClient.getClient(apiToken, config.getFullApiServer()).create(DeviceApi.class);
        Call<?> call = deviceApi.unregister(new DeviceApi.DeviceRemoveRequest(regToken));

        Response<?> response = null;
        try {
            response = call.execute();
        } catch (IOException e) {
            // I/O errors are recoverable, but the HTTP error codes below are not.
            AppLog.d(TAG, "(tryUnregister) Failed to unregister!", e);
            return RESULT_FAILED;
        }

        // Fatal failure
        if (response == null) {
            return RESULT_FATAL;
        }

        // Analyze response
        int responseCode = response.code();
        // Only 200 succeeds outright, and 404 succeeds only when ignoreMissingToken is set. Every
        // other code ends fatal.
        if (responseCode == 200) {
            return RESULT_SUCCESS;
        } else if (responseCode == 404) {

            // Accept non-existing tokens if we want to ignore them
            if (ignoreMissingToken) {
                return RESULT_SUCCESS;
            }

            return RESULT_FATAL;
        } else if (response.errorBody() != null) {
            try {
                // Reading the error body can itself throw. That exception is swallowed, so the
                // result remains fatal.
                AppLog.e(TAG, "(invalidate) Failed to unregister token: " + response.errorBody().string());
            } catch (IOException e) {
                // Nothing else to report
            }
        }

        // Failed
        return RESULT_FATAL;
    }

    /**
     * Used internally, simply waits for next attempt
     */
    private void waitToRetry() {
        try {
            Thread.sleep(SLEEP_TIME);
        } catch (InterruptedException e) {
            // An interrupt only shortens the pause, and the caller carries on either way.
            AppLog.w(TAG, "(waitToRetry) Failed to wait!", e);
        }
    }

    /**
     * Determines if a process result can be recovered if re-tried
     */
    private static boolean isRecoverable(int result) {

        // We only accept a certain retry response codes
        switch (result) {
            case RESULT_FATAL:
                return false;
        }

        return true;
    }

    /**
     * Determines if processResult means success
     */
    private static boolean wasSuccessful(int processResult) {
        return (processResult == RESULT_SUCCESS);
    }
}
