/*
 * Wraps a fragment as a producer that returns that same fragment on every call.
 */
package com.welvanex.hangtime.ppv.ui.home.videoplayer

import androidx.fragment.app.Fragment

class FragmentOwnerProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
