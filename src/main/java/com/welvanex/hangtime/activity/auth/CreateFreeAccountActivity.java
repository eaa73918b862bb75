/*
 * Drives a sign-up screen: it collects first and last name, username, email, password and a
 * birthdate, checks them locally, passes the accepted values to CreateFreeAccountViewModel, and
 * reacts to the view model's error and action LiveData by updating the error text, loading
 * indicator and submit button, or by showing a verify-email dialog. The submit button starts
 * disabled, is enabled once a non-empty birthdate passes the age check, and is disabled again
 * while a request runs until an error result re-enables it. As an AccountManager listener, a
 * non-null user update starts the post-sign-up path: record GPS presence, get location permission
 * through a rationale dialog and the system prompt, start LocationUpdatesService when allowed,
 * then finish in gotoLastStep_startHang. That last step unregisters the listeners and moves on to
 * referral-code entry, or posts an onboarding action and opens the onboarding-complete or home
 * screen.
 */
package com.welvanex.hangtime.activity.auth;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.app.ActivityCompat;
import androidx.core.text.HtmlCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.activity.HomeActivity;
import com.welvanex.hangtime.api.AuthApi;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.databinding.ActivityCreateaccountBinding;
import com.welvanex.hangtime.dialog.ColoredBorderBaseDialogFragment;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.manager.PreferencesManager;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.util.AndroidUtils;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.DeepLinkApi;
import com.welvanex.hangtime.util.FeatureUtil;
import com.welvanex.hangtime.util.GeoLocationUtil;
import com.welvanex.hangtime.util.SignUpUtil;
import com.welvanex.hangtime.util.UpgradeUtil;
import com.welvanex.hangtime.viewmodel.CreateFreeAccountViewModel;
import com.welvanex.vidgo.services.LocationUpdatesService;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity that implements both AccountManager callback interfaces itself, so the account manager
 * can report user changes and new sign-ups straight to this screen; gotoLastStep_startHang removes
 * it from both listener lists once the flow moves on.
 */
public class CreateFreeAccountActivity  extends AppCompatActivity implements AccountManager.OnCurrentUserChangedListener, AccountManager.OnSignUpListener {

    private static final String TAG = CreateFreeAccountActivity.class.getSimpleName();

    private ActivityCreateaccountBinding mBinding;
    private CreateFreeAccountViewModel mViewModel;
    /**
     * Holds the birthdate chosen in the platform date picker; it starts at the current date and
     * keeps the last picked value, so reopening the picker shows the previous choice.
     */
    final Calendar myCalendar = Calendar.getInstance();

    /**
     * Builds the explicit intent callers use to open this screen; it carries no extras.
     */
    public static Intent newIntent(Context context)
    {
        return new Intent(context, CreateFreeAccountActivity.class);
    }

    /**
     * Action name sent to AuthApi.doAction in postOnboardingCompleted to report that onboarding
     * finished.
     */
    private static final String ACTION_ONBOARDING = "onboard";
    private static final int SERVER_UNREACHABLE = 503;
    /**
     * True between onStart and onStop; requestGeoLocationAccessPermissions shows its rationale
     * dialog only while this is true, so no dialog is built for a stopped activity.
     */
    private boolean isLoginActivityRunning;

    /**
     * Request code passed to ActivityCompat.requestPermissions and matched in
     * onRequestPermissionsResult to tell the location result apart from other permission requests.
     */
    private static final int REQUEST_GEOLOCATION_PERMISSIONS_REQUEST_CODE = 5959;


    /**
     * Weak references to this activity in its two listener roles, set in onCreate, so holding them
     * does not keep the activity alive after it is destroyed.
     */
    private WeakReference<AccountManager.OnCurrentUserChangedListener> thisOnCurrentUserChangedListener;
    private WeakReference<AccountManager.OnSignUpListener> thisOnSignUpListener;


    private static final String FORGOT_URL = "https://www.vendor.example/";

    /**
     * Shared singleton read in onResume for the forced-logout flags and used in
     * gotoLastStep_startHang to unregister this activity.
     */
    AccountManager mAccountManager = AccountManager.getInstance();


