/*
 * Dialog fragment that lets the user, while in a hang, edit a message and announce it as a rally
 * time through HangManager. Factory methods store the title, message, button labels and a return
 * bundle as arguments, and onCreate reads them back. onCreateView inflates a bordered frame with a
 * close button and fills its content area from getDialogContentView, which finds the views,
 * prefills the header and body, and wires the buttons. Results go to a target fragment if one is
 * set; otherwise they go to a host implementing Callbacks, and only when a nonzero request code
 * was given.
 */
package com.welvanex.hangtime.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.welvanex.hangtime.BuildConfig;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.provider.TVGuideProvider;
import com.welvanex.hangtime.util.AndroidUtils;
import com.welvanex.hangtime.util.AppLog;

public class AnnounceRallyTimeDialog extends DialogFragment {
    private static final String TAG = "AnnounceRallyTimeDialog";

    private static final String ARG_TITLE = "dialog.title";
    private static final String ARG_MSG = "dialog.msg";
    private static final String ARG_BUTTON_OK_TEXT = "dialog.ok.buttontext";
    private static final String ARG_BUTTON_CANCEL_TEXT = "dialog.cancel.buttontext";
    private static final String ARG_RETURN_PARAMS = "dialog.return_params";

    /**
     * Key for the caller's return bundle in the OK result intent; it is the same string as the
     * argument key.
     */
    public static final String EXTRA_RETURN_PARAMS = "dialog.return_params";


    private Callbacks mListener;
    private String mTitle;
    private String mMsg;
    private SpannableStringBuilder mSpannableMsg = null;
    private String mButtonOkText;
    private String mButtonCancelText;
    private Bundle mReturnParams;
    /**
     * Zero means no request code; sendResult then skips the Callbacks listener.
     */
    private int mRequestCode = 0;
    /**
     * Applied only when a non-empty title is present.
     */
    private int mTitleGravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;

    /**
     * Zero keeps the layout's own size; nonzero values override the content container's layout
     * params, in pixels.
     */
    private int mWidth = 0;
    private int mHeight = 0;

    private TextView titleTextView;

    private TextView messageTextView;

    private TextView inputHeaderTextView;

    private EditText inputEditTextView;

    private TextView dialog_inputerror;

    private Button dialogOkButton;

    private Button dialogCancelButton;

    ImageView closeButton;

    FrameLayout dialogContent;

    public AnnounceRallyTimeDialog() {
        super();
    }

    /* init methods */
    public static AnnounceRallyTimeDialog newInstance(String title, String msg, String buttonOkText, Bundle returnBundle) {

        // Stores no cancel label, so getDialogContentView hides the cancel button.
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_MSG, msg);
        args.putString(ARG_BUTTON_OK_TEXT, buttonOkText);
        args.putBundle(ARG_RETURN_PARAMS, returnBundle);

        AnnounceRallyTimeDialog fragment = new AnnounceRallyTimeDialog();
        fragment.setArguments(args);

