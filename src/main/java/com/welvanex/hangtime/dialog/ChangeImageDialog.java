/*
 * Shows an AlertDialog list with a camera option and a gallery option for changing an image, and
 * reports the chosen action when the dialog closes. Tapping a row records ACTION_CAMERA or
 * ACTION_SELECT, cancelling records ACTION_CANCEL, and the dismiss delegate then passes the
 * request code and recorded action to the registered listener. show builds the dialog at most once
 * per instance.
 */
package com.welvanex.hangtime.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.adapter.DialogsItemsAdapter;

public class ChangeImageDialog
{
    public static final int ACTION_CANCEL = 0;
    public static final int ACTION_CAMERA = 1;
    public static final int ACTION_SELECT = 2;

    /**
     * This must match the length of both arrays; row index i corresponds to the actions chosen in
     * OnClickDelegate (0 camera, 1 select).
     */
    private static final int OPTION_COUNT = 2;

    private static final int[] OPTION_LABELS = new int[] {
        R.string.change_image_option_camera,
        R.string.pictures
    };

    private static final int[] OPTION_ICONS = new int[] {
        android.R.drawable.ic_menu_camera,
        android.R.drawable.ic_menu_gallery
    };

    private final Context    mContext;

    private OnDismissListener mOnDismissListener;

    private AlertDialog      mDialog;

    /**
     * It starts as cancel, so a dismiss without any choice reports ACTION_CANCEL.
     */
    private int mAction;
    private int mRequestCode;

    public ChangeImageDialog(Context context)
    {
        mContext = context;
        mAction = ACTION_CANCEL;
    }

    public void setOnDismissListener(OnDismissListener listener)
    {
        mOnDismissListener = listener;
    }

    public void setRequestCode(int value)
    {
        mRequestCode = value;
    }

    public void show()
    {
        // mDialog is never reset here, so once show has run, later calls on this instance do
        // nothing.
        if (mDialog != null)
            return;

        String[] labels = new String[OPTION_COUNT];
        Drawable[] icons = new Drawable[OPTION_COUNT];

        for (int i = 0; i < OPTION_COUNT; i++) {
            labels[i] = getString(OPTION_LABELS[i]);
            icons[i] = getDrawable(OPTION_ICONS[i]);
        }

        OptionsAdapter adapter = new OptionsAdapter(mContext, labels, icons);

        // AlertDialog dismisses after a list item click runs the click listener, so the action is
        // recorded before OnDismissDelegate reports it.
        mDialog = new AlertDialog.Builder(mContext)
            .setTitle(R.string.dialog_title_change_image)
            .setAdapter(adapter, new OnClickDelegate())
            .setOnCancelListener(new OnCancelDelegate())
            .setOnDismissListener(new OnDismissDelegate())
            .setCancelable(true)
            .show();
    }

    public void dismiss()
    {
        if (mDialog != null)
            mDialog.dismiss();
    }

    protected void onDismiss()
    {
        if (mOnDismissListener != null) {
            // For example, tapping the first row reports onDismiss(this, requestCode,
            // ACTION_CAMERA), which is 1.
            mOnDismissListener.onDismiss(this, mRequestCode, mAction);
        }
    }

    protected String getString(int resId)
    {
        return mContext.getString(resId);
    }

    protected Drawable getDrawable(int resId)
    {
        return ResourcesCompat.getDrawable(mContext.getResources(), resId, mContext.getTheme());
    }

    private class OptionsAdapter extends DialogsItemsAdapter
    {
        public OptionsAdapter(Context context, String[] labels, Drawable[] icons)
        {
            super(context, labels, icons);
        }

        @Override
        public boolean areAllItemsEnabled()
        {
            return false;
        }
    }

    private class OnClickDelegate implements DialogInterface.OnClickListener
    {
        public OnClickDelegate()
        {
        }

        @Override
        public void onClick(DialogInterface dialog, int which)
        {
            // Any index other than 0 or 1 leaves the recorded action unchanged.
            switch (which) {
            case 0:
                mAction = ACTION_CAMERA;
                break;
            case 1:
                mAction = ACTION_SELECT;
                break;
            }
        }
    }

    private class OnCancelDelegate implements DialogInterface.OnCancelListener
    {
        public OnCancelDelegate()
        {
        }

        @Override
        public void onCancel(DialogInterface dialog)
        {
            // Back press or cancel resets the action; the dismiss listener still fires afterwards
            // and reports ACTION_CANCEL.
            mAction = ACTION_CANCEL;
        }
    }

    private class OnDismissDelegate implements DialogInterface.OnDismissListener
    {
        public OnDismissDelegate()
        {
        }

        @Override
        public void onDismiss(DialogInterface dialog)
        {
            // Forwards to the outer onDismiss, which subclasses may override.
            ChangeImageDialog.this.onDismiss();
        }
    }

    // -----------------------------------------------------------------------------
    // ----- Nested Classes --------------------------------------------------------
    // -----------------------------------------------------------------------------

    public interface OnDismissListener
    {
        void onDismiss(ChangeImageDialog dialog, int requestCode, int action);
    }
}
