/*
 * Asks the backend to send a password-reset email to an address the user types. Typing in the
 * email field enables the send button. The button and the keyboard's editor action both call
 * onClickSend, which validates the address, hides the keyboard, swaps the button for a spinner and
 * enqueues a Retrofit call. The callback shows a toast for success, for a server field error or
 * for a failure code, then restores the button. mIsRequesting is set by startLoading and cleared
 * by stopLoading, and it keeps a second request from starting while one is in flight.
 */
package com.welvanex.hangtime.activity.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.transition.Fade;
import androidx.transition.TransitionManager;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.api.AuthApi;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.manager.AnalyticsManager;
import com.welvanex.hangtime.util.AppLog;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResetPasswordActivity extends AppCompatActivity {

    private static final String TAG = "ResetPasswordActivity";

    private EditText mEmailField;
    private Button mSendEmailButton;
    private AppCompatImageView mBackButton;
    private TextView mErrorMsg;
    private ProgressBar mLoadingFeedback;
    private ViewGroup mButtonLayout;
    /**
     * Set by startLoading and cleared by stopLoading in each callback branch; while it is true,
     * onClickSend does nothing, so repeated taps or editor actions during a request send nothing.
     */
    private boolean mIsRequesting;

    /**
     * A plain explicit intent with no extras, since the activity reads nothing from its intent.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, ResetPasswordActivity.class);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.d(TAG, "(onCreate) called");

        this.setContentView(R.layout.activity_reset_password);

        this.initViews();
        this.setupTextWatchers();

        // The field is empty at creation, so the button starts disabled; afterTextChanged enables
        // it once the field holds any character, even only spaces, which validateEmail then
        // rejects.
        this.mSendEmailButton.setEnabled(false);

        AnalyticsManager.log("password_reset_view");
        AnalyticsManager.start("password_reset_duration");
    }

    private void initViews() {
        this.mButtonLayout = findViewById(R.id.activity_forgot_button_layout);

        this.mSendEmailButton = findViewById(R.id.forgotPassword_send);
        this.mLoadingFeedback = findViewById(R.id.forgotPassword_loadingFeedback);
        this.mEmailField = findViewById(R.id.forgot_thing_email);
        this.mBackButton = findViewById(R.id.back_btn);
        this.mErrorMsg = findViewById(R.id.error_msg_txt);

        this.mSendEmailButton.setOnClickListener(view -> onClickSend());
        this.mBackButton.setOnClickListener(view -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        // Opens the login screen as a new activity instead of calling super, so this activity is
        // not finished and stays on the back stack beneath it.
        Intent i = LoginEmailPwdActivity.newIntent(this);
        this.startActivity(i);
    }

    public void onClickSend() {
        String emailAddress = this.mEmailField.getText().toString().trim();

        // The checks short-circuit, so while a request runs the address is not validated and no
        // field error is set.
        if(!this.mIsRequesting && this.validateEmail(emailAddress)) {

            // Close keyboard
            View view = this.getCurrentFocus();
            // getCurrentFocus returns null when no view has focus, and then the keyboard is left
            // alone.
            if (view != null) {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }

            // The flag is set before the call is enqueued, so a tap that lands before the response
            // arrives is already ignored.
            this.startLoading();

            AuthApi authApi = ThorApiClient.getClient().create(AuthApi.class);
            Call<ResponseBody> resetCall = authApi.resetPassword(new AuthApi.ResetPasswordRequest(emailAddress));
            resetCall.enqueue( new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                        Toast.makeText(ResetPasswordActivity.this.getApplicationContext(), ResetPasswordActivity.this.getResources().getString(R.string.forgot_password_sent), Toast.LENGTH_LONG).show();
                        ResetPasswordActivity.this.onSuccessful();
                    } else {
                        JSONArray email_errors_arr;
                        try {
                            // The error body is parsed as a JSON object whose "email" key holds a
                            // list of messages; for example {"email":["not found"]} shows the
                            // toast "not found". Reading the body with string() can throw
                            // IOException, which is caught below.
                            JSONObject error_json = new JSONObject(response.errorBody().string());
                            email_errors_arr = error_json.optJSONArray("email");
                            if (email_errors_arr == null) {
                                // With no "email" array in the error, the whole error object is
                                // shown as raw JSON text.
                                Toast.makeText(ResetPasswordActivity.this.getApplicationContext(), error_json.toString(), Toast.LENGTH_LONG).show();
                            } else {
                                // An empty "email" array makes getString(0) throw JSONException.
                                // It is caught below, which shows a generic error toast instead.
                                Toast.makeText(ResetPasswordActivity.this.getApplicationContext(), email_errors_arr.getString(0), Toast.LENGTH_LONG).show();
                            }
                        } catch(JSONException e) {
                            e.printStackTrace();
                            // A non-JSON error body falls back to the HTTP status, for example
                            // "Password reset failed (500)".
                            Toast.makeText(ResetPasswordActivity.this.getApplicationContext(), "Password reset failed (" + response.code() + ")", Toast.LENGTH_LONG).show();
                        } catch(IOException e1) {
                            e1.printStackTrace();
                            Toast.makeText(ResetPasswordActivity.this.getApplicationContext(), "Password reset failed (" + response.code() + ")", Toast.LENGTH_LONG).show();
                        }
                    }

                    // Reached after a success and after each handled error, so the send button
                    // comes back for another try.
                    ResetPasswordActivity.this.stopLoading();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // onFailure covers cases where no HTTP response arrived, such as a network
                    // error; the message is logged and a generic connection toast is shown.
                    AppLog.e(TAG, "(change.onFailure) ERROR: " + t.getMessage());
                    // Show internet error message
                    Toast.makeText(ResetPasswordActivity.this.getApplicationContext(),ResetPasswordActivity.this.getResources().getString(R.string.error_internet_connection), Toast.LENGTH_LONG).show();

                    ResetPasswordActivity.this.stopLoading();
                }
            });
        }
    }

    private void startLoading() {
        this.mIsRequesting = true;

        // The 150 ms fade animates the swap between the button and the spinner inside
        // mButtonLayout; stopLoading uses the same transition, so both directions look alike.
        TransitionManager.beginDelayedTransition(this.mButtonLayout, new Fade().setDuration(150));

        this.mSendEmailButton.setVisibility(View.GONE);
        this.mLoadingFeedback.setVisibility(View.VISIBLE);
    }

    private void stopLoading() {
        this.mIsRequesting = false;

        TransitionManager.beginDelayedTransition(this.mButtonLayout, new Fade().setDuration(150));

        this.mSendEmailButton.setVisibility(View.VISIBLE);
        this.mLoadingFeedback.setVisibility(View.GONE);
    }

    private void onCancel(int result) {
    }

    private void onSuccessful() {
        // The success text goes into mErrorMsg, the same view the editor action clears, so it is
        // wiped when the user submits again from the keyboard.
        this.mErrorMsg.setText(this.getResources().getString(R.string.password_reset_success));
    }

    private void setupTextWatchers() {
        this.mEmailField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // Clears any earlier message before a keyboard submit; the button path does not
                // clear it.
                ResetPasswordActivity.this.mErrorMsg.setText("");

                ResetPasswordActivity.this.onClickSend();

                // Returning true consumes every editor action, whatever its id, so the keyboard's
                // default handling of the action does not also run.
                return true;
            }
        });

        this.mEmailField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                ResetPasswordActivity.this.mSendEmailButton.setEnabled(s.length() > 0);
            }
        });
    }
    private boolean validateEmail(String email) {
        email = email.trim();
        if (TextUtils.isEmpty(email)) {
            mEmailField.setError(getString(R.string.error_field_required));
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            mEmailField.setError(getString(R.string.error_email_invalid));
        } else {
            // Removes an error left from an earlier attempt once the address is valid.
            mEmailField.setError(null);
            return true;
        }

        return false;
    }
}
