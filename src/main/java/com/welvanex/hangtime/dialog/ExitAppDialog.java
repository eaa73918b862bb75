/*
 * Builds an exit confirmation dialog with a transparent window and no title. It inflates a
 * bordered frame and places a generic title, message and button layout inside the frame's content
 * container. Text comes from the constructor and is applied once, in onCreate. Pressing OK
 * dismisses the dialog and, when the constructing context is an Activity, finishes that activity.
 * The close and cancel buttons only dismiss.
 */
package com.welvanex.hangtime.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.util.AndroidUtils;
import com.welvanex.hangtime.util.AppLog;

public class ExitAppDialog extends Dialog {
    private static final String TAG = ExitAppDialog.class.getSimpleName();

    /**
     * Forwards every argument to the five-argument constructor; the Bundle is accepted but not
     * kept.
     */
    public static ExitAppDialog newInstance(Context context, String title, String msg, String okButtonText, Bundle params) {
        return new ExitAppDialog(context, title, msg, okButtonText, params);
    }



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
    private Context activityContext;

    /**
     * Stores the texts and the context. The context is later checked to see whether OK should
     * finish an Activity.
     */
    public ExitAppDialog(Context context, String title, String msg, String okButtonText, Bundle params) {
        super(context);
        this.activityContext = context;
        this.mTitle = title;
        this.mMsg = msg;
        this.mButtonOkText = okButtonText;
    }

    /**
     * Leaves every text and activityContext null. The title therefore falls back to the generic
     * info string, the OK button is hidden, and nothing is finished.
     */
    public ExitAppDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            //If you want it to be cancel-able so let it be.
            setCanceledOnTouchOutside(false);
        }

        // Runs after the window setup, because features must be requested before content is added.
        setContentView(R.layout.dialog_with_border);
        closeButton = findViewById(R.id.modal_close_button);
        closeButton.setOnClickListener(
                view -> dismiss()
        );
        dialogContent = findViewById(R.id.modal_content_container);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The inner view comes from the overridable getDialogContentView, so a subclass can supply
        // different content inside the same bordered frame.
        dialogContent.addView(getDialogContentView(getLayoutInflater(), dialogContent), lp);


    }

    /**
     * Returns the view to allow some modifications in the content view to create derived supportings
     * @param inflater the inflater of the dialog
     * @param container the container to add the dialog content view
     * @return the inflated content view
     */
    protected View getDialogContentView(LayoutInflater inflater, ViewGroup container){
        View v = inflater.inflate(R.layout.dialog_generic_message, container, false);

        titleTextView = v.findViewById(R.id.dialog_title);
        messageTextView = v.findViewById(R.id.dialog_message);
        dialogOkButton = v.findViewById(R.id.dialog_ok_button);
        dialogCancelButton = v.findViewById(R.id.dialog_cancel_button);

        AppLog.d(TAG, String.format("title: %1$s, msg=%2$s, ok=%3$s, canc=%4$s", mTitle,
                mMsg, mButtonOkText, mButtonCancelText));

        // A spannable message takes precedence over the plain one and is left-aligned. It must be
        // set before onCreate runs to have any effect.
        if(mSpannableMsg != null){
            messageTextView.setGravity(Gravity.LEFT);
            messageTextView.setText(mSpannableMsg);
        } else {
            messageTextView.setText(mMsg);
        }

        // A null or empty title falls back to the generic info title string.
        if(!TextUtils.isEmpty(mTitle)){
            titleTextView.setText(mTitle);
        }else{
            titleTextView.setText(AndroidUtils.getStringResources(this.getContext(), R.string.generic_info_title));
        }

        if(!TextUtils.isEmpty(mButtonOkText)){
            dialogOkButton.setVisibility(View.VISIBLE);
            dialogOkButton.setText(mButtonOkText);
            dialogOkButton.setOnClickListener(
                    view -> {

                        // Close the dialog
                        dismiss();
                        // Finishes only when the context is itself an Activity; any other context
                        // leaves the app running after the dismiss.
                        if(activityContext != null && activityContext instanceof Activity) {
                            // On API 21 and above, finishAndRemoveTask also removes the task from
                            // recents. Older versions can only finish the activity.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                ((Activity) activityContext).finishAndRemoveTask();
                            } else {
                                ((Activity) activityContext).finish();
                            }
                        }
                    }
            );
        }else{
            dialogOkButton.setVisibility(View.GONE);
        }

        // mButtonCancelText is assigned by neither constructor, so in this class the cancel button
        // stays hidden.
        if(!TextUtils.isEmpty(mButtonCancelText)){
            dialogCancelButton.setVisibility(View.VISIBLE);
            dialogCancelButton.setText(mButtonCancelText);
            dialogCancelButton.setOnClickListener(

                    view -> {
                        dismiss();
                    }
            );
        }else{
            dialogCancelButton.setVisibility(View.GONE);
        }


        return v;
    }



    /**
     * Only stores the value. It is read once, while onCreate builds the content, so calls made
     * after the dialog is first shown do not change it.
     */
    public void setSpannableMsg(SpannableStringBuilder spannableMsg) {
        this.mSpannableMsg = spannableMsg;

    }

}
