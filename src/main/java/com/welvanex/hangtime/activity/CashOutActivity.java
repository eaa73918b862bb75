/*
 * Lets a logged-in user ask for their cash balance to be paid out to an email address they type
 * in. The balance is shown when the screen is created. The submit button is enabled only while the
 * email field has text. A submit, from the button or the keyboard's Go action, must pass local
 * checks before two tasks go to a background executor. One task disables the button on the UI
 * thread; the other shows a spinner, sends the request through CurrencyApi, maps the response to a
 * dialog and restores the button. The volatile exitedActivity flag gates every dialog and every UI
 * update posted from the background, while mIsRequesting blocks repeat submissions.
 */
package com.welvanex.hangtime.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.transition.Fade;
import androidx.transition.TransitionManager;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.api.CurrencyApi;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.util.AppLog;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * {@link AppCompatActivity} subclass for cashing out.
 */
public class CashOutActivity extends AppCompatActivity {
    private static final String TAG = "CashOutActivity";

    AccountManager mAccountManager = AccountManager.getInstance();

    private ViewGroup mCashoutButtonLayout;
    private Button mCashoutButton;
    private ProgressBar mLoadingFeedback;
    private TextView mBalanceText;
    private EditText mPaypalEmailField;
    /**
     * Set when a submission starts and cleared only by stopLoading. onClickCashout ignores taps
     * while it is true, which matters because typing in the email field re-enables the button in
     * the middle of a request.
     */
    private boolean mIsRequesting;

    // Needed to confirm we can perform UI transactions.
    private volatile boolean exitedActivity = false;

    /**
     * With a cached pool, the two tasks of one submission may run on separate threads at once, so
     * their order relative to each other is not fixed.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * The balance must be strictly above this value, so a balance of exactly 0 fails
     * validateFundsLocally.
     */
    private static final int MINIMUM_CASH_BALANCE = 0;

