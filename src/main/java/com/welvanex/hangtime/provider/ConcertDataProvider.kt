package com.welvanex.hangtime.provider

import com.welvanex.hangtime.datamodel.CarouselItem
import com.welvanex.hangtime.datamodel.ConcertListItem
import com.welvanex.hangtime.model.Hang
import com.welvanex.hangtime.util.TimeUtil

/**
 * Serves the concert screens from the hang lists of [HangsProvider]: featured hangs fill the
 * carousel, public hangs the upcoming concerts, or the past ones once their show has ended. An
 * item's eventId is its hang id, which the join buttons hand to HomeActivity.onChangeHang and
 * SearchFragment also validates tickets for as a channel id: a concert's hang is its channel's own,
 * with the channel's id (as Hang(ThorChannel) makes it). The lists are read on every call, so they
 * follow the provider's latest load.
 */
class ConcertDataProvider(private val hangsProvider: HangsProvider = HangsProvider.getProvider()) {

    fun getCarouselItemsList(): List<CarouselItem> =
        hangsProvider.hangs.filter { it.isFeatured() }.map { fill(CarouselItem(), it) }

    fun getUpcomingConcerts(): List<ConcertListItem> =
        hangsProvider.hangs.filter { it.isPublic() && !ended(it) }.map { fill(ConcertListItem(), it) }

    fun getPastConcerts(): List<ConcertListItem> =
        hangsProvider.hangs.filter { it.isPublic() && ended(it) }.map { fill(ConcertListItem(), it) }

    /** Whether the hang's show (its current video) has an end time that has passed. */
    private fun ended(hang: Hang): Boolean =
        hang.current_video?.video?.endTime?.let { TimeUtil.parseDateTimeToEpoch(it) < System.currentTimeMillis() } ?: false

    private fun <T : ConcertListItem> fill(item: T, hang: Hang): T {
        item.title = hang.name ?: ""
        item.desc = hang.description ?: ""
        item.imageUrl = hang.hangImageUrl ?: ""
        item.presenceCount = hang.activeCount
        item.eventId = hang.id ?: ""
        return item
    }
}
