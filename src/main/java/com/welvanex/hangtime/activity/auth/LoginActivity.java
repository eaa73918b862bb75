/*
 * Signs a user in with a username or email and a password through the phone-verification login
 * endpoint, sending along the phone number taken from the launching intent. onCreate wires the
 * views, text watchers and AccountManager listeners. The text watchers enable the login button and
 * show the password toggle as the user types. login() validates both fields and enqueues the
 * request, with startLoading and stopLoading around it setting the mIsRequesting flag that blocks
 * back, up, reset and repeat logins. A successful response hands the session to AccountManager,
 * and moving on to the next screen happens only in onCurrentUserUpdate.
 */
package com.welvanex.hangtime.activity.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.transition.Fade;
import androidx.transition.TransitionManager;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.StartupActivity;
import com.welvanex.hangtime.activity.HomeActivity;
import com.welvanex.hangtime.api.PhoneVerificationApi;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.manager.AnalyticsManager;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.DeepLinkApi;
import com.welvanex.hangtime.util.FeatureUtil;
import com.welvanex.hangtime.util.LayoutUtil;
import com.welvanex.hangtime.util.SignUpUtil;
import com.welvanex.hangtime.util.UpgradeUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity
        implements TextView.OnEditorActionListener,
        AccountManager.OnCurrentUserChangedListener, AccountManager.OnSignUpListener {
    private static final String TAG = LoginActivity.class.getSimpleName();

    public static final int RESULT_GO_SIGNUP = 567;

    /**
     * Request code for the reset-password screen; onActivityResult only logs when it comes back.
     */
    private static final int REQUEST_RESET_PWD = 6;


    /**
     * Input-type values swapped by changePasswordVisibility; if the field's current input type
     * equals neither, a toggle tap changes nothing.
     */
    private static final int PASSWORD_INVISIBLE = 129;
    private static final int PASSWORD_VISIBLE = 145;
    /**
     * Non-empty flags kept by the text watchers; both must be true for the login button to be
     * enabled.
     */
    private boolean mUsernameFieldHasContent = false;
    private boolean mPasswordFieldHasContent = false;

    private EditText mUsernameField;
    private EditText mPasswordField;
    private ImageButton mPasswordVisibilityToggle;
    private ViewGroup mLoginLayout;

    /**
     * Read from the intent extras in onCreate; both stay null when the activity is opened through
     * newIntent(Context).
     */
    private String phone_number;
    private String temp_code_for_phoneVerification;
    /**
     * Shared AccountManager instance; this activity registers itself as a current-user and sign-up
     * listener and removes itself on back, sign-up, successful login and onDestroy.
     */
    AccountManager mAccountManager = AccountManager.getInstance();

    private ProgressBar mLoadingFeedback;

    /**
     * True from startLoading until stopLoading; while set, login, Facebook login, reset password,
     * up and back are ignored.
     */
    private boolean mIsRequesting;

    private Button mLoginButton;



    private Button mFBLoginButton;








    public static Intent newIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }
    public static final String EXTRA_PHONE_NUMBER = "extra_phone_number";
    public static final String EXTRA_TEMP_CODE = "extra_temp_code";


    /**
     * Carries the phone number and temporary code that onCreate reads back into phone_number and
     * temp_code_for_phoneVerification.
     */
    public static Intent newIntent(Context context, String temp_code, String phone_number) {
        Intent i = new Intent(context, LoginActivity.class);
        i.putExtra(EXTRA_PHONE_NUMBER, phone_number);
        i.putExtra(EXTRA_TEMP_CODE, temp_code);
        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.d(TAG, "(onCreate) called");

        setContentView(R.layout.activity_login);


        // initialize layout views
        initViews();

        Bundle e;

        // assign listener to back and close icon handling actions
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setElevation(0);
        // Registered here and again in onRestart, so the activity hears about a logged-in user or
        // a new sign-up.
        mAccountManager.addOnCurrentUserChangedListener(LoginActivity.this);
        mAccountManager.addOnUserSignedUpListener(LoginActivity.this);

        // A missing intent or extras bundle falls back to an empty object, so the getString calls
        // below return null instead of throwing.
        Intent i = getIntent() != null ? getIntent() : new Intent();
        e = i.getExtras() != null ? i.getExtras() : new Bundle();
        phone_number = e.getString(EXTRA_PHONE_NUMBER, null);
        temp_code_for_phoneVerification = e.getString(EXTRA_TEMP_CODE, null);
        getSupportActionBar().setTitle("Login");
        mPasswordField.setOnEditorActionListener(this);
        mPasswordField.setTransformationMethod(new PasswordTransformationMethod());
        // The keyboard's Go action runs login(); any other action returns false so the framework's
        // default handling goes ahead.
        mPasswordField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                if (id == EditorInfo.IME_ACTION_GO) {
                    login();
                    return true;
                }
                return false;
            }
        });

        // set up listeners for real time field validation
        setupTextWatchers();

        // Starts disabled because both fields begin empty; the text watchers enable it once each
        // field has at least one character.
        mLoginButton.setEnabled(false);
    }

    private void initViews() {
        mUsernameField = (EditText) findViewById(R.id.activity_login_username);
        mPasswordField = (EditText) findViewById(R.id.activity_login_password);
        mPasswordVisibilityToggle = (ImageButton) findViewById(R.id.activity_login_passwordVisibility);
        mLoadingFeedback = (ProgressBar) findViewById(R.id.login_loadingFeedback);
        mLoginLayout = (ViewGroup) findViewById(R.id.activity_login_login_layout);
        mFBLoginButton = (Button) findViewById(R.id.login_facebookButton);
        mLoginButton = (Button) findViewById(R.id.activity_login_loginButton);
        mFBLoginButton.setOnClickListener(v -> onFbLoginClicked());
        mLoginButton.setOnClickListener(v -> login());
        mPasswordVisibilityToggle.setOnClickListener(v -> changePasswordVisibility());
        findViewById(R.id.activity_login_password_reset).setOnClickListener(v -> onClickResetPassword());
        findViewById(R.id.activity_login_signup).setOnClickListener(v -> onClickSignUp());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the reset-password request is recognized, and it is just logged; the result code
        // and data are ignored.
        if (requestCode == REQUEST_RESET_PWD) {
            AppLog.d(TAG, "(onActivityResult) PWD reset finished");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up is swallowed while a request is in flight, yet still returns true so the menu
                // event counts as handled.
                if (!mIsRequesting) backToStartup();
                return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // While a request runs, back does nothing, since super.onBackPressed is not called;
        // otherwise it unregisters and opens the startup screen without finishing this activity.
        if (!mIsRequesting) {
            mAccountManager.removeOnCurrentUserChangedListener(LoginActivity.this);
            mAccountManager.removeOnUserSignedUpListener(LoginActivity.this);
            backToStartup();
        }
    }

    private void backToStartup() {
        Intent startup = StartupActivity.newIntent(this);
        startActivity(startup);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Removing before adding leaves a single registration whether or not back or sign-up had
        // already removed the listeners before the restart.
        mAccountManager.removeOnCurrentUserChangedListener(LoginActivity.this);
        mAccountManager.removeOnUserSignedUpListener(LoginActivity.this);
        mAccountManager.addOnCurrentUserChangedListener(LoginActivity.this);
        mAccountManager.addOnUserSignedUpListener(LoginActivity.this);
    }

    @Override
    protected void onDestroy() {
        AppLog.d(TAG, "(onDestroy) called");
        // Closes the "login_duration" analytics entry when the activity is destroyed.
        AnalyticsManager.end("login_duration");
        mAccountManager.removeOnCurrentUserChangedListener(LoginActivity.this);
        mAccountManager.removeOnUserSignedUpListener(LoginActivity.this);
        super.onDestroy();
    }



    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Shows any field error when an editor action reaches a field using this listener;
        // returning false lets default handling continue.
        validateField(v);
        return false;
    }

    public void onFbLoginClicked() {
        if (mIsRequesting) return;
        startLoading();

    }


    @Override
    public void onCurrentUserUpdate(User user) {
        // Null updates are ignored; any non-null user counts as a successful login.
        if (user != null) {
            onSuccessfulLogin();
        }
    }

    @Override
    public void onNewUserSignUp(User newUser) {
        DeepLinkApi.with(this).fireRegistrationComplete(newUser);
    }


    public void login() {
        if (mIsRequesting) return;

        // The && short-circuits, so if the username fails the password is never validated; an
        // empty username with a short password shows only the username's required error.
        if (validateField(mUsernameField) && validateField(mPasswordField)) {
            startLoading();
            // login with phone verification api
            String username = getFieldContent(mUsernameField);
            String password = getFieldContent(mPasswordField);
            final PhoneVerificationApi phoneVerificationApi =
                    ThorApiClient.getClient().create(PhoneVerificationApi.class);
            // Sends phone_number (possibly null), the trimmed username and the untrimmed password;
            // enqueue runs asynchronously, and Retrofit on Android delivers the callbacks on the
            // main thread.
            phoneVerificationApi.sendPhoneVerificationLogin(new PhoneVerificationApi.PhoneVerificationLoginRequest(phone_number, username, password)).enqueue(new Callback<PhoneVerificationApi.PhoneVerificationLoginResponse>() {
                @Override
                public void onResponse(Call<PhoneVerificationApi.PhoneVerificationLoginResponse> call, Response<PhoneVerificationApi.PhoneVerificationLoginResponse> response) {
                    // The force-upgrade check comes before the success check, so an upgrade status
                    // code shows the dialog even when a body is present.
                    PhoneVerificationApi.PhoneVerificationLoginResponse loginResponse = response.body();
                    // check for force upgrade
                    if (UpgradeUtil.requiresUpdate(response.code())) {
                        UpgradeUtil.showUpgradeDialog(LoginActivity.this);
                        AnalyticsManager.log("force_upgrade");
                    } else if (response.isSuccessful() && loginResponse != null) {
                        // Hands the session and user to AccountManager; no navigation happens
                        // here, only in onCurrentUserUpdate once a non-null user arrives.
                        mAccountManager.login(loginResponse.getSession(), loginResponse.getUser(), null, null, false, getApplicationContext());
                    } else if (response.code() == 400 && loginResponse != null) {
                        Toast.makeText(getApplicationContext(), getString(R.string.error_login_failed),
                                Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getApplicationContext(), getString(R.string.error_login_failed),
                                Toast.LENGTH_LONG).show();
                    }
                    // Runs after every branch, the upgrade dialog included, so the button comes
                    // back and mIsRequesting clears.
                    stopLoading();



                }

                @Override
                public void onFailure(Call<PhoneVerificationApi.PhoneVerificationLoginResponse> call, Throwable t) {
                    // Network and conversion failures land here; the user sees the connection
                    // error and loading ends.
                    AppLog.e(TAG, "(onLoginResponse) ERROR: " + t.getMessage());
                    Toast.makeText(getApplicationContext(), getString(R.string.error_internet_connection),
                            Toast.LENGTH_LONG).show();
                    stopLoading();
                }
            });
            }
    }

    public void changePasswordVisibility() {
        int inputType = mPasswordField.getInputType();

        // Flips between the two constants. For example, 129 becomes 145 with
        // HideReturnsTransformationMethod and the ic_invisible icon, and the cursor is put back at
        // the end of the text.
        switch (inputType) {
            case PASSWORD_VISIBLE:
                mPasswordField.setInputType(PASSWORD_INVISIBLE);
                mPasswordField.setTransformationMethod(new PasswordTransformationMethod());
                mPasswordVisibilityToggle.setImageResource(R.drawable.ic_visible);
                mPasswordField.setSelection(mPasswordField.getText().length());
                break;
            case PASSWORD_INVISIBLE:
                mPasswordField.setInputType(PASSWORD_VISIBLE);
                mPasswordField.setTransformationMethod(new HideReturnsTransformationMethod());
                mPasswordVisibilityToggle.setImageResource(R.drawable.ic_invisible);
                mPasswordField.setSelection(mPasswordField.getText().length());
                break;
        }
    }

    public void onClickResetPassword() {
        if (mIsRequesting) return;

        // Started for a result with REQUEST_RESET_PWD so onActivityResult can match it; the slide
        // animation is applied right after.
        startActivityForResult(ResetPasswordActivity.newIntent(getApplicationContext()),
                REQUEST_RESET_PWD);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    public void onClickSignUp() {
        // Listeners are removed before sign-up opens; onRestart registers them again if the user
        // comes back here.
        mAccountManager.removeOnCurrentUserChangedListener(LoginActivity.this);
        mAccountManager.removeOnUserSignedUpListener(LoginActivity.this);
        // FeatureUtil decides which onboarding entry screen opens.
        if(FeatureUtil.isUseFBlogin()){
            startActivity(onboarding_0chooseyourlogin.newIntent(getApplicationContext()));
        }
        else {
            startActivity(onboarding_1enterNumberActivity.newIntent(getApplicationContext()));
        }
    }

    private void onSuccessfulLogin() {
        // Users still needing a username go back to the caller with RESULT_OK and this activity
        // finishes. Others get the keyboard hidden, the listeners removed and Home started,
        // without this activity finishing.
        if (!mAccountManager.needsUsernameSetup()) {
            LayoutUtil.hideKeyboard(this);
            mAccountManager.removeOnCurrentUserChangedListener(LoginActivity.this);
            mAccountManager.removeOnUserSignedUpListener(LoginActivity.this);
            Intent next = HomeActivity.newIntent(this);
            startActivity(next);
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    private void onCancelLogin(int resultCode) {
        setResult(resultCode);
        finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);

        AnalyticsManager.log("login_cancel");
    }

    private boolean validateField(TextView source) {
        boolean isValid = false;
        String content = getFieldContent(source);

        switch (source.getId()) {
            case R.id.activity_login_username:
                // Any "@" in the trimmed text routes it to email validation, otherwise the
                // username rules apply. For example, "amy@x" is checked as an email, "amy" as a
                // username, and "   " trims to empty and gets the required error.
                boolean isEmail = !TextUtils.isEmpty(content) && content.contains("@");

                if (TextUtils.isEmpty(content)) {
                    source.setError(getString(R.string.error_field_required));
                } else if (isEmail && !SignUpUtil.isEmailValid(this, content)) {
                    source.setError(getString(R.string.error_email_invalid));
                } else if (!isEmail && !SignUpUtil.isUsernameContentValid(this, content)) {
                    source.setError(getString(R.string.error_username_invalid));
                } else {
                    source.setError(null);
                    isValid = true;
                }

                break;
            case R.id.activity_login_password:
                if (TextUtils.isEmpty(content)) {
                    source.setError(getString(R.string.error_field_required));
                } else if (!SignUpUtil.isPasswordLongEnough(this, content)) {
                    source.setError(getString(R.string.error_password_too_short));
                } else {
                    source.setError(null);
                    isValid = true;
                }
                // A failed password check hides the visibility toggle even while the field still
                // holds text.
                if (!isValid) hidePasswordVisibilityToggle();
                break;
        }

        return isValid;
    }

    private String getFieldContent(TextView source) {
        // Every field except the password is trimmed; the password is kept as typed, so leading or
        // trailing spaces stay part of it.
        return source.getId() != R.id.activity_login_password ? source.getText().toString().trim() :
                source.getText().toString();
    }

    private void showPasswordVisibilityToggle() {
        mPasswordVisibilityToggle.setVisibility(View.VISIBLE);
        mPasswordVisibilityToggle.setClickable(true);
    }

    private void hidePasswordVisibilityToggle() {
        mPasswordVisibilityToggle.setVisibility(View.INVISIBLE);
        mPasswordVisibilityToggle.setClickable(false);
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
                // Raw length is used here, so a single space enables the button even though
                // validateField rejects it after trimming.
                mUsernameFieldHasContent = s.length() > 0 ? true : false;
                toggleLoginButtonIfNeeded();
            }
        });

        mPasswordField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean hasContent = s.length() > 0 ? true : false;

                // The toggle appears with the first character and disappears when the field is
                // emptied; the visibility checks keep each keystroke from repeating the same
                // change.
                if (hasContent && mPasswordVisibilityToggle.getVisibility() != View.VISIBLE) {
                    showPasswordVisibilityToggle();
                } else if (!hasContent && mPasswordVisibilityToggle.getVisibility() == View.VISIBLE) {
                    hidePasswordVisibilityToggle();
                }

                mPasswordFieldHasContent = hasContent;
                toggleLoginButtonIfNeeded();
            }
        });
    }

    private void startLoading() {
        mIsRequesting = true;
        // The delayed transition fades the swap over 150 ms; the button becomes GONE so the
        // progress bar takes its place in the layout.
        TransitionManager.beginDelayedTransition(mLoginLayout, new Fade().setDuration(150));
        mLoginButton.setVisibility(View.GONE);
        mLoadingFeedback.setVisibility(View.VISIBLE);
    }

    private void stopLoading() {
        // Clears the flag and reverses the swap; called from both the response and the failure
        // callbacks.
        mIsRequesting = false;
        TransitionManager.beginDelayedTransition(mLoginLayout, new Fade().setDuration(150));
        mLoginButton.setVisibility(View.VISIBLE);
        mLoadingFeedback.setVisibility(View.GONE);
    }

    private void toggleLoginButtonIfNeeded() {
        // Checks only that both fields are non-empty; the real validation happens in login().
        mLoginButton.setEnabled(mUsernameFieldHasContent && mPasswordFieldHasContent);

    }
}
