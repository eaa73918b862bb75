package com.welvanex.hangtime.ppv.viewmodel

/**
 * State of a screen's request: loading, done, or failed with a message (an HTTP code such as
 * "424" for some callers). Not sealed: observers may handle only the states they care about.
 */
abstract class ViewState {
    object Loading : ViewState()
    object Success : ViewState()
    data class Error(val e: String) : ViewState()
}
