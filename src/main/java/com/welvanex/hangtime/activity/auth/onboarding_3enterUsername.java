/*
 * Runs the sign-up step where the user types a username, reading the sign-up email from the
 * launching intent's extras in onCreate. A text watcher enables the continue button only while the
 * username field holds text. The back key and the action-bar up arrow both open a confirmation
 * dialog, whose exit button finishes with RESULT_CANCELED. While mIsRequesting is set by
 * startLoading (and until stopLoading clears it), back presses are ignored. validateField and
 * getFieldContent pick their rules by the view's id, and getFieldContent trims every field except
 * the password.
 */
package com.welvanex.hangtime.activity.auth;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.SignUpUtil;
import com.welvanex.hangtime.util.StringUtil;

import java.util.ArrayList;

public class onboarding_3enterUsername extends AppCompatActivity {

    private static final String TAG = onboarding_3enterUsername.class.getSimpleName();

    /**
     * Public so the launching screen can compare it with the result code this activity hands to
     * setResult through onCancelSignUp.
     */
    public static final int RESULT_GO_LOGIN = 874;

    /**
     * Key under which onCreate looks up the email; when the key is absent the lookup yields null.
     */
    private static final String EXTRA_EMAIL = "extra_signup_email";
    /**
     * Static, so every instance shares it; it is true from onStart until onStop.
     */
    private static boolean isActivityRunning;

    private TextView tv_usernameMessage;
    private EditText et_enterUserName;
    private Button continuebtn;
    private ProgressBar mLoadingFeedback;
    /**
     * Set by startLoading and cleared by stopLoading; onBackPressed returns early while it is
     * true.
     */
    private boolean mIsRequesting = false;

    private final boolean mIsKeyboardShown = false;
    private final boolean mEmailFieldHasContent = false;
    private final boolean mUsernameFieldHasContent = false;
    private final boolean mPasswordFieldHasContent = false;

    private String mUserEmail, mUsername, mUserPassword;
    private static final int PASSWORD_INVISIBLE = 0x81;
    private static final int PASSWORD_VISIBLE = 0x91;

    private final ArrayList<EditText> etBoxes = new ArrayList<>();


    /**
     * The intent carries no extras, so onCreate reads a null email unless the caller adds one
     * under the email key.
     */
    public static Intent newIntent(Context context){
        return new Intent(context, onboarding_3enterUsername.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.d(TAG, "(onCreate) called");
        // initViews must come after setContentView, because findViewById only searches the
        // inflated layout.
        setContentView(R.layout.activity_onboarding_3enterusername);
        initViews();

        // Needs a theme that supplies an action bar, since getSupportActionBar returns null when
        // there is none.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setElevation(0);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_arrow_bg);

        // A missing intent or missing extras is replaced with an empty one, so the lookup returns
        // the null default instead of throwing.
        final Intent intent = getIntent() != null ? getIntent() : new Intent();
        final Bundle bundle = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        mUserEmail = bundle.getString(EXTRA_EMAIL, null);


        et_enterUserName.addTextChangedListener(etwatcher);
        et_enterUserName.requestFocus();
        // The field starts empty, so the button starts disabled; etwatcher enables it once text is
        // typed.
        continuebtn.setEnabled(false);


    }

    private void initViews(){
        tv_usernameMessage=findViewById(R.id.tv_usernameMessage);
        et_enterUserName=findViewById(R.id.et_enterUserName);
        continuebtn=findViewById(R.id.continuebtn);

        // Hidden at first; startLoading shows it in place of the continue button.
        mLoadingFeedback = (ProgressBar) findViewById(R.id.signUp_loadingFeedack);
    }


    @Override
    public void onResume() {
        super.onResume();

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
    public void onBackPressed() {
        // With a request pending the press is swallowed and only logged; otherwise the user must
        // confirm before leaving.
        if (mIsRequesting) {
            AppLog.w(TAG, "Trying to Press Back, but has pending request.");
            return;
        }
        askForCancelConfirmation();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The up arrow gets the same confirmation as the back key; returning false for other items
        // lets them be handled elsewhere.
        if (item.getItemId() == android.R.id.home) {
            askForCancelConfirmation();
            return true;
        }
        return false;
    }


    @Override
    protected void onDestroy() {
        AppLog.d(TAG, "(onDestroy) called");
        super.onDestroy();
    }


    /**
     * Only afterTextChanged reacts; the other two callbacks are empty.
     */
    TextWatcher etwatcher=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reads the field itself rather than s and does not trim it, so a single space counts
            // as content. An empty field gives a grey underline and a disabled button; typing "a"
            // switches to the accent underline and enables the button.
            if (et_enterUserName.getText().length() == 0) {
                et_enterUserName.setBackgroundResource(R.drawable.rect_edittextbg_grey_underline);
                continuebtn.setEnabled(false);
            } else {
                et_enterUserName.setBackgroundResource(R.drawable.rect_edittextbg_accent_underline);
                continuebtn.setEnabled(true);
            }
        }
    };

