package com.welvanex.hangtime.ppv.ui.home.videoplayer

import androidx.fragment.app.Fragment

/**
 * Activity default factory; requireActivity() throws when the fragment is detached.
 */
class ActivityViewModelFactoryProducer3(private val fragment: Fragment) :
    () -> androidx.lifecycle.ViewModelProvider.Factory {
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory

}
