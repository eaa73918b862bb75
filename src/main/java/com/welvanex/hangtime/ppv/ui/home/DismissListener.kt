/*
 * Declares a single callback, onDismiss, taking no arguments and returning nothing.
 */
package com.welvanex.hangtime.ppv.ui.home

interface DismissListener {

    fun onDismiss()
}
