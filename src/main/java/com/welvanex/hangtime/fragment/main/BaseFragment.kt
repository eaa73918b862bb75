/*
 * Base class for the main screen fragments: each subclass supplies a title, and detaching logs the
 * subclass name.
 */
package com.welvanex.hangtime.fragment.main

import androidx.fragment.app.Fragment

import com.welvanex.hangtime.util.AppLog

/**
 * Base Fragment.
 *
 */
abstract class BaseFragment : Fragment() {
    abstract val title: String?

    override fun onDetach() {
        super.onDetach()

        AppLog.d("BaseFragment", this.javaClass.simpleName)
    }
}
