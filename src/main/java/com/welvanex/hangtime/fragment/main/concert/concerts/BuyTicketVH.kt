/*
 * Binds one ticket row to a catalog item, showing its English name, English description and price,
 * and reports a tap by posting that item to a LiveData shared with the adapter.
 */
package com.welvanex.hangtime.fragment.main.concert.concerts

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.welvanex.hangtime.databinding.ListItemConcertTicketBinding
import com.welvanex.hangtime.payment.models.CatalogItem

class BuyTicketVH(
    private val binding: ListItemConcertTicketBinding,
    private val actionLiveData: MutableLiveData<CatalogItem>
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: CatalogItem) = with(binding) {
        title.text = item.displayName?.en?.toString().orEmpty()
        subTitle.text = item.displayDescription?.en?.toString().orEmpty()
        price.text = "${item.currencySymbol}${item.price}"
        itemContainer.setOnClickListener {
            // postValue hands the item to observers later on the main thread, so several quick
            // taps before delivery can arrive as one value.
            actionLiveData.postValue(item)
        }
    }
}
