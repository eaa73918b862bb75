/*
 * Picks the ViewModel factory for whatever owner the producer yields, falling back to the
 * fragment's own default factory.
 */
package com.welvanex.hangtime.ppv.ui.home.videoplayer

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory

class OwnerViewModelFactoryProducer(
    private val ownerProducer: () -> Any?,
    private val fragment: Fragment
) : () -> androidx.lifecycle.ViewModelProvider.Factory {
    override fun invoke(): androidx.lifecycle.ViewModelProvider.Factory {
        // The safe cast gives null for a null owner or one without a default factory, so nothing
        // throws here.
        val ownerFactory =
            (ownerProducer() as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        return ownerFactory ?: fragment.defaultViewModelProviderFactory
    }
}
