/*
 * Binds one tab page of purchase history, showing either a vertical list of orders or an
 * empty-state message that names the tab. For a non-empty list it builds a new
 * PurchaseHistoryAdapter with the orders and the action LiveData, so return clicks on rows reach
 * the observer of that LiveData.
 */
package com.welvanex.hangtime.payment.ui.putchasehistory

import android.view.View

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.welvanex.hangtime.R
import com.welvanex.hangtime.databinding.ViewPagerItemPurchaseHistoryBinding
import com.welvanex.hangtime.payment.models.FulfilledOrderInfo
import com.welvanex.hangtime.payment.util.PaymentUtils

import java.util.Locale

class PurchaseHistoryVH(
    private val binding: ViewPagerItemPurchaseHistoryBinding,
    private val actionLiveData: MutableLiveData<FulfilledOrderInfo>?
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(tabTitle: String, orderList: List<FulfilledOrderInfo>) {
        if (orderList.isNotEmpty()) {
            with(binding.ordersContainer) {
                layoutManager = LinearLayoutManager(context)
                val adapter = PurchaseHistoryAdapter()
                adapter.orderList = orderList
                // The LiveData is set before the adapter is attached, so every row holder the
                // RecyclerView creates receives it.
                adapter.actionLiveData = actionLiveData
                this.adapter = adapter
            }
            binding.errorMessage.visibility = View.GONE
            // Applies the data-binding changes at once instead of waiting for the next frame.
            binding.executePendingBindings()
        } else {
            // Detaching the adapter removes rows left over from an earlier non-empty bind of this
            // recycled page.
            binding.ordersContainer.adapter = null
            with(binding.errorMessage) {
                visibility = View.VISIBLE
                // The tab title is lowercased with the default locale before it goes into the
                // format string, so "Completed" is shown as "completed".
                val msg =
                    context.resources.getString(
                        R.string.purchase_history_empty_list,
                        tabTitle.lowercase(Locale.getDefault())
                    )
                PaymentUtils.showErrorMsg(this, msg)
            }
        }
    }
}
