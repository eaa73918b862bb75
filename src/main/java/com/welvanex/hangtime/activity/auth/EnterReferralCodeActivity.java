/*
 * Runs the onboarding screen where a user either submits a referral code or skips it. Typed text
 * enables the submit button. A submit, by tap or by the keyboard's done key, is validated, trimmed
 * and stripped of surrounding quotes, then sent to the referral API. The HTTP status either shows
 * an error message or moves on to postOnboardingCompleted, which skipping also reaches directly.
 * That step may post an onboarding action and then start either the points screen or the home
 * screen. Two flags are shared across callbacks: mIsRequesting blocks duplicate submissions and
 * isActivityRunning gates most error-text updates.
 */
package com.welvanex.hangtime.activity.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.transition.Fade;
import androidx.transition.TransitionManager;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.activity.HomeActivity;
import com.welvanex.hangtime.api.AuthApi;
import com.welvanex.hangtime.api.ReferAFriendApi;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.manager.PreferencesManager;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.LayoutUtil;
import com.welvanex.hangtime.util.SignUpUtil;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EnterReferralCodeActivity extends AppCompatActivity {
    private static final String TAG = EnterReferralCodeActivity.class.getSimpleName();

    /**
     * Action name sent in the AuthApi.ActionRequest posted by postOnboardingCompleted.
     */
    private static final String ACTION_ONBOARDING = "onboard";

    /**
     * Set by startLoading and cleared by stopLoading; while true, onReferralCodeEntered returns at
     * once, so a second tap cannot enqueue a second referral request.
     */
    private boolean mIsRequesting = false;
    /**
     * True only between onStart and onStop; clearAnyError and the four status-specific error
     * methods skip their UI changes when a response arrives while the screen is stopped.
     */
    private boolean isActivityRunning = false;

    private Button enterReferralCodebtn, skipReferralCodebtn;
    private EditText et_enterInviteCode;
    private TextView tv_receive5Freebies, inviteCodeErrorMsg;
    private ProgressBar enterReferralCode_loadingFeedack;
    private ViewGroup enter_referralcode_button_layout;
    private ViewGroup skip_referralCode_button_layout;

    /**
     * Carries no extras, and onCreate needs none.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, EnterReferralCodeActivity.class);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.d(TAG, "(onCreate) called");
        setContentView(R.layout.activity_enterreferralcode);

        initViews();

        // Clears any leftover field error and starts with the submit button disabled; the text
        // watcher installed below enables it once the field holds at least one character.
        et_enterInviteCode.setError(null);
        enterReferralCodebtn.setEnabled(false);


        Intent intent;
        Bundle extras;
        if (getIntent() != null) {
            intent = getIntent();
        } else {
            intent = new Intent();
        }

        if (intent.getExtras() != null) {
            extras = intent.getExtras();
        } else {
            extras = new Bundle();
        }

        AppLog.d(TAG, "choose user name - start");

        setupTextWatchers();

        // Pressing "done" on the keyboard submits the code.
        et_enterInviteCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // Goes through performClick so the keyboard path hits the same listener, including
                // the mIsRequesting guard and validation. Returning true consumes the done action,
                // and any other action returns false to keep default handling.
                if (id == EditorInfo.IME_ACTION_DONE) {
                    enterReferralCodebtn.performClick();
                    return true;
                }
                return false;
            }
        });

    }

    private void initViews() {
        tv_receive5Freebies = (TextView) findViewById(R.id.tv_receive5Freebies);
        inviteCodeErrorMsg = (TextView) findViewById(R.id.inviteCodeErrorMsg);
        et_enterInviteCode = (EditText) findViewById(R.id.et_enterInviteCode);
        enter_referralcode_button_layout = (ViewGroup) findViewById(R.id.enter_referralcode_button_layout);
        skip_referralCode_button_layout = (ViewGroup) findViewById(R.id.skip_referralCode_button_layout);
        enterReferralCodebtn = (Button) findViewById(R.id.enterReferralCodebtn);
        skipReferralCodebtn = (Button) findViewById(R.id.skipReferralCodebtn);
        enterReferralCode_loadingFeedack = (ProgressBar) findViewById(R.id.enterReferralCode_loadingFeedack);
        // Click listeners are wired here, so initViews must run before anything that calls
        // performClick.
        skipReferralCodebtn.setOnClickListener((v) -> skipReferralCode());

        enterReferralCodebtn.setOnClickListener((v) -> onReferralCodeEntered());
    }

    @Override
    protected void onStart() {
        super.onStart();
        isActivityRunning = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isActivityRunning = false;
    }

    @Override
    protected void onDestroy() {
        AppLog.d(TAG, "(onDestroy) called");
        super.onDestroy();
    }

    /**
     * Leaves back presses with no effect, so this screen is left by the skip button or by a submit
     * that reaches postOnboardingCompleted.
     */
    @Override
    public void onBackPressed() {
        // Disable "Back" Button flows!!!
        return;
    }

    /**
     * Skipping makes no referral request and goes straight to the onboarding-completion step.
     */
    public void skipReferralCode() {
        postOnboardingCompleted();
    }


    public void onReferralCodeEntered() {
        if (mIsRequesting) {
            return;
        }
        // Validate form
        if (!validateField(et_enterInviteCode)) {
            return;
        }

        // Validation ran on the trimmed text, before quote stripping. For input `  "AB12" `,
        // getFieldContent gives `"AB12"` and the cleanup then gives `AB12`.
        String referralCode = getFieldContent(et_enterInviteCode);
        String filteredcode = cleanupEnteredReferralCode(referralCode);

        // The spinner starts before the user check, so the null-user branch below must call
        // stopLoading to restore the button and clear mIsRequesting.
        startLoading();
        // Close the keyboard
        LayoutUtil.hideKeyboard(EnterReferralCodeActivity.this);

        // Make sure session has a valid user object.
        if (AccountManager.getInstance().getCurrentUser() != null) {
            AppLog.d(TAG, "entered referralcode - calling /referral/");
            // Retrofit on Android delivers these callbacks on the main thread, so the handlers can
            // touch views directly.
            ThorApiClient.getClient()
                    .create(ReferAFriendApi.class)
                    .checkReferralCode(new ReferAFriendApi.checkReferralCodeRequest(filteredcode))
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            EnterReferralCodeActivity.this.handleReferralCodeResponse(call, response);
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {

                            EnterReferralCodeActivity.this.handleReferralCodeFailure(call, t);
                        }
                    });

        } else {
            AppLog.e(TAG, "(USER IS NULL!) Trying to set username with a null user object.");
            stopLoading();
        }
    }

    /**
     * Null or empty input returns an empty string. Otherwise the input is trimmed, and at most one
     * leading and one trailing double quote are removed.
     */
    public String cleanupEnteredReferralCode(String referralCode) {

        if(TextUtils.isEmpty(referralCode)){
            return "";
        }

        String modifiedReferralCode = null;

        if(referralCode != null){
            modifiedReferralCode = referralCode.trim();
        }

        // Length is taken after trimming but before the first strip; substring(1, length) keeps
        // everything after the opening quote.
        int length = modifiedReferralCode.length();
        if(modifiedReferralCode.startsWith("\"")){
            modifiedReferralCode = modifiedReferralCode.substring(1, length);
        }
        if(modifiedReferralCode.endsWith("\"")){
            // The length is read again here because the first strip may already have shortened the
            // string.
            modifiedReferralCode = modifiedReferralCode.substring(0, modifiedReferralCode.length()-1);
        }
        return modifiedReferralCode;
    }


    /**
     * Restores the submit button first, whatever the outcome. Each branch clears the old message
     * before setting a new one. Status 200 finishes onboarding, 400, 406, 409 and 412 each get
     * their own string, and any other status gets the generic not-accepted text.
     */
    private void handleReferralCodeResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        stopLoading();
        if (response.code() == 200) {
            clearAnyError();
            postOnboardingCompleted();

        } else if (response.code() == 400) {
            clearAnyError();
            showenterReferralCode_error400();
        } else if (response.code() == 406) {
            clearAnyError();
            showenterReferralCode_error406();

        } else if (response.code() == 409) {
            clearAnyError();
            showenterReferralCode_error409();
        } else if (response.code() == 412) {
            clearAnyError();
            showenterReferralCode_error412();

        } else {
            clearAnyError();
            showerror_invitecode_not_accepted();
        }
    }

    /**
     * Covers network or conversion failures. It shows the generic not-accepted message without the
     * isActivityRunning check used by the status-specific methods.
     */
    private void handleReferralCodeFailure(Call<ResponseBody> call, Throwable t) {
        stopLoading();
        clearAnyError();
        inviteCodeErrorMsg.setVisibility(View.VISIBLE);
        inviteCodeErrorMsg.setText(R.string.error_invitecode_not_accepted);

    }

    /**
     * Hides and empties the message label, but only while the activity is started.
     */
    private void clearAnyError(){
        if(isActivityRunning){
            inviteCodeErrorMsg.setVisibility(View.GONE);
            inviteCodeErrorMsg.setText("");
        }
    }

    /**
     * The four status methods share one pattern: show the label and set its string, only while the
     * activity is started.
     */
    public void showenterReferralCode_error400 (){
        if(isActivityRunning){
            inviteCodeErrorMsg.setVisibility(View.VISIBLE);
            inviteCodeErrorMsg.setText(R.string.enterReferralCode_error400);
        }
    }
    public void showenterReferralCode_error406 (){
        if(isActivityRunning){
            inviteCodeErrorMsg.setVisibility(View.VISIBLE);
            inviteCodeErrorMsg.setText(R.string.enterReferralCode_error406);
        }
    }

    public void showenterReferralCode_error409 (){
        if(isActivityRunning){
            inviteCodeErrorMsg.setVisibility(View.VISIBLE);
            inviteCodeErrorMsg.setText(R.string.enterReferralCode_error409);
        }
    }

    public void showenterReferralCode_error412 (){
        if(isActivityRunning){
            inviteCodeErrorMsg.setVisibility(View.VISIBLE);
            inviteCodeErrorMsg.setText(R.string.enterReferralCode_error412);
        }
    }

    /**
     * Unlike the four methods above, this sets the generic message without checking
     * isActivityRunning.
     */
    public void showerror_invitecode_not_accepted(){
        inviteCodeErrorMsg.setVisibility(View.VISIBLE);
        inviteCodeErrorMsg.setText(R.string.error_invitecode_not_accepted);

    }

    /**
     * Attempt to perform the final onboarding action to usher the user into the
     * app. (ie: Points)
     */
    private void postOnboardingCompleted() {
        AppLog.d(TAG, "(postOnboardingCompleted) Running final onboarding completion activity.");
        // A stored video_pct of zero or less skips the API call and opens the home screen. A
        // missing key reads as the 0f default, so it takes this path too.
        if(PreferencesManager.getPreferences(
                PreferencesManager.Preferences.DEFAULT)
                .getFloat("video_pct", 0f) <= 0f) {
            startActivity(HomeActivity.newIntent(this));
            return;
        }

        AppLog.d(TAG,
                "(postOnboardingCompleted) Posting action to Thor API to indicate onboarding is complete"
        );

        // The spinner is made visible for the duration of the action call, and both callbacks hide
        // it after starting the next screen.
        this.enterReferralCode_loadingFeedack.setVisibility(View.VISIBLE);
        ThorApiClient.getClient().create(AuthApi.class)
                .doAction(new AuthApi.ActionRequest(ACTION_ONBOARDING))
                .enqueue(new Callback<AuthApi.ActionResponse>() {
                    @Override
                    public void onResponse(Call<AuthApi.ActionResponse> call, Response<AuthApi.ActionResponse> response) {
                        if(response.isSuccessful()) {
                            // The body's mPointsAwarded decides the next screen.
                            AuthApi.ActionResponse actionResponse = response.body();

                            AppLog.d(TAG, String.format(
                                    "(postOnboardingCompleted) Earned {%1$d} points",
                                    actionResponse.mPointsAwarded)
                            );

                            // A positive award, for example 5, opens OnboardingCompleteActivity
                            // with that count; 0 or less goes to the home screen.
                            if(actionResponse.mPointsAwarded > 0) {
                                startActivity(OnboardingCompleteActivity.newIntent(
                                        EnterReferralCodeActivity.this,
                                        actionResponse.mPointsAwarded
                                ));
                            } else {
                                Intent intent = HomeActivity.newIntent(EnterReferralCodeActivity.this);
                                startActivity(intent);
                            }

                        } else {
                            // A non-2xx status still sends the user to the home screen after
                            // logging the code and message.
                            AppLog.e(TAG, "(postOnboardingCompleted) Could not award points for onboarding. Error code: " +
                                    response.code() + ", Error Msg: " +response.message());
                            Intent intent = HomeActivity.newIntent(EnterReferralCodeActivity.this);
                            startActivity(intent);
                        }

                        EnterReferralCodeActivity.this.enterReferralCode_loadingFeedack.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<AuthApi.ActionResponse> call, Throwable t) {
                        // Guards against a null throwable so the log line always has a message.
                        String errorMsg = t != null ? t.getMessage() : "<null>";

                        AppLog.e(TAG,
                                "(postOnboardingCompleted) Could not award points for onboarding. Error Msg: " + errorMsg);

                        Intent intent = HomeActivity.newIntent(EnterReferralCodeActivity.this);
                        startActivity(intent);

                        EnterReferralCodeActivity.this.enterReferralCode_loadingFeedack.setVisibility(View.GONE);
                    }
                });
    }


    /**
     * beginDelayedTransition has to come before the visibility changes so the swap of button for
     * spinner is animated with a 150 ms fade.
     */
    private void startLoading() {
        mIsRequesting = true;
        TransitionManager.beginDelayedTransition(enter_referralcode_button_layout,
                new Fade()
                        .setDuration(150));

        enterReferralCodebtn.setVisibility(View.GONE);
        enterReferralCode_loadingFeedack.setVisibility(View.VISIBLE);
    }

    /**
     * Mirrors startLoading: clears the request guard and fades the button back in place of the
     * spinner.
     */
    private void stopLoading() {
        mIsRequesting = false;

        TransitionManager.beginDelayedTransition(enter_referralcode_button_layout,
                new Fade()
                        .setDuration(150));

        enterReferralCodebtn.setVisibility(View.VISIBLE);
        enterReferralCode_loadingFeedack.setVisibility(View.GONE);
    }

    /**
     * @return True if field passes or no constraints exist for field; false if
     * field failed to pass constraints
     */
    private boolean validateField(EditText f) {
        String fieldContent = getFieldContent(f);

        // Only the invite-code field has rules. An empty value sets the required error, and a
        // value SignUpUtil reports as too long sets the too-long error. Only a value passing both
        // checks clears the field error and returns true.
        switch (f.getId()) {
            case R.id.et_enterInviteCode:
                if (TextUtils.isEmpty(fieldContent)) {
                        f.setError(
                                getString(R.string.error_field_required)
                        );
                } else if (!SignUpUtil.isInviteCodeNotTooLong(fieldContent)) {

                    f.setError(getString(R.string.error_invitecode_too_long));

                } else {
                    f.setError(null);
                    return true;
                }
                break;
            default:
                break;
        }

        return false;
    }

    /**
     * Clean and return the content of the given field.
     */
    private String getFieldContent(EditText f) {
        String content;


        // The switch has only a default case, so every field is returned with its text trimmed.
        switch (f.getId()) {
            default:
                content = f.getText().toString().trim();
                break;
        }


        return content;
    }

    private void setupTextWatchers() {


        et_enterInviteCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void afterTextChanged(Editable editable) {


                // Checks the raw, untrimmed length, so whitespace alone enables the button.
                // Validation then trims it to empty and shows the required error.
                if((et_enterInviteCode.getText().length() == 0)){
                    et_enterInviteCode.setBackgroundResource(R.drawable.rect_edittextbg_grey_underline);

                    // Padding is reapplied after each setBackgroundResource call because setting a
                    // background drawable can replace the view's padding with the drawable's own.
                    int horizontalPadding = getResources()
                            .getDimensionPixelSize(R.dimen.button_horizontal_padding);
                    int verticalPadding = getResources()
                            .getDimensionPixelSize(R.dimen.button_vertical_padding);

                    enterReferralCodebtn.setEnabled(false);
                    enterReferralCodebtn.setBackgroundResource(R.drawable.round_gray_button_background);
                    enterReferralCodebtn.setPadding(
                            horizontalPadding,
                            verticalPadding,
                            horizontalPadding,
                            verticalPadding
                    );

                }else{
                    // Any non-empty text switches the field to the accent underline and enables
                    // the button with the accent background, keeping the same padding as the
                    // disabled state.
                    et_enterInviteCode.setBackgroundResource(R.drawable.rect_edittextbg_accent_underline);

                    int horizontalPadding = getResources()
                            .getDimensionPixelSize(R.dimen.button_horizontal_padding);
                    int verticalPadding = getResources()
                            .getDimensionPixelSize(R.dimen.button_vertical_padding);

                    enterReferralCodebtn.setEnabled(true);
                    enterReferralCodebtn.setBackgroundResource(R.drawable.round_accent3_button_background);
                    enterReferralCodebtn.setPadding(
                            horizontalPadding,
                            verticalPadding,
                            horizontalPadding,
                            verticalPadding
                    );

                }

            }
        });
    }

}
