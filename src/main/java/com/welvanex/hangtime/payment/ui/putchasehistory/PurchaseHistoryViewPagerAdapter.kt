/*
 * Supplies a pager with one page per key of a map of fulfilled orders. Each page's holder gets the
 * key and that key's order list. The same MutableLiveData goes to every holder, so actions from
 * any page reach one observer.
 */
package com.welvanex.hangtime.payment.ui.putchasehistory

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

import com.welvanex.hangtime.R
import com.welvanex.hangtime.databinding.ViewPagerItemPurchaseHistoryBinding
import com.welvanex.hangtime.payment.models.FulfilledOrderInfo

import java.util.ArrayList
import java.util.LinkedHashMap

class PurchaseHistoryViewPagerAdapter(private val actionLiveData: MutableLiveData<FulfilledOrderInfo>) :
    RecyclerView.Adapter<PurchaseHistoryVH>() {

    /**
     * Page order follows the map's iteration order. Assigning a new map redraws every page.
     */
    var purchaseItemsMap: Map<String, List<FulfilledOrderInfo>> = LinkedHashMap()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PurchaseHistoryVH {
        val binding = DataBindingUtil.inflate<ViewPagerItemPurchaseHistoryBinding>(
            LayoutInflater.from(parent.context),
            R.layout.view_pager_item_purchase_history,
            parent,
            false
        )

        return PurchaseHistoryVH(binding, actionLiveData)
    }

    override fun onBindViewHolder(
        holder: PurchaseHistoryVH,
        position: Int
    ) {
        // Keys are copied to an array on each bind so they can be indexed by position, e.g.
        // position 2 takes the third key; a missing list becomes an empty one.
        val date = purchaseItemsMap.keys.toTypedArray()[position]
        val items = purchaseItemsMap[date]

        holder.bind(date, items ?: ArrayList())
    }

    override fun getItemCount() = purchaseItemsMap.keys.size

}
