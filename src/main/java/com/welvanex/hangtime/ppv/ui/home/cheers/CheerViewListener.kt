/*
 * Callback with one no-argument method, invoked for a cheer click.
 */
package com.welvanex.hangtime.ppv.ui.home.cheers

interface CheerViewListener {
    fun onCheerClicked();
}
