/*
 * Login screen that sends the typed Vidgo e-mail and password to Thor through VidgoAuthApi and
 * chooses what to do from the HTTP status. onSignIn checks the fields, shows the spinner, disables
 * the button and enqueues the call. The inner callback then does one of these: logs the user in
 * through AccountManager, opens username setup, shows a renewal or upgrade dialog, or reports an
 * error through showError, which restores the button. The activity registers as a current-user
 * listener just before login. On a user update that needs no username setup, it opens Home and
 * finishes.
 */
package com.welvanex.vidgo.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.activity.HomeActivity;
import com.welvanex.hangtime.activity.auth.ChooseUsernameActivity;
import com.welvanex.hangtime.activity.auth.CreateFreeAccountActivity;
import com.welvanex.hangtime.activity.auth.ResetPasswordActivity;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.api.VidgoAuthApi;
import com.welvanex.hangtime.databinding.ActivityVidgoLoginBinding;
import com.welvanex.hangtime.dialog.ColoredBorderBaseDialogFragment;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.SignUpUtil;
import com.welvanex.hangtime.util.UpgradeUtil;
import com.welvanex.vidgo.interfaces.VidgoLoginCallback;
import com.welvanex.vidgo.ui.login.LoginViewModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Vidgo login, opened by the launcher when the stored session is refused or a Vidgo re-login
 * fails. It signs in through Thor's vidgo_login with the Vidgo e-mail and password; with "stay
 * signed in" the credentials are kept, so the launcher can sign in again with them. A new user
 * (201) goes on to choose a username; an expired subscription (402) must be renewed first.
 */
public class VidgoLoginActivity extends AppCompatActivity implements AccountManager.OnCurrentUserChangedListener {
    private static final String TAG = VidgoLoginActivity.class.getSimpleName();

    /**
     * What the vidgo login answered: an existing Thor user, or a new one who still needs a username.
     */
    public enum VIDGOLOGINRESPONSE {
        UNKNOWN,
        ISEXISTINGUSER,
        ISNEWUSER
    }

    /**
     * This shared AccountManager holds the stored Vidgo credentials and the device id, and it
     * calls the current-user listeners.
     */
    private final AccountManager mAccountManager = AccountManager.getInstance();
    private ActivityVidgoLoginBinding mBinding;

