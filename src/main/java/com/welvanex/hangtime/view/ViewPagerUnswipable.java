package com.welvanex.hangtime.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping can be switched off. While disabled, touches neither drag nor switch
 * pages, and pages change only through setCurrentItem.
 */
public class ViewPagerUnswipable extends ViewPager {

    private boolean mIsSwipeEnabled = true;

    public ViewPagerUnswipable(Context context) {
        super(context);
    }

    public ViewPagerUnswipable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsSwipeEnabled(boolean isSwipeEnabled) {
        mIsSwipeEnabled = isSwipeEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mIsSwipeEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mIsSwipeEnabled && super.onTouchEvent(ev);
    }
}
