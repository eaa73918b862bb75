package com.welvanex.hangtime.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import com.welvanex.hangtime.R

class SingleViewTouchableMotionLayout(context: Context, attributeSet: AttributeSet? = null) :
    MotionLayout(context, attributeSet) {
    // The view a drag has to start on, and its hit rect
    private val viewRect = Rect()
    /**
     * This is looked up lazily on the first touch, after the layout has been inflated.
     */
    private val viewToDetectTouch by lazy { findViewById<View>(R.id.videoViewContainer) }

    private var touchStarted = false
    private var isOnTouchReceived = false


    // Nested pre-scroll is ignored
    override fun onNestedPreScroll(
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        (parent as? CustomDrawerLayout)?.isTouch = false

        when (event.actionMasked) {
            // Up or cancel ends the gesture, so the next touch re-tests the tracked view.
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                touchStarted = false
                return super.onTouchEvent(event)
            }
        }

        // Check whether the gesture started on the tracked view
        if (!touchStarted) {
            // The hit rect is taken only at the first event of each gesture.
            viewToDetectTouch.getHitRect(viewRect)

            touchStarted = viewRect.contains(event.x.toInt(), event.y.toInt())
        }

        return when {
            touchStarted -> {
                /*
                 Progress 0.0 is the start state of the transition and 1.0 its end state,
                 values in between mean the transition is running
                 */
                isOnTouchReceived = true
                super.onTouchEvent(event)
            }
            // Before the end state, touches outside the view are consumed so nothing else receives
            // them.
            progress < 1f -> {
                true // event occurred outside of the view we are capturing for drag so we will not use it here
            }
            else -> {
                // At the end state a touch outside the view is handed to the drawer
                if (progress == 1f) {
                    (parent as? CustomDrawerLayout)?.apply {
                        isTouch = true
                        onTouchEvent(event)
                    }
                }
                // touchStarted is false on this branch, so this clears isOnTouchReceived.
                isOnTouchReceived = touchStarted
                false
            }

        }
    }
}
