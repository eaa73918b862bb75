package com.welvanex.hangtime.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.util.AndroidUtils;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.LayoutUtil;

/**
 * This fragment is a simple dialog box based in the modal that has a colored border and a modal style
 * background
 *
 */
public class ColoredBorderBaseDialogFragment extends DialogFragment {

    /**
     * Tag used for this dialog's AppLog output.
     */
    private static final String TAG = ColoredBorderBaseDialogFragment.class.getSimpleName();

    // Argument for setting the title
    private static final String ARG_TITLE = "dialog.title";

    // Argument for setting the message
    private static final String ARG_MSG = "dialog.msg";

    // Argument for the ok button text
    private static final String ARG_BUTTON_OK_TEXT = "dialog.ok.buttontext";

    // Arguments in case you use a cancel button (OPTIONAL)
    private static final String ARG_BUTTON_CANCEL_TEXT = "dialog.cancel.buttontext";

    // Arguments of a parameter callback on the press of the buttons
    public static final String ARG_PRMTR_CALLBACK = "dialog.parametercallback";

    // Arguments in case you want to return parameters from the dialog back to the main activity
    private static final String ARG_RETURN_PARAMS = "dialog.return_params";

    // Saved state key for the request code
    private static final String STATE_REQUEST_CODE = "dialog.request_code";

    // Extra return parameters
    public static final String EXTRA_RETURN_PARAMS = "dialog.return_params";

    /**
     * Close button offset in dp. It is converted to pixels and applied to the top and right
     * margins only when the square border is used, so 0 dp gives 0 px margins.
     */
    private static final int MARGIN_CLOSE_BUTTON_SQ_BORDER = 0;

    // Private params of text strings to display
    private String mTitle;

    private String mMsg;

    private String mButtonOkText;

    private String mButtonCancelText;

    // Request code for the current dialog
    private int mRequestCode = 0;

    /**
     * Default title alignment. It is applied only when a non-empty title is given; the fallback
     * title keeps the layout's gravity.
     */
    private int mTitleGravity = Gravity.CENTER;

    /**
     * Content size in pixels, written straight into the container's layout params. 0 means unset
     * and keeps the layout's size, while MATCH_PARENT and WRAP_CONTENT are non-zero and so are
     * applied.
     */
    private int mWidth = 0;

    private int mHeight = 0;

    /**
     * When true, onCreateView swaps in the rectangle background and moves the close button.
     */
    private boolean mSquareBorder = false;

    // Extra parameters
    private Bundle mReturnParams;

    // Callback of parameter pressed
    private parameterCallback mparameterCallback;

    // Listeners
    private Callbacks mListener;

    // For styling directly the spannable message into the dialog
    private SpannableStringBuilder mSpannableMsg = null;

    private TextView titleTextView;

    private TextView messageTextView;

    private Button dialogOkButton;

    private Button dialogCancelButton;

    FrameLayout dialogContent;

    ImageView closeButton;


    /**Instantiates a new dialog with the params specified
     * * @param title the title for the modal dialog
     * @param msg  message of the dialog
     * @param okButtonText  ok button text string
     * @param params in case to return some parameters
     * @return the new dialog fragment initialized
     */
    public static ColoredBorderBaseDialogFragment newInstance(String title, String msg, String okButtonText, Bundle params){

        // Every value goes into the arguments Bundle so the same content comes back when the
        // fragment is recreated. No cancel text is stored here, so the cancel button stays hidden.
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_MSG, msg);
        args.putString(ARG_BUTTON_OK_TEXT, okButtonText);
        args.putBundle(ARG_RETURN_PARAMS, params);

        ColoredBorderBaseDialogFragment fragment = new ColoredBorderBaseDialogFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**Instantiates a new dialog with the params specified and a cancel button
     * * @param title the title for the modal dialog
     * @param msg  message of the dialog
     * @param okButtonText  ok button text string
     * @param cancelButtonText  cancel button text string
     * @param params in case to return some parameters
     * @return the new dialog fragment initialized
     */
    public static ColoredBorderBaseDialogFragment newInstance(String title, String msg, String okButtonText,
                                                              String cancelButtonText, Bundle params){

        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_MSG, msg);
        args.putString(ARG_BUTTON_OK_TEXT, okButtonText);
        args.putString(ARG_BUTTON_CANCEL_TEXT, cancelButtonText);
        args.putBundle(ARG_RETURN_PARAMS, params);

        ColoredBorderBaseDialogFragment fragment = new ColoredBorderBaseDialogFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**Instantiates a new dialog with the params specified and parameters callback
     * * @param title the title for the modal dialog
     * @param msg  message of the dialog
     * @param okButtonText  ok button text string
     * @param cancelButtonText  cancel button text string
     * @param params in case to return some parameters
     * @param callback with callbacks in ok and cancel
     * @return the new dialog fragment initialized
     */
    public static ColoredBorderBaseDialogFragment newInstance(String title, String msg, String okButtonText,
                                                              String cancelButtonText, Bundle params,
                                                              parameterCallback callback){

        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_MSG, msg);
        args.putString(ARG_BUTTON_OK_TEXT, okButtonText);
        args.putString(ARG_BUTTON_CANCEL_TEXT, cancelButtonText);
        args.putBundle(ARG_RETURN_PARAMS, params);
        // Stored as a Parcelable so the callback is restored with the other arguments on
        // recreation.
        args.putParcelable(ARG_PRMTR_CALLBACK, callback);

