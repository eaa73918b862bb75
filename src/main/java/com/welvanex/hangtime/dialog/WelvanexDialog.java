/*
 * A modal dialog fragment that shows an optional title and message, packed into its arguments by
 * the factory methods and unpacked in onCreate. onCreateView takes the view from the superclass,
 * sets up dismissal on the root layout and close icon, hides an empty title, and sets the window
 * background and outside-touch cancelling. onStart then shrinks the title's ancestors to their
 * content width. Results go to a target fragment if one is set, otherwise to the attached context
 * through Callbacks when a nonzero request code was set.
 */
package com.welvanex.hangtime.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvanex.hangtime.R;

public class WelvanexDialog extends WelvanexBaseDialog {
    private static final String TAG = "WelvanexDialog";
    public static final String ARG_TITLE = "title";
    public static final String ARG_MSG = "msg";
    public static final String ARG_BUTTON_OK_TEXT = "ok_text";
    public static final String ARG_BUTTON_CANCEL_TEXT = "cancel_text";
    public static final String ARG_RETURN_PARAMS = "return_params";
    public static final String ARG_CANCEL_ON_OUTSIDE_PARAMS = "cancel_on_click";

    public static final String EXTRA_RETURN_PARAMS = "return_params";

    private String mTitle;
    private String mMsg;
    private SpannableStringBuilder mSpannableMsg = null;
    private String mButtonOkText;
    private String mButtonCancelText;
    /**
     * Zero means no request code was set, so sendResult skips the Callbacks route.
     */
    private int mRequestCode = 0;
    private Bundle mReturnParams;
    /**
     * Applied to the title in onCreateView, and changed later through setTitleGravity.
     */
    private int mTitleGravity = Gravity.CENTER;
    private boolean mCancelOnClickOutside;

    private TextView titleTextView;
    private TextView messageTextView;
    private Button dialogOkButton;
    private Button dialogCancelButton;
    private ImageView closeButton;

    /**
     * @param cancelOnEmptySpace whether the dialog is dismissed on a touch outside it
     */
    public static WelvanexDialog newInstance(String title, String msg, boolean cancelOnEmptySpace) {
        return newInstance(title, msg, null, cancelOnEmptySpace);
    }

    /**
     * @param cancelOnEmptySpace whether the dialog is dismissed on a touch outside it
     */
    public static WelvanexDialog newInstance(String title, String msg, String okText, boolean cancelOnEmptySpace) {
        return newInstance(title, msg, okText, null, cancelOnEmptySpace);
    }

    public static WelvanexDialog newInstance(String title, String msg, String okText, Bundle params, boolean cancelOnEmptySpace) {
        // Passes a null cancel text, so the cancel text key stays out of the arguments.
        return newInstance(title, msg, okText, null, params, cancelOnEmptySpace);
    }

    public static WelvanexDialog newInstance(String title, String msg, String okText, String cancelText, Bundle params, boolean cancelOnEmptySpace) {
        // Null or empty strings are left out of the bundle, so getString in onCreate returns null
        // for them. For example, newInstance("", "Hi", false) stores only the message and the
        // boolean, and onCreateView then hides the title.
        Bundle args = new Bundle();
        if(title!=null && !title.isEmpty()) args.putString(ARG_TITLE, title);
        if(msg!=null && !msg.isEmpty()) args.putString(ARG_MSG, msg);
        if(okText!=null && !okText.isEmpty()) args.putString(ARG_BUTTON_OK_TEXT, okText);
        if(cancelText!=null && !cancelText.isEmpty()) args.putString(ARG_BUTTON_CANCEL_TEXT, cancelText);
        if (params != null)
            args.putBundle(ARG_RETURN_PARAMS, params);
        // The boolean is always stored, so onCreate reads the caller's choice rather than a
        // default.
        args.putBoolean(ARG_CANCEL_ON_OUTSIDE_PARAMS, cancelOnEmptySpace);
        WelvanexDialog dialog = new WelvanexDialog();
        dialog.setArguments(args);
        return dialog;
    }

