/*
 * Builds view models that take a single ConcertDataProvider, giving this factory's provider to
 * each one.
 */
package com.welvanex.hangtime.fragment.main.concert.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.welvanex.hangtime.provider.ConcertDataProvider

class HomeFragmentViewModelFactory(val concertDataProvider: ConcertDataProvider) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The requested class needs a public constructor taking exactly that type, or
        // getConstructor throws.
        return modelClass
            .getConstructor(ConcertDataProvider::class.java)
            .newInstance(concertDataProvider)
    }
}