        ColoredBorderBaseDialogFragment fragment = new ColoredBorderBaseDialogFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Missing keys read as null, and a null or empty button text later hides that button.
        if(getArguments() != null){
            mTitle = getArguments().getString(ARG_TITLE);
            mMsg = getArguments().getString(ARG_MSG);
            mButtonOkText = getArguments().getString(ARG_BUTTON_OK_TEXT);
            mButtonCancelText = getArguments().getString(ARG_BUTTON_CANCEL_TEXT);
            mReturnParams = getArguments().getBundle(ARG_RETURN_PARAMS);
            mparameterCallback = getArguments().getParcelable(ARG_PRMTR_CALLBACK);
        }
        if(savedInstanceState != null){
            mRequestCode = savedInstanceState.getInt(STATE_REQUEST_CODE, mRequestCode);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // This is the frame with the border and close button; the message layout is inflated into
        // its content container below.
        View v = inflater.inflate(R.layout.dialog_with_border, container, false);

        closeButton = v.findViewById(R.id.modal_close_button);
        closeButton.setOnClickListener(
                view -> onClose()
        );
        dialogContent = v.findViewById(R.id.modal_content_container);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The content view is built before the size overrides, so a subclass's
        // getDialogContentView still gets the width and height applied to the container.
        dialogContent.addView(getDialogContentView(inflater, dialogContent), lp);

        // Only non-zero sizes override the layout. For example, mWidth 600 and mHeight 0 set the
        // width to 600 px and keep the layout height.
        if(mWidth != 0 || mHeight != 0){
            ViewGroup.LayoutParams params = dialogContent.getLayoutParams();
            if(mWidth != 0){
                params.width = mWidth;
            }
            if(mHeight != 0){
                params.height = mHeight;
            }
            dialogContent.setLayoutParams(params);
        }

        if(mSquareBorder){
            v.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.modal_rectangle_with_background));
            // Move a little the image in the x edge and the y edge to get a more desired visuals to
            // our document
            ConstraintLayout.LayoutParams iwLayoutParams = (ConstraintLayout.LayoutParams) closeButton.getLayoutParams();
            iwLayoutParams.topMargin = iwLayoutParams.rightMargin =
                    LayoutUtil.dpToPixel(getContext(), MARGIN_CLOSE_BUTTON_SQ_BORDER);
            closeButton.setLayoutParams(iwLayoutParams);
        }

        // Avoid the dialog to see a shadow border when occupying the whole screan
        if(getDialog() != null && getDialog().getWindow() != null){
            // A transparent window background leaves only the layout's own border drawable
            // visible.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            // Only the buttons or the close icon dismiss the dialog, never a tap outside it.
            getDialog().setCanceledOnTouchOutside(false);
        }

        return v;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Results tied to a request code reach the host activity only if it implements Callbacks.
        if (context instanceof Callbacks) {
            mListener = (Callbacks) context;
        } else {
            mListener = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drop the host reference so it is neither used nor held after detaching.
        mListener = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_REQUEST_CODE, mRequestCode);
    }

    /**
     * A non-zero code routes results to the host's Callbacks when no target fragment is set; 0
     * means no result is sent.
     */
    public void setRequestCode(int requestCode) {
        mRequestCode = requestCode;
    }

    /**
     * Sets a message for the dialog
     *
     * @param spannableMsg spannable string object
     */
    public void setSpannableMsg(SpannableStringBuilder spannableMsg) {
        this.mSpannableMsg = spannableMsg;

        // Before the view exists the message is only stored and later applied by
        // getDialogContentView; once added, the text view is updated directly.
        if(isAdded()){
            messageTextView.setGravity(Gravity.LEFT);
            messageTextView.setText(mSpannableMsg);
        }

    }

    /**
     * Sets gravity of the title to show it in different places (start, end or center in default)
     *
     * @param titleGravity  gravity of the title
     */
    public void setTitleGravity(int titleGravity) {
        this.mTitleGravity = titleGravity;

        if(isAdded()){
            titleTextView.setGravity(mTitleGravity);
        }

    }

    public int getWidth() {
        return mWidth;
    }

    /**
     * Sets the width of the container
     * @param width width of the container (FrameLayout modal_content_container)
     */
    public void setWidth(int width) {
        this.mWidth = width;

        // A width of 0 is stored but leaves the live view's current width in place.
        if(isAdded() && mWidth != 0){
            // The container's layout params must be FrameLayout params for this cast.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) dialogContent.getLayoutParams();
            params.width = mWidth;
            dialogContent.setLayoutParams(params);
        }

    }

    public int getHeight() {
        return mHeight;
    }

    /**
     * Sets the height of the container
     * @param height height of the container (FrameLayout modal_content_container)
     */
    public void setHeight(int height) {
        this.mHeight = height;

        if(isAdded() && mHeight != 0){
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) dialogContent.getLayoutParams();
            params.height = mHeight;
            dialogContent.setLayoutParams(params);
        }

    }

    public boolean isSquareBorder() {
        return mSquareBorder;
    }

    /**
     * Sets the dialog with a square border instead of the round one
     * @param squareBorder true to put a square border
     */
    public void setSquareBorder(boolean squareBorder) {
        this.mSquareBorder = squareBorder;

        // On a live view only the background is swapped; the close button margins are set only in
        // onCreateView.
        if(isAdded()){
            if(mSquareBorder){
                getView().setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.modal_rectangle_with_background));
            }else{
                getView().setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.modal_round_with_background));
            }
        }
    }

    /**
     * Returns the view to allow some modifications in the content view to create derived supportings
     * @param inflater the inflater of the fragment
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

        // A spannable message takes precedence over the plain message from the arguments, and it
        // is left-aligned.
        if(mSpannableMsg != null){
            messageTextView.setGravity(Gravity.LEFT);
            messageTextView.setText(mSpannableMsg);
        } else {
            messageTextView.setText(mMsg);
        }

        if(!TextUtils.isEmpty(mTitle)){
            titleTextView.setText(mTitle);
            // Reduce the size of the text if its long
            if(!TextUtils.isEmpty(mTitle) && mTitle.length() > 15){
                titleTextView.setTextSize(18);
            }

            titleTextView.setGravity(mTitleGravity);
        }else{
            // An empty or null title falls back to the generic info title.
            titleTextView.setText(AndroidUtils.getStringResources(this, R.string.generic_info_title));
        }

        if(!TextUtils.isEmpty(mButtonOkText)){
            dialogOkButton.setVisibility(View.VISIBLE);
            dialogOkButton.setText(mButtonOkText);
            dialogOkButton.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // The parameter callback runs before the result is delivered, so it
                            // sees the press even when no target or listener is set.
                            if(mparameterCallback != null){
                                mparameterCallback.onPositivePressed();
                            }

                            // Send results back to the proper activity or target fragment to manage results
                            Intent i = new Intent();
                            // The Bundle given to newInstance comes back under EXTRA_RETURN_PARAMS
                            // and may be null.
                            i.putExtra(EXTRA_RETURN_PARAMS, mReturnParams);

                            boolean close = sendResult(Activity.RESULT_OK, i);

                            if(close){
                                dismiss();
                            }

                        }
                    }
            );
        }else{
            dialogOkButton.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(mButtonCancelText)){
            dialogCancelButton.setVisibility(View.VISIBLE);
            dialogCancelButton.setText(mButtonCancelText);
            dialogCancelButton.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            if(mparameterCallback != null){
                                mparameterCallback.onNegativePressed();
                            }

                            // Send results back to the proper activity or target fragment to manage results
                            Intent i = new Intent();
                            // Cancel sends an empty Intent; the return params come back only with
                            // RESULT_OK.
                            boolean close = sendResult(Activity.RESULT_CANCELED, i);

                            if(close){
                                dismiss();
                            }

                        }
                    }
            );
        }else{
            dialogCancelButton.setVisibility(View.GONE);
        }


        return v;
    }

    protected boolean sendResult(int resultCode, Intent intent){

        // A target fragment takes precedence. The Callbacks listener is used only when there is no
        // target and mRequestCode is non-zero.
        if (getTargetFragment() != null) {
            getTargetFragment().onActivityResult(getTargetRequestCode(), resultCode, intent);
        } else if (mRequestCode != 0) {
            // This check if someone sets a request code without setting a target action
            // In this case the listener should be not null
            if(null != mListener) {
                mListener.onDialogDismissed(mRequestCode, resultCode, intent);
            }else{
                // It is a log error in this case, because we want to force the caller to set the
                // result listener
                AppLog.e(TAG, "Setting request code without listener. Ensure 'Callbacks' listener is not null");
            }

        }

        // This always returns true, so both buttons always dismiss. A subclass may override it and
        // return false to keep the dialog open.
        return true;
    }

    /**
     * Notifies the parameterCallback of a negative press, if set, and dismisses the dialog
     */
    protected void onClose(){

        // The close icon counts as a negative press for the callback but delivers no result
        // through sendResult.
        if(mparameterCallback != null){
            mparameterCallback.onNegativePressed();
        }

        dismiss();
    }

    /**
     * Extends Parcelable so an implementation can be placed in the arguments Bundle.
     */
    public interface parameterCallback extends Parcelable{

        /**
         * Method called when the positive button has been pressed
         */
        void onPositivePressed();

        /**
         * Method called when the negative button has been pressed
         */
        void onNegativePressed();
    }

    /**
     * Implemented by the host activity to receive results keyed by the request code set with
     * setRequestCode.
     */
    public interface Callbacks {

        void onDialogDismissed(int requestCode, int resultCode, Intent data);
    }


}
