/*
 * Fills one cart row from a CatalogItem: English name, quantity, a price line and an image chosen
 * by category. Ticket and merch items get fixed drawables, other items load their image URL
 * through Glide, and the image is hidden when there is no URL.
 */
package com.welvanex.hangtime.payment.ui.cart

import android.annotation.SuppressLint
import android.view.View
import androidx.core.content.ContextCompat
import com.welvanex.hangtime.R
import com.welvanex.hangtime.adapter.BaseItemViewHolder
import com.welvanex.hangtime.databinding.CartListItemBinding
import com.welvanex.hangtime.payment.models.CatalogItem
import com.welvanex.hangtime.view.GlideApp

class CartItemViewHolder(val binding: CartListItemBinding) :
    BaseItemViewHolder<CatalogItem>(binding.root) {

    @SuppressLint("SetTextI18n")
    override fun bind(item: CatalogItem) {
        binding.eventName.text = item.displayName?.en
        binding.quantity.text = item.purchaseQuantity.toString()
        // For example, symbol "$", price 5 and currency "USD" give "$5 USD" with "1 Unit" on a
        // second line.
        binding.price.text = "${item.currencySymbol}${item.price} ${item.currency}\n1 Unit"
        // Rows are recycled, so visibility is restored and any Glide load into this view is
        // cleared first; otherwise a previous item's image could appear here.
        binding.image.visibility = View.VISIBLE
        GlideApp.with(binding.image.context).clear(binding.image)
        if (item.category == "ticket") {
            binding.image.setImageDrawable(
                ContextCompat.getDrawable(
                    binding.image.context,
                    R.drawable.ic_ticket
                )
            )
        } else if (item.category == "merch") {
            binding.image.setImageDrawable(
                ContextCompat.getDrawable(
                    binding.image.context,
                    R.drawable.placeholder_img
                )
            )
        } else if (item.image.isNullOrEmpty()) {
            binding.image.visibility = View.GONE
        } else {
            GlideApp.with(binding.image.context)
                .load(item.image)
                .into(binding.image)
        }
    }
}
