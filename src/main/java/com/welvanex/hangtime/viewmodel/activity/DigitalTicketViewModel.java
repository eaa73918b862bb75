/*
 * Backs a data-bound form that redeems a digital ticket. The user enters an email and a ticket
 * code, and the code sends them with a channel id to the ticket validation endpoint. The two text
 * watchers write edits into the observable fields. The editor action and clickValidate both lead
 * to validateData, which uses requesting to refuse a second submission and tells the listener
 * about progress. The HTTP status of a failed response is mapped to a localized message in error,
 * and statuses 406 and 412 also flag the token or email field. Separately, openBrowserToUrl opens
 * the more-info URL through a browser chooser.
 */
package com.welvanex.hangtime.viewmodel.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableField;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.api.TicketApi;

import java.util.Objects;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DigitalTicketViewModel extends BaseObservable {

    private static final String TAG = "DigitalTicketViewModel";

    /**
     * Needed whenever a failed response arrives, because the error message is read through
     * getString on it.
     */
    private final Context context;
    /**
     * Optional; every call to it is null-checked.
     */
    private final TicketViewModelListener listener;
    /**
     * Sent unchanged in every validation request body.
     */
    private final int channelId;

    public ObservableField<String> email = new ObservableField<>();
    public ObservableField<String> token = new ObservableField<>();
    public ObservableField<String> error = new ObservableField<>();
    /**
     * True from the moment a request is enqueued until either callback runs; validateData returns
     * early while it is set.
     */
    public ObservableField<Boolean> requesting = new ObservableField<>();
    /**
     * Field-level error flags, set only by statuses 412 and 406 and cleared by editing or by a new
     * request.
     */
    public ObservableField<Boolean> emailError = new ObservableField<>();
    public ObservableField<Boolean> tokenError = new ObservableField<>();

    /**
     * Not final because openBrowserToUrl may prepend a scheme and keep the result.
     */
    private String moreInfoUrl;

    public TextWatcher emailWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Skips the update when the field already holds this text, so a value pushed back from
            // binding causes no extra notifyChange. A real edit clears the email error flag, so
            // the highlight goes away as soon as the user types.
            if(!Objects.equals(email.get(), editable.toString())) {
                email.set(editable.toString());
                emailError.set(false);
                notifyChange();
            }
        }
    };

    public TextWatcher tokenWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Same rule as the email watcher: only a real change is stored, and it clears
            // tokenError.
            if(!Objects.equals(token.get(), editable.toString())) {
                token.set(editable.toString());
                tokenError.set(false);
                notifyChange();
            }
        }
    };

    // Submits the form when the keyboard's "Go" action is pressed on the token field
    public TextView.OnEditorActionListener tokenEditorAction = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
            // Any other action returns false, so the framework still handles it.
            if (actionId == EditorInfo.IME_ACTION_GO) {
                clickValidate(view);
                return true;
            }
            return false;
        }
    };

    public DigitalTicketViewModel(Context context,
                                  TicketViewModelListener listener,
                                  int channelId,
                                  String moreInfoUrl){
        this.context = context;
        this.channelId = channelId;
        this.listener = listener;

        this.moreInfoUrl = moreInfoUrl;

        // The Boolean fields start as false rather than null, so hasEmailError and hasTokenError
        // can unbox them safely before any request.
        email.set(null);
        token.set(null);
        error.set(null);
        requesting.set(false);
        emailError.set(false);
        tokenError.set(false);
    }

    public boolean hasError() {
        return !TextUtils.isEmpty(error.get());
    }

    /**
     * validateData silently does nothing unless both values are non-empty.
     */
    public boolean isFormFilled() {
        return !TextUtils.isEmpty(email.get()) &&
                !TextUtils.isEmpty(token.get());
    }


    public boolean hasEmailError() {
        return emailError.get();
    }
    public boolean hasTokenError() {
        return tokenError.get();
    }


    public void clickValidate(View view) {
        validateData();
    }

    public void openBrowserToUrl(View view) {
        if(!Patterns.WEB_URL.matcher(moreInfoUrl).matches() || context == null)
            return;
        try {
            if (!moreInfoUrl.startsWith("http://") && !moreInfoUrl.startsWith("https://"))
                moreInfoUrl = "http://" + moreInfoUrl;

            Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse(moreInfoUrl));
            // Always shows a chooser, even if only one browser is installed;
            // ActivityNotFoundException is caught and shown as a long Toast.
            Intent chooser = Intent.createChooser(browserIntent, "Choose browser of your choice");
            context.startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "No application can handle this request."
                    + " Please install a web browser or check your URL.",  Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    public boolean isMoreInfoUrlPresent() {
        return !TextUtils.isEmpty(moreInfoUrl);
    }

    /**
     * Steps run in order: re-entry guard, form check, listener notification, clearing of the old
     * error state, then the asynchronous call.
     */
    public void validateData() {
        if(requesting.get()) {
            return;
        }

        if(!isFormFilled()){
            return;
        }

        if(listener != null) {
            listener.onAttemptingValidation();
        }

        // Earlier error flags and the message are cleared before sending, so a retry starts from a
        // clean form.
        requesting.set(true);
        emailError.set(false);
        tokenError.set(false);
        error.set(null);

        ThorApiClient.getClient()
                .create(TicketApi.class)
                .validate(new TicketApi.TicketBody(email.get(), token.get(), channelId))
                .enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(
                    Call<ResponseBody> c,
                    Response<ResponseBody> r) {
                // Cleared first so the user can submit again after any outcome.
                requesting.set(false);

                if(r.isSuccessful()) {
                    if(listener != null) {
                        listener.onValidationSuccess();
                    }
                    return;
                }

                int errorMsgId;

                // Each known status gets its own message, and anything else falls back to the
                // generic one. For example, 406 gives the bad-ticket-code message and sets
                // tokenError, while 500 gives error_generic.
                switch (r.code()){
                    case 401:
                        errorMsgId = R.string.ticket_modal_401_welvanexBadToken;
                        break;
                    case 400:
                        errorMsgId = R.string.error_allfields_required;
                        break;
                    case 402:
                        errorMsgId = R.string.ticket_modal_402_external_NoValidTicket;
                        break;
                    case 403:
                        errorMsgId = R.string.ticket_modal_403_badExternalToken;
                        break;
                    case 404:
                        errorMsgId = R.string.ticket_modal_404_noRedeeemedFound;
                        break;
                    case 405:
                        errorMsgId = R.string.ticket_modal_405_errorTalkingToThirdParty;
                        break;
                    case 406:
                        errorMsgId = R.string.ticket_modal_406_badTicketCode;
                        tokenError.set(true);
                        break;
                    case 412:
                        errorMsgId = R.string.ticket_modal_error_bad_email;
                        emailError.set(true);
                        break;
                    case 413:
                        errorMsgId = R.string.ticket_modal_413_needVendorFields;
                        break;
                    case 415:
                        errorMsgId = R.string.ticket_modal_415_merchTicket;
                        break;
                    case 418:
                        errorMsgId = R.string.ticket_modal_418_verifyUrlNotSet;
                        break;
                    case 429:
                        errorMsgId = R.string.ticket_modal_429_consecutiveValidations;
                        break;
                    case 409:
                        errorMsgId = R.string.ticket_modal_error_already_taken;
                        break;
                    default:
                        errorMsgId = R.string.error_generic;
                        break;
                }

                if (errorMsgId != 0){
                    error.set(context.getString(errorMsgId));
                } else {
                    error.set("response code: " + r.code() + " " + context.getString(R.string.error_generic));
                }

                // Bound views read hasError, hasEmailError and hasTokenError, so the whole
                // observable must be refreshed.
                notifyChange();
            }

            @Override
            public void onFailure(Call<ResponseBody> c, Throwable t) {
                // A network failure only clears requesting: error stays null from the reset and
                // the listener is not told.
                requesting.set(false);
            }
        });
    }

    public void clickExit(View view) {
        if(listener != null) {
            listener.onCancel();
        }
    }

    /**
     * onAttemptingValidation fires just before a request is sent, onValidationSuccess fires on any
     * successful status, and onCancel fires from clickExit.
     */
    public interface TicketViewModelListener{
        void onValidationSuccess();
        void onCancel();
        void onAttemptingValidation();
    }
}
