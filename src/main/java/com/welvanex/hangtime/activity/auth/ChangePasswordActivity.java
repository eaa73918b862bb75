/*
 * Runs a screen where a user changes their password. The screen is opened through newIntent with a
 * username, which onCreate requires and shows in a welcome line; without it the screen closes at
 * once. Both password fields are checked locally by validateField, both on the keyboard action and
 * when the change button is tapped, and only then does change send the old and new passwords
 * through the API client. A successful reply returns RESULT_OK and closes the screen, while a
 * failed reply shows the server's first field message or the raw error body. Each field has a
 * visibility toggle: the text watcher and validation decide whether it is shown, and tapping it
 * switches the field between masked and plain input.
 */
package com.welvanex.hangtime.activity.auth;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.api.AuthApi;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.SignUpUtil;
import com.welvanex.hangtime.util.StringUtil;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordActivity extends AppCompatActivity
        implements TextView.OnEditorActionListener, View.OnClickListener {

    private static final String TAG = "ChangePasswordActivity";

    /**
     * Key for the username extra, written by newIntent and read back in onCreate.
     */
    private static final String EXTRA_USERNAME = "extra_login_username";

    /**
     * changePasswordVisibility switches only between these two exact input-type values. If a field
     * has any other input type, tapping its toggle leaves the field unchanged.
     */
    private static final int PASSWORD_INVISIBLE = 129;
    private static final int PASSWORD_VISIBLE = 145;
    private TextView mWelcomeTextView;
    private EditText mCurrentPasswordField;
    private ImageButton mCurrentPasswordVisibilityToggle;
    private EditText mNewPasswordField;
    private ImageButton mNewPasswordVisibilityToggle;

    /**
     * Username from the launching intent; it is empty rather than null when the extra is missing.
     */
    private String mUsername;

    /**
     * Builds the only kind of intent onCreate accepts: one carrying a non-empty username under
     * EXTRA_USERNAME.
     */
    public static Intent newIntent(final Context context, final String username) {
        final Intent intent = new Intent(context, ChangePasswordActivity.class);
        intent.putExtra(EXTRA_USERNAME, username);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.d(TAG, "(onCreate) called");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        setContentView(R.layout.activity_change_password);

        initViews();

        mCurrentPasswordField.setOnEditorActionListener(this);
        mCurrentPasswordField.addTextChangedListener(new GenericTextWatcher(mCurrentPasswordField));
        mCurrentPasswordField.setTypeface(Typeface.DEFAULT);
        mCurrentPasswordField.setTransformationMethod(new PasswordTransformationMethod());

        mNewPasswordField.setOnEditorActionListener(this);
        mNewPasswordField.addTextChangedListener(new GenericTextWatcher(mNewPasswordField));
        mNewPasswordField.setTypeface(Typeface.DEFAULT);
        mNewPasswordField.setTransformationMethod(new PasswordTransformationMethod());

        // Falling back to an empty intent and bundle means missing extras end up as an empty
        // username rather than a null one.
        Intent intent;
        if (getIntent() != null) {
            intent = getIntent();
        } else {
            intent = new Intent();
        }
        Bundle b = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        final String username = b.getString(EXTRA_USERNAME, "");
        mUsername = username;
        mWelcomeTextView.setText(getString(R.string.change_password_welcome, mUsername));

        // The welcome text has already been set above. With an empty username the screen shows a
        // toast and finishes, so no request can be sent.
        if (TextUtils.isEmpty(mUsername)) {
            Toast.makeText(this, "Should have a username!", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void initViews() {
        mWelcomeTextView = findViewById(R.id.activity_change_password_username);

        mCurrentPasswordField = findViewById(R.id.activity_change_password_current);
        mCurrentPasswordVisibilityToggle = findViewById(R.id.activity_change_password_currentVisibility);

        mNewPasswordField = findViewById(R.id.activity_change_password_new);
        mNewPasswordVisibilityToggle = findViewById(R.id.activity_change_password_newVisibility);

        findViewById(R.id.activity_change_password_changeButton).setOnClickListener(this);
        mCurrentPasswordVisibilityToggle.setOnClickListener(this);
        mNewPasswordVisibilityToggle.setOnClickListener(this);
        findViewById(R.id.activity_change_password_reset).setOnClickListener(this);
    }

    /**
     * The Up button closes the screen without calling setResult, so the caller receives the
     * default RESULT_CANCELED.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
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

    /**
     * Validates the field whose keyboard action fired and shows its error there. Returning false
     * lets the default editor action still run.
     */
    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        validateField(textView);
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_change_password_changeButton:
                change();
                break;
            case R.id.activity_change_password_currentVisibility:
                changeCurrentPasswordVisibility();
                break;
            case R.id.activity_change_password_newVisibility:
                changeNewPasswordVisibility();
                break;
            case R.id.activity_change_password_reset:
                onClickResetPassword();
                break;
        }
    }

    /**
     * Order matters here: if the current password fails, the method returns before the new field
     * is validated, so only the current field's error appears.
     */
    public void change() {
        if ( ! validateField(mCurrentPasswordField)) {
            return;
        }

        if (! validateField(mNewPasswordField)) {
            return;
        }

        final String oldPassword = getFieldContent(mCurrentPasswordField);
        final String newPassword = getFieldContent(mNewPasswordField);

        // The request runs asynchronously. On Android, Retrofit delivers these callbacks on the
        // main thread, which the toasts and the finish call rely on.
        ThorApiClient.getClient().create(AuthApi.class).
                changePassword(new AuthApi.ChangePasswordRequest(oldPassword, newPassword)).
                enqueue(new Callback<AuthApi.Auth>() {
                    @Override
                    public void onResponse(Call<AuthApi.Auth> call, Response<AuthApi.Auth> response) {
                        if (response.isSuccessful()) {
                            ChangePasswordActivity.this.setResult(RESULT_OK);
                            finish();
                        }
                        else {
                            JSONObject apiResponse;
                            try {
                                // Parses the error body as a JSON object and looks for a field
                                // array, first "old_password" and then "new_password2", showing
                                // the first message found. For example, {"new_password2":["Too
                                // common."]} shows "Too common.", while {"detail":"x"} has neither
                                // key, so its whole JSON text is shown.
                                apiResponse = new JSONObject(response.errorBody().string());
                                JSONArray jArr = apiResponse.optJSONArray("old_password");
                                if (jArr == null)
                                    jArr = apiResponse.optJSONArray("new_password2");
                                if (jArr == null)
                                    Toast.makeText(getApplicationContext(), apiResponse.toString(), Toast.LENGTH_LONG).show();
                                else
                                    Toast.makeText(getApplicationContext(), jArr.getString(0), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                // A body that is not JSON lands here, and so does a matched array
                                // that is empty, because getString(0) throws. Either way the user
                                // sees the HTTP code, for example "Could not change password
                                // (400)".
                                e.printStackTrace();
                                AppLog.e(TAG, "(change.onResponse) ERROR: " + response.code());
                                Toast.makeText(getApplicationContext(), "Could not change password (" + response.code() + ")", Toast.LENGTH_LONG).show();
                            } catch (IOException e) {
                                // Reached when the error body cannot be read; the same coded
                                // message is shown.
                                e.printStackTrace();
                                AppLog.e(TAG, "(change.onResponse) ERROR: " + response.code());
                                Toast.makeText(getApplicationContext(), "Could not change password (" + response.code() + ")", Toast.LENGTH_LONG).show();
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<AuthApi.Auth> call, Throwable t) {
                        // No HTTP response arrived at all, so only the generic internet-connection
                        // message is shown.
                        AppLog.e(TAG, "(change.onFailure) ERROR: " + t.getMessage());
                        Toast.makeText(getApplicationContext(), getString(R.string.error_internet_connection), Toast.LENGTH_LONG).show();
                    }
                });
    }

    public void changeCurrentPasswordVisibility() {
        changePasswordVisibility(mCurrentPasswordField, mCurrentPasswordVisibilityToggle);
    }

    public void changeNewPasswordVisibility() {
        changePasswordVisibility(mNewPasswordField, mNewPasswordVisibilityToggle);
    }

    public void onClickResetPassword() {
        startActivity(ResetPasswordActivity.newIntent(getApplicationContext()));
    }

    /**
     * Flips the field between the masked and the plain input type, swapping the transformation
     * method and the toggle icon along with it.
     */
    private void changePasswordVisibility(final EditText field, final ImageButton visibilityToggle) {
        final int inputType = field.getInputType();
        switch(inputType) {
            case PASSWORD_INVISIBLE:
                field.setInputType(PASSWORD_VISIBLE);
                // The typeface is reapplied after each setInputType call so that both states use
                // the default typeface set in onCreate.
                field.setTypeface(Typeface.DEFAULT);
                field.setTransformationMethod(new HideReturnsTransformationMethod());
                visibilityToggle.setImageResource(R.drawable.ic_invisible);
                // Moves the caret to the end of the existing text so typing continues after it
                // once the mode has changed.
                field.setSelection(field.getText().length());
                break;
            case PASSWORD_VISIBLE:
                field.setInputType(PASSWORD_INVISIBLE);
                field.setTypeface(Typeface.DEFAULT);
                field.setTransformationMethod(new PasswordTransformationMethod());
                visibilityToggle.setImageResource(R.drawable.ic_visible);
                field.setSelection(field.getText().length());
                break;
        }
    }

    /**
     * Returns true only for the two known password fields, and only when their content passes. It
     * sets or clears the field's error and hides that field's toggle on failure; the text watcher
     * shows the toggle again on the next edit that leaves text in the field.
     */
    private boolean validateField(final TextView field) {
        boolean validationSucceeded = true;
        final String fieldContent = getFieldContent(field);

        switch (field.getId()) {
            case R.id.activity_change_password_current:
                if (TextUtils.isEmpty(fieldContent)) {
                    field.setError(getString(R.string.error_field_required));
                    validationSucceeded = false;
                    hidePasswordVisibilityToggle(mCurrentPasswordVisibilityToggle);
                    break;
                }

                field.setError(null);
                break;
            case R.id.activity_change_password_new:
                if (TextUtils.isEmpty(fieldContent)) {
                    field.setError(getString(R.string.error_field_required));
                    validationSucceeded = false;
                } else if (!SignUpUtil.isPasswordLongEnough(this, fieldContent)) {
                    field.setError(getString(R.string.error_password_too_short));
                    validationSucceeded = false;
                } else if (!SignUpUtil.isPasswordSecure(this, fieldContent)) {
                    field.setError(getString(R.string.error_password_insecure));
                    validationSucceeded = false;
                } else if (StringUtil.hasWhitespace(fieldContent)) {
                    field.setError(getString(R.string.error_password_contains_whitespace));
                    validationSucceeded = false;
                } else {
                    field.setError(null);
                }

                if (!validationSucceeded) {
                    hidePasswordVisibilityToggle(mNewPasswordVisibilityToggle);
                }
                break;
            default:
                // Unknown fields never validate
                validationSucceeded = false;
                break;
        }

        return validationSucceeded;
    }

    /**
     * Password fields are returned untrimmed, so spaces are validated and sent exactly as typed.
     * Text from any other view is trimmed.
     */
    private String getFieldContent(final TextView field) {
        switch (field.getId()) {
            case R.id.activity_change_password_current:
            case R.id.activity_change_password_new:
                return field.getText().toString();
            default:
                return field.getText().toString().trim();
        }
    }

    /**
     * Visibility and clickability change together, so a hidden toggle cannot be tapped.
     */
    private void showPasswordVisibilityToggle(final ImageButton toggle) {
        toggle.setVisibility(View.VISIBLE);
        toggle.setClickable(true);
    }

    private void hidePasswordVisibilityToggle(final ImageButton toggle) {
        toggle.setVisibility(View.INVISIBLE);
        toggle.setClickable(false);
    }

    /**
     * One watcher is created per password field; it uses the watched view's id to choose which
     * toggle to update.
     */
    private class GenericTextWatcher implements TextWatcher {

        private final View textWatcherView;

        private GenericTextWatcher(final View view) {
            textWatcherView = view;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            final int numFieldChars = editable.length();

            switch (textWatcherView.getId()) {
                case R.id.activity_change_password_current:
                    // Shows the toggle when the field has text and the toggle is hidden, including
                    // after validation hid it. Hides the toggle once the field is emptied. The
                    // visibility checks skip updates that would change nothing.
                    if (numFieldChars > 0 && mCurrentPasswordVisibilityToggle.getVisibility() != View.VISIBLE) {
                        showPasswordVisibilityToggle(mCurrentPasswordVisibilityToggle);
                    } else if (numFieldChars == 0 && mCurrentPasswordVisibilityToggle.getVisibility() == View.VISIBLE) {
                        hidePasswordVisibilityToggle(mCurrentPasswordVisibilityToggle);
                    }
                    break;
                case R.id.activity_change_password_new:
                    if (numFieldChars > 0 && mNewPasswordVisibilityToggle.getVisibility() != View.VISIBLE) {
                        showPasswordVisibilityToggle(mNewPasswordVisibilityToggle);
                    } else if (numFieldChars == 0 && mNewPasswordVisibilityToggle.getVisibility() == View.VISIBLE) {
                        hidePasswordVisibilityToggle(mNewPasswordVisibilityToggle);
                    }
                    break;
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // no-op
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // no-op
        }

    }


}
