/*
 * Drawer layout whose own touch handling can be switched off: while isTouch is true, onTouchEvent
 * returns false without calling DrawerLayout.
 */
package com.welvanex.hangtime.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.drawerlayout.widget.DrawerLayout

class CustomDrawerLayout(context: Context, attributeSet: AttributeSet? = null) :
    DrawerLayout(context, attributeSet) {

    var isTouch = false

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (isTouch)
            false
        else
            super.onTouchEvent(event)
    }
}
