/*
 * Supplies the home screen's carousel entries and upcoming concerts by passing straight through to
 * ConcertDataProvider, so each call queries the provider again.
 */
package com.welvanex.hangtime.fragment.main.concert.viewmodel

import androidx.lifecycle.ViewModel
import com.welvanex.hangtime.datamodel.CarouselItem
import com.welvanex.hangtime.datamodel.ConcertListItem
import com.welvanex.hangtime.provider.ConcertDataProvider

class HomeFragmentViewModel(val concertDataProvider: ConcertDataProvider) : ViewModel() {

    fun getCarouselItemsList(): List<CarouselItem> {
        return concertDataProvider.getCarouselItemsList()
    }

    fun getConcertItemsList(): List<ConcertListItem> {
        return concertDataProvider.getUpcomingConcerts()
    }
}
