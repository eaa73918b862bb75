/*
 * Shows an untitled dialog with a transparent window, whose layout is data-bound to a
 * DigitalTicketViewModel built from the channel id and more-info URL. The dialog serves as that
 * view model's TicketViewModelListener. When validation starts it hides the keyboard. On success
 * it reports onTicketValid to the caller's TicketValidationListener and dismisses. On cancel it
 * runs back handling and then reports onTicketInvalid. The close button only dismisses and does
 * not notify the caller's listener.
 */
package com.welvanex.hangtime.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.OnRebindCallback;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.databinding.ActivityDigitalTicketBinding;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.LayoutUtil;
import com.welvanex.hangtime.viewmodel.activity.DigitalTicketViewModel;

public class DigitalTicketDialog extends Dialog implements DigitalTicketViewModel.TicketViewModelListener {
    private final String moreInfoUrl;
    private final int channelid;
    private final TicketValidationListener ticketValidationListener;
    private static final String TAG = DigitalTicketDialog.class.getSimpleName();


    private String mTitle;

    private String mMsg;

    private String mButtonOkText;

    private String mButtonCancelText;

    // Extra parameters
    private Bundle mReturnParams;


    private SpannableStringBuilder mSpannableMsg;

    private TextView titleTextView;

    private TextView messageTextView;

    private Button dialogOkButton;

    private Button dialogCancelButton;

    FrameLayout dialogContent;

    ImageView closeButton;

    private DigitalTicketViewModel mViewModel;
    /**
     * Kept only so that hideKeyboard can be given the context the dialog was created with.
     */
    private Context activityContext;




    /**
     * Only stores its arguments; the view model that uses channelid and moreInfoUrl is built
     * later, in onCreate.
     */
    public DigitalTicketDialog(Context context, String moreInfoUrl, int channelid,
                               TicketValidationListener ticketValidationListener) {
        super(context);
        this.activityContext = context;
        this.ticketValidationListener = ticketValidationListener;
        this.moreInfoUrl = moreInfoUrl;
        this.channelid = channelid;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before any content is set, so this block has to stay
        // ahead of both setContentView calls.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            //If you want it to be cancel-able so let it be.
            setCanceledOnTouchOutside(false);
        }

      setContentView(R.layout.activity_digital_ticket);
        //DataBindings
        ActivityDigitalTicketBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.activity_digital_ticket, null, false);
        // The binding's root replaces the content set just above, so later findViewById calls
        // resolve against the data-bound hierarchy.
        setContentView(binding.getRoot());
        mViewModel = new DigitalTicketViewModel(getContext(), this, channelid, moreInfoUrl);
        binding.setViewModel(mViewModel);
        // Before each rebind, starts a 120 ms AutoTransition on the root, so layout changes caused
        // by new view model values are animated rather than applied at once.
        binding.addOnRebindCallback(new OnRebindCallback() {
            @Override
            public boolean onPreBind(ViewDataBinding binding) {
                AutoTransition transition = new AutoTransition();
                transition.setDuration(120);
                TransitionManager.beginDelayedTransition((ViewGroup) binding.getRoot(), transition);
                return super.onPreBind(binding);
            }
        });
        // Looked up after the bound root is set; an earlier lookup would search a hierarchy that
        // is no longer shown.
        closeButton = findViewById(R.id.activity_ticket_exit_button);
        closeButton.setOnClickListener(
                view -> dismiss()
        );

    }



    public void setSpannableMsg(SpannableStringBuilder spannableMsg) {
        this.mSpannableMsg = spannableMsg;

    }



    @Override
    public void onAttemptingValidation() {
        //Hide keyboard
        LayoutUtil.hideKeyboard(this, activityContext);
    }

    @Override
    public void onValidationSuccess() {
        AppLog.d(TAG, "onValidationSuccess");
        ticketValidationListener.onTicketValid();
        dismiss();
    }

    @Override
    public void onCancel() {
        // Back handling goes first, so the dialog closes before the caller hears onTicketInvalid.
        onBackPressed();
        AppLog.d(TAG, "oncancel");
        ticketValidationListener.onTicketInvalid();
    }

    public interface TicketValidationListener {
        void onTicketValid();
        void onTicketInvalid();
    }

}
