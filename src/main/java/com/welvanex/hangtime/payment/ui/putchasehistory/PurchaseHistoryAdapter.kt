/*
 * Adapter that shows a list of orders as MyOrdersVH rows. Assigning orderList redraws the whole
 * list. Each holder captures actionLiveData when it is created, so the field must be set before
 * rows are created.
 */
package com.welvanex.hangtime.payment.ui.putchasehistory

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

import com.welvanex.hangtime.R
import com.welvanex.hangtime.databinding.PurchaseHistoryListItemBinding
import com.welvanex.hangtime.payment.models.FulfilledOrderInfo

import timber.log.Timber

class PurchaseHistoryAdapter : RecyclerView.Adapter<MyOrdersVH>() {

    /**
     * The setter calls notifyDataSetChanged, so the list refreshes only when a new list is
     * assigned.
     */
    var orderList: List<FulfilledOrderInfo> = arrayListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var actionLiveData: MutableLiveData<FulfilledOrderInfo>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyOrdersVH {
        val binding = DataBindingUtil.inflate<PurchaseHistoryListItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.purchase_history_list_item,
            parent,
            false
        )
        Timber.d("onCreateViewHolder")
        // The holder keeps the LiveData as it is now; if actionLiveData is changed later, rows
        // that already exist do not see the change.
        return MyOrdersVH(binding, actionLiveData)
    }

    override fun onBindViewHolder(holder: MyOrdersVH, position: Int) {
        holder.bind(orderList[position])
        Timber.d("onBind")
    }

    override fun getItemCount() = orderList.size

}