    private void setfocuson(final EditText editText, final int flag){
        editText.requestFocus();
    }

    /**
     * Uses the focused view's window token; with no focused view, or no input service, nothing
     * happens.
     */
    private void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            if(imm != null)
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    /**
     * Not cancelable, so the user must press a button: exit calls onCancelSignUp(RESULT_CANCELED),
     * and cancel just dismisses the dialog.
     */
    private void askForCancelConfirmation() {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.signup_dialog_confirmation_title))
                .setMessage(getString(R.string.signup_dialog_confirmation_content))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.exit), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        onCancelSignUp(RESULT_CANCELED);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Do nothing
                    }
                }).create().show();
    }

    /**
     * overridePendingTransition comes after finish so the slide-out animation applies to this
     * activity closing.
     */
    private void onCancelSignUp(final int result){
        setResult(result);
        finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    /**
     * Checks run in order, and the first one that fails sets its error text and makes the method
     * return false. For a username, an empty value reports "required" before content, too-short or
     * too-long is checked. A field that passes every check has its error cleared.
     */
    private boolean validateField(final TextView textfield) {
        final String fieldContent = getFieldContent(textfield);
        boolean completeRequestVerification = true;

        switch (textfield.getId()) {

            case R.id.signUp_email: {
                if (TextUtils.isEmpty(fieldContent)) {
                    textfield.setError(getString(R.string.error_field_required));
                    completeRequestVerification = false;
                } else if (!SignUpUtil.isEmailValid(this, fieldContent)) {
                    textfield.setError(getString(R.string.error_email_invalid));
                    completeRequestVerification = false;
                } else {
                    textfield.setError(null);
                }
                break;
            }

            case R.id.signUp_username: {
                if (TextUtils.isEmpty(fieldContent)) {
                    textfield.setError(getString(R.string.error_field_required));
                    completeRequestVerification = false;
                } else if (!SignUpUtil.isUsernameContentValid(this, fieldContent)) {
                    textfield.setError(getString(R.string.error_username_invalid));
                    completeRequestVerification = false;
                } else if (!SignUpUtil.isUsernameLongEnough(this, fieldContent)) {
                    textfield.setError(getString(R.string.error_username_too_short));
                    completeRequestVerification = false;
                } else if (!SignUpUtil.isUsernameNotTooLong(this, fieldContent)) {
                    textfield.setError(getString(R.string.error_username_too_long));
                    completeRequestVerification = false;
                } else {
                    textfield.setError(null);
                }
                break;
            }

            case R.id.signUp_password: {
                if (TextUtils.isEmpty(fieldContent)) {
                    textfield.setError(getString(R.string.error_field_required));
                    completeRequestVerification = false;
                } else if (!SignUpUtil.isPasswordLongEnough(this, fieldContent)) {
                    textfield.setError(getString(R.string.error_password_too_short));
                    completeRequestVerification = false;
                } else if (!SignUpUtil.isPasswordSecure(this, fieldContent)) {
                    textfield.setError(getString(R.string.error_password_insecure));
                    completeRequestVerification = false;
                } else if (StringUtil.hasWhitespace(fieldContent)) {
                    textfield.setError(getString(R.string.error_password_contains_whitespace));
                    completeRequestVerification = false;
                } else {
                    textfield.setError(null);
                }
                break;
            }

            default: {
                // Unknown fields never pass validation
                completeRequestVerification = false;
                break;
            }

        }
        return completeRequestVerification;

    }

    /**
     * The password is returned untouched, so validateField's whitespace check also sees leading
     * and trailing spaces; every other field is trimmed, so "  bob " becomes "bob".
     */
    private String getFieldContent(final TextView textfield) {
        switch (textfield.getId()) {
            case R.id.signUp_password: {
                return textfield.getText().toString();
            }
            default: {
                return textfield.getText().toString().trim();
            }
        }
    }

    /**
     * Replaces the button with the progress bar and sets the flag that blocks back presses;
     * stopLoading undoes all three.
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

    /**
     * Always disables the button, whatever the field holds; etwatcher enables it again on the next
     * edit.
     */
    private void toggleLoginButtonIfNeeded() {
        continuebtn.setEnabled(false);

    }

}
