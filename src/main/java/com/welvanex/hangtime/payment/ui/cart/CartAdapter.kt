/*
 * Supplies cart rows to a RecyclerView: each row is inflated from the cart item layout into a
 * CartItemViewHolder, and replacing the list redraws every row.
 */
package com.welvanex.hangtime.payment.ui.cart

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.welvanex.hangtime.R
import com.welvanex.hangtime.adapter.BaseAdapter
import com.welvanex.hangtime.databinding.CartListItemBinding
import com.welvanex.hangtime.payment.models.CatalogItem
import timber.log.Timber

class CartAdapter(list: MutableList<CatalogItem>) : BaseAdapter<CatalogItem, CartItemViewHolder>(list) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CartItemViewHolder {
        // The row is not attached to parent here because RecyclerView adds the row view itself.
        val binding: CartListItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.cart_list_item,
            parent,
            false
        )
        Timber.d("onCreateViewHolder")
        return CartItemViewHolder(binding)
    }

    /**
     * Assigning a new list calls notifyDataSetChanged, so every visible row is rebound.
     */
    override var itemList: MutableList<CatalogItem> = list
        set(value) {
            field = value
            notifyDataSetChanged()
        }
}
