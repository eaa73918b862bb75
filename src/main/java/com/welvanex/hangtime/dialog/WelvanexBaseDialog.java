package com.welvanex.hangtime.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.welvanex.hangtime.util.LayoutUtil;

/**
 * Base of the app's small dialogs. It inflates the subclass layout and, when an anchor view is
 * set, places the dialog window next to that view (above or below it, aligned by the alignment
 * flags) and points the layout's arrow image at the anchor's centre, like a tooltip. Without an
 * anchor the window stays centred.
 */
public abstract class WelvanexBaseDialog extends DialogFragment {

    // Alignment flags, combined with |. 129 is ALIGN_BELOW | ALIGN_CENTER_HORIZONTAL.
    public static final int ALIGN_CENTER_HORIZONTAL = 0x01;
    public static final int ALIGN_LEFT = 0x02;
    public static final int ALIGN_RIGHT = 0x04;
    public static final int ALIGN_ABOVE = 0x40;
    public static final int ALIGN_BELOW = 0x80;

    private View mAnchorView;
    private int mAlignmentFlags = ALIGN_BELOW | ALIGN_CENTER_HORIZONTAL;

    ////////////////////////////////////////////////////////////////////
    // region Subclass hooks
    ////////////////////////////////////////////////////////////////////

    protected abstract int getLayout();

    /**
     * False makes the dialog window full screen, hiding the status bar while it shows.
     */
    protected boolean isStatusBarVisible() {
        return true;
    }

    /**
     * Id of the arrow ImageView in the layout, or 0 when it has none.
     */
    protected int getArrowImageViewId() {
        return 0;
    }

    protected boolean isCanceledOnTouchOutside() {
        return true;
    }

    // endregion

    /**
     * The anchor is held only while the dialog is shown; a recreated dialog has none and centres.
     */
    public void setAnchorView(View anchorView) {
        mAnchorView = anchorView;
    }

    public void setAligmentFlags(int flags) {
        mAlignmentFlags = flags;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayout(), container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        getDialog().setCanceledOnTouchOutside(isCanceledOnTouchOutside());
        if (!isStatusBarVisible()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (mAnchorView != null && mAnchorView.isAttachedToWindow()) {
            placeNextToAnchor(window);
        }
    }

    private void placeNextToAnchor(Window window) {
        int[] anchor = new int[2];
        mAnchorView.getLocationOnScreen(anchor);
        int anchorCenterX = anchor[0] + mAnchorView.getWidth() / 2;
        int screenWidth = LayoutUtil.getScreenWidth(getContext());
        int screenHeight = LayoutUtil.getScreenHeight(getContext());
        // Window y offsets start below the status bar while it is shown.
        int topInset = isStatusBarVisible() ? LayoutUtil.getStatusBarHeight(getContext()) : 0;

        WindowManager.LayoutParams params = window.getAttributes();
        int gravity;
        if ((mAlignmentFlags & ALIGN_ABOVE) != 0) {
            gravity = Gravity.BOTTOM;
            params.y = screenHeight - anchor[1];
        } else {
            gravity = Gravity.TOP;
            params.y = anchor[1] + mAnchorView.getHeight() - topInset;
        }
        if ((mAlignmentFlags & ALIGN_LEFT) != 0) {
            gravity |= Gravity.LEFT;
            params.x = anchor[0];
        } else if ((mAlignmentFlags & ALIGN_RIGHT) != 0) {
            gravity |= Gravity.RIGHT;
            params.x = screenWidth - anchor[0] - mAnchorView.getWidth();
        } else {
            // Centred windows take x as a shift from the screen centre.
            gravity |= Gravity.CENTER_HORIZONTAL;
            params.x = anchorCenterX - screenWidth / 2;
        }
        params.gravity = gravity;
        window.setAttributes(params);

        final View arrow = getArrowImageViewId() != 0 && getView() != null
                ? getView().findViewById(getArrowImageViewId()) : null;
        if (arrow != null) {
            // After layout the arrow is moved under/over the anchor's centre.
            arrow.post(() -> {
                int[] arrowParent = new int[2];
                ((View) arrow.getParent()).getLocationOnScreen(arrowParent);
                arrow.setX(anchorCenterX - arrowParent[0] - arrow.getWidth() / 2f);
            });
        }
    }
}
