/*
 * Receives a VIEW intent carrying a link URI, hands the URI to DeepLinkApi, and routes the user
 * based on the listener callback it gets back. For a processed link with a usable account, it
 * fetches the current user from the server. Depending on the status code and the verification
 * flags, it then forwards the link data to DummyActivityToHandleNotificationClicks, sends the user
 * to phone-number entry, or logs out and opens WelcomeActivity. Errors and empty links skip the
 * server call and go straight to home or welcome. The activity finishes as soon as it is paused,
 * so it never stays on the back stack.
 */
package com.welvanex.hangtime;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.welvanex.hangtime.activity.DummyActivityToHandleNotificationClicks;
import com.welvanex.hangtime.activity.HomeActivity;
import com.welvanex.hangtime.activity.auth.WelcomeActivity;
import com.welvanex.hangtime.activity.auth.onboarding_1enterNumberActivity;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.api.UserApi;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.DeepLinkApi;
import com.welvanex.hangtime.util.UpgradeUtil;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BranchIoDeepLinkActivity extends AppCompatActivity implements DeepLinkApi.DeepLinkListener {
    private static final String TAG = BranchIoDeepLinkActivity.class.getSimpleName();

    /**
     * Read by onLinkProcessed and changeActivity to choose a route, and by getUser_seeIfCanLogin
     * for the current user's id. It must be non-null before DeepLinkApi calls back.
     */
    AccountManager mAccountManager = AccountManager.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deeplink);
        // Handles the launching intent. onNewIntent sends links delivered to an existing instance
        // through the same path.
        handleIntent(getIntent());
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void handleIntent(Intent i) {
        if (i != null) {
            Uri data = i.getData();
            // Only VIEW intents with a URI reach DeepLinkApi. Anything else produces no callback,
            // so no navigation happens and the layout stays until the activity is paused.
            if (Intent.ACTION_VIEW.equals(i.getAction()) && data != null) {
                DeepLinkApi.with(this).handleLink(data, BranchIoDeepLinkActivity.this);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any activity started from the callbacks pauses this one and so ends it; none of the
        // callbacks call finish themselves.
        finish();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    public void onLinkProcessed(String type, String content, String host, final HashMap<String, String> params) {
        // Only a logged-in user who needs no username setup gets the server check. This is the
        // only path on which getCurrentUser is dereferenced.
        if (mAccountManager.isLoggedIn() && !mAccountManager.needsUsernameSetup()) {
            getUser_seeIfCanLogin(type, content, host, params);
        } else {
            // BuildConfig.FLAVOR ("ppvprod") never contains "vidgo", so isVidgo is always false and the
            // WelcomeActivity branch is the one that runs.
            boolean isVidgo = BuildConfig.FLAVOR.toLowerCase().contains("vidgo");
            if(!isVidgo) {
                Intent intent = WelcomeActivity.newIntent(getApplicationContext());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                startActivity(StartupActivity.newIntent(BranchIoDeepLinkActivity.this));
            }
        }
    }

    @Override
    public void onLinkError(String errorMessage) {
        AppLog.e(TAG, "(onLinkError) " + errorMessage);
        changeActivity();
    }

    @Override
    public void onLinkEmpty() {
        AppLog.e(TAG, "(onLinkEmpty) Deep link didn't have any information!");
        changeActivity();
    }

    /**
     * Uses the same login test as onLinkProcessed but makes no server call. A usable account goes
     * to HomeActivity and anyone else to WelcomeActivity.
     */
    private void changeActivity() {
        if (mAccountManager.isLoggedIn() && !mAccountManager.needsUsernameSetup()) {
            startActivity(HomeActivity.newIntent(BranchIoDeepLinkActivity.this));
        } else {
            Intent intent = WelcomeActivity.newIntent(getApplicationContext());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    private void showUpgradeDialog() {
        UpgradeUtil.showUpgradeDialog(BranchIoDeepLinkActivity.this);
    }
    private void getUser_seeIfCanLogin(String type, String content, String host, final HashMap<String, String> params) {

        AppLog.d(TAG, "startupActivity - calling getUsers()");

        AppLog.d("pingstothor", "calling getUser from branchiodeeplinkactivity");
        UserApi userApi = ThorApiClient.getClient().create(UserApi.class);
        Call<User> userCall = userApi.getUser(mAccountManager.getCurrentUser().id);

        userCall.enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                if(response == null) {
                    AppLog.e(TAG, "response or response body is null");
                    return;
                }

                User user = (response.body() != null) ? response.body() : null;

                // The upgrade check runs before the success check, so a status that requires an
                // update shows the dialog even when a body was returned.
                if(UpgradeUtil.requiresUpdate(response.code())) {
                    AppLog.d(TAG, "branchIoDeepLinkActivity - getUsers() - upgrade is needed");
                    showUpgradeDialog();

                } else if (response.isSuccessful() && user != null &&
                        (user.isPhoneVerified || user.isEmailVerified || user.isFacebookUser)) {
                    if (user.isPhoneVerified) AppLog.d(TAG, "phoneverified is true");
                    if (user.isFacebookUser) AppLog.d(TAG, "this is a facebook user");
                    AppLog.d(TAG, "startupActivity - getUsers() - phone is verified, or facebook.");
                    // Any one of phone, email or Facebook verification is enough. For example, a
                    // 200 with isEmailVerified true and isPhoneVerified false lands here, not in
                    // the phone branch.
                    Intent intent = new Intent(getApplicationContext(), DummyActivityToHandleNotificationClicks.class);
                    intent.putExtra("extra_has_deep_link", true);
                    intent.putExtra("extra_deep_link_type", type);
                    intent.putExtra("extra_deep_link_content", content);
                    // params is a HashMap, so it travels as a Serializable extra alongside the
                    // type and content strings.
                    intent.putExtra("extra_deep_link_params", params);
                    startActivity(intent);
                    /* go to page the deep would send us to */

                //needs phone verification
                } else if (response.code() == 428 || //not phone verified, not 200 from the server
                (response.isSuccessful() && user != null && !user.isPhoneVerified && !user.isFacebookUser)) //not phone verified, but 200 from server
                {
                    // Reached on status 428 whatever the body, or on a successful body where none
                    // of the three flags is set, because email-verified users were already taken
                    // by the branch above.
                    AppLog.d(TAG, "startupActivity - getUsers() - onboarding_1enterNumberActivity. they aren't facebook user. they need to do phone verification. status: 200. they need to do phone verification. going to enter phone number");
                    Intent intent = onboarding_1enterNumberActivity.newIntent(getApplicationContext());
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);


                //any other failure: log out and go to welcome
                } else {
                    // Everything else ends here, including a successful response with an empty
                    // body and any other error code such as 404. Navigation waits until logout
                    // reports completion.
                    mAccountManager.logout(new AccountManager.logoutCompleteCallback() {
                        @Override
                        public void onlogoutComplete() {
                            AppLog.d(TAG, "startupActivity - was logged in." +
                                    "didnt exist on server. so logging them out. going to welcome activity status code: " + response.code());
                            Intent intent = WelcomeActivity.newIntent(getApplicationContext());
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
                // A network failure is logged, and the user is routed as for an empty link.
                AppLog.e(TAG, "(updateUserFromApi) error calling getuser on startup.", t);
                changeActivity();
            }
        });

    }
}
