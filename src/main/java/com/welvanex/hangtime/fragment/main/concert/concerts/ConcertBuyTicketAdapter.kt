/*
 * Shows a fixed list of catalog tickets in a RecyclerView. Each holder gets a newly inflated
 * data-bound row and the same LiveData, so a tap in any row comes out through this adapter's
 * actionLiveData.
 */
package com.welvanex.hangtime.fragment.main.concert.concerts

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.welvanex.hangtime.R
import com.welvanex.hangtime.databinding.ListItemConcertTicketBinding
import com.welvanex.hangtime.payment.models.CatalogItem
import timber.log.Timber

class ConcertBuyTicketAdapter(
    private val tickets: List<CatalogItem>
) : RecyclerView.Adapter<BuyTicketVH>() {

    /**
     * Created lazily on first use and then shared by every holder, so callers observe this one
     * object to learn which ticket was tapped.
     */
    val actionLiveData: MutableLiveData<CatalogItem> by lazy {
        MutableLiveData<CatalogItem>()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BuyTicketVH {
        val binding: ListItemConcertTicketBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.list_item_concert_ticket,
                parent,
                false
            )
        Timber.d("onCreateViewHolder")
        return BuyTicketVH(binding, actionLiveData)
    }

    override fun onBindViewHolder(holder: BuyTicketVH, position: Int) {
        // The position indexes straight into the constructor list, which also supplies the item
        // count.
        holder.bind(tickets[position])
        Timber.d("onBind")
    }

    override fun getItemCount(): Int = tickets.size
}