        return fragment;
    }

    public static AnnounceRallyTimeDialog newInstance(String title, String msg, String buttonOkText, String buttonCancelText, Bundle returnBundle) {

        // Same as the OK-only factory, but with a cancel label, so both buttons are shown.
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_MSG, msg);
        args.putString(ARG_BUTTON_OK_TEXT, buttonOkText);
        args.putString(ARG_BUTTON_CANCEL_TEXT, buttonCancelText);
        args.putBundle(ARG_RETURN_PARAMS, returnBundle);

        AnnounceRallyTimeDialog fragment = new AnnounceRallyTimeDialog();
        fragment.setArguments(args);

        return fragment;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field stays null, which gives the generic title and hides both
        // buttons.
        if (getArguments() != null) {
            mTitle = getArguments().getString(ARG_TITLE);
            mMsg = getArguments().getString(ARG_MSG);
            mButtonOkText = getArguments().getString(ARG_BUTTON_OK_TEXT);
            mButtonCancelText = getArguments().getString(ARG_BUTTON_CANCEL_TEXT);
            mReturnParams = getArguments().getBundle(ARG_RETURN_PARAMS);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The view is not attached here; the fragment machinery adds the returned view itself.
        View view = inflater.inflate(R.layout.dialog_with_border, container, false);

        closeButton = view.findViewById(R.id.modal_close_button);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        dialogContent = view.findViewById(R.id.modal_content_container);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams
                (FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // The content is inflated against dialogContent so its layout params fit that container;
        // this call also fills the view fields that the setters and click handlers use later.
        dialogContent.addView(getDialogContentView(inflater, dialogContent), params);

        // Applies a size set before the view existed; the setters apply later changes directly.
        if (mWidth != 0 || mHeight != 0) {
            ViewGroup.LayoutParams lps = dialogContent.getLayoutParams();
            if (mWidth != 0) {
                lps.width = mWidth;
            }
            if (mHeight != 0) {
                lps.height = mHeight;
            }
            dialogContent.setLayoutParams(lps);
        }

        // The dialog and its window exist only when the fragment is shown as a dialog, so the
        // window tweaks are skipped when it is embedded.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

            // don't close when touching outside of frame
            getDialog().setCanceledOnTouchOutside(false);
        }


        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is kept as a listener only if it implements Callbacks; otherwise sendResult
        // cannot notify it.
        if (context instanceof Callbacks) {
            mListener = (Callbacks) context;
        } else {
            mListener = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference so that no result is delivered to a detached context.
        mListener = null;
    }

    /*
     * setters
     */
    public void setRequestCode(int value) {
        mRequestCode = value;
    }

    public void setSpannableMsg(SpannableStringBuilder msg) {
        mSpannableMsg = msg;
        // Before the fragment is added the message is only stored; getDialogContentView applies it
        // left-aligned.
        if (isAdded()) {
            messageTextView.setGravity(Gravity.LEFT);
            messageTextView.setText(mSpannableMsg);
        }
    }

    public void setTitleGravity(int titleGravity) {
        mTitleGravity = titleGravity;
        if (isAdded()) {
            titleTextView.setGravity(titleGravity);
        }
    }

    public int getWidth() {
        return mWidth;
    }

    public void setWidth(int width) {
        mWidth = width;
        // A zero width is stored but not applied, so the current layout width stays.
        if (isAdded() && mWidth != 0) {
            FrameLayout.LayoutParams lps = (FrameLayout.LayoutParams) dialogContent.getLayoutParams();
            lps.width = mWidth;
            dialogContent.setLayoutParams(lps);
        }
    }

    public int getHeight() {
        return mHeight;
    }

    public void setHeight(int height) {
        mHeight = height;
        // A zero height is stored but not applied, so the current layout height stays.
        if (isAdded() && mHeight != 0) {
            FrameLayout.LayoutParams lps = (FrameLayout.LayoutParams) dialogContent.getLayoutParams();
            lps.height = mHeight;
            dialogContent.setLayoutParams(lps);
        }
    }

    protected View getDialogContentView(LayoutInflater inflater, ViewGroup container) {
        // Protected, so a subclass can supply different content; this default inflates the
        // message-with-input layout.
        View view = inflater.inflate(R.layout.dialog_generic_message_withinput, container, false);

        titleTextView = view.findViewById(R.id.dialog_title);
        messageTextView = view.findViewById(R.id.dialog_message);
        inputHeaderTextView = view.findViewById(R.id.dialog_inputHeader);
        inputEditTextView = view.findViewById(R.id.dialog_input);
        dialog_inputerror = view.findViewById(R.id.dialog_inputerror);
        dialogOkButton = view.findViewById(R.id.dialog_ok_button);
        dialogCancelButton = view.findViewById(R.id.dialog_cancel_button);

        // Logs the four texts read from the arguments.
        AppLog.d(TAG, String.format("title: %1$s, msg=%2$s, ok=%3$s, canc=%4$s",
                mTitle, mMsg, mButtonOkText, mButtonCancelText));

        // A spannable message takes precedence over the plain one and is left-aligned.
        if (mSpannableMsg != null) {
            messageTextView.setGravity(Gravity.LEFT);
            messageTextView.setText(mSpannableMsg);
        } else {
            messageTextView.setText(mMsg);
        }

        populateHeader();

        // The body is prefilled only for build flavors whose lowercased name contains the checked
        // substring.
        if (BuildConfig.FLAVOR.toLowerCase().contains("vidgo")) {
            populateDefaultEditTextBody();
        }

        if (!TextUtils.isEmpty(mTitle)) {
            titleTextView.setText(mTitle);
            // Long titles shrink to 18sp; for example a 20-character title passes the
            // greater-than-15 test and gets the smaller size.
            if (!TextUtils.isEmpty(mTitle) && mTitle.length() > 15) {
                titleTextView.setTextSize(18);
            }
            titleTextView.setGravity(mTitleGravity);
        } else {
            // An empty title falls back to the generic info title, and the custom title gravity is
            // not applied.
            titleTextView.setText(AndroidUtils.getStringResources(this, R.string.generic_info_title));
        }

        if (!TextUtils.isEmpty(mButtonOkText)) {
            dialogOkButton.setVisibility(View.VISIBLE);
            dialogOkButton.setText(mButtonOkText);
            dialogOkButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The input is trimmed first, and the button is disabled against repeat taps;
                    // if no hang is active, nothing is announced and the button stays disabled.
                    clearMsgBoxOfSpaces();
                    view.setEnabled(false);

                    if (HangManager.getInstance().isHanging()) {
                        if (inputEditTextView != null && inputEditTextView.getText() != null && inputEditTextView.getText().toString() != null) {
                            // The announcement is the header, a blank line, then the body, for
                            // example header "A" and body "B" give "A\n\nB".
                            HangManager.getInstance().announceRallyTime(inputHeaderTextView.getText().toString() + "\n\n" + inputEditTextView.getText().toString());

                            Intent i = new Intent();
                            i.putExtra(EXTRA_RETURN_PARAMS, mReturnParams);
                            // sendResult always returns true here, so a successful announce always
                            // dismisses.
                            if (sendResult(Activity.RESULT_OK, i)) {
                                dismiss();
                            }
                        }
                    }
                }
            });
        } else {
            dialogOkButton.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(mButtonCancelText)) {
            dialogCancelButton.setVisibility(View.VISIBLE);
            dialogCancelButton.setText(mButtonCancelText);
            dialogCancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cancel sends an empty intent that carries no return params.
                    if (sendResult(Activity.RESULT_CANCELED, new Intent())) {
                        dismiss();
                    }
                }
            });
        } else {
            dialogCancelButton.setVisibility(View.GONE);
        }

        return view;
    }

    private void populateHeader() {
        // The header is built from the current username and hang name with the
        // rallytime_inputHeader format; if any of them is missing or empty, the header is cleared.
        if (AccountManager.getInstance().getCurrentUser() != null &&
                !TextUtils.isEmpty(AccountManager.getInstance().getCurrentUser().username) &&
                HangManager.getInstance().currentHang() != null &&
                !TextUtils.isEmpty(HangManager.getInstance().currentHang().name)) {
            inputHeaderTextView.setText(getResources().getString(R.string.rallytime_inputHeader, AccountManager.getInstance().getCurrentUser().username, HangManager.getInstance().currentHang().name));
        } else {
            if (inputHeaderTextView != null) {
                inputHeaderTextView.setText("");
            }
        }
    }

    private void populateDefaultEditTextBody() {
        // The input is prefilled with the friendly name of the current hang's playlist; if any
        // link in that chain is missing, the header is cleared and the input keeps its layout
        // text.
        if (AccountManager.getInstance().getCurrentUser() != null &&
                HangManager.getInstance().currentHang() != null &&
                HangManager.getInstance().currentHang().channel != null &&
                HangManager.getInstance().currentHang().channel.playerSync != null &&
                !TextUtils.isEmpty(HangManager.getInstance().currentHang().channel.playerSync.playlistId) &&
                !TextUtils.isEmpty(TVGuideProvider.getFriendlyNameFromReference(HangManager.getInstance().currentHang().channel.playerSync.playlistId))) {
            inputEditTextView.setText(getResources().getString(R.string.rallytime_defaultInput, TVGuideProvider.getFriendlyNameFromReference(HangManager.getInstance().currentHang().channel.playerSync.playlistId)));
        } else {
            if (inputHeaderTextView != null) {
                inputHeaderTextView.setText("");
            }
        }
    }

    private void clearMsgBoxOfSpaces() {
        // Only non-empty input is rewritten, trimmed of leading and trailing whitespace.
        if (inputEditTextView != null && inputEditTextView.getText() != null && !TextUtils.isEmpty(inputEditTextView.getText().toString()))
            inputEditTextView.setText(inputEditTextView.getText().toString().trim());
    }

    private boolean checkIfInputValid(String headerText, String inputText) {
        boolean isWellFormed = false;
        // The limit shown in the error is 256 minus the header length, for example a 56-character
        // header gives 200; only emptiness is tested.
        int inputLimitLength = 256 - headerText.length();
        if (TextUtils.isEmpty(inputText)) {
            dialog_inputerror.setVisibility(View.VISIBLE);
            dialog_inputerror.setText(getResources().getString(R.string.rallytime_inputTooLongError, String.valueOf(inputLimitLength)));
        } else {
            dialog_inputerror.setVisibility(View.GONE);
            isWellFormed = true;
        }
        return isWellFormed;
    }


    protected boolean sendResult(int responseCode, Intent result) {
        // first try to notify target fragment
        if (getTargetFragment() != null) {
            getTargetFragment().onActivityResult(getTargetRequestCode(), responseCode, result);
        } else {
            // Both a nonzero request code and an attached Callbacks host are required; if either
            // is missing, the result is not delivered.
            if (mRequestCode != 0 && mListener != null) {
                // next try to notify listener interface
                mListener.onDialogDismissed(mRequestCode, responseCode, result);
            }
        }
        // return true to dismiss dialog
        return true;
    }

    /**
     * Implemented by the hosting context to receive results when no target fragment is set.
     */
    public interface Callbacks {
        void onDialogDismissed(int requestCode, int responseCode, Intent result);
    }

}
