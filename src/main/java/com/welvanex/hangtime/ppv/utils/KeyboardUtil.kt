/*
 * Offers two ways to watch the soft keyboard. keyboardListener attaches window-inset and
 * inset-animation callbacks that only log IME visibility and height. setKeyboardListener registers
 * a global-layout listener that measures how much of the root view the visible window frame leaves
 * uncovered, and reports open or closed together with that height. The listener it returns must
 * later be passed to removeKeyboardListener with the same activity, otherwise callbacks keep
 * firing on every layout pass.
 */
package com.welvanex.hangtime.ppv.utils

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.view.Window

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

import timber.log.Timber

object KeyboardUtil {
    fun hideKeyboard(window: Window, v: View) {
        WindowInsetsControllerCompat(window,v).hide(WindowInsetsCompat.Type.ime())
    }

    /**
     * Only logs; both callbacks return the insets unchanged, so views below still receive and
     * consume them as usual.
     */
    fun keyboardListener(view: View) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            Timber.d("(keyboardListener) imeVisible: ${insets.isVisible(WindowInsetsCompat.Type.ime())}, imeHeight: ${insets.getInsets(WindowInsetsCompat.Type.ime()).bottom}")


            insets
        }


       // DISPATCH_MODE_CONTINUE_ON_SUBTREE keeps dispatching animation callbacks to child views
       // rather than stopping at this view.
       ViewCompat.setWindowInsetsAnimationCallback(
            view,
             object : WindowInsetsAnimationCompat.Callback(WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_CONTINUE_ON_SUBTREE) {
                 override fun onProgress(
                     insets: WindowInsetsCompat,
                     runningAnimations: MutableList<WindowInsetsAnimationCompat>
                 ): WindowInsetsCompat {
                     Timber.d("(keyboardListener) onProgress, imeHeight: ${insets.getInsets(WindowInsetsCompat.Type.ime()).bottom}")
                         return insets
                     }
                 }
            )
        }

    fun setKeyboardListener(activity: Activity, listener: KeyboardVisibilityListener?): OnGlobalLayoutListener {
        // Runs on every global layout pass, not only when the keyboard changes, so the listener
        // may get repeated calls with the same values.
        val layoutListener = OnGlobalLayoutListener {
            val (isOpen, heightDiff) = isKeyboardVisible(activity)
            listener?.onKeyboardVisibilityChange(isOpen, heightDiff)
        }
        getActivityRoot(activity).viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        return layoutListener
    }

    fun removeKeyboardListener(activity: Activity, layoutListener: OnGlobalLayoutListener?) {
        if (layoutListener != null) {
            getActivityRoot(activity).viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        }
    }

    /**
     * Hidden height equals root height minus visible frame height minus the content view's top on
     * screen, e.g. 2000 - 1100 - 100 = 800, which exceeds 2000 × 0.15 = 300, so the keyboard
     * counts as open.
     */
    private fun isKeyboardVisible(activity: Activity): Pair<Boolean,Int> {
        val rect = Rect()
        val activityRoot = getActivityRoot(activity)
        activityRoot.getWindowVisibleDisplayFrame(rect)

        val locations = IntArray(2)
        getContentRoot(activity).getLocationOnScreen(locations)

        val screenHeight = activityRoot.rootView.height
        val keyboardHeight = screenHeight - rect.height() -  locations[1]

        return Pair(keyboardHeight > screenHeight * Constants.KEYBOARD_MIN_HEIGHT_RATIO, keyboardHeight)
    }

    private fun getActivityRoot(activity: Activity): View {
        return getContentRoot(activity).rootView
    }

    private fun getContentRoot(activity: Activity): ViewGroup {
        // Casts the android.R.id.content view to ViewGroup; both root lookups go through it.
        return activity.findViewById<View>(android.R.id.content) as ViewGroup
    }

    interface KeyboardVisibilityListener {
        fun onKeyboardVisibilityChange(isVisible: Boolean, size: Int)
    }
}
