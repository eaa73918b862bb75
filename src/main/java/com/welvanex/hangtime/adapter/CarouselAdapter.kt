package com.welvanex.hangtime.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import com.welvanex.hangtime.R
import com.welvanex.hangtime.databinding.HomeScreenCarouselRowItemBinding
import com.welvanex.hangtime.datamodel.CarouselItem
import com.welvanex.hangtime.datamodel.ConcertListItem
import com.welvanex.hangtime.fragment.main.concert.viewmodel.ConcertViewModel
import com.welvanex.hangtime.util.AppLog

/**
 * Adapter of the home screen carousel: one card per [CarouselItem] with its image and a join
 * button. A tap on join posts [CAROUSEL_JOIN] with the item to the shared action live data.
 *
 * @param itemList the carousel items
 * @param actionLiveData where the row actions are posted
 */
class CarouselAdapter(
    itemList: List<CarouselItem>,
    private val actionLiveData: MutableLiveData<Pair<String, ConcertListItem>>
) : BaseAdapter<CarouselItem, CarouselAdapter.CarouselViewHolder>(itemList) {

    companion object {
        val TAG = "CarouselAdapter"

        const val CAROUSEL_JOIN = "carousel_join"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselViewHolder {
        val binding: HomeScreenCarouselRowItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.home_screen_carousel_row_item,
            parent,
            false
        )
        binding.viewModel = ConcertViewModel()
        AppLog.d(TAG, "onCreateViewHolder")
        return CarouselViewHolder(binding, actionLiveData)
    }

    /**
     * One carousel card.
     */
    class CarouselViewHolder(
        private val binding: HomeScreenCarouselRowItemBinding,
        private val actionLiveData: MutableLiveData<Pair<String, ConcertListItem>>
    ) : BaseItemViewHolder<CarouselItem>(binding.root) {

        override fun bind(item: CarouselItem) {
            binding.viewModel?.also { viewModel ->
                viewModel.setContext(binding.root.context)
                viewModel.title = item.title
                viewModel.desc = item.desc
                viewModel.imageUrl = item.imageUrl
                viewModel.presenceCount = item.presenceCount
                viewModel.actionMap = item.actionMap
            }
            // Set on each bind, so a recycled card reports the item it now shows.
            binding.joinButton.setOnClickListener {
                actionLiveData.postValue(Pair(CAROUSEL_JOIN, item))
            }
            binding.executePendingBindings()
        }
    }
}
