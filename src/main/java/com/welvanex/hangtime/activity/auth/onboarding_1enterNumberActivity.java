/*
 * Collects a phone number with a country code picker, checks it, and posts it to the phone
 * verification API. A successful response opens the confirmation code screen for a result, and
 * onActivityResult turns that screen's result codes into error text here. Errors also arrive from
 * the HTTP status of the send request, or as a fixed string passed in the launching intent and
 * read in onCreate. The text watcher enables and styles the continue button as the field fills or
 * empties. startLoading and stopLoading share mIsRequesting, which blocks repeat sends and back
 * presses while a request is pending.
 */
package com.welvanex.hangtime.activity.auth;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.hbb20.CountryCodePicker;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.StartupActivity;
import com.welvanex.hangtime.api.PhoneVerificationApi;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.FeatureUtil;
import com.welvanex.hangtime.util.StringUtil;
import com.welvanex.hangtime.util.UpgradeUtil;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressWarnings("UnusedParameters")
public class onboarding_1enterNumberActivity extends AppCompatActivity implements TextWatcher {

    /**
     * Log tag passed to every AppLog call in this activity.
     */
    private final static String TAG = onboarding_1enterNumberActivity.class.getSimpleName();
    private static final String EXTRA_EMAIL = "extra_signup_email";
    /**
     * Key for the error string stored by newIntent(Context, String); onCreate compares its value
     * against two exact messages to choose which error to show on launch.
     */
    private static final String EXTRA_RESULT_ERROR = "extra_result_error";
    /**
     * Request code given to startActivityForResult for the confirmation code screen;
     * onActivityResult only reacts to results that carry it.
     */
    private static final int REQUEST_ENTER_VERIFICATIONCODE = 100;

    // result codes returned by the verification code screen
    private static final int RESULT_TOO_MANY_CODE_ATTEMPTS = -2;
    /**
     * These two codes and the one above are matched in onActivityResult; any other result code
     * from the code screen leaves this screen unchanged.
     */
    private static final int RESULT_ERROR_MISSING_PHONENUMBER_OR_CODE = -21;
    private static final int RESULT_ERROR_NUMBERALREADYEXISTS = -22;

    /**
     * Set by startLoading and cleared by stopLoading; while true, sendPhoneNoGetCode returns at
     * once and onBackPressed ignores the press, so a second tap cannot start another request.
     */
    private boolean mIsRequesting = false;

    private ProgressBar mLoadingFeedback;
    private EditText et_enterYourMobileNumber;
    private LinearLayout phonenumber_layout;
    private LinearLayout signup_agreementText_layout;
    private Button continuebtn;
    private CountryCodePicker ccp;
    private TextView tv_err;
    private TextView tv_err_tryagain;

    public static Intent newIntent(Context context) {
        return new Intent(context, onboarding_1enterNumberActivity.class);
    }