    private Callbacks mListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments, every field keeps its default and outside-touch cancelling stays
        // false.
        if (args != null) {
            mTitle = args.getString(ARG_TITLE);
            mMsg = args.getString(ARG_MSG);
            mButtonOkText = args.getString(ARG_BUTTON_OK_TEXT);
            mButtonCancelText = args.getString(ARG_BUTTON_CANCEL_TEXT);
            mReturnParams = args.getBundle(ARG_RETURN_PARAMS);
            mCancelOnClickOutside = args.getBoolean(ARG_CANCEL_ON_OUTSIDE_PARAMS);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view returned by super must contain root_layout, modal_close_button, dialog_title
        // and dialog_message, since each lookup below is used without a null check.
        View dialogView = super.onCreateView(inflater, container, savedInstanceState);
        LinearLayout dialogRootLayout = dialogView.findViewById(R.id.root_layout);
        // A tap anywhere on the root layout that no child consumes dismisses the dialog.
        dialogRootLayout.setOnClickListener((view)->{
            dismiss();
        });

        closeButton = dialogView.findViewById(R.id.modal_close_button);
        closeButton.setOnClickListener((view)->dismiss());

        titleTextView = dialogView.findViewById(R.id.dialog_title);
        titleTextView.setGravity(mTitleGravity);
        if (mTitle != null && !mTitle.isEmpty()) {
            titleTextView.setText(mTitle);
        } else {
            titleTextView.setVisibility(View.GONE);
        }

        messageTextView = dialogView.findViewById(R.id.dialog_message);
        // Shows a spannable message that was set before this view existed and could not be applied
        // then.
        if (mSpannableMsg != null) {
            setSpannableMsg(mSpannableMsg);
        }

        if (getDialog() != null && getDialog().getWindow() != null) {
            // A transparent window background leaves only the inflated layout visible.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().setCanceledOnTouchOutside(mCancelOnClickOutside);
        }
        return dialogView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs in onStart, when the title is attached to the dialog window and its parent chain
        // exists.
        forceWrapContent(titleTextView);
    }

    // Makes every ancestor of the view wrap its content horizontally
    protected void forceWrapContent(View v) {
        // Climbs one parent at a time and sets the parent's width to WRAP_CONTENT. The walk stops
        // at the first parent that is not a View, or at a view with no parent. For title →
        // LinearLayout → FrameLayout → window root, both layouts get WRAP_CONTENT, and the title's
        // own width is left as it is.
        do {
            ViewParent parent = v.getParent();
            if (parent == null)
                break;
            try {
                v = (View)parent;
            } catch (ClassCastException cce) {
                break;
            }
            ViewGroup.LayoutParams params = v.getLayoutParams();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        } while (v.getParent() != null);
        // One layout request on the topmost view reached re-measures the whole chain beneath it.
        v.requestLayout();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement Callbacks leaves mListener null.
        if (context instanceof Callbacks) {
            mListener = (Callbacks)context;
        } else {
            mListener = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the dialog stops referring to the host it was detached from.
        mListener = null;
    }

    @Override
    protected boolean isCanceledOnTouchOutside() {
        return mCancelOnClickOutside;
    }

    public void setRequestCode(int requestCode) {
        mRequestCode = requestCode;
    }

    public void setSpannableMsg(SpannableStringBuilder spannableMsg) {
        mSpannableMsg = spannableMsg;
        // Before the fragment is added, the message is only stored, and onCreateView applies it
        // later.
        if (isAdded()) {
            // A spannable message is left-aligned and forced visible.
            messageTextView.setGravity(Gravity.LEFT);
            messageTextView.setText(mSpannableMsg);
            messageTextView.setVisibility(View.VISIBLE);
        }
    }

    public void setTitleGravity(int gravity) {
        mTitleGravity = gravity;
        // The title view is touched only once the fragment is added. Otherwise onCreateView
        // applies the stored gravity.
        if (isAdded()) {
            titleTextView.setGravity(gravity);
        }
    }

    /**
     * A target fragment takes precedence and receives the result through onActivityResult. The
     * host's Callbacks is used only when a nonzero request code was set. Either way, the method
     * returns true.
     */
    protected boolean sendResult(int resultCode, Intent intent) {
        if (getTargetFragment() != null) {
            getTargetFragment().onActivityResult(getTargetRequestCode(), resultCode, intent);
        } else if (mRequestCode != 0) {
            mListener.onDialogDismissed(mRequestCode, resultCode, intent);
        }
        return true;
    }

    /**
     * Implemented by the host activity or context, which onAttach picks up as the listener.
     */
    public interface Callbacks {
        void onDialogDismissed(int requestCode, int resultCode, Intent data);
    }

    @Override
    protected int getLayout() {
        return R.layout.welvanex_dialog;
    }

    @Override
    protected boolean isStatusBarVisible() {
        return true;
    }

    @Override
    protected int getArrowImageViewId() {
        return R.id.ivArrow;
    }
}
