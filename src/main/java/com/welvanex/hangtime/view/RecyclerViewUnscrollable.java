package com.welvanex.hangtime.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView whose user scrolling can be switched off. Scrolling from code (scrollToPosition,
 * smoothScrollToPosition) still works while it is off; taps still reach the rows.
 */
public class RecyclerViewUnscrollable extends RecyclerView {

    private boolean mIsScrollEnabled = true;

    public RecyclerViewUnscrollable(Context context) {
        super(context);
    }

    public RecyclerViewUnscrollable(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsScrollEnabled(boolean isScrollEnabled) {
        mIsScrollEnabled = isScrollEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return mIsScrollEnabled && super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // A move is dropped, so no drag starts; other events go on as usual.
        if (!mIsScrollEnabled && e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return false;
        }
        return super.onTouchEvent(e);
    }
}