    /**
     * Inflates the layout through data binding, wires keyboard actions and clicks to validation
     * and submission, creates the view model and registers observers whose callbacks run on the
     * main thread while the activity is at least started. The click and observer lambdas read
     * mViewModel only when they fire, which is after it is assigned further down.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.d(TAG, "CreateFreeAccountActivity - onCreate()");
        AppLog.d("pathtohca", "CreateFreeAccountActivity - onCreate()");
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_createaccount);
        mBinding.setLifecycleOwner(this);

        setTermsAndConditionsText();

        // The button stays disabled until validateBirthdate accepts a birthdate, so a form without
        // an age-checked birthdate cannot be submitted.
        disableSubmitBtn();

        mBinding.username.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL is the action id the framework passes when the Enter key triggers the
                // callback; pressing it in the username field re-runs the birthdate check so the
                // button state matches the current birthdate text.
                if (actionId == EditorInfo.IME_NULL) {
                    validateBirthdate();
                }
                // Returning false leaves the event unhandled, so the default behaviour, such as
                // moving focus to the next field, still happens.
                return false; //false to allow other editorActions to perform
            }
        });

        mBinding.email.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_NULL) {
                    validateBirthdate();
                }
                return false; //false to allow other editorActions to perform
            }
        });

        mBinding.password.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The password field hides the soft keyboard first so the error text and submit
                // button are not covered, then re-checks the birthdate.
                if (actionId == EditorInfo.IME_NULL) {
                    // Hide the keyboard
                    View view = getCurrentFocus();
                    if (view != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                    validateBirthdate();
                }
                return false; //false to allow other editorActions to perform
            }
        });

        mBinding.Birthday.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_NULL) {
                    // Hide the keyboard
                    View view = getCurrentFocus();
                    if (view != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                    validateBirthdate();
                    // Unlike the other fields, the birthday field consumes the action, so no
                    // further default handling such as a focus move follows.
                    return true; //the action is consumed here
                }
                return false;
            }
        });


        // Submission runs only when every local rule in areInputsValid passes; that method has
        // already pushed the field values into the view model before CALL_TRIAL_LOGIN is
        // requested.
        mBinding.createFreeAccount.setOnClickListener( v -> {
            if (areInputsValid())
            {
                // Disabled while the request runs so repeated taps cannot start another one; the
                // error observer re-enables it on each recognised failure.
                disableSubmitBtn();
                mViewModel.handlePageFlow(CreateFreeAccountViewModel.FreeAccountCurrentState.CALL_TRIAL_LOGIN);
            }

        });

        // Both references wrap the same object, this activity, typed as each listener interface.
        thisOnCurrentUserChangedListener = new WeakReference<AccountManager.OnCurrentUserChangedListener>(this);

        thisOnSignUpListener = new WeakReference<AccountManager.OnSignUpListener>(this);

        // ViewModelProvider scoped to this activity returns the same view model across
        // configuration changes, so the inputs set by areInputsValid and the observed LiveData
        // persist through a rotation.
        mViewModel = new ViewModelProvider(this).get(CreateFreeAccountViewModel.class);

        setupNonMaterialDatePicker();

        // The back button opens the login screen with CLEAR_TOP and NEW_TASK without finishing
        // this activity itself; CLEAR_TOP removes activities above an existing login instance in
        // its task.
        mBinding.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(CreateFreeAccountActivity.this, LoginEmailPwdActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        // Maps each error string from the view model to screen state. Each recognised string hides
        // the loading indicator and re-enables the submit button, and all but the upgrade case
        // also show a message. The checks are separate ifs, but each compares against a different
        // literal, so at most one matches; a string matching none of them changes nothing on
        // screen.
        mViewModel.error.observe(this, result -> {

            if (result.equals("error_responsenull"))
            {
                if (mBinding != null) {
                    mBinding.errorMsgTxt.setVisibility(View.VISIBLE);
                    mBinding.errorMsgTxt.setText(R.string.invalid_info);
                    mBinding.loading.setVisibility(View.INVISIBLE);
                    enableSubmitBtn();
                }
            }

            // The upgrade case hides the inline message and hands the explanation to UpgradeUtil's
            // dialog instead; that dialog is shown even when the binding is null.
            if (result.equals("error_upgradeNeeded"))
            {
                if (mBinding != null) {
                    mBinding.errorMsgTxt.setVisibility(View.INVISIBLE);
                    mBinding.loading.setVisibility(View.INVISIBLE);
                    enableSubmitBtn();
                }
                UpgradeUtil.showUpgradeDialog(this);
            }

            if (result.equals("error_300_multipleaccountsfoundwithemail"))
            {
                if (mBinding != null) {
                    mBinding.errorMsgTxt.setVisibility(View.VISIBLE);
                    mBinding.errorMsgTxt.setText(R.string.error_multipleAccountsFoundWithEmail);
                    mBinding.loading.setVisibility(View.INVISIBLE);
                    enableSubmitBtn();
                }
            }

            if (result.equals("error_302_emailexists_verified_notloggedin"))
            {
                if (mBinding != null) {
                    mBinding.errorMsgTxt.setVisibility(View.VISIBLE);
                    mBinding.errorMsgTxt.setText(R.string.error_302_emailexists_verified_notloggedin);
                    mBinding.loading.setVisibility(View.INVISIBLE);
                    enableSubmitBtn();
                }
            }

            if (result.equals("error_304_emailexists_notverified"))
            {
                if (mBinding != null) {
                    mBinding.errorMsgTxt.setVisibility(View.VISIBLE);
                    mBinding.errorMsgTxt.setText(R.string.error_304_emailexists_notverified);
                    mBinding.loading.setVisibility(View.INVISIBLE);
                    enableSubmitBtn();
                }
            }

            if (result.equals("error_400_missingfield_or_unamelength"))
            {
                if (mBinding != null) {
                    mBinding.errorMsgTxt.setVisibility(View.VISIBLE);
                    mBinding.errorMsgTxt.setText(R.string.error_400_missingfield_or_unamelength);
                    mBinding.loading.setVisibility(View.INVISIBLE);
                    enableSubmitBtn();
                }
            }

            if (result.equals("error_406_profanity"))
            {
                if (mBinding != null) {
                    mBinding.errorMsgTxt.setVisibility(View.VISIBLE);
                    mBinding.errorMsgTxt.setText(R.string.error_406_profanity);
                    mBinding.loading.setVisibility(View.INVISIBLE);
                    enableSubmitBtn();
                }
            }

            if (result.equals("error_409_usernametaken"))
            {
                if (mBinding != null) {
                    mBinding.errorMsgTxt.setVisibility(View.VISIBLE);
                    mBinding.errorMsgTxt.setText(R.string.error_username_taken);
                    mBinding.loading.setVisibility(View.INVISIBLE);
                    enableSubmitBtn();
                }
            }

            if (result.equals("error_417_badpassword"))
            {
                if (mBinding != null) {
                    mBinding.errorMsgTxt.setVisibility(View.VISIBLE);
                    mBinding.errorMsgTxt.setText(R.string.error_417_badpassword);
                    mBinding.loading.setVisibility(View.INVISIBLE);
                    enableSubmitBtn();
                }
            }

            if (result.equals("error_429_repeatedrequests"))
            {
                if (mBinding != null) {
                    mBinding.errorMsgTxt.setVisibility(View.VISIBLE);
                    mBinding.errorMsgTxt.setText(R.string.error_304_emailexists_notverified);
                    mBinding.loading.setVisibility(View.INVISIBLE);
                    enableSubmitBtn();
                }
            }

            if (result.equals("error_plussigninemail"))
            {
                if (mBinding != null) {
                    mBinding.errorMsgTxt.setVisibility(View.VISIBLE);
                    mBinding.errorMsgTxt.setText(R.string.vidgo_freeqccount_plussigninemail);
                    mBinding.loading.setVisibility(View.INVISIBLE);
                    enableSubmitBtn();
                }
            }

            if (result.equals("error_unknownstate"))
            {
                if (mBinding != null) {
                    mBinding.errorMsgTxt.setVisibility(View.VISIBLE);
                    mBinding.errorMsgTxt.setText(R.string.unknownError);
                    mBinding.loading.setVisibility(View.INVISIBLE);
                    enableSubmitBtn();
                }
            }

        });

        // The only handled action, action_newuserlistener, clears the inline error and shows the
        // verify-email dialog that closes this screen.
        mViewModel.action.observe(this, result -> {
            if (result.equals("action_newuserlistener"))
            {
                if (mBinding != null) {
                    mBinding.errorMsgTxt.setVisibility(View.INVISIBLE);
                }
                showSuccessfulAccountCreateDialog();
            }
        });

    }



    /**
     * Builds the agreement line as HTML: the accept-terms text and a link whose target is the
     * link_terms_conditions string, both in colorAccent3. LinkMovementMethod is set so the anchor
     * reacts to taps instead of being shown as plain styled text.
     */
    private void setTermsAndConditionsText() {
        if (mBinding.agreementTxt != null) {

            mBinding.agreementTxt.setMovementMethod(LinkMovementMethod.getInstance());
            String link =  "<font color="+ getResources().getColor(R.color.colorAccent3) + ">" + getResources().getString(R.string.create_account_venew_acceptterms)
                    + " <a href='" + getResources().getString(R.string.link_terms_conditions) + "'>"
                    + getResources().getString(R.string.sign_up_agreement_terms) + "</a>"
                    + "</font>";
            // Newlines become br tags because HTML parsing treats a raw newline as whitespace and
            // would join the lines.
            String agreementTxt = link.replace("\n", "<br />");
            // Flag 0 is HtmlCompat.FROM_HTML_MODE_LEGACY, which parses the font and anchor tags
            // into spans.
            mBinding.agreementTxt.setText(HtmlCompat.fromHtml(agreementTxt, 0));
        }
    }

