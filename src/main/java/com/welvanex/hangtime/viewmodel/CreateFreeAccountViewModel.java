/*
 * Collects sign-up inputs, sends them as one registration request through the AuthApi built by
 * ThorApiClient, and turns the HTTP status of the reply into a string code published on the error
 * or action LiveData. Callers must call setInputs before handlePageFlow(CALL_TRIAL_LOGIN), because
 * the request is built from whatever the input fields hold at that moment. The request runs
 * asynchronously, so handlePageFlow returns before any code is published. The inner callback later
 * writes exactly one value to error or action for each reply or failure.
 */
package com.welvanex.hangtime.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.welvanex.hangtime.api.AuthApi;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.model.Token;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.model.VidgoUser;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.TimeUtil;
import com.welvanex.hangtime.util.UpgradeUtil;
import com.welvanex.vidgo.model.VidgoSessionData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateFreeAccountViewModel extends ViewModel {

    private static final String TAG = CreateFreeAccountViewModel.class.getSimpleName();


    /**
     * Flow states; handlePageFlow acts only on CALL_TRIAL_LOGIN and throws IllegalStateException
     * for every other value, including IDLE.
     */
    public enum FreeAccountCurrentState {
        IDLE,
        CALL_TRIAL_LOGIN,
        START_NONTHOR_VIDGO_SIGNIN,
        SERVICES_BINDING,
        SERVICES_BOUND,
        REPORTING_INITIALING,
        REPORTING_INITIALING_ERROR,
        REPORTING_INITIALIZED,
        START_GEOLOCATION_SERVICES,
        REQUEST_GEOLOCATION_PERMISSIONS,
        INITIATE_LOCATIONUPDATES_SERVICE,
        GEOLOCATION_PROCESSED,
        USER_SIGNING_IN,
        USER_SIGNING_IN_ERROR,
        USER_SIGNED_IN,
        CONTENT_FETCHING,
        CONTENT_FETCHING_ERROR,
        CONTENT_FETCHED,
        PROCESS_200RESPONSE,
        PROCESS_201RESPONSE,
        PENDING,
        MISSING_INTERNET_ERROR,
        ERROR
    }

    /**
     * Values the callback writes to error; the HTTP status itself never leaves this class, only
     * one of these codes does.
     */
    public static final String ERROR_RESPONSENULL = "error_responsenull";
    public static final String ERROR_UPGRADENEEDED = "error_upgradeNeeded";
    public static final String ERROR_UNKNOWNSTATE = "error_unknownstate";

    /**
     * Each name carries the status it is set for, except ERROR_PLUSSIGNINEMAIL, which the callback
     * sets for status 405.
     */
    public static final String ERROR_400_MISSINGFIELD_OR_UNAMELENGTH = "error_400_missingfield_or_unamelength";
    public static final String ERROR_406_PROFANITY = "error_406_profanity";
    public static final String ERROR_409_USERNAMETAKEN = "error_409_usernametaken";
    public static final String ERROR_417_BADPASSWORD = "error_417_badpassword";
    public static final String ERROR_300_MULTIPLEACCOUNTSFOUNDWITHEMAIL = "error_300_multipleaccountsfoundwithemail";
    public static final String ERROR_302_EMAILEXISTS_VERIFIED_NOTLOGGEDIN = "error_302_emailexists_verified_notloggedin";
    public static final String ERROR_304_EMAILEXISTS_NOTVERIFIED = "error_304_emailexists_notverified";
    /**
     * Sent on action, not error, when the server answers 201.
     */
    public static final String ACTION_NEWUSERLISTENER = "action_newuserlistener";
    public static final String ERROR_PLUSSIGNINEMAIL = "error_plussigninemail";
    public static final String ERROR_429_REPEATEDREQUESTS = "error_429_repeatedrequests";

    /**
     * Both start as an empty string, so an observer attached before any reply first receives an
     * empty string, which carries no code.
     */
    public MutableLiveData<String> error = new MutableLiveData<>("");
    public MutableLiveData<String> action = new MutableLiveData<>("");


    /**
     * These default to empty strings, so a request made without setInputs sends empty fields
     * rather than null.
     */
    String username = "";
    String email = "";
    String password = "";
    String birthdate = "";
    String hashedPasswordToSend = "";

    public CreateFreeAccountViewModel() {
        super();
    }


    /**
     * Stores the values as given, except the birth date, which is converted through TimeUtil
     * before it is stored; the log line includes username, email and birthdate but not the
     * password.
     */
    public void setInputs(String username, String email, String password, String birthDate) {
        this.username = username;
        this.email = email;
        this.password = password;
        this.birthdate = TimeUtil.getDateAs_YYYY_MM_DD(birthDate);

        AppLog.d(TAG, "setting input - " +
                "username: " + this.username +
                "email: " + this.email +
                "birthdate: " + this.birthdate);


    }


    /**
     * AppLog runs before the switch, so even a rejected state is logged before the exception is
     * thrown.
     */
    public void handlePageFlow(FreeAccountCurrentState currentState) {

        AppLog.i(TAG, "New state: " + currentState.name());
        switch (currentState) {
            case CALL_TRIAL_LOGIN:
                makeThorVidgoLoginCall();
                break;
            default:
                throw new IllegalStateException("Illegal state: " + currentState.name());
        }
    }


    /**
     * Builds the request from the current field values, passing the same password value for both
     * password arguments, and enqueues it so the reply arrives in
     * makeThorCreateAccountLoginCallback.
     */
    private void makeThorVidgoLoginCall() {

        AppLog.d(TAG, "in makeThorVidgoLoginCall()");

        AppLog.d("pathtohca",
                "VidgoCreateFreeAccountActivity - makeThorVidgoLoginCall() .... 1 of 4"
        );



        // the password is sent unhashed
        hashedPasswordToSend = password;



        ThorApiClient.getClient()
                .create(AuthApi.class)
                .email_register(new AuthApi.LoginWithUsernameAndEmailRequest(
                        username,
                        email,
                        hashedPasswordToSend, hashedPasswordToSend,
                        this.birthdate
                )).enqueue(new makeThorCreateAccountLoginCallback());
    }



    /**
     * Returned by the getters below, each of which logs and returns its field as is; a field reads
     * null until something assigns it.
     */
    private Token acquiredToken;
    private User acquiredUser;
    private VidgoUser acquiredVidgoUser;
    private VidgoSessionData acquiredVidgoSessionData;

    public Token getAcquiredToken() {
        AppLog.d(TAG, "in getAcquiredToken() - acquiredToken: " + this.acquiredToken);
        return acquiredToken;
    }

    public User getAcquiredUser() {
        AppLog.d(TAG, "in getAcquiredToken() - getAcquiredUser: " + this.acquiredUser);
        return acquiredUser;
    }

    public VidgoUser getAcquiredVidgoUser() {
        AppLog.d(TAG, "in getAcquiredToken() - getAcquiredVidgoUser: ");
        return acquiredVidgoUser;
    }

    public VidgoSessionData getAcquiredVidgoSessionData() {
        AppLog.d(TAG, "in getAcquiredToken() - getAcquiredVidgoSessionData: ");
        return acquiredVidgoSessionData;
    }



    /**
     * Handles the registration reply with setValue rather than postValue, so it relies on Retrofit
     * delivering callbacks on the main thread, which is its default on Android.
     */
    private class makeThorCreateAccountLoginCallback implements Callback<AuthApi.Auth> {

        public void onResponse(Call<AuthApi.Auth> call, Response<AuthApi.Auth> response) {
            if (response == null) {
                AppLog.e(TAG, "makeThorVidgoLoginCallback() - response is null " + acquiredUser);
                error.setValue(ERROR_RESPONSENULL);
            } else if (UpgradeUtil.requiresUpdate(response.code())) {
                AppLog.e(TAG, "makeThorVidgoLoginCallback() - app needs upgrade " + acquiredUser);
                error.setValue(ERROR_UPGRADENEEDED);
            } else {
                // 201 is the only status that writes to action; the error value is left as it was.
                if (response.code() == 201) {
                    action.setValue(ACTION_NEWUSERLISTENER);
                    AppLog.d(TAG, "createfreeaccountviewmodel - response 201 - login flow");

                } else if (response.code() == 400) {
                    error.setValue(ERROR_400_MISSINGFIELD_OR_UNAMELENGTH);

                } else if (response.code() == 300) {
                    error.setValue(ERROR_300_MULTIPLEACCOUNTSFOUNDWITHEMAIL);

                } else if (response.code() == 302) {
                    error.setValue(ERROR_302_EMAILEXISTS_VERIFIED_NOTLOGGEDIN);

                } else if (response.code() == 304) {
                    error.setValue(ERROR_304_EMAILEXISTS_NOTVERIFIED);

                } else if (response.code() == 405) {
                    error.setValue(ERROR_PLUSSIGNINEMAIL);

                } else if (response.code() == 406) {
                    error.setValue(ERROR_406_PROFANITY);

                } else if (response.code() == 409) {
                    error.setValue(ERROR_409_USERNAMETAKEN);

                } else if (response.code() == 417) {
                    error.setValue(ERROR_417_BADPASSWORD);

                } else if (response.code() == 424) {
                    // 424 also maps to the upgrade code, whatever UpgradeUtil decides.
                    AppLog.d(TAG, "makeThorVidgoLoginCallback() - 424 - upgrade needed");
                    error.setValue(ERROR_UPGRADENEEDED);

                } else if (response.code() == 429) {
                    AppLog.d(TAG, "makeThorVidgoLoginCallback() - 429 - repeated requests");
                    error.setValue(ERROR_429_REPEATEDREQUESTS);

                } else {
                    // Catches every other status, including success codes: 200 is not 201 and is
                    // not listed, so unless UpgradeUtil flags it, a 200 reply publishes
                    // ERROR_UNKNOWNSTATE.
                    AppLog.d(TAG, "makeThorVidgoLoginCallback() - unknown response code");
                    error.setValue(ERROR_UNKNOWNSTATE);
                }
            }
        }

        @Override
        public void onFailure(Call<AuthApi.Auth> call, Throwable t) {
            // Transport failures share ERROR_UNKNOWNSTATE with unmapped statuses, so observers
            // cannot tell them apart from the code alone.
            AppLog.d(TAG, "makeThorVidgoLoginCallback() - failure response code");
            error.setValue(ERROR_UNKNOWNSTATE);
        }
    }



}
