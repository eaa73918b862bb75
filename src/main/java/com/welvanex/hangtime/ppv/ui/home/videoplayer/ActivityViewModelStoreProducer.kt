/*
 * Returns the host activity's ViewModelStore when invoked, so view models stored there live as
 * long as the activity.
 */
package com.welvanex.hangtime.ppv.ui.home.videoplayer

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke() = fragment.requireActivity().viewModelStore

}