    /**
     * Shows the verify-email dialog after a successful sign-up; either button calls onBackPressed,
     * which finishes this activity and reopens the login screen.
     */
    private void showSuccessfulAccountCreateDialog() {

        ColoredBorderBaseDialogFragment dialog = ColoredBorderBaseDialogFragment.newInstance(
                getResources().getString(R.string.verifyEmailHeader),
                getResources().getString(R.string.verifyEmailBody),
                getResources().getString(R.string.verifyEmailBtnText),
                null, null,
                new ColoredBorderBaseDialogFragment.parameterCallback() {
                    @Override
                    public void onPositivePressed() {
                        onBackPressed();
                    }

                    @Override
                    public void onNegativePressed() {
                        onBackPressed();
                    }
                    // The callback type also declares the Parcelable methods; this implementation
                    // reports no special contents and writes no fields.
                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel parcel, int i) {

                    }
                }

        );
        dialog.show(getSupportFragmentManager(), "verifyemaildialog");

    }

    /**
     * Sets up a Material date picker opened from birthdateContainer; its cancel, positive and
     * negative listeners only log the event and do not change myCalendar or the birthday text.
     */
    private void setupBirthdatePicker() {

        MaterialDatePicker dp = MaterialDatePicker.Builder.datePicker().build();


        dp.addOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                AppLog.d("DatePicker Activity", "Dialog was cancelled");
            }
        });

        dp.addOnPositiveButtonClickListener(new MaterialPickerOnPositiveButtonClickListener() {
            @Override
            public void onPositiveButtonClick(Object selection) {
                AppLog.d("DatePicker Activity", "positive clicked. selection: " + selection);
            }
        });

        dp.addOnNegativeButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppLog.d("DatePicker Activity", "negative clicked. selection: ");
            }
        });
        mBinding.birthdateContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dp.show(getSupportFragmentManager(), "birthdatePicker");
            }
        });
    }

    /**
     * Wires the birthday field to the platform DatePickerDialog; a confirmed date is stored in
     * myCalendar and written to the field by updateLabel, which also re-runs the age check.
     */
    private void setupNonMaterialDatePicker() {


        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // DatePicker months are zero-based like Calendar.MONTH, so monthOfYear is stored
                // unchanged; 2 means March.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }
        };
        mBinding.Birthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh dialog is built on each click, opened at the date currently in
                // myCalendar.
                int year = myCalendar.get(Calendar.YEAR);
                int month = myCalendar.get(Calendar.MONTH);
                int day = myCalendar.get(Calendar.DAY_OF_MONTH);
                int style = R.style.DateTimePickerStyle;

                DatePickerDialog dp = new DatePickerDialog(CreateFreeAccountActivity.this, style, date, year, month, day);
                // Optical-bounds layout mode aligns the picker's children by their visual bounds
                // rather than by their clip bounds.
                dp.getDatePicker().setLayoutMode(ViewGroup.LAYOUT_MODE_OPTICAL_BOUNDS);
                dp.show();

            }
        });

    }

    /**
     * Writes myCalendar into the birthday field as MM/dd/yyyy and re-validates; MM prints the
     * zero-based month plus one, so Calendar month 2 becomes 03. Locale.US keeps the digits and
     * separators fixed whatever the device locale, so the string handed to SignUpUtil and the view
     * model always has the same shape.
     */
    private void updateLabel() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        mBinding.Birthday.setText(sdf.format(myCalendar.getTime()));

        validateBirthdate();
    }

    /**
     * Fills the month, day and year spinners; each list begins with a placeholder entry that is
     * selected first.
     */
    private void setupBirthDatedropdowns() {

        populateMonthSpinner();
        populateDaySpinner();
        populateYearSpinner();

    }

    /**
     * Months come from the birthdate_month array resource, with position 0 selected.
     */
    private void populateMonthSpinner() {
        ArrayAdapter<CharSequence> monthsadapter = ArrayAdapter.createFromResource(this,
                R.array.birthdate_month, R.layout.darkmode_spinner_item);

        monthsadapter.setDropDownViewResource(R.layout.darkmode_spinner_item);
        mBinding.birthdateMonth.setAdapter(monthsadapter);
        mBinding.birthdateMonth.setSelection(0);


        setColorOfSelectedSpinnerItem(mBinding.birthdateMonth);
    }

    /**
     * The list holds 32 entries: the "Day" placeholder at index 0, then 1 through 31, so a spinner
     * position equals the day number. Every month gets 31 days; nothing here limits the days to
     * the chosen month.
     */
    private void populateDaySpinner() {
        final List<String> daycodes = new ArrayList<>();
        daycodes.add("Day");
        for(int i = 1; i <= 31; i++)
        {
            daycodes.add(String.valueOf(i));
        }
        ArrayAdapter<String> daysadapter = new ArrayAdapter<>(this,
                R.layout.darkmode_spinner_item);

        daysadapter.setDropDownViewResource(R.layout.darkmode_spinner_item);
        daysadapter.addAll(daycodes);

        mBinding.birthdateDay.setAdapter(daysadapter);
        mBinding.birthdateDay.setSelection(0);


        setColorOfSelectedSpinnerItem(mBinding.birthdateDay);

    }

    /**
     * The list holds "Year" at index 0 and then every year from the current one down to 1900,
     * newest first, so it has currentyear − 1900 + 2 entries and index 1 is the current year.
     */
    private void populateYearSpinner() {
        final List<String> yearscodes = new ArrayList<>();
        final Calendar instance = Calendar.getInstance();
        final int currentyear = instance.get(Calendar.YEAR);
        int earliestyearoption = 1900;
        yearscodes.add("Year");
        for(int i = currentyear; i >= earliestyearoption; i--)
        {
            yearscodes.add(String.valueOf(i));
        }
        ArrayAdapter<String> yearsadapter = new ArrayAdapter<>(this,
                R.layout.darkmode_spinner_item);

        yearsadapter.setDropDownViewResource(R.layout.darkmode_spinner_item);
        yearsadapter.addAll(yearscodes);

        mBinding.birthdateYear.setAdapter(yearsadapter);
        mBinding.birthdateYear.setSelection(0);


        setColorOfSelectedSpinnerItem(mBinding.birthdateYear);
    }

    //for spinners
    private void setColorOfSelectedSpinnerItem(final Spinner spinner)
    {
        if ((spinner != null) && (spinner.getChildAt(0) != null)
                && (spinner.getChildAt(0) != null))
        {
            spinner.getChildAt(0).setBackgroundColor(getResources().getColor(R.color.colorAccent3));
        }
    }

    /**
     * super.onBackPressed finishes this activity, and the login screen is then started with
     * CLEAR_TOP and NEW_TASK, so system back and both dialog buttons land on the email/password
     * login.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        Intent intent = new Intent(CreateFreeAccountActivity.this, LoginEmailPwdActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Only a non-empty birthday text changes the button: age 13 or over per SignUpUtil enables it,
     * under 13 disables it. With an empty field nothing changes, so the button keeps its state,
     * which is disabled from onCreate until a valid birthdate is entered.
     */
    private void validateBirthdate() {
        if(mBinding != null && mBinding.Birthday != null && mBinding.Birthday.getText() != null
            && !TextUtils.isEmpty(mBinding.Birthday.getText().toString())) {
            if(SignUpUtil.isAge13andOver(mBinding.Birthday.getText().toString())) {
                showHideFieldsForAge13AndOver(false);
                enableSubmitBtn();
             }
             else {
                showHideFieldsForAge13AndOver(true);
                disableSubmitBtn();
             }
        }
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure, showing that rule's
     * message and moving focus to the field at fault. The order is: each required field non-empty,
     * email format, the agreement checkbox, password length and strength, first and last name
     * length, username minimum, maximum and content, then age. Only when all pass are the
     * username, email, password and birthdate strings pushed into the view model and true
     * returned.
     */
    private boolean areInputsValid()
    {
        AppLog.d(TAG, "in validateInputs()");

        // If any required view is missing from the binding the method returns false without a
        // message, so submission silently does nothing.
        if ((mBinding != null) && (mBinding.username != null) && (mBinding.firstname != null) && (mBinding.lastname != null) &&
                (mBinding.email != null) && (mBinding.password != null) && (mBinding.Birthday != null) &&
                (mBinding.agreementCbx != null))
        {
            // Emptiness checks run first for first name, last name, username, email, password and
            // birthday, all with the same all-fields-required message.
            if (TextUtils.isEmpty(mBinding.firstname.getText().toString()))
            {
                mBinding.errorMsgTxt.setText(getResources().getString(R.string.error_allfields_required));
                mBinding.firstname.requestFocus();
                return false;
            }
            else if (TextUtils.isEmpty(mBinding.lastname.getText().toString()))
            {
                mBinding.errorMsgTxt.setText(getResources().getString(R.string.error_allfields_required));
                mBinding.lastname.requestFocus();
                return false;
            }
            else if (TextUtils.isEmpty(mBinding.username.getText().toString()))
            {
                mBinding.errorMsgTxt.setText(getResources().getString(R.string.error_allfields_required));
                mBinding.username.requestFocus();
                return false;
            }
            else if (TextUtils.isEmpty(mBinding.email.getText().toString()))
            {
                mBinding.errorMsgTxt.setText(getResources().getString(R.string.error_allfields_required));
                mBinding.email.requestFocus();
                return false;
            }
            else if (TextUtils.isEmpty(mBinding.password.getText().toString()))
            {
                mBinding.errorMsgTxt.setText(getResources().getString(R.string.error_allfields_required));
                mBinding.password.requestFocus();
                return false;
            }
            else if (TextUtils.isEmpty(mBinding.Birthday.getText().toString()))
            {
                mBinding.errorMsgTxt.setText(getResources().getString(R.string.error_allfields_required));
                mBinding.Birthday.requestFocus();
                return false;
            }
            else if (!SignUpUtil.isEmailValid(this, mBinding.email.getText().toString()))
            {
                mBinding.errorMsgTxt.setText(getResources().getString(R.string.error_email_invalid));
                mBinding.email.requestFocus();
                return false;
            }
            else if(!mBinding.agreementCbx.isChecked()) {
                AndroidUtils.makeAndShowToast(this,
                        R.string.error_need_agreement,
                        Toast.LENGTH_LONG
                );
                return false;
            }
            else if (!SignUpUtil.isPasswordLongEnough(this, mBinding.password.getText().toString()))
            {
                mBinding.errorMsgTxt.setText(getResources().getString(R.string.error_password_too_short));
                mBinding.password.requestFocus();
                return false;
            }
            else if (!SignUpUtil.isPasswordSecure(this, mBinding.password.getText().toString()))
            {
                mBinding.errorMsgTxt.setText(getResources().getString(R.string.error_password_insecure));
                mBinding.password.requestFocus();
                return false;
            }
            else if (!SignUpUtil.isStringValidAndEqualToOrUnder30Chars(mBinding.firstname.getText().toString()))
            {
                mBinding.errorMsgTxt.setText(getResources().getString(R.string.error_firstname_too_long));
                mBinding.firstname.requestFocus();
                return false;
            }
            else if (!SignUpUtil.isStringValidAndEqualToOrUnder30Chars(mBinding.lastname.getText().toString()))
            {
                mBinding.errorMsgTxt.setText(getResources().getString(R.string.error_lastname_too_long));
                mBinding.lastname.requestFocus();
                return false;
            }
            else if (!SignUpUtil.isUsernameLongEnough(this, mBinding.username.getText().toString()))
            {
                mBinding.errorMsgTxt.setText(getResources().getString(R.string.error_username_too_short));
                mBinding.username.requestFocus();
                return false;
            }
            else if (!SignUpUtil.isUsernameNotTooLong(this, mBinding.username.getText().toString()))
            {
                mBinding.errorMsgTxt.setText(getResources().getString(R.string.error_username_too_long));
                mBinding.username.requestFocus();
                return false;
            }
            else if (!SignUpUtil.isUsernameContentValid(this, mBinding.username.getText().toString()))
            {
                mBinding.errorMsgTxt.setText(getResources().getString(R.string.error_username_invalid));
                mBinding.username.requestFocus();
                return false;
            }


            else if(!SignUpUtil.isAge13andOver(mBinding.Birthday.getText().toString())) {
                // Reached only when every earlier rule passed; this repeats the age check so a
                // birthdate typed or changed without passing through validateBirthdate still
                // blocks submission.
                mBinding.errorMsgTxt.setText(getResources().getString(R.string.error_mustBe13AndOver));
                mBinding.Birthday.requestFocus();
                showHideFieldsForAge13AndOver(true);
                return false;
            }
            else {
                showHideFieldsForAge13AndOver(false);
            }
        }
        else
        {
            return false;
        }

        // These four strings are what the view model sends during CALL_TRIAL_LOGIN; the birthdate
        // is passed in the MM/dd/yyyy form written by updateLabel.
        mViewModel.setInputs( mBinding.username.getText().toString(),
                mBinding.email.getText().toString(),
                mBinding.password.getText().toString(),
                mBinding.Birthday.getText().toString());

        return true;
    }

    /**
     * Shows a one-time notice for each forced-logout reason recorded by the account manager. Each
     * flag is cleared right after its dialog is shown, so the notice does not return on the next
     * resume, and both dialogs can appear in the same resume.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        AppLog.d(TAG, "onResume()");
        
        if (mAccountManager.isUserLoggedOutDueToMaxSessions())
        {
            ColoredBorderBaseDialogFragment dialog = ColoredBorderBaseDialogFragment.newInstance(
                    getResources().getString(R.string.alert),
                    getResources().getString(R.string.hang_error_max_sessions_exceeded),
                    getResources().getString(R.string.welvanex_sdk_ok),
                    null, null);
            dialog.show(getSupportFragmentManager(), "maxsessionsdialog");
            mAccountManager.setUserLoggedOutDueToMaxSessions(false);
        }
        
        if (mAccountManager.isUserLoggedOutDueToOutsideUS())
        {
            ColoredBorderBaseDialogFragment dialog = ColoredBorderBaseDialogFragment.newInstance(
                    getResources().getString(R.string.alert),
                    getResources().getString(R.string.hang_error_outOfUS_logoutUser),
                    getResources().getString(R.string.welvanex_sdk_ok),
                    null, null);
            dialog.show(getSupportFragmentManager(), "useroutsideUSdialog");

            mAccountManager.setUserLoggedOutDueToOutsideUS(false);

        }
    }

    @Override
    protected void onDestroy()
    {
        AppLog.d(TAG, "CreateFreeAccountActivity - onDestroy()");
        super.onDestroy();
    }

    /**
     * Marks the activity as visible for the rationale-dialog check in
     * requestGeoLocationAccessPermissions.
     */
    @Override
    protected void onStart() {
        super.onStart();
        AppLog.e(TAG, "onStart()");
        isLoginActivityRunning = true;
    }


    /**
     * Clearing the flag here makes requestGeoLocationAccessPermissions skip its dialog while the
     * activity is stopped; when skipped, no permission request follows either.
     */
    @Override
    protected void onStop() {
        super.onStop();
        AppLog.d(TAG, "onStop()");
        AppLog.d("touchedactivity", "createfreeaccountactivity - onstop()");
        isLoginActivityRunning = false;
    }

    /**
     * Disabling also dims the button to 30% alpha as the visual cue; both helpers do nothing while
     * the binding or button is null.
     */
    private void disableSubmitBtn()
    {
        if ((mBinding!=null) && (mBinding.createFreeAccount !=null))
        {
            mBinding.createFreeAccount.setEnabled(false);
            mBinding.createFreeAccount.setAlpha(0.3f);
        }
    }

    private void enableSubmitBtn()
    {
        if ((mBinding!=null) && (mBinding.createFreeAccount !=null))
        {
            mBinding.createFreeAccount.setEnabled(true);
            mBinding.createFreeAccount.setAlpha(1.0f);
        }
    }

    /**
     * First step after sign-up succeeds. When the geolocation feature is on, GPS presence is
     * recorded in GeoLocationUtil. With the feature on and GPS present, the flow either asks for
     * location permission or, if already granted, marks tracking allowed and starts the location
     * service. With the feature off or no GPS, it goes straight to gotoLastStep_startHang. Every
     * branch, apart from the rationale dialog being skipped, ends in gotoLastStep_startHang.
     */
    protected void startGeoLocationService()
    {
        AppLog.e(TAG, "startGeoLocationService()");
        if (FeatureUtil.getIsGeoLocationEnabled())
        {
            if (deviceHasGPS())
            {
                AppLog.e(TAG, "startGeoLocationService() - device has GPS");
                GeoLocationUtil.getInstance().setDoesDeviceHaveGPS(true);
            }
            else
            {
                AppLog.d(TAG, "startGeoLocationService() - device has NO GPS");
                GeoLocationUtil.getInstance().setDoesDeviceHaveGPS(false);
            }
        }

        // The feature flag and GPS check are evaluated again here, so deviceHasGPS can run twice
        // in one call.
        if ((FeatureUtil.getIsGeoLocationEnabled()) && (deviceHasGPS()))
        {
            if (!areGeoLocationAccessPermissionsGranted())
            {
                AppLog.d(TAG, "startGeoLocationService() - permissions not granted");
                requestGeoLocationAccessPermissions();
            }
            else
            {
                AppLog.d(TAG, "startGeoLocationService() - locations permissions are granted");
                GeoLocationUtil.getInstance().setuserAllowsGeolocationTracking(true, this);
                initiateLocationUpdatesService();
            }
        }
        else
        {
            gotoLastStep_startHang();
        }
    }

    /**
     * Asks the package manager whether the device declares the GPS location feature; this reflects
     * hardware support, not whether location is switched on.
     */
    private boolean deviceHasGPS()
    {
        AppLog.d(TAG, "deviceHasGPS()");
        return getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS);
    }

    /**
     * Starts LocationUpdatesService and then moves straight to the final step without waiting for
     * any location result.
     */
    private void initiateLocationUpdatesService()
    {
        AppLog.d(TAG, "initiateLocationUpdatesService()");
        Intent i = new Intent(this, LocationUpdatesService.class);
        startService(i);
        gotoLastStep_startHang();
    }

    /**
     * Only ACCESS_FINE_LOCATION is checked, the same permission requested below.
     */
    private boolean areGeoLocationAccessPermissionsGranted()
    {
        AppLog.d(TAG, "areGeoLocationAccessPermissionsGranted()");

        return ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * shouldShowRequestPermissionRationale is false both before the first request and after the
     * user chose not to be asked again; GeoLocationUtil's asked-before flag tells these apart.
     * Asked before with no rationale wanted skips straight to the final step; otherwise a
     * non-cancelable rationale dialog is shown and its OK button starts the system permission
     * prompt.
     */
    private void requestGeoLocationAccessPermissions()
    {
            AppLog.i(TAG, "Displaying permission rationale to provide additional context.");

            // Provide an additional rationale to the user. This would happen if the user denied the
            // request previously, but didn't check the "Don't ask again" checkbox.

            boolean shouldProvideRationale =
                    ActivityCompat.shouldShowRequestPermissionRationale(this,
                            Manifest.permission.ACCESS_FINE_LOCATION);

            AppLog.d("dontshowagain", "shouldProvideRationale is: " + shouldProvideRationale);
            // The asked-before flag is set in onRequestPermissionsResult, so on the very first
            // attempt this condition is false and the rationale is shown.
            if (!shouldProvideRationale && GeoLocationUtil.getInstance().hasGeoLocationPermissionEverBeenAsked()) {
                // Don't show text prop to enable geolocation.
                gotoLastStep_startHang();
            } else {
                // Show the rationale, then request the permission once the user confirms.
                if (isLoginActivityRunning) {
                    // setCancelable(false) leaves OK as the only way out, so the permission
                    // request, and through its result the final step, always follows a shown
                    // dialog.
                    new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.MyAlertDialogTheme))
                            .setTitle(R.string.geolocationRationale_title)
                            .setMessage(R.string.geolocationRationale)
                            .setCancelable(false)
                            .setPositiveButton(R.string.welvanex_sdk_ok, (dialog, which) -> {
                                dialog.dismiss();
                                ActivityCompat.requestPermissions(CreateFreeAccountActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_GEOLOCATION_PERMISSIONS_REQUEST_CODE);
                            })
                            .show();
                }
            }
    }

    /**
     * Handles only the location request code; anything else goes to the superclass. The
     * asked-before flag is set first so later attempts can tell a permanent denial apart from a
     * first request. An empty grantResults array, as when the prompt is interrupted, counts as a
     * denial. Granted starts the location service, which leads on to the final step; denied
     * records that tracking is not allowed and goes to the final step directly.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        AppLog.d(TAG, "in onRequestPermissionResult() -");
        if (requestCode == REQUEST_GEOLOCATION_PERMISSIONS_REQUEST_CODE) {
            GeoLocationUtil.getInstance().setHasGeoLocationPermissionEverBeenAsked(true);
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED))
            {
                GeoLocationUtil.getInstance().setuserAllowsGeolocationTracking(true, this);
                initiateLocationUpdatesService();
            }
            else
            {
                GeoLocationUtil.getInstance().setuserAllowsGeolocationTracking(false, this);
                gotoLastStep_startHang();
            }
        }
        else
        {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    /**
     * A non-null user means sign-up produced a signed-in account and starts the geolocation and
     * onboarding path; a null user only hides the error text and leaves the form in place.
     */
    @Override
    public void onCurrentUserUpdate(User user)
    {
        if (user != null)
        {
            AppLog.d(TAG, "onCurrentUserUpdate()");
            onSuccessfulSignUp();
        }
        else
        {
            AppLog.e(TAG, "(onCurrentUserUpdate) Failed?? Now what");
            if (mBinding != null) {
                mBinding.errorMsgTxt.setVisibility(View.INVISIBLE);
            }
        }

    }


    /**
     * Hides any error text and reports the completed registration for this user through
     * DeepLinkApi; it does not start any navigation itself.
     */
    @Override
    public void onNewUserSignUp(User user) {
        AppLog.d(TAG, "onNewUserSignUp()");
        if (mBinding != null) {
            mBinding.errorMsgTxt.setVisibility(View.INVISIBLE);
        }
        DeepLinkApi.with(this).fireRegistrationComplete(user);
    }

    /**
     * Continues after a successful sign-up by starting the geolocation step, which ends in
     * gotoLastStep_startHang.
     */
    private void onSuccessfulSignUp() {
        AppLog.d(TAG, "onSuccessfulSignUp(). setting isUserSignedIn=true");

        startGeoLocationService();

    }

    /**
     * Final step of the post-sign-up flow. The listeners are removed first so later
     * account-manager updates cannot start the geolocation and onboarding path a second time. Then
     * either referral-code entry opens or the onboarding completion is posted; this activity is
     * not finished here.
     */
    private void gotoLastStep_startHang()
    {
        AppLog.d(TAG, "gotoLastStep_startHang()");
        mAccountManager.removeOnCurrentUserChangedListener(this);
        mAccountManager.removeOnUserSignedUpListener(this);

        // When referral freebies are enabled, EnterReferralCodeActivity is opened instead and
        // postOnboardingCompleted is not called from here.
        if (FeatureUtil.gethasFreebiesForFriendReferral())
        {
            Intent intent = EnterReferralCodeActivity.newIntent(CreateFreeAccountActivity.this);
            startActivity(intent);
        }
        else
        {
            postOnboardingCompleted();
        }


    }




    /**
     * Reports onboarding to the API only when a positive video_pct preference is stored, then
     * opens exactly one next screen. With video_pct 0, the default, home opens at once. With a
     * positive value the request is sent asynchronously: a successful response awarding points
     * opens OnboardingCompleteActivity with that count, and zero points, an error status or a
     * network failure open home.
     */
    private void postOnboardingCompleted() {
        AppLog.d(TAG, "(postOnboardingCompleted) Running final onboarding completion activity.");

        final SharedPreferences prefs = PreferencesManager.getPreferences(PreferencesManager.Preferences.DEFAULT);
        // Missing preference reads as 0.0, which takes the direct-to-home branch.
        final float VID_PERCENT = prefs.getFloat("video_pct", 0.0f);

        if (VID_PERCENT > 0.0) {
            AppLog.d(TAG, "(postOnboardingCompleted) Posting action to Thor API to indicate onboarding is complete");
            AuthApi api = ThorApiClient.getClient().create(AuthApi.class);
            // enqueue runs the call off the main thread and delivers onResponse or onFailure
            // later, so this method returns before any navigation happens on this path.
            api.doAction(new AuthApi.ActionRequest(ACTION_ONBOARDING)).enqueue(new Callback<AuthApi.ActionResponse>() {
                @Override
                public void onResponse(Call<AuthApi.ActionResponse> call, Response<AuthApi.ActionResponse> response) {
                    if (response.isSuccessful()) {
                        final AuthApi.ActionResponse actionResponse = response.body();

                        AppLog.d(TAG, String.format("(postOnboardingCompleted) Earned {%1$d} points", actionResponse.mPointsAwarded));

                        // Points above zero get the onboarding-complete screen with the count
                        // passed along; zero or negative points go straight home.
                        if (actionResponse.mPointsAwarded > 0) {
                            startActivity(OnboardingCompleteActivity.newIntent(CreateFreeAccountActivity.this, actionResponse.mPointsAwarded));
                        } else {
                            Intent intent = HomeActivity.newIntent(CreateFreeAccountActivity.this);
                            startActivity(intent);
                        }
                    } else {
                        AppLog.e(TAG, "(postOnboardingCompleted) Could not award points for onboarding. Error code: " + response.code() + ", Error Msg: " + response.message());
                        Intent intent = HomeActivity.newIntent(CreateFreeAccountActivity.this);
                        startActivity(intent);
                    }
                }

                // A transport failure, or a null throwable logged as "<null>", still opens home,
                // so the user is not left on this screen when the call fails.
                @Override
                public void onFailure(Call<AuthApi.ActionResponse> call, Throwable t) {
                    String errorMsg = (t != null) ? t.getMessage() : "<null>";
                    AppLog.e(TAG, "(postOnboardingCompleted) Could not award points for onboarding. Error Msg: " + errorMsg);
                    Intent intent = HomeActivity.newIntent(CreateFreeAccountActivity.this);
                    startActivity(intent);
                }
            });
        } else {
            final Intent intent = HomeActivity.newIntent(this);
            startActivity(intent);
        }
    }

    private void showHideFieldsForAge13AndOver(boolean show) {
    }

}
