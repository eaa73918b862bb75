/*
 * Extends the player's time bar so that a force-disabled flag overrides whatever enabled state
 * callers request, while the requested state is kept for when the flag clears.
 */
package com.welvanex.sdk.mediaplayer.ui

import android.content.Context
import android.util.AttributeSet

import com.google.android.exoplayer2.ui.DefaultTimeBar

class ExtendedTimeBar : DefaultTimeBar {
    private var enabled: Boolean = false
    private var forceDisabled = false

    constructor(ctx: Context) : super(ctx)
    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs)
    constructor(ctx: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        ctx,
        attrs,
        defStyleAttr
    )

    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
        super.setEnabled(!forceDisabled && enabled)
    }

    /**
     * Re-applies the stored request, so clearing the flag restores the caller's last enabled
     * state.
     */
    fun setForceDisabled(forceDisabled: Boolean) {
        this.forceDisabled = forceDisabled
        setEnabled(enabled)
    }
}
