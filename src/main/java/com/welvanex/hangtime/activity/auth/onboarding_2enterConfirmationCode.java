/*
 * Collects a four-digit confirmation code typed into four single-character boxes and sends it,
 * with the phone number from the launching intent, to the phone verification API. A shared text
 * watcher and a backspace key listener move focus between the boxes and enable the continue button
 * only when all four have text. The mIsRequesting flag, set by startLoading and cleared by
 * stopLoading, blocks repeat submits and back presses while a call is pending. Status 200
 * registers this activity with the AccountManager singleton and logs in, so onCurrentUserUpdate
 * then leads to onSuccessfulSignUp. Other statuses open username selection, show an inline error
 * or toast, or finish with a result code for the caller.
 */
package com.welvanex.hangtime.activity.auth;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.StartupActivity;
import com.welvanex.hangtime.activity.HomeActivity;
import com.welvanex.hangtime.api.PhoneVerificationApi;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.DeepLinkApi;
import com.welvanex.hangtime.util.FeatureUtil;
import com.welvanex.hangtime.util.UpgradeUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// This is the activity after clicking the continue btn in the enter number activity.
// Inside, you'll input the code your phone number receives when you enter your number
public class onboarding_2enterConfirmationCode extends AppCompatActivity
    implements AccountManager.OnCurrentUserChangedListener,
    AccountManager.OnSignUpListener
{
    /**
     * Log tag passed to every AppLog call in this activity.
     */
    private static final String TAG = onboarding_2enterConfirmationCode.class.getSimpleName();
    /**
     * Result codes set just before finish so the launching screen can tell why code entry ended;
     * this one follows a 412 response.
     */
    public static final int RESULT_TOOMANYAUTHCODEATTEMPTS = -2;
    /**
     * Set when onCreate finds no phone number extra, and after a 400 response.
     */
    public static final int RESULT_NOPHONENUMBERORCODE = -21;
    public static final int RESULT_GO_LOGIN = 874;
    /**
     * Set after a 409 response.
     */
    public static final int RESULT_PHONENUMBER_ASSOCIATED_WITH_ANOTHER_ACCOUNT = -22;

    private static final String EXTRA_EMAIL = "extra_signup_email";
    /**
     * Key written by newIntent and read back in onCreate.
     */
    private static final String EXTRA_PHONE = "extra_signup_phonenumber";

    // View
    TextView tv_confirmationCodeError;
    /**
     * Shows the code prompt with the phone number appended.
     */
    TextView tv_confirmationCodeMessage;
    ProgressBar mLoadingFeedback;

    /**
     * The four boxes are concatenated in order 1 to 4 to form the submitted code.
     */
    EditText et_enterConfirmationCode_1;
    EditText et_enterConfirmationCode_2;
    EditText et_enterConfirmationCode_3;
    EditText et_enterConfirmationCode_4;
    Button continuebtn;
    Button resendcodebtn;
    /**
     * Stays hidden until a 406 response shows it along with the error text and the resend button.
     */
    FrameLayout resendCode_layout;
    FrameLayout activity_login_login_layout;
    TextView signUp_termsConditions;
    TextView signUp_privacyPolicy;
    LinearLayout signup_agreementText_layout;

    /**
     * True from startLoading until stopLoading; checkEnteredPhoneVerificationCode and
     * onBackPressed both return early while it is set.
     */
    private boolean mIsRequesting = false;
    /**
     * Read from EXTRA_PHONE in onCreate; used both in the prompt text and in the verification
     * request body.
     */
    private String mphoneNumber;
    /**
     * Holds the four boxes in order for the underline loop in afterTextChanged; it is filled in
     * onCreate after initView has bound the fields.
     */
    private final ArrayList<EditText> etBoxes = new ArrayList<EditText>();

    /**
     * Weak references to this activity. The 200 branch reads them through get() and skips
     * registering a listener whose reference has been cleared.
     */
    private WeakReference<AccountManager.OnCurrentUserChangedListener> thisOnCurrentUserChangedListener;
    private WeakReference<AccountManager.OnSignUpListener> thisOnSignUpListener;

    // INTENTS
    public static Intent newIntent(Context c, String phoneNumber) {
        Intent intent = new Intent(c, onboarding_2enterConfirmationCode.class);
        intent.putExtra(EXTRA_PHONE, phoneNumber);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.d(TAG, "(onCreate) called");
        setContentView(R.layout.activity_onboarding_2enterconfirmationcode);

        // Must run before any view field is touched, since the fields stay null until findViewById
        // binds them.
        initView();

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setElevation(0f);
            getSupportActionBar().setTitle("Login");
            try {
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_arrow_bg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Falls back to an empty intent and bundle so the later getString returns null instead of
        // failing on a missing extras bundle.
        Intent intent;
        if (getIntent() != null) {
            intent = getIntent();
        } else {
            intent = new Intent();
        }

        Bundle args;
        if (intent.getExtras() != null) {
            args = intent.getExtras();
        } else {
            args = new Bundle();
        }

        mphoneNumber = args.getString(EXTRA_PHONE, null);
        thisOnCurrentUserChangedListener = new WeakReference<AccountManager.OnCurrentUserChangedListener>(this);
        thisOnSignUpListener = new WeakReference<AccountManager.OnSignUpListener>(this);

        // ToS Agreement
        if (FeatureUtil.getshowPrivacyDisclosure()) {
            signup_agreementText_layout.setVisibility(View.GONE);
        }

        // The same watcher is attached to every box, so each edit re-checks focus and button state
        // across all four boxes, not just the edited one.
        et_enterConfirmationCode_1.addTextChangedListener(etwatcher);
        et_enterConfirmationCode_2.addTextChangedListener(etwatcher);
        et_enterConfirmationCode_3.addTextChangedListener(etwatcher);
        et_enterConfirmationCode_4.addTextChangedListener(etwatcher);
        etBoxes.add(et_enterConfirmationCode_1);
        etBoxes.add(et_enterConfirmationCode_2);
        etBoxes.add(et_enterConfirmationCode_3);
        etBoxes.add(et_enterConfirmationCode_4);
        // Starts disabled; the watcher enables it once all four boxes hold text.
        continuebtn.setEnabled(false);

        // if no phone number provided, can't continue. go back to the phone auth screen
        if (TextUtils.isEmpty(mphoneNumber)) {
            setResult(RESULT_NOPHONENUMBERORCODE);
            finish();
        }

        tv_confirmationCodeMessage.setText(getString(R.string.phonver_enterCode) + ": " + mphoneNumber);

        // The keyboard Done action on the last box submits through the continue button's click
        // handler.
        et_enterConfirmationCode_4.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    continuebtn.performClick();
                    return true;
                }
                return false;
            }
        });

        // handle backspace for key
        et_enterConfirmationCode_4.setOnKeyListener(handleBackspace);
        et_enterConfirmationCode_3.setOnKeyListener(handleBackspace);
        et_enterConfirmationCode_2.setOnKeyListener(handleBackspace);
        et_enterConfirmationCode_1.requestFocus();

        // force keyboard to be open
        InputMethodManager imm = (InputMethodManager)getApplicationContext().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et_enterConfirmationCode_1, 0);

        AppLog.d(TAG, "onboarding_2 - enter");
    }

    // init view here
    private void initView() {
        tv_confirmationCodeError = (TextView) findViewById(R.id.tv_confirmationCodeError);
        tv_confirmationCodeMessage  = (TextView) findViewById(R.id.tv_confirmationCodeMessage);
        et_enterConfirmationCode_1 = (EditText) findViewById(R.id.et_enterConfirmationCode_1);
        et_enterConfirmationCode_2 = (EditText) findViewById(R.id.et_enterConfirmationCode_2);
        et_enterConfirmationCode_3 = (EditText) findViewById(R.id.et_enterConfirmationCode_3);
        et_enterConfirmationCode_4 = (EditText) findViewById(R.id.et_enterConfirmationCode_4);

        continuebtn = (Button) findViewById(R.id.continuebtn);
        resendcodebtn = (Button) findViewById(R.id.resendcodebtn);

        mLoadingFeedback = (ProgressBar) findViewById(R.id.signUp_loadingFeedack);
        resendCode_layout = (FrameLayout) findViewById(R.id.resendCode_layout);
        activity_login_login_layout = (FrameLayout) findViewById(R.id.activity_login_login_layout);
        signUp_termsConditions = (TextView) findViewById(R.id.signUp_termsConditions);
        signUp_privacyPolicy = (TextView) findViewById(R.id.signUp_privacyPolicy);
        signup_agreementText_layout = (LinearLayout) findViewById(R.id.signup_agreementText_layout);

        // Click handlers are set here, once the views have been bound above.
        continuebtn.setOnClickListener(view -> onContinueClicked());
        resendcodebtn.setOnClickListener(view -> onResendCodeBtnClicked(view));
        signUp_termsConditions.setOnClickListener(view -> onTermsAndConditions());
        signUp_privacyPolicy.setOnClickListener(view -> onPrivacyPolicy());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Ignore back press if we're requesting
        if (mIsRequesting) {
            AppLog.w(TAG, "Trying to Press Back, but has pending request.");
            return;
        }

        // Back does not pop this screen; it launches StartupActivity instead.
        backToStartup();
    }

    private void backToStartup() {
        // Starts StartupActivity without calling finish on this activity.
        startActivity(StartupActivity.newIntent(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        switch (item.getItemId()) {
            // The Up arrow goes to backToStartup directly, taking the same route as the back
            // press.
            case android.R.id.home:
                backToStartup();
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void onDestroy() {
        AppLog.d(TAG, "(onDestroy) called");
        super.onDestroy();
    }

    // TEXTWATCHERS
    TextWatcher etwatcher = new TextWatcher() {
        // move focus to the first empty field
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            // Focus goes to the first empty box, scanning from 1 to 4. Example: boxes hold "4",
            // "7", "", "" after typing into box 2, so focus moves to box 3. If all four are
            // filled, focus stays where it is. Clearing box 2 while 3 and 4 are filled pulls focus
            // back to box 2.
            if (et_enterConfirmationCode_1.getText().length() == 0) {
                setfocuson(et_enterConfirmationCode_1, 0);
            }
            else if (et_enterConfirmationCode_2.getText().length() == 0) {
                setfocuson(et_enterConfirmationCode_2, 1);
                // A grey underline is set here, but afterTextChanged then recolors every box
                // anyway.
                et_enterConfirmationCode_2.setBackgroundResource(R.drawable.rect_edittextbg_grey_underline);
            }
            else if (et_enterConfirmationCode_3.getText().length() == 0) {
                setfocuson(et_enterConfirmationCode_3, 2);
                et_enterConfirmationCode_3.setBackgroundResource(R.drawable.rect_edittextbg_grey_underline);
            }
            else if (et_enterConfirmationCode_4.getText().length() == 0) {
                setfocuson(et_enterConfirmationCode_4, 3);
                et_enterConfirmationCode_4.setBackgroundResource(R.drawable.rect_edittextbg_grey_underline);
            }

            // The Continue button is enabled when all fields have text
            if ((et_enterConfirmationCode_1.getText().length() != 0) &&
                    (et_enterConfirmationCode_2.getText().length() != 0) &&
                    (et_enterConfirmationCode_3.getText().length() != 0) &&
                    (et_enterConfirmationCode_4.getText().length() != 0)) {
                continuebtn.setEnabled(true);
            } else {
                continuebtn.setEnabled(false);
            }

        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

        @Override
        public void afterTextChanged(Editable editable) {
            // grey underline for empty boxes, accent underline for filled ones
            for (int i = 0; i <= etBoxes.size()-1; i++) {
                if (etBoxes.get(i).getText().length() == 0) {
                    etBoxes.get(i).setBackgroundResource(R.drawable.rect_edittextbg_grey_underline);
                } else {
                    etBoxes.get(i).setBackgroundResource(R.drawable.rect_edittextbg_accent_underline);
                }
            }
        }
    };

    // making it so that after typing 1 digit, the focus moves on to the next edittext
    private void setfocuson(EditText et, int etPosition) {
        et.requestFocus();
    }

    @Override
    public void onCurrentUserUpdate(User user) {
        if (user != null) {
            onSuccessfulSignUp();
        }
    }

    @Override
    public void onNewUserSignUp(User user) {
        DeepLinkApi.with(this).fireRegistrationComplete(user);
    }

    /**
     * Submitting always goes through checkEnteredPhoneVerificationCode, which guards against
     * repeat requests.
     */
    public void onContinueClicked() { checkEnteredPhoneVerificationCode(); }

    // The user needs to get a new code to their phone to try again.
    public void onResendCodeBtnClicked(View v) {
        AppLog.d(TAG, "onboarding_2 - resendcode btn clicked");
        startActivity(onboarding_1enterNumberActivity.newIntent(getApplicationContext()));
    }

    public void onTermsAndConditions() {
        // The terms URL comes from a string resource and opens through ACTION_VIEW in whatever app
        // handles it.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(getString(R.string.hangtime_terms_of_service)));
        startActivity(intent);
    }

    public void onPrivacyPolicy() {
        // Same as onTermsAndConditions, but using the privacy policy URL string.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(getString(R.string.hangtime_terms_of_service_privacy)));
        startActivity(intent);
    }

    // Takes in the 4 fields of the code and checks with API
    public  void checkEnteredPhoneVerificationCode() {
        if (mIsRequesting) {
            return;
        }

        hideKeyboard();

        // Grabbing all 4 and appending them into 1 code
        String et1, et2, et3, et4;
        et1 = getFieldContent(et_enterConfirmationCode_1);
        et2 = getFieldContent(et_enterConfirmationCode_2);
        et3 = getFieldContent(et_enterConfirmationCode_3);
        et4 = getFieldContent(et_enterConfirmationCode_4);
        String phoneVerificationCode = et1+et2+et3+et4;

        startLoading();

        // If the phone number is empty, or all four boxes are blank, loading stops at once and no
        // request is sent.
        if (!TextUtils.isEmpty(mphoneNumber) && !TextUtils.isEmpty(phoneVerificationCode)) {

            // The call is enqueued asynchronously, and its outcome is handled entirely in the
            // callback below.
            ThorApiClient.getClient().create(PhoneVerificationApi.class).sendPhoneVerificationCode(
                    new PhoneVerificationApi.PhoneVerificationCodeRequest(mphoneNumber,
                            phoneVerificationCode)
            ).enqueue(new Callback<PhoneVerificationApi.PhoneVerificationCodeResponse>() {

                @Override
                public void onResponse(Call<PhoneVerificationApi.PhoneVerificationCodeResponse> call,
                                       Response<PhoneVerificationApi.PhoneVerificationCodeResponse> response) {
                    if (response != null) {
                        // check if the app needs to be upgraded
                        if (UpgradeUtil.requiresUpdate(response.code())) {
                            UpgradeUtil.showUpgradeDialog(onboarding_2enterConfirmationCode.this);
                        }

                        else if ((response.code() == 200) && (response != null)) {

                            // 200 = EXISTING USER - LOGIN FLOW

                            onboarding_2enterConfirmationCode.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    AccountManager.OnCurrentUserChangedListener currentUserChangedListener =
                                            thisOnCurrentUserChangedListener.get();
                                    if (currentUserChangedListener != null) {
                                        AccountManager.getInstance().addOnCurrentUserChangedListener(currentUserChangedListener);
                                    }
                                    AccountManager.OnSignUpListener signUpListener =
                                            thisOnSignUpListener.get();
                                    if (signUpListener != null) {
                                        AccountManager.getInstance().addOnUserSignedUpListener(signUpListener);
                                    }
                                }
                            });
                            // Logs in with the session and user from the response body; the
                            // spinner stays visible, because the next step is navigation.
                            AccountManager.getInstance().login(
                                    response.body().getSession(), response.body().getUser(),
                                    null, null, false,
                                    getApplicationContext());

                            AppLog.d(TAG, "onboarding_2 - response 200 - login flow");
                        }

                        else if ((response.code() == 201) && (response != null)) {

                            // 201 = NEW USER - SIGN UP FLOW

                            AppLog.d(TAG, "onboarding_2 - response 200 - signup flow. going to choose username");

                            // start activity to choose a username
                            startActivity(ChooseUsernameActivity.newIntent(getApplicationContext(), response.body().gettemp_code(), mphoneNumber));
                            // Loading is stopped because this activity stays behind
                            // ChooseUsernameActivity and may be returned to.
                            stopLoading();

                        }

                        else if ((response.code() == 406) && (response != null)) {

                            // 406 = WRONG CODE ENTERED

                            // resendCode_layout views are showing to tell codes were entered wrong
                            // resend code button
                            tv_confirmationCodeError.setText(R.string.error_phonver_enterConfirmationCode);
                            resendcodebtn.setText(R.string.phonever_resendcode);
                            resendCode_layout.setVisibility(View.VISIBLE);
                            AppLog.d(TAG, "onboarding_2 - response 406 - confirmation code entry error");
                            stopLoading();
                        }

                        else if ((response.code() == 400) && (response != null)) {

                            // 400 = INVALID REQUEST

                            AppLog.d(TAG, "onboarding_2 - response 400. invalid request");
                            stopLoading();
                            // Statuses 400, 409 and 412 each end this screen with their own result
                            // code so the caller can react.
                            setResult(RESULT_NOPHONENUMBERORCODE);
                            finish();
                        }

                        else if ((response.code() == 409) && (response != null)) {
                            AppLog.d(TAG, "onboarding_2 - response 409 - number associated with another account");
                            stopLoading();
                            setResult(RESULT_PHONENUMBER_ASSOCIATED_WITH_ANOTHER_ACCOUNT);
                            finish();
                        }

                        else if ((response.code() == 412) && (response != null)) {

                            // 412 = TOO MANY CODE ATTEMPTS

                            AppLog.d(TAG, "onboarding_2 - response 412 - too many attempts");
                            stopLoading();
                            setResult(RESULT_TOOMANYAUTHCODEATTEMPTS);
                            finish();
                        }

                        else {

                            // ANYTHING ELSE - UNKNOWN

                            AppLog.d(TAG, "onboarding_2 - response unknown: " + response.code());
                            // Any other status shows a generic toast and keeps the user on this
                            // screen with the button restored.
                            Toast.makeText(
                                    getApplicationContext(),
                                    getString(R.string.error_phonever_generic),
                                    Toast.LENGTH_LONG).show();
                            stopLoading();
                        }
                    }
                    else {

                        // NULL RESPONSE

                        AppLog.d(TAG, "onboarding_2 - response null");
                    }
                }

                @Override
                public void onFailure(Call<PhoneVerificationApi.PhoneVerificationCodeResponse> call,
                                      Throwable t) {
                    // onFailure covers a call that produced no HTTP response, such as a network
                    // error; it shows a connection toast and restores the button.
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.error_internet_connection),
                            Toast.LENGTH_LONG).show();
                    AppLog.e(TAG, "(onResponse) Failed to create user!", t);
                    stopLoading();
                }
            });
        } else {
            stopLoading();
        }
    }

    private void hideKeyboard() {
        // The keyboard is closed using the focused view's window token; nothing happens when no
        // view has focus.
        View v = this.getCurrentFocus();
        if (v != null) {
            InputMethodManager inputManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
            if (inputManager != null) {
                inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
    }


    // Fires when the current user is updated after login
    private void onSuccessfulSignUp() {
        // If AccountManager reports that no username setup is needed, both listeners are removed
        // so no further callbacks arrive, and HomeActivity starts. Otherwise the screen finishes
        // with RESULT_OK so the caller continues signup.
        if (!AccountManager.getInstance().needsUsernameSetup()) {
            // If we don't need username setup,
            // then all other signup checks are already done.
            // --
            // force remove as we don't
            // want any secondary notification
            AccountManager.getInstance().removeOnCurrentUserChangedListener(this);
            AccountManager.getInstance().removeOnUserSignedUpListener(this);

            startActivity(HomeActivity.newIntent(this));
        } else {
            // still need user to finish signup
            // by setting username.
            setResult(RESULT_OK);
            finish();
        }
    }

    private String getFieldContent(TextView field) {
        // Text is trimmed except for a field whose id is signUp_password; the code boxes are
        // always trimmed, so " 7" becomes "7".
        if (field.getId() == R.id.signUp_password)
            return field.getText().toString();
        else
            return field.getText().toString().trim();
    }


    // Handles the delete key for the code boxes
    // Multiple editBoxes are attached to one keyListener
    // It moves focus back down the line of editBoxes if the current one has no text.
    private final View.OnKeyListener handleBackspace = new View.OnKeyListener() {
        public boolean onKey(View v, int keyCode, KeyEvent event) {

            boolean pass = false;

            if (keyCode == KeyEvent.KEYCODE_DEL) {

                if (v.getId() == et_enterConfirmationCode_4.getId()) {
                    if (et_enterConfirmationCode_4.length() == 0) {
                        et_enterConfirmationCode_3.requestFocus();
                    }
                }
                if (v.getId() == et_enterConfirmationCode_3.getId()) {
                    if (et_enterConfirmationCode_3.length() == 0) {
                        et_enterConfirmationCode_2.requestFocus();
                    }
                }
                if (v.getId() == et_enterConfirmationCode_2.getId()) {
                    if (et_enterConfirmationCode_2.length() == 0) {
                        et_enterConfirmationCode_1.requestFocus();
                    }
                }
            }
            return pass;
        }
    };

    /**
     * TOGGLING
     */
    private void startLoading() {
        mIsRequesting = true;
        continuebtn.setVisibility(View.GONE);
        mLoadingFeedback.setVisibility(View.VISIBLE);
    }

    private void stopLoading() {
        mIsRequesting = false;
        continuebtn.setVisibility(View.VISIBLE);
        mLoadingFeedback.setVisibility(View.GONE);
    }
}
