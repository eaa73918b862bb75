// Stand-in for ExoPlayer 2.17's DefaultTimeBar: a plain bar (played part over the whole) that turns touches
// into scrub callbacks while it is enabled and has a duration.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.concurrent.CopyOnWriteArraySet;

public class DefaultTimeBar extends View implements TimeBar {
    private final CopyOnWriteArraySet<OnScrubListener> mListeners = new CopyOnWriteArraySet<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long mPosition, mBufferedPosition, mDuration;
    private boolean mScrubbing;

    public DefaultTimeBar(Context context) {
        this(context, null);
    }

    public DefaultTimeBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attributes reach only View: the colours, bar height and scrubber settings that
     * ExoPlayer's DefaultTimeBar reads from XML are ignored here.
     */
    public DefaultTimeBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addListener(OnScrubListener listener) {
        mListeners.add(listener);
    }

    @Override
    public void removeListener(OnScrubListener listener) {
        mListeners.remove(listener);
    }

    @Override
    public void setPosition(long position) {
        if (mScrubbing) return;
        mPosition = position;
        invalidate();
    }

    @Override
    public void setBufferedPosition(long bufferedPosition) {
        mBufferedPosition = bufferedPosition;
        invalidate();
    }

    @Override
    public void setDuration(long duration) {
        mDuration = Math.max(0, duration);
        invalidate();
    }

    private long positionAt(float x) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) return mPosition;
        float fraction = Math.max(0f, Math.min(1f, (x - getPaddingLeft()) / width));
        return (long) (fraction * mDuration);
    }

    /**
     * Only touch drives scrubbing here, whereas ExoPlayer's bar also seeks with D-pad keys and
     * accessibility actions.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || mDuration <= 0) return false;
        long position = positionAt(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScrubbing = true;
                mPosition = position;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                for (OnScrubListener l : mListeners) l.onScrubStart(this, position);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mScrubbing) return false;
                mPosition = position;
                for (OnScrubListener l : mListeners) l.onScrubMove(this, position);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mScrubbing) return false;
                mScrubbing = false;
                boolean canceled = event.getActionMasked() == MotionEvent.ACTION_CANCEL;
                if (!canceled) mPosition = position;
                for (OnScrubListener l : mListeners) l.onScrubStop(this, mPosition, canceled);
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (26 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    /**
     * Only the background, buffered and played bars are drawn, whereas ExoPlayer also draws a
     * scrubber handle and ad markers.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int left = getPaddingLeft(), right = getWidth() - getPaddingRight();
        float barHeight = 4 * getResources().getDisplayMetrics().density;
        float top = (getHeight() - barHeight) / 2, bottom = top + barHeight;
        mPaint.setColor(0x33FFFFFF);
        canvas.drawRect(left, top, right, bottom, mPaint);
        if (mDuration <= 0) return;
        mPaint.setColor(0xCCFFFFFF);
        canvas.drawRect(left, top, left + (right - left) * Math.min(1f, (float) mBufferedPosition / mDuration), bottom, mPaint);
        mPaint.setColor(isEnabled() ? Color.WHITE : Color.GRAY);
        canvas.drawRect(left, top, left + (right - left) * Math.min(1f, (float) mPosition / mDuration), bottom, mPaint);
    }
}
