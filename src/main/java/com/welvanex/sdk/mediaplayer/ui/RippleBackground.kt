// Pulsing ring behind the multiview button: a circle that grows from the centre and fades, again and again.
package com.welvanex.sdk.mediaplayer.ui

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.math.min

class RippleBackground @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private var mFraction = 0f
    /**
     * The animator runs from 0 to 1 every 1.5 s without end. Each frame stores the fraction and
     * invalidates the view so onDraw repaints the ring.
     */
    private val mAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 1500
        repeatCount = ValueAnimator.INFINITE
        addUpdateListener { mFraction = it.animatedValue as Float; invalidate() }
    }

    fun startRippleAnimation() {
        // A second call while the animation is running does nothing, so the cycle does not
        // restart.
        if (!mAnimator.isStarted) mAnimator.start()
    }

    override fun onDetachedFromWindow() {
        // Cancelling on detach stops the endless animator from invalidating a detached view. Once
        // it is cancelled, onDraw draws nothing until the animation starts again.
        mAnimator.cancel()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        if (!mAnimator.isStarted) return
        // Example: at fraction 0.5 in a 200x100 view, the ring has radius 25 and alpha 127.
        mPaint.alpha = ((1 - mFraction) * 255).toInt()
        canvas.drawCircle(width / 2f, height / 2f, mFraction * min(width, height) / 2f, mPaint)
    }
}
