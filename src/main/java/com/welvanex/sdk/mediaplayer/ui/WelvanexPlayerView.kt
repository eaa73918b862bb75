/*
 * Extends the player view so that each touch it receives is also sent as a local broadcast
 * carrying a copy of the event, after which normal touch handling runs and its result is returned.
 */
package com.welvanex.sdk.mediaplayer.ui

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.android.exoplayer2.ui.PlayerView

class WelvanexPlayerView : PlayerView {

    constructor(ctx: Context) : super(ctx) {}

    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs) {}

    constructor(ctx: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        ctx,
        attrs,
        defStyleAttr
    ) {
    }

    companion object {
        /**
         * Receivers register for this action and read the event from the extra key below.
         */
        const val BROADCAST_WELVANEX_PLAYER_VIEW_ON_TOUCH_EVENT = "welvanex_player_view_on_touch"
        const val BROADCAST_WELVANEX_PLAYER_VIEW_ON_TOUCH_EVENT_EXTRA = "welvanex_player_view_on_touch_extra"
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val intent = Intent(BROADCAST_WELVANEX_PLAYER_VIEW_ON_TOUCH_EVENT)
        // A copy is sent because the framework may recycle the original event once dispatch ends.
        intent.putExtra(BROADCAST_WELVANEX_PLAYER_VIEW_ON_TOUCH_EVENT_EXTRA, MotionEvent.obtain(event))
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        return super.onTouchEvent(event)
    }
}
