/*
 * Runs the sign-up screen: it collects email, username and password, checks them locally, and
 * sends a registration request through the Thor API client. onCreate binds the views, listeners
 * and text watchers. The watchers enable the sign-up button only while all three fields hold text,
 * and onSignUp validates every field before doSignUp sends the request. mIsRequesting is set by
 * startLoading and cleared by stopLoading, and it blocks repeat submits and back presses while a
 * request is pending. A successful response hands the session to AccountManager, and the screen
 * finishes once that manager reports a non-null user through onCurrentUserUpdate; error responses
 * put server messages onto the fields.
 */
package com.welvanex.hangtime.activity.auth;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.transition.Fade;
import androidx.transition.TransitionManager;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.api.AuthApi;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.DeepLinkApi;
import com.welvanex.hangtime.util.FeatureUtil;
import com.welvanex.hangtime.util.SignUpUtil;
import com.welvanex.hangtime.util.StringUtil;
import com.welvanex.hangtime.util.UpgradeUtil;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own listener for editor actions, password text changes, AccountManager events and
 * clicks, so each callback below only runs once onCreate or initViews registers this instance.
 */
public class SignUpActivity extends AppCompatActivity
        implements TextView.OnEditorActionListener,
        TextWatcher,
        AccountManager.OnCurrentUserChangedListener,
        AccountManager.OnSignUpListener,
        View.OnClickListener {

    public static final int RESULT_GO_LOGIN = 874;

    private static final String TAG = SignUpActivity.class.getSimpleName();
    /**
     * Intent extra key, written by newIntent(Context, String) and read back in onCreate to prefill
     * the email field.
     */
    private static final String EXTRA_EMAIL = "extra_signup_email";
    /**
     * changePasswordVisibility compares the field's input type to these two exact values with ==,
     * so a type that carries any other flag matches neither value.
     */
    private static final int PASSWORD_VISIBLE = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
    private static final int PASSWORD_INVISIBLE = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;

    /**
     * Set by startLoading and cleared by stopLoading. onBackPressed, onFbLoginClicked, onSignUp
     * and doSignUp all return early while it is true.
     */
    private boolean mIsRequesting = false;
    /**
     * Last keyboard state seen by the global-layout watcher, so onKeyboardShown runs once per
     * hidden-to-shown change and not on every layout pass.
     */
    private boolean mIsKeyboardShown = false;

    /**
     * doSignUp fills these just before the request: email and username trimmed, password as typed.
     * onCreate also reads them to prefill the fields, and only mUserEmail can already be set at
     * that point, from the intent extra.
     */
    private String mUserPassword;
    private String mUsername;
    private String mUserEmail;

    /**
     * Static, so it is shared by every instance. It is true between onStart and onStop, and toasts
     * in onSignUp and onFailure are only shown while it is set.
     */
    private static boolean isSignUpActivityRunning;

    // views
    private ViewGroup mRoot;
    private ScrollView mRootScroll;
    private EditText mEmailField;
    private EditText mUsernameField;
    private EditText mPasswordField;
    private Button mFBLoginButton;
    private Button mSignupButton;
    private ViewGroup mSignupLayout;
    private ProgressBar mLoadingFeedback;
    private ImageButton mPasswordVisibilityToggle;
    private CheckBox mCubeAgreeCheckbox;
    private ViewGroup mCubeAgreement;
    private View mHTAgreementText;
    private ViewGroup mHTAgreementTextLayout;

    // Whether each field currently has content
    private boolean mEmailFieldHasContent = false;
    /**
     * The watchers in setupTextWatchers set these from the raw text length, so text made only of
     * spaces counts as content. toggleLoginButtonIfNeeded ANDs all three.
     */
    private boolean mUsernameFieldHasContent = false;
    private boolean mPasswordFieldHasContent = false;

    // state
    AccountManager mAccountManager = AccountManager.getInstance();

    /**
     * Opens the screen with no prefilled email.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, SignUpActivity.class);
    }

    /**
     * The email travels as EXTRA_EMAIL, and onCreate puts it in the email field with the cursor at
     * its end.
     */
    public static Intent newIntent(Context context, String email) {
        Intent intent = new Intent(context, SignUpActivity.class);
        intent.putExtra(EXTRA_EMAIL, email);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.d(TAG, "(onCreate) called");
        setContentView(R.layout.activity_signup);

        initViews();
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setElevation(0);

        // Falls back to an empty intent and bundle, so a missing extra leaves mUserEmail null
        // instead of throwing.
        Intent intent = getIntent() != null ? getIntent() : new Intent();
        Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        mUserEmail = extras.getString(EXTRA_EMAIL, null);

        // Both registrations must stay paired with the removals in onDestroy, since the manager is
        // a shared instance that outlives this activity.
        mAccountManager.addOnCurrentUserChangedListener(this);
        mAccountManager.addOnUserSignedUpListener(this);

        mEmailField.setOnEditorActionListener(this);
        mUsernameField.setOnEditorActionListener(this);
        // The activity itself watches password text through onTextChanged to show or hide the
        // visibility toggle, and setupTextWatchers adds a second password watcher that repeats
        // that check and also updates the button state.
        mPasswordField.addTextChangedListener(this);
        mPasswordField.setOnEditorActionListener(this);

        // Fill in the text fields
        mEmailField.setText(mUserEmail != null ? mUserEmail : "");
        mEmailField.setSelection(mEmailField.getText().length()); // Point cursor to end of text
        mUsernameField.setText(mUsername != null ? mUsername : "");
        mPasswordField.setText(mUserPassword != null ? mUserPassword : "");
        // The field starts masked, and changePasswordVisibility swaps this method together with
        // the input type.
        mPasswordField.setTransformationMethod(new PasswordTransformationMethod());

        // Clear Errors
        mUsernameField.setError(null);

        // Check agreement checkbox logic based upon feature
        if (!FeatureUtil.isShowAgreeToTerms()) {
            // When agree-to-terms is not shown, the plain agreement text replaces the checkbox.
            // Whether the checkbox must be ticked is decided separately in onSignUp through
            // isNeedToAgreeToTerms.
            mCubeAgreement.setVisibility(View.GONE);
            mHTAgreementText.setVisibility(View.VISIBLE);
            mHTAgreementTextLayout.setVisibility(View.VISIBLE);
        } else {
            mCubeAgreement.setVisibility(View.VISIBLE);
            mHTAgreementText.setVisibility(View.GONE);
            mHTAgreementTextLayout.setVisibility(View.GONE);
        }
        // Disable button at first
        mSignupButton.setEnabled(false);

        // The watchers are attached after the fields are filled above, so the prefill does not set
        // the has-content flags; each flag changes on the next edit of its field.
        setupTextWatchers();
        setupKeyboardWatcher(mRoot);
    }

    /**
     * Binds every view field and sends all clicks to onClick. It must run after setContentView and
     * before onCreate touches any field.
     */
    private void initViews() {
        mRoot = findViewById(R.id.activity_signup_root);
        mRootScroll = findViewById(R.id.activity_signup_scroll);
        mEmailField = findViewById(R.id.signUp_email);
        mUsernameField = findViewById(R.id.signUp_username);
        mPasswordField = findViewById(R.id.signUp_password);
        mFBLoginButton = findViewById(R.id.signUp_facebookButton);
        mSignupButton = findViewById(R.id.signUp_go);
        mSignupLayout = findViewById(R.id.signUp_signup_layuot);
        mLoadingFeedback = findViewById(R.id.signUp_loadingFeedack);
        mPasswordVisibilityToggle = findViewById(R.id.signUp_passwordVisibility);
        mCubeAgreeCheckbox = findViewById(R.id.signUp_agreement_checkbox);
        mCubeAgreement = findViewById(R.id.signUp_agreement_checkbox_layout);
        mHTAgreementText = findViewById(R.id.signup_agreementText);
        mHTAgreementTextLayout = findViewById(R.id.signup_agreementText_layout);

        // Setup click listeners
        mFBLoginButton.setOnClickListener(this);
        mSignupButton.setOnClickListener(this);
        // The login link and the three legal links have no fields; they are looked up only to
        // attach the click listener.
        findViewById(R.id.activity_signup_login).setOnClickListener(this);
        findViewById(R.id.signUp_termsConditions).setOnClickListener(this);
        findViewById(R.id.signUp_agreement_terms).setOnClickListener(this);
        findViewById(R.id.signUp_privacyPolicy).setOnClickListener(this);
        mPasswordVisibilityToggle.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        SignUpActivity.isSignUpActivityRunning = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        SignUpActivity.isSignUpActivityRunning = false;
    }

    @Override
    public void onBackPressed() {
        // Leaving is refused while a request is in flight, so the request callbacks never update
        // views of a screen the user has backed out of.
        if (mIsRequesting) {
            AppLog.w(TAG, "Trying to Press Back, but has pending request.");
            return;
        }

        // Back never closes the screen directly; only the dialog's exit button does.
        askForCancelConfirmation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results from the screen opened by onClickLogin arrive here and are passed only to the
        // superclass.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The action-bar up arrow leads to the same exit dialog as the back key.
            case android.R.id.home:
                askForCancelConfirmation();
                return true;
        }

        // Returning false lets other handlers process any other menu item.
        return false;
    }

    @Override
    protected void onDestroy() {
        AppLog.d(TAG, "(onDestroy) called");
        mAccountManager.removeOnCurrentUserChangedListener(this);
        mAccountManager.removeOnUserSignedUpListener(this);
        super.onDestroy();
    }

    // Account listeners
    @Override
    public void onCurrentUserUpdate(User user) {
        // A null user is ignored. A non-null user means the login started in doSignUp has
        // completed, so the screen closes with RESULT_OK.
        if (user != null) {
            onSuccessfulSignUp();
        }
    }

    @Override
    public void onNewUserSignUp(User user) {
        // Passes the newly signed-up user to DeepLinkApi's registration-complete event.
        DeepLinkApi.with(this).fireRegistrationComplete(user);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Validates the field whose keyboard action fired. Returning false lets the default
        // action, such as moving focus to the next field, still happen.
        validateField(v);
        return false;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The toggle is visible only while the password has text. The visibility checks make the
        // show and hide calls run only on a change.
        boolean hasPassword = mPasswordField.getText().length() > 0;
        boolean isPasswordToggleShown = mPasswordVisibilityToggle.getVisibility() == View.VISIBLE;

        if (hasPassword && !isPasswordToggleShown) {
            showPasswordVisibilityToggle();
        } else if (!hasPassword && isPasswordToggleShown) {
            hidePasswordVisibilityToggle();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onClick(View v) {
        // Routes every click registered in initViews. The terms link and the agreement-terms text
        // both open the same terms page.
        switch (v.getId()) {
            case R.id.signUp_facebookButton:
                onFbLoginClicked();
                break;
            case R.id.signUp_go:
                onSignUp();
                break;
            case R.id.activity_signup_login:
                onClickLogin();
                break;
            case R.id.signUp_termsConditions:
            case R.id.signUp_agreement_terms:
                onTermsAndConditions();
                break;
            case R.id.signUp_privacyPolicy:
                onPrivacyPolicy();
                break;
            case R.id.signUp_passwordVisibility:
                changePasswordVisibility();
                break;
        }
    }


    public void onFbLoginClicked() {
        // Ignored while a request is pending; otherwise it only switches to the loading state.
        if (mIsRequesting) {
            return;
        }

        startLoading();
    }


    public void onSignUp() {
        if (mIsRequesting) {
            return;
        }

        // When agreement is required and the box is unticked, the toast explains why and no field
        // validation or request happens.
        if (FeatureUtil.isNeedToAgreeToTerms()) {
            // Pop-up message for agreement with terms above Sign-Up button if unchecked
            if (!mCubeAgreeCheckbox.isChecked()) {
                // The toast is shown only while the activity is started, and any exception from
                // showing it is caught and printed.
                if (SignUpActivity.isSignUpActivityRunning) {
                    try {
                        Toast.makeText(this,
                                getString(R.string.error_need_agreement), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
        }

        // Non-short-circuit & so that every field is validated and shows its error
        if (validateField(mEmailField) & validateField(mUsernameField) & validateField(mPasswordField)) {
            doSignUp();
        }
    }

    public void onClickLogin() {
        // Opens onboarding_0chooseyourlogin for a result, which comes back through
        // onActivityResult.
        startActivityForResult(onboarding_0chooseyourlogin.newIntent(getApplicationContext()), 20);
    }

    public void onTermsAndConditions() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The address comes from a string resource and is opened by whichever app handles
        // ACTION_VIEW for it.
        intent.setData(Uri.parse(getString(R.string.hangtime_terms_of_service)));
        startActivity(intent);
    }

    public void onPrivacyPolicy() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(getString(R.string.hangtime_terms_of_service_privacy)));
        startActivity(intent);
    }

    public void changePasswordVisibility() {
        // Toggles between the two exact input types. Input type, transformation method and icon
        // change together so the icon always offers the opposite state, and any other type falls
        // to the empty branch.
        int currentPasswordInputType = mPasswordField.getInputType();

        if (currentPasswordInputType == SignUpActivity.PASSWORD_INVISIBLE) {
            // Set text to be visible
            mPasswordField.setInputType(SignUpActivity.PASSWORD_VISIBLE);
            mPasswordField.setTransformationMethod(new HideReturnsTransformationMethod());
            mPasswordVisibilityToggle.setImageResource(R.drawable.ic_invisible);
            // Puts the cursor back at the end of the text after the type change.
            mPasswordField.setSelection(mPasswordField.getText().length());
        } else if (currentPasswordInputType == SignUpActivity.PASSWORD_VISIBLE) {
            // Set text to be invisible
            mPasswordField.setInputType(SignUpActivity.PASSWORD_INVISIBLE);
            mPasswordField.setTransformationMethod(new PasswordTransformationMethod());
            mPasswordVisibilityToggle.setImageResource(R.drawable.ic_visible);
            mPasswordField.setSelection(mPasswordField.getText().length());
        } else {
            // Do nothing
        }
    }

    public void doSignUp() {
        if (mIsRequesting) {
            return;
        }

        hideKeyboard();
        mUsername = getFieldContent(mUsernameField);
        mUserEmail = getFieldContent(mEmailField);
        mUserPassword = getFieldContent(mPasswordField);
        // Loading starts before the call is queued, so a second tap is rejected by mIsRequesting
        // while the request is in flight.
        startLoading();

        ThorApiClient.getClient()
                .create(AuthApi.class)
                .register(new AuthApi.RegistrationRequest(mUserEmail, mUsername, mUserPassword))
                .enqueue(new Callback<AuthApi.Auth>() {
                    @Override
                    public void onResponse(Call<AuthApi.Auth> call, Response<AuthApi.Auth> response) {
                        final AuthApi.Auth auth = response.body();
                        // The upgrade check runs before the success check, so a status code that
                        // calls for an update shows the upgrade dialog whatever the body holds.
                        if (UpgradeUtil.requiresUpdate(response.code())) {
                            UpgradeUtil.showUpgradeDialog(SignUpActivity.this);
                        } else if (response.isSuccessful() && auth != null) {
                            // On success the loading state is left on, and the screen closes when
                            // AccountManager reports the new user through onCurrentUserUpdate.
                            mAccountManager.login(auth.getSession(), auth.getUser(), null, null, true, getApplicationContext());
                        } else {
                            ResponseBody errorBody = response.errorBody();
                            if (errorBody != null) {
                                try {
                                    // The body can be read only once, and this call consumes it. A
                                    // body that is not a JSON object lands in the JSONException
                                    // branch, with no field errors and only the toast.
                                    JSONObject errorBodyObj = new JSONObject(errorBody.string());
                                    // optString returns "" for a missing key, so each check below
                                    // fires only for keys the server sent. A non-string value,
                                    // such as an array, comes back as its JSON text.
                                    String username = errorBodyObj.optString("username");
                                    String email = errorBodyObj.optString("email");
                                    String password = errorBodyObj.optString("password");

                                    // The server's password message is shown with its array
                                    // brackets stripped; for example the value ["Too common"]
                                    // becomes Too common after both replacements.
                                    if (!password.matches("")) {
                                        String cleanPassword = password.replaceAll("\\[\"", "");
                                        cleanPassword = cleanPassword.replaceAll("\"\\]", "");
                                        mPasswordField.setError(cleanPassword);
                                    }
                                    // Any email or username value only marks the field with a
                                    // fixed "taken" message, and the server's own text for it is
                                    // not shown.
                                    if (!email.matches("")) {
                                        mEmailField.setError(getString(R.string.error_email_taken));
                                    }
                                    if (!username.matches("")) {
                                        mUsernameField.setError(getString(R.string.error_username_taken));
                                    }
                                    // When the error body parsed as JSON, this shows after any
                                    // field errors are set.
                                    Toast.makeText(getApplicationContext(), getString(R.string.phrase_account_not_created), Toast.LENGTH_LONG).show();
                                } catch (IOException e) {
                                    AppLog.e(TAG, "Error parsing error body: " + e.getMessage());
                                    Toast.makeText(getApplicationContext(), getString(R.string.phrase_account_not_created), Toast.LENGTH_LONG).show();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Toast.makeText(getApplicationContext(), getString(R.string.phrase_account_not_created), Toast.LENGTH_LONG).show();
                                }
                            }
                            // Runs for every non-success response, including one with no error
                            // body, which stops the loading state without showing any toast.
                            stopLoading();
                        }
                    }

                    @Override
                    public void onFailure(Call<AuthApi.Auth> call, Throwable t) {
                        // Reached when the request could not complete, for example with no
                        // connection. The toast is guarded like the one in onSignUp.
                        if (SignUpActivity.isSignUpActivityRunning) {
                            try {
                                Toast.makeText(getApplicationContext(), getString(R.string.error_internet_connection), Toast.LENGTH_LONG).show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        AppLog.e(TAG, "(onResponse) Failed to create user! Reason: " + t);
                        stopLoading();
                    }
                });
    }

    // Helper
    private void hideKeyboard() {
        // Uses the focused view's window token; with nothing focused, or no input service, the
        // keyboard is left as it is.
        View focusView = getCurrentFocus();
        if (focusView != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
            }
        }
    }

    private void onSuccessfulSignUp() {
        // Reports RESULT_OK and closes the screen whatever needsUsernameSetup returns.
        if (!mAccountManager.needsUsernameSetup()) {
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    private void askForCancelConfirmation() {
        // setCancelable(false) means back presses and outside taps do not dismiss the dialog, so
        // only its two buttons close it.
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.signup_dialog_confirmation_title))
                .setMessage(getString(R.string.signup_dialog_confirmation_content))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.exit), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Exit closes the screen with RESULT_CANCELED, while the negative button
                        // only dismisses the dialog.
                        onCancelSignUp(Activity.RESULT_CANCELED);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Do nothing.
                    }
                })
                .create()
                .show();
    }

    private void onCancelSignUp(int resultCode) {
        setResult(resultCode);
        finish();
        // Called after finish to set the slide-out-right exit animation for this closing screen.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    /**
     * For each field the checks run in order, and the first failure sets that field's error and
     * returns false; a field that passes has its error cleared. For example, a username that is
     * non-empty with valid content but too short gets error_username_too_short, and the
     * length-maximum check is never reached.
     */
    private boolean validateField(TextView view) {
        String fieldContent = getFieldContent(view);
        boolean isValid = true;

        switch (view.getId()) {
            case R.id.signUp_email:
                if (TextUtils.isEmpty(fieldContent)) {
                    view.setError(getString(R.string.error_field_required));
                    isValid = false;
                } else if (!SignUpUtil.isEmailValid(this, fieldContent)) {
                    view.setError(getString(R.string.error_email_invalid));
                    isValid = false;
                } else {
                    view.setError(null);
                }
                break;
            case R.id.signUp_username:
                if (TextUtils.isEmpty(fieldContent)) {
                    view.setError(getString(R.string.error_field_required));
                    isValid = false;
                } else if (!SignUpUtil.isUsernameContentValid(this, fieldContent)) {
                    view.setError(getString(R.string.error_username_invalid));
                    isValid = false;
                } else if (!SignUpUtil.isUsernameLongEnough(this, fieldContent)) {
                    view.setError(getString(R.string.error_username_too_short));
                    isValid = false;
                } else if (!SignUpUtil.isUsernameNotTooLong(this, fieldContent)) {
                    view.setError(getString(R.string.error_username_too_long));
                    isValid = false;
                } else {
                    view.setError(null);
                }
                break;
            case R.id.signUp_password:
                if (TextUtils.isEmpty(fieldContent)) {
                    view.setError(getString(R.string.error_field_required));
                    isValid = false;
                } else if (!SignUpUtil.isPasswordLongEnough(this, fieldContent)) {
                    view.setError(getString(R.string.error_password_too_short));
                    isValid = false;
                } else if (!SignUpUtil.isPasswordSecure(this, fieldContent)) {
                    view.setError(getString(R.string.error_password_insecure));
                    isValid = false;
                } else if (StringUtil.hasWhitespace(fieldContent)) {
                    view.setError(getString(R.string.error_password_contains_whitespace));
                    isValid = false;
                } else {
                    view.setError(null);
                }

                // Any invalid password hides the visibility toggle, even if the field still has
                // text, until the next edit shows it again.
                if (!isValid) {
                    hidePasswordVisibilityToggle();
                }
                break;
            // Any view other than the three fields is reported invalid.
            default:
                isValid = false;
                break;
        }

        return isValid;
    }

    private String getFieldContent(TextView view) {
        // The password is taken as typed; other fields are trimmed
        switch (view.getId()) {
            case R.id.signUp_password:
                return view.getText().toString();
            default:
                // Email and username have surrounding spaces removed before validation and
                // sending, so a field holding only spaces counts as empty.
                return view.getText().toString().trim();
        }
    }


    /**
     * The toggle is made clickable only while it is shown.
     */
    private void showPasswordVisibilityToggle() {
        mPasswordVisibilityToggle.setVisibility(View.VISIBLE);
        mPasswordVisibilityToggle.setClickable(true);
    }

    private void hidePasswordVisibilityToggle() {
        mPasswordVisibilityToggle.setVisibility(View.INVISIBLE);
        // INVISIBLE keeps the toggle's space in the layout, and turning off clickability stops
        // taps on the hidden area.
        mPasswordVisibilityToggle.setClickable(false);
    }

    // Setup custom watchers for toggling the signUp button
    private void setupTextWatchers() {
        // Email watcher
        mEmailField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Based on the raw length, so the button can become enabled while validation would
                // still reject the field as empty after trimming.
                mEmailFieldHasContent = s.length() > 0;

                // Enable the signup button if all of the fields are nonempty
                // else disable it
                toggleLoginButtonIfNeeded();
            }
        });

        // Username watcher
        mUsernameField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mUsernameFieldHasContent = s.length() > 0;

                // Enable the signup button if all of the fields are nonempty
                // else disable it
                toggleLoginButtonIfNeeded();
            }
        });

        // Password watcher
        mPasswordField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, typing the first character makes hasPassword true while the toggle
                // is hidden, so it is shown; deleting the last character hides it again.
                boolean hasPassword = s.length() > 0;
                boolean isPwToggleShown = mPasswordVisibilityToggle.getVisibility() == View.VISIBLE;

                if (hasPassword && !isPwToggleShown) {
                    showPasswordVisibilityToggle();
                } else if (!hasPassword && isPwToggleShown) {
                    hidePasswordVisibilityToggle();
                }

                // The flag is updated after the toggle handling, and the button state is then
                // recomputed from all three flags.
                mPasswordFieldHasContent = hasPassword;

                // Enable the signup button if all of the fields are nonempty
                // else disable it
                toggleLoginButtonIfNeeded();
            }
        });
    }

    /**
     * beginDelayedTransition must come before the visibility changes, so the swap between button
     * and spinner plays as a 150 ms fade.
     */
    private void startLoading() {
        mIsRequesting = true;

        TransitionManager.beginDelayedTransition(
                mSignupLayout,
                new Fade().setDuration(150));

        mSignupButton.setVisibility(View.GONE);
        mLoadingFeedback.setVisibility(View.VISIBLE);
    }

    /**
     * Undoes startLoading, re-enabling submits and back presses and swapping the spinner back to
     * the button with the same fade.
     */
    private void stopLoading() {
        mIsRequesting = false;

        TransitionManager.beginDelayedTransition(
                mSignupLayout,
                new Fade().setDuration(150));

        mSignupButton.setVisibility(View.VISIBLE);
        mLoadingFeedback.setVisibility(View.GONE);
    }

    private void toggleLoginButtonIfNeeded() {
        // For example, with email and username filled and the password empty the button stays
        // disabled; typing one password character enables it.
        boolean isEnabled = mEmailFieldHasContent && mUsernameFieldHasContent && mPasswordFieldHasContent;
        mSignupButton.setEnabled(isEnabled);
    }

    private void onKeyboardShown() {
        // Scrolls so the email field's vertical position is at the top of the scroll view,
        // bringing the form above the keyboard.
        mRootScroll.smoothScrollTo(0, (int) mEmailField.getY());
    }

    private void setupKeyboardWatcher(final View root) {
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Get the height of the bars so to subtract
                int navigationBarHeight = 0;
                int statusBarHeight = 0;

                // Reads the platform's bar-height dimensions by name. An id of 0 means the
                // resource was not found, and that bar's height stays 0.
                int resourceId = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
                if (resourceId > 0) {
                    navigationBarHeight = getResources().getDimensionPixelSize(resourceId);
                }
                resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
                if (resourceId > 0) {
                    statusBarHeight = getResources().getDimensionPixelSize(resourceId);
                }

                // Calculate if keyboard is shown
                Rect rect = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                // For example, with a root height of 2000, a status bar of 60 and a navigation bar
                // of 120, screenHeight is 1820. A visible frame of 1820 gives keypadHeight 0,
                // meaning no keyboard, while a frame of 1100 gives 720, meaning the keyboard is
                // shown.
                int screenHeight = root.getRootView().getHeight() - (statusBarHeight + navigationBarHeight);
                int keypadHeight = screenHeight - rect.height();

                // If keyboard is shown, scroll
                boolean isKeyboardShown = keypadHeight > 0;
                // Only changes of state count: the scroll runs once when the keyboard appears, and
                // hiding it just resets the flag so the next appearance scrolls again.
                if (!isKeyboardShown && mIsKeyboardShown) {
                    mIsKeyboardShown = false;
                } else if (isKeyboardShown && !mIsKeyboardShown) {
                    onKeyboardShown();
                    mIsKeyboardShown = true;
                }
            }
        });
    }

}
