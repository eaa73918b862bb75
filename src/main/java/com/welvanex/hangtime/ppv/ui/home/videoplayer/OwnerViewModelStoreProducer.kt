/*
 * Returns the ViewModelStore of whatever owner the producer gives; a null owner or one that is not
 * a ViewModelStoreOwner makes the hard cast throw.
 */
package com.welvanex.hangtime.ppv.ui.home.videoplayer

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStoreProducer(private val ownerProducer: () -> Any?) : () -> ViewModelStore {
    override fun invoke() = (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