    ///////////////////////////////////////////////////////////////////////////
    // LIFECYCLE
    ///////////////////////////////////////////////////////////////////////////

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_vidgo_login);
        mBinding.setLifecycleOwner(this);
        mBinding.setViewmodel(ViewModelProviders.of(this).get(LoginViewModel.class));

        // Prefills the stored Vidgo e-mail, which this screen saves when stay signed in is
        // checked.
        mBinding.email.setText(mAccountManager.getVidgoEmail());
        // The button with id signUp starts sign-in; registration is reached through
        // notRegisteredTxt.
        mBinding.signUp.setOnClickListener(v -> onSignIn());
        mBinding.forgotPassword.setOnClickListener(v -> startActivity(ResetPasswordActivity.newIntent(this)));
        mBinding.notRegisteredTxt.setOnClickListener(v -> startActivity(CreateFreeAccountActivity.newIntent(this)));
    }

    @Override
    protected void onDestroy() {
        // This covers the case where a login added the listener but no qualifying user update
        // arrived before the activity was destroyed.
        mAccountManager.removeOnCurrentUserChangedListener(this);
        super.onDestroy();
    }

    ///////////////////////////////////////////////////////////////////////////
    // LOGIN
    ///////////////////////////////////////////////////////////////////////////

    private void onSignIn() {
        String email = mBinding.email.getText().toString().trim();
        String password = mBinding.password.getText().toString();
        // The e-mail is trimmed but the password is not, so spaces in the password count as
        // characters.
        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(password)) {
            showError(getString(R.string.error_allfields_required));
            return;
        }
        if (!SignUpUtil.isEmailValid(this, email)) {
            showError(getString(R.string.vidgo_invalid_email_or_pass));
            return;
        }
        // The button stays disabled until a response arrives, which blocks a second request. Each
        // error path goes through showError to re-enable it. On a 200 response the button stays
        // disabled because the screen is left once the user arrives.
        mBinding.errorMsgTxt.setVisibility(View.INVISIBLE);
        mBinding.loading.setVisibility(View.VISIBLE);
        mBinding.signUp.setEnabled(false);
        // The device id must be set here because the request body reads it on the next line.
        mAccountManager.setDeviceId(this);
        // The call is enqueued, so the callback runs asynchronously. The fourth request value is
        // the literal "Android".
        ThorApiClient.getClient().create(VidgoAuthApi.class)
                .callThorForVidgoLogin(new VidgoAuthApi.RequestCallThorAfterVidgoLogin(email, password, mAccountManager.getDeviceId(), "Android"))
                .enqueue(new VidgoLoginResponseCallback(email, password, new VidgoLoginCallback() {
                    @Override
                    public void onSuccess() {
                        AppLog.d(TAG, "(onSuccess) vidgo login");
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        // Every failure the callback reports ends here, which hides the spinner
                        // and brings the button back.
                        showError(message);
                    }
                }));
    }

    private void showError(String message) {
        mBinding.loading.setVisibility(View.INVISIBLE);
        mBinding.signUp.setEnabled(true);
        mBinding.errorMsgTxt.setText(message);
        mBinding.errorMsgTxt.setVisibility(View.VISIBLE);
    }

    /**
     * 200 logs the Thor user in (Home follows once the user is set); 201 asks for a username; 402
     * shows the renewal dialog; 424 forces the upgrade.
     */
    private class VidgoLoginResponseCallback implements Callback<VidgoAuthApi.ResponseCallThorAfterVidgoLogin> {
        private final String mEmail;
        private final String mPassword;
        private final VidgoLoginCallback mCallback;

        VidgoLoginResponseCallback(String email, String password, VidgoLoginCallback callback) {
            mEmail = email;
            mPassword = password;
            mCallback = callback;
        }

        @Override
        public void onResponse(Call<VidgoAuthApi.ResponseCallThorAfterVidgoLogin> call, Response<VidgoAuthApi.ResponseCallThorAfterVidgoLogin> response) {
            VidgoAuthApi.ResponseCallThorAfterVidgoLogin body = response.body();
            // The upgrade check comes first, so an update-required status wins over every other
            // branch. Its empty message leaves the error text blank while the dialog shows.
            if (UpgradeUtil.requiresUpdate(response.code())) {
                mCallback.onError(response.code(), "");
                UpgradeUtil.showUpgradeDialog(VidgoLoginActivity.this);
            } else if (response.code() == 200 && body != null && body.getThorUser() != null) {
                // The credentials are stored only if stay signed in is checked when the response
                // arrives, not when the button was tapped.
                if (mBinding.staySignedIn.isChecked()) {
                    mAccountManager.setVidgoEmail(mEmail);
                    mAccountManager.setVidgoPassword(mPassword);
                }
                // The listener is added before login so that a user change made by login is not
                // missed.
                mAccountManager.addOnCurrentUserChangedListener(VidgoLoginActivity.this);
                mAccountManager.login(body.getSession(), body.getThorUser(), body.getVidgoUser(), body.getVidgoSessionData(), false, getApplicationContext());
                mCallback.onSuccess();
            } else if (response.code() == 201 && body != null) {
                // A 201 response counts as success, but the spinner and button are reset here by
                // hand because onSuccess only logs. The temp code from the body is passed to the
                // username screen.
                mCallback.onSuccess();
                mBinding.loading.setVisibility(View.INVISIBLE);
                mBinding.signUp.setEnabled(true);
                startActivity(ChooseUsernameActivity.newIntent(VidgoLoginActivity.this, body.gettemp_code()));
            } else if (response.code() == 402) {
                mCallback.onError(402, getString(R.string.please_renew_subscription));
                // The same renewal text shows under the form and in a dialog.
                // commitAllowingStateLoss lets the dialog be added even after the activity has
                // saved its state.
                getSupportFragmentManager().beginTransaction().add(ColoredBorderBaseDialogFragment.newInstance(getString(R.string.renewal_needed),
                        getString(R.string.please_renew_subscription), getString(R.string.welvanex_sdk_ok), null, null),
                        "renewaldialog").commitAllowingStateLoss();
            } else {
                // Example: 401 shows the invalid e-mail or password message and 503 shows the
                // unknown error. A 201 without a body also lands here.
                mCallback.onError(response.code(), getString(response.code() < 500 ? R.string.vidgo_invalid_email_or_pass : R.string.unknownError));
            }
        }

        @Override
        public void onFailure(Call<VidgoAuthApi.ResponseCallThorAfterVidgoLogin> call, Throwable t) {
            // Network failures, and errors reading the response, both report code 0 with the
            // connection message.
            mCallback.onError(0, getString(R.string.error_internet_connection));
        }
    }

    @Override
    public void onCurrentUserUpdate(User user) {
        // A null user, or one who still needs a username, keeps the screen open and the listener
        // registered.
        if (user != null && !mAccountManager.needsUsernameSetup()) {
            // The listener is removed before navigating so that Home is started only once.
            mAccountManager.removeOnCurrentUserChangedListener(this);
            startActivity(HomeActivity.newIntent(this));
            finish();
        }
    }
}
