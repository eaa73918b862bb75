package com.welvanex.hangtime.adapter

import android.view.View
import androidx.lifecycle.MutableLiveData
import com.welvanex.hangtime.databinding.ConcertListItemBinding
import com.welvanex.hangtime.datamodel.ConcertListItem
import com.welvanex.hangtime.util.FeatureUtil

/**
 * The Concert view holder.
 *
 */
class ConcertViewHolder(
        private val binding: ConcertListItemBinding,
        private val concertItemType: Int,
        private val actionLiveData: MutableLiveData<Pair<String, ConcertListItem>>
) : BaseItemViewHolder<ConcertListItem>(binding.root) {

    /**
     * Bind concert item
     * @param carouselItem the carousel item
     */
    override fun bind(carouselItem: ConcertListItem) {
            // Fields are copied only when the binding has a view model. ConcertsAdapter sets one
            // on every binding it inflates.
            binding.viewModel?.also { viewModel ->
                viewModel.setContext(binding.root.context)
                viewModel.setConcertItemType(concertItemType)
                viewModel.title = carouselItem.title
                viewModel.desc = carouselItem.desc
                viewModel.imageUrl = carouselItem.imageUrl
                viewModel.presenceCount = carouselItem.presenceCount
                viewModel.actionMap = carouselItem.actionMap
            }

        // Listeners are set again on each bind, so a recycled row reports the item it currently
        // shows.
        binding.join.setOnClickListener {
            // For an upcoming concert while payment is disabled, notify to validate the ticket,
            // else notify to join the concert
            if (concertItemType == ConcertsAdapter.UPCOMING && !FeatureUtil.isIsPaymentEnabled()) {
                // For an upcoming concert with payment off, join asks for ticket validation, the
                // same as validateTkt. postValue can be called from any thread and is delivered on
                // the main thread. If several posts happen before delivery, only the last is kept.
                actionLiveData.postValue(Pair(ConcertsAdapter.CONCERT_VALIDATE, carouselItem))
            } else {
                actionLiveData.postValue(Pair(ConcertsAdapter.CONCERT_JOIN, carouselItem))
            }
        }
        binding.validateTkt.setOnClickListener {
            // notify to validate the ticket
            actionLiveData.postValue(Pair(ConcertsAdapter.CONCERT_VALIDATE, carouselItem))
        }
        binding.buyTkt.setOnClickListener {
            // notify to buy a ticket
            actionLiveData.postValue(Pair(ConcertsAdapter.CONCERT_BUY, carouselItem))
        }
        // Verify and Buy are handled only where the concerts search lists its upcoming and past rows, not on
        // Home's now-playing rows
        binding.validateTkt.visibility = if (concertItemType == ConcertsAdapter.NOW_PLAYING) View.GONE else View.VISIBLE
        binding.buyTkt.visibility = binding.validateTkt.visibility
        // Change guideline and adjust the set button positions based on the concert item type
        binding.leftGuide.setGuidelinePercent(if (concertItemType == ConcertsAdapter.UPCOMING) .5f else .6f)
    }


}