    public static Intent newInstance(Context context) {
        return new Intent(context, CashOutActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cashout);
        initViews();

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setElevation(0);

        // The keyboard's Go action submits the same way the button does; other actions return
        // false so their default handling still runs.
        mPaypalEmailField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    onClickCashout();
                    return true;
                }
                return false;
            }
        });

        mPaypalEmailField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Unused.
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Unused.
            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, typing "a" enables the button and clearing the field disables it
                // again.
                toggleCashoutButtonIfNeeded(s.length() > 0);
            }
        });

        // Starts disabled because an empty field never fires afterTextChanged.
        mCashoutButton.setEnabled(false);

        updateBalance();
    }

    private void initViews() {
        mBalanceText = findViewById(R.id.cashout_balance);
        mPaypalEmailField = findViewById(R.id.cashout_email);
        mCashoutButton = findViewById(R.id.cashout_button);
        mCashoutButtonLayout = findViewById(R.id.cashout_button_layout);
        mLoadingFeedback = findViewById(R.id.cashout_feedback);

        mCashoutButton.setOnClickListener(view -> onClickCashout());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Allows dialogs and posted UI updates again after a stop; onStop sets the flag back.
        exitedActivity = false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();

        // The action-bar Up arrow enabled in onCreate behaves like Back.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Checks short-circuit in this order: not already requesting, logged in, funds above the
     * minimum (which shows a dialog on failure), button enabled, then the email format (which
     * marks the field on failure). Only when all pass is the flag set and the button disabled on
     * the calling thread before the work is queued. The trimmed email is captured now, so later
     * edits don't change the request.
     */
    public void onClickCashout() {
        if (!mIsRequesting) {
            // validateFundsLocally reads the current user only after isLoggedIn has returned true.
            if (mAccountManager.isLoggedIn() && validateFundsLocally() && mCashoutButton.isEnabled()) {
                if (validateField(mPaypalEmailField)) {
                    mIsRequesting = true;
                    mCashoutButton.setEnabled(false);
                    executor.execute(new disableCashoutButtonRunnable());
                    executor.execute(new doCashoutRunnable(mPaypalEmailField.getText().toString().trim()));
                }
            }
        }
    }

    /**
     * Shows a non-cancelable dialog whose single OK button dismisses it. Nothing is shown while
     * the activity is stopped or destroyed, so results that arrive then are not displayed.
     */
    private void showFeedback(String title, String message) {
        if (!exitedActivity) {
            new AlertDialog.Builder(this).setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(R.string.welvanex_sdk_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setCancelable(false).show();
        }
    }

    private boolean validateFundsLocally() {
        User user = mAccountManager.getCurrentUser();

        // A balance of 0 gives 0 > 0 = false and shows the funds dialog; any positive balance
        // passes.
        final boolean hasEnoughFunds = user.getCashBalance() > MINIMUM_CASH_BALANCE;

        if (!hasEnoughFunds)
            giveFundsFeedback();

        return hasEnoughFunds;

    }

    private boolean validateField(EditText field) {
        boolean isValid = true;
        String email = field.getText().toString().trim();

        if (TextUtils.isEmpty(email)) {
            field.setError(getString(R.string.error_field_required));
            isValid = false;

        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            field.setError(getString(R.string.error_email_invalid));
            isValid = false;

        } else {

            field.setError(null);
        }

        return isValid;
    }

    private void updateBalance() {
        // Logged-out users see the fixed text "$0" instead of a user lookup.
        String balance = mAccountManager.isLoggedIn() ? mAccountManager.getCurrentUser().getFormattedCashBalance() : "$0";
        mBalanceText.setText(balance);
    }

    /**
     * Swaps the button for the progress bar with a 150 ms fade on the button's container.
     * stopLoading does the exact reverse and also clears mIsRequesting.
     */
    private void startLoading() {
        mIsRequesting = true;

        TransitionManager.beginDelayedTransition(mCashoutButtonLayout, new Fade().setDuration(150));
        mCashoutButton.setVisibility(View.GONE);
        mLoadingFeedback.setVisibility(View.VISIBLE);
    }

    private void stopLoading() {
        mIsRequesting = false;


        TransitionManager.beginDelayedTransition(mCashoutButtonLayout, new Fade().setDuration(150));
        mCashoutButton.setVisibility(View.VISIBLE);
        mLoadingFeedback.setVisibility(View.GONE);
    }

    private void giveSuccessFeedback() {
        final String title = getString(R.string.cashout_feedback_success_title);
        final String msg = getString(R.string.cashout_feedback_success);

        showFeedback(title, msg);
    }

    private void giveAlreadyRequestedFeedback() {
        final String title = getString(R.string.cashout_feedback_already_requested_title);
        final String msg = getString(R.string.cashout_feedback_already_requested);

        showFeedback(title, msg);
    }

    private void giveFundsFeedback() {
        final String title = getString(R.string.cashout_feedback_funds_title);
        final String msg = getString(R.string.cashout_feedback_funds);

        showFeedback(title, msg);
    }

    private void giveEmailInvalidFeedback() {
        final String title = getString(R.string.cashout_feedback_invalid_email_title);
        final String msg = getString(R.string.cashout_feedback_invalid_email);

        showFeedback(title, msg);
    }

    private void giveGenericErrorFeedback() {
        final String title = getString(R.string.cashout_feedback_error_title);
        final String msg = getString(R.string.cashout_feedback_error);

        showFeedback(title, msg);
    }

    private void toggleCashoutButtonIfNeeded(boolean value) {
        mCashoutButton.setEnabled(value);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Until the next resume, feedback dialogs and background UI updates are skipped.
        exitedActivity = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        exitedActivity = true;
    }

    /**
     * Posts a button disable to the UI thread unless the activity has exited, repeating from the
     * background the state onClickCashout already set.
     */
    private class disableCashoutButtonRunnable implements Runnable {
        @Override
        public void run() {
            Thread.currentThread().setName("disableCashoutButtonRunnable_thread");

            if (!exitedActivity) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mCashoutButton.setEnabled(false);
                    }
                });
            }


            Thread.currentThread().interrupt();
        }
    }

    private class doCashoutRunnable implements Runnable {
        private final String email;

        public doCashoutRunnable(String email) {
            this.email = email;
        }

        @Override
        public void run() {
            Thread.currentThread().setName("doCashoutRunnable_thread");

            // The user is read when the task starts on the worker thread; its id is sent together
            // with the email.
            final User user = mAccountManager.getCurrentUser();

            // startLoading UI-related stuff only if the Activity hasn't been destroyed.
            if (!exitedActivity) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        startLoading();
                    }
                });
            }

            // A new CurrencyApi is created from the shared client on each submission. enqueue
            // sends the call asynchronously and returns at once, so this task ends before the
            // response arrives.
            CurrencyApi api = ThorApiClient.getClient().create(CurrencyApi.class);
            Call<ResponseBody> callback = api.requestCashout(new CurrencyApi.CashoutRequestBody(user.id, this.email));
            callback.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Any 2xx is a success, 409 means a payout was already requested, and any
                    // other code lets the error body choose between the invalid-email dialog and
                    // the generic one.
                    if (response.isSuccessful()) {
                        giveSuccessFeedback();
                        AppLog.d(TAG, "cashout 200");

                    } else if (response.code() == 409) {
                        giveAlreadyRequestedFeedback();

                        AppLog.w(TAG, "Can't cashout: 409");

                    } else {
                        boolean isEmailInvalid = false;

                        ResponseBody body = response.errorBody();
                        if (body != null) {
                            String bodyMessage;
                            try {
                                bodyMessage = body.string();

                                // Any error body that mentions payment_email, in any letter case,
                                // selects the invalid-email dialog. A missing body or a failed
                                // read falls back to the generic dialog.
                                isEmailInvalid = bodyMessage.toLowerCase().contains("payment_email");
                                AppLog.w(TAG, "Can't cashout: " + bodyMessage);

                            } catch (IOException e) {
                                AppLog.e(TAG, "Error parsing error body: " + e.getMessage());
                            }
                        }

                        if (isEmailInvalid)
                            giveEmailInvalidFeedback();
                        else
                            giveGenericErrorFeedback();

                    }

                    // Runs after every response code, so the spinner is hidden and the button
                    // re-enabled whatever the outcome, unless the activity has exited.
                    if (!exitedActivity) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                stopLoading();
                                mCashoutButton.setEnabled(true);
                            }
                        });
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Network or request failures get the generic dialog and the same UI reset as
                    // a completed response.
                    giveGenericErrorFeedback();

                    if (!exitedActivity) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                stopLoading();
                                mCashoutButton.setEnabled(true);
                            }
                        });
                    }
                }
            });
        }
    }
}