    /**
     * The message goes under EXTRA_RESULT_ERROR; onCreate only reacts to two exact strings, and
     * any other text shows no error.
     */
    public static Intent newIntent(Context context, String errormessage) {
        Intent intent = new Intent(context, onboarding_1enterNumberActivity.class);
        intent.putExtra(EXTRA_RESULT_ERROR, errormessage);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppLog.d(TAG, "(onCreate) called");

        // Lets AppCompat load vector drawables referenced from resources on older platform
        // versions.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        setContentView(R.layout.activity_onboarding_1enternumber);
        // Must run before the code below, which uses the view fields initViews assigns; before
        // that they are still null.
        initViews();

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setElevation(0);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_arrow_bg);
        }

        // Substituting an empty Intent and Bundle means extras is never null, so the title is
        // always set to Login and the error checks run only when the key is present.
        Intent intent = getIntent() != null ? getIntent() : new Intent();
        Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        if (extras != null) {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle("Login");
            }

            if (extras.containsKey(EXTRA_RESULT_ERROR)) {
                // Missing-code error: red underline, "System error" text, the retry hint and a
                // red-bordered continue button. Padding is set again after setBackgroundResource
                // because a new background can replace the view's padding with the drawable's own.
                if (extras.getString(EXTRA_RESULT_ERROR).equals("error missingtemp code or phonenumber")) {
                    AppLog.d(TAG, "onboarding_1 - missing tempcode or phonenumber");
                    phonenumber_layout.setBackgroundResource(R.drawable.rect_edittextbg_red_underline);
                    tv_err.setVisibility(View.VISIBLE);
                    tv_err.setText("System error");
                    tv_err_tryagain.setVisibility(View.VISIBLE);
                    int horizontal_padding = getResources().getDimensionPixelSize(R.dimen.button_horizontal_padding);
                    int vertical_padding = getResources().getDimensionPixelSize(R.dimen.button_vertical_padding);
                    continuebtn.setBackgroundResource(R.drawable.round_redborder_button_background);
                    continuebtn.setPadding(horizontal_padding, vertical_padding, horizontal_padding, vertical_padding);
                }

                // The second recognised message gives the same red styling with an authorization
                // failure text.
                if (extras.getString(EXTRA_RESULT_ERROR).equals("error tempcode notmatching phonenumber")){
                    AppLog.d(TAG, "onboarding_1 - tempcode not matching phone number");
                    phonenumber_layout.setBackgroundResource(R.drawable.rect_edittextbg_red_underline);
                    tv_err.setVisibility(View.VISIBLE);
                    tv_err.setText("Phone Authorization failed. Please try again");
                    tv_err_tryagain.setVisibility(View.VISIBLE);
                    int horizontal_padding = getResources().getDimensionPixelSize(R.dimen.button_horizontal_padding);
                    int vertical_padding = getResources().getDimensionPixelSize(R.dimen.button_vertical_padding);
                    continuebtn.setBackgroundResource(R.drawable.round_redborder_button_background);
                    continuebtn.setPadding(horizontal_padding, vertical_padding, horizontal_padding, vertical_padding);
                }
            }
        }
        // Puts the screen in its idle state on launch: progress bar hidden, continue button
        // visible and mIsRequesting false.
        stopLoading();

        // The agreement text is hidden when FeatureUtil reports the privacy disclosure flag as
        // true.
        if (FeatureUtil.getshowPrivacyDisclosure()) {
            signup_agreementText_layout.setVisibility(View.GONE);
        }

        // The activity itself is the watcher, so from here on onTextChanged drives the button's
        // enabled state and style.
        et_enterYourMobileNumber.addTextChangedListener(this);

        // Stays disabled until onTextChanged sees at least one character in the field.
        continuebtn.setEnabled(false);

        et_enterYourMobileNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's done action goes through performClick, so it reaches the same
                // onContinue path as a tap; returning true consumes the action, and any other
                // action is left to the default handling.
                if(actionId == EditorInfo.IME_ACTION_DONE) {
                    continuebtn.performClick();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Looks up the view fields and wires three click listeners: continue leads to onContinue, and
     * the two links open external pages.
     */
    private void initViews() {
        et_enterYourMobileNumber = findViewById(R.id.et_enterYourMobileNumber);
        continuebtn = findViewById(R.id.continuebtn);
        mLoadingFeedback = findViewById(R.id.signUp_loadingFeedack);
        phonenumber_layout = findViewById(R.id.phonenumber_layout);
        ccp = findViewById(R.id.ccp);
        tv_err = findViewById(R.id.tv_err);
        tv_err_tryagain = findViewById(R.id.tv_err_tryagain);
        signup_agreementText_layout = findViewById(R.id.signup_agreementText_layout);

        continuebtn.setOnClickListener(v -> onContinue());

        findViewById(R.id.signUp_termsConditions).setOnClickListener(v -> onTermsAndConditions());
        findViewById(R.id.signUp_privacyPolicy).setOnClickListener(v -> onPrivacyPolicy());
    }

    @Override
    public void onResume() {
        super.onResume();

        // Focuses the number field and asks for the soft keyboard on every resume, including when
        // the code screen closes and this one returns.
        et_enterYourMobileNumber.requestFocus();
        InputMethodManager imm = (InputMethodManager) getApplicationContext().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et_enterYourMobileNumber, 0);
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while a send is pending; otherwise StartupActivity is started.
        if (mIsRequesting) {
            AppLog.w(TAG, "Trying to Press Back, but has pending request.");
            return;
        }
        backToStartup();
    }

    /**
     * Starts StartupActivity; this activity is not finished here.
     */
    private void backToStartup() {
        Intent intent = StartupActivity.newIntent(this);
        startActivity(intent);
    }

    //to check result code
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The three checks are independent; each tests both the request code and one result code.
        if ((requestCode == REQUEST_ENTER_VERIFICATIONCODE) && (resultCode == RESULT_TOO_MANY_CODE_ATTEMPTS)) {
            AppLog.d(TAG, "onboarding_1 - too many auth code attempts");
            tv_err.setText(getString(R.string.error_phonver_code_toomanyattempts));
            tv_err.setVisibility(View.VISIBLE);

            // After too many code attempts, continue stays disabled until the user edits the
            // number, because onTextChanged then enables it again.
            continuebtn.setEnabled(false);
        }
        // A system error only shows text; continue keeps its current state, so the user can retry
        // right away.
        if ((requestCode == REQUEST_ENTER_VERIFICATIONCODE) && (resultCode == RESULT_ERROR_MISSING_PHONENUMBER_OR_CODE)) {
            AppLog.d(TAG, "onboarding_1 - missing phone number or code. System Error");
            tv_err.setText(getString(R.string.error_phonver_systemerr));
            tv_err.setVisibility(View.VISIBLE);
        }
        if ((requestCode == REQUEST_ENTER_VERIFICATIONCODE) && (resultCode == RESULT_ERROR_NUMBERALREADYEXISTS)) {
            AppLog.d(TAG, "onboarding_1 - phone number associated with another account");
            tv_err.setText(getString(R.string.error_phonver_code_anotheraccount));
            tv_err.setVisibility(View.VISIBLE);

            continuebtn.setEnabled(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar up arrow is handled; it goes to StartupActivity like back, but without
        // the mIsRequesting check.
        switch (item.getItemId()) {
            case android.R.id.home:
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
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the field itself rather than s. Any text gives an accent underline and an enabled
        // accent button, for example after one typed digit; clearing the field gives grey styling
        // and disables the button again.
        if(et_enterYourMobileNumber.getText().length() > 0) {
            phonenumber_layout.setBackgroundResource(R.drawable.rect_edittextbg_accent_underline);
            continuebtn.setEnabled(true);
            // Padding is restored after each background change so the button keeps the
            // dimension-resource size.
            int horizontal_padding = getResources().getDimensionPixelSize(R.dimen.button_horizontal_padding);
            int vertical_padding = getResources().getDimensionPixelSize(R.dimen.button_vertical_padding);
            continuebtn.setBackgroundResource(R.drawable.round_accent3_button_background);
            continuebtn.setPadding(horizontal_padding, vertical_padding, horizontal_padding, vertical_padding);
        } else {
            phonenumber_layout.setBackgroundResource(R.drawable.rect_edittextbg_grey_underline);
            continuebtn.setEnabled(false);
            int horizontal_padding = getResources().getDimensionPixelSize(R.dimen.button_horizontal_padding);
            int vertical_padding = getResources().getDimensionPixelSize(R.dimen.button_vertical_padding);
            continuebtn.setBackgroundResource(R.drawable.round_grayborder_button_background);
            continuebtn.setPadding(horizontal_padding, vertical_padding, horizontal_padding, vertical_padding);
        }
    }

    @Override
    public void afterTextChanged(Editable s) { }

    /**
     * Continue taps and the keyboard's done action both arrive here.
     */
    public void onContinue() {
        sendPhoneNoGetCode();
    }

    public void onTermsAndConditions() {
        Intent openTAndC = new Intent(Intent.ACTION_VIEW);
        // Opens the terms URL from the string resource with an ACTION_VIEW intent, so the system
        // picks the app that shows it.
        openTAndC.setData(Uri.parse(getString(R.string.hangtime_terms_of_service)));
        startActivity(openTAndC);
    }

    public void onPrivacyPolicy() {
        Intent privacyPolicy = new Intent(Intent.ACTION_VIEW);
        // Same ACTION_VIEW approach, using the privacy policy URL resource.
        privacyPolicy.setData(Uri.parse(getString(R.string.hangtime_terms_of_service_privacy)));
        startActivity(privacyPolicy);
    }

    public void sendPhoneNoGetCode() {
        // The keyboard is hidden before the pending check, so even a tap that is ignored closes
        // it.
        hideKeyboard();

        if (mIsRequesting) return;

        // Length of whatever StringUtil.toOnlyDigits returns for the trimmed field text.
        int phonenumberlength = StringUtil.toOnlyDigits(getFieldContent(et_enterYourMobileNumber)).length();

        // numbers with country code 1 must have exactly 10 digits
        if (ccp.getSelectedCountryCode().equals("1")){
            // With country code 1, a result of 9 characters shows the invalid number error and
            // sends nothing; exactly 10 passes. Other country codes skip this check and depend on
            // the server's 400 response.
            if (phonenumberlength != 10){
                tv_err.setText(getString(R.string.error_phonver_invalidPhoneNumber));
                tv_err.setVisibility(View.VISIBLE);
                tv_err_tryagain.setVisibility(View.VISIBLE);
                return;
            }
        }

        // The number sent is a plus sign, the picker's code, then the digits: code 44 and digits
        // 7911123456 give +447911123456. The final local is needed inside the callback.
        final String mphone_number = "+" + ccp.getSelectedCountryCode() + StringUtil.toOnlyDigits(getFieldContent(et_enterYourMobileNumber));

        // Sets mIsRequesting before enqueueing, so further taps are dropped until a response or
        // failure arrives.
        startLoading();

        AppLog.d(TAG, "onboarding_1 - getting code for: " + mphone_number);

        // enqueue runs the call asynchronously; on Android, Retrofit delivers onResponse and
        // onFailure on the main thread, so the view updates inside them run on the UI thread.
        ThorApiClient.getClient()
                .create(PhoneVerificationApi.class)
                .sendPhonenoGetCode(new PhoneVerificationApi.PhoneVerificationRequest(mphone_number))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                        if (response == null) {
                            AppLog.e(TAG, "onboarding_1 - response is null");
                            return;
                        } else if (UpgradeUtil.requiresUpdate(response.code())) {
                            // Status codes flagged by UpgradeUtil are checked before success, so
                            // they show the upgrade dialog instead of any other handling.
                            stopLoading();
                            UpgradeUtil.showUpgradeDialog(onboarding_1enterNumberActivity.this);
                        } else {

                            // On success continue is enabled again in case an earlier error
                            // disabled it. The code screen opens for a result with the full
                            // number, and its outcome comes back through onActivityResult with
                            // REQUEST_ENTER_VERIFICATIONCODE.
                            if ((response.isSuccessful()) && (response != null)){
                                stopLoading();
                                if (!continuebtn.isEnabled()){
                                    continuebtn.setEnabled(true);
                                }

                                AppLog.d(TAG, "onboarding_1 - response 200");
                                startActivityForResult(onboarding_2enterConfirmationCode.newIntent(getApplicationContext(), mphone_number), REQUEST_ENTER_VERIFICATIONCODE);
                            }
                            else if (response.code() == 400){
                                // 400 is treated as an invalid number: red styling, and continue
                                // disabled until the text changes. Padding is read before the
                                // background swap and written back after it, so the button keeps
                                // its current size.
                                tv_err.setText(getString(R.string.error_phonver_invalidPhoneNumber));
                                tv_err.setVisibility(View.VISIBLE);
                                tv_err_tryagain.setVisibility(View.VISIBLE);
                                phonenumber_layout.setBackgroundResource(R.drawable.rect_edittextbg_red_underline);
                                continuebtn.setEnabled(false);
                                int padding_btm = continuebtn.getPaddingBottom();
                                int padding_top = continuebtn.getPaddingTop();
                                int padding_right= continuebtn.getPaddingRight();
                                int padding_left = continuebtn.getPaddingLeft();
                                continuebtn.setBackgroundResource(R.drawable.round_redborder_button_background);
                                continuebtn.setPadding(padding_left, padding_top, padding_right, padding_btm);

                                stopLoading();

                                AppLog.d(TAG, "onboarding_1 - response 400 - invalid phone number");
                            }
                            else if (response.code() == 412){
                                // 412 shows the too-many-attempts text with the same red styling
                                // but leaves continue enabled.
                                tv_err.setText(getString(R.string.error_phonver_toomanyattempts));
                                tv_err.setVisibility(View.VISIBLE);
                                tv_err_tryagain.setVisibility(View.VISIBLE);
                                phonenumber_layout.setBackgroundResource(R.drawable.rect_edittextbg_red_underline);
                                int padding_btm = continuebtn.getPaddingBottom();
                                int padding_top = continuebtn.getPaddingTop();
                                int padding_right= continuebtn.getPaddingRight();
                                int padding_left = continuebtn.getPaddingLeft();
                                continuebtn.setBackgroundResource(R.drawable.round_redborder_button_background);
                                continuebtn.setPadding(padding_left, padding_top, padding_right, padding_btm);

                                AppLog.e(TAG, "onboarding_1 - response 412 - too many attempts");
                                stopLoading();
                            }
                            else if (response.code() == 417){
                                // 417 reports an SMS sending failure, styled like the 412 case.
                                tv_err.setText(R.string.error_phonver_smssendingerr);
                                tv_err.setVisibility(View.VISIBLE);
                                tv_err_tryagain.setVisibility(View.VISIBLE);
                                phonenumber_layout.setBackgroundResource(R.drawable.rect_edittextbg_red_underline);
                                int padding_btm = continuebtn.getPaddingBottom();
                                int padding_top = continuebtn.getPaddingTop();
                                int padding_right= continuebtn.getPaddingRight();
                                int padding_left = continuebtn.getPaddingLeft();
                                continuebtn.setBackgroundResource(R.drawable.round_redborder_button_background);
                                continuebtn.setPadding(padding_left, padding_top, padding_right, padding_btm);

                                AppLog.e(TAG, "onboarding_1 - response 417 - sms sending error");
                                stopLoading();
                            }
                            else {
                                // Any other status code only shows a generic toast; the field and
                                // button styling stay as they were.
                                AppLog.d(TAG, "onboarding_1 - response unknown: " + response.code());
                                Toast.makeText(getApplicationContext(), getString(R.string.error_phonever_generic), Toast.LENGTH_LONG).show();
                                stopLoading();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Network and conversion failures end here: a connection error toast, then
                        // stopLoading so the user can send again.
                        Toast.makeText(getApplicationContext(), getString(R.string.error_internet_connection), Toast.LENGTH_LONG).show();
                        AppLog.e(TAG, "onboarding_1 - (onResponse) Failed to send sms! Reason: ", t);
                        stopLoading();
                    }
                });
    }

    private void hideKeyboard() {
        // Hides the keyboard for whichever view has focus; with nothing focused there is no window
        // token, so nothing happens.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager != null) {
                inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    private String getFieldContent(TextView v) {
        // Text is trimmed except in a field with id signUp_password, so the number field is
        // trimmed before its digits are taken.
        if (v.getId() == R.id.signUp_password) {
            return v.getText().toString();
        } else {
            return v.getText().toString().trim();
        }
    }

    /**
     * startLoading and stopLoading swap the continue button and the progress bar, and keep
     * mIsRequesting matched to which one is visible.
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
