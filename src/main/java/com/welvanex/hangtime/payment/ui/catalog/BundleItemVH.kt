/*
 * Binds one item inside a bundle: the English title, a "Qt:" count label and an image picked the
 * same way as in the cart row. Ticket and merch get fixed drawables, other items load a URL
 * through Glide, and the image is hidden when there is no URL.
 */
package com.welvanex.hangtime.payment.ui.catalog

import android.view.View
import androidx.core.content.ContextCompat
import com.welvanex.hangtime.R
import com.welvanex.hangtime.adapter.BaseItemViewHolder
import com.welvanex.hangtime.databinding.CatalogBundleInternalListItemBinding
import com.welvanex.hangtime.payment.models.BundleItem
import com.welvanex.hangtime.view.GlideApp

class BundleItemVH(val binding: CatalogBundleInternalListItemBinding) :
    BaseItemViewHolder<BundleItem>(binding.root) {
    override fun bind(item: BundleItem) {
        // A null display name or null English text leaves the title empty instead of showing
        // "null".
        binding.title.text = item.displayName?.en?.toString() ?: ""
        binding.quantity.text = "Qt: ${item.count}"
        binding.image.visibility = View.VISIBLE
        // Clearing stops an earlier item's pending image load from landing on this recycled view.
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
