/*
 * Measures the soft keyboard height by showing an invisible popup that is zero wide and full
 * height and resizes with the input method. It reports the gap between a baseline portrait visible
 * frame and the current one. Call init after construction so the popup is shown once the decor
 * view is attached, setHeightListener to receive updates, and clear to dismiss the popup and drop
 * the listener. Each global layout pass runs onGlobalLayout, which tracks orientation and reports
 * the height together with whether it is positive.
 */
package com.welvanex.hangtime.util;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class KeyboardSizeChangeListener extends PopupWindow implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * True after a landscape layout pass, and reset on the next portrait pass.
     */
    private boolean fromLandscape;

    public interface HeightListener {
        void onHeightChanged(int height, boolean shown);
    }

    private String TAG = KeyboardSizeChangeListener.class.getCanonicalName();
    private View rootView;
    private Activity activity;
    private HeightListener listener;
    /**
     * Bottom of the visible frame recorded once, on the first portrait pass that does not follow
     * landscape. It stays 0 until then.
     */
    private int heightMax = 0;

    public KeyboardSizeChangeListener(Activity act) {
        super(act);

        activity = act;
        rootView = new View(act);
        setContentView(rootView);

        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);

        // Set width to 0 and height to screen height so that we can get height changed event
        setWidth(0);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);

        // With resize mode and an input method required, the popup shrinks when the keyboard
        // opens, which changes the visible frame that onGlobalLayout measures.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setInputMethodMode(INPUT_METHOD_NEEDED);
    }

    public KeyboardSizeChangeListener init() {

        AppLog.d(TAG, "KeyboardSizeChangeListener init");

        // Skipped when the popup is already showing or the activity is finishing. The window-token
        // check inside the posted task skips showing if the decor view is no longer attached by
        // then.
        if (!isShowing() && !activity.isFinishing()) {
            // We need to post to make sure the popup window is displayed
            // at proper position (try: BACK + OPEN ADD/JOIN DIALOG + ROTATE)
            final View root = activity.getWindow().getDecorView();
            root.post(() -> {
                if (root.getWindowToken() != null) {
                    showAtLocation(root, Gravity.NO_GRAVITY, 0, 0);
                }
            });
        }
        return this;
    }

    /**
     * After clear, layout passes still reach onGlobalLayout but report nothing, because the
     * listener is null.
     */
    public void clear(){

        dismiss();
        listener = null;

        AppLog.d(TAG, "KeyboardSizeChangeListener Resources are cleared" );

    }



    public KeyboardSizeChangeListener setHeightListener(HeightListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);

        int currentOrientation = activity.getResources().getConfiguration().orientation;

        AppLog.d("onGlobalLayout", currentOrientation + "");

        // The first portrait pass after landscape only clears the flag, so heightMax is never
        // captured on that pass.
        if (fromLandscape && currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            // do nothing but set fromLandscape
            fromLandscape = false;
        } else if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            // do nothing but set fromLandscape
            fromLandscape = true;
        } else if (currentOrientation == Configuration.ORIENTATION_PORTRAIT && heightMax == 0) {
            if (rect.bottom > heightMax) {
                heightMax = rect.bottom;
            }
        }

        // Landscape always reports 0 with shown false. In portrait, a heightMax of 1920 and a
        // rect.bottom of 1100 give 820 with shown true. Before a baseline exists, heightMax is 0,
        // so the result is negative and shown is false.
        int keyboardHeight = currentOrientation == Configuration.ORIENTATION_LANDSCAPE
                ? 0 : heightMax - rect.bottom;
        if (listener != null) {
            listener.onHeightChanged(keyboardHeight, keyboardHeight > 0);
        }
    }
}
