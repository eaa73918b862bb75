/*
 * Fills one catalog row with a title, a price, a quantity counter, an image picked by category and
 * a nested list of bundle items. The add and remove buttons change purchaseQuantity on the
 * CatalogItem itself. Each button then posts an action name with that item, tagged with this
 * holder's category, through the shared actionLiveData. The three-argument bind calls the plain
 * one, then may blank the shown counter and sets the bottom margin by the row's position.
 */
package com.welvanex.hangtime.payment.ui.catalog

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager

import com.welvanex.hangtime.R
import com.welvanex.hangtime.adapter.BaseItemViewHolder
import com.welvanex.hangtime.databinding.CatalogBundleListItemBinding
import com.welvanex.hangtime.payment.models.CatalogItem
import com.welvanex.hangtime.util.LayoutUtil
import com.welvanex.hangtime.view.GlideApp

import timber.log.Timber

class GenericVH(private val binding: CatalogBundleListItemBinding,
                private val actionLiveData: MutableLiveData<Pair<String, CatalogItem?>>,
                private val catalogCategory: String) : BaseItemViewHolder<CatalogItem>(binding.root) {

    companion object {
        private const val LAST_ITEM_BOTTOM_MARGIN = 72
    }

    override fun bind(item: CatalogItem) {
        binding.title.text = item.displayName?.en?.toString().orEmpty()
        binding.price.text = "${item.currencySymbol}${item.price} ${item.currency}\n+ service charges"
        binding.catalogCounter.counter.text = item.purchaseQuantity.toString()

        binding.image.isVisible = true
        // Cancels any Glide load started for an earlier item on this recycled view, so that load
        // cannot land over the image set below.
        GlideApp.with(binding.image.context).clear(binding.image)
        if (item.category == "ticket") {
            binding.image.setImageDrawable(ContextCompat.getDrawable(binding.image.context, R.drawable.ic_ticket))
        } else if (item.category == "merch") {
            binding.image.setImageDrawable(ContextCompat.getDrawable(binding.image.context, R.drawable.placeholder_img))
        } else if (!item.image.isNullOrEmpty()){
            GlideApp.with(binding.image.context)
                .load(item.image)
                .into(binding.image)
        } else {
            binding.image.isVisible = false
        }



        binding.catalogCounter.add.setOnClickListener {
            // The count lives on the item, so it stays with the list object across rebinds; for
            // example, 2 becomes 3 and that same item is posted.
            item.purchaseQuantity += 1
            binding.catalogCounter.counter.text = item.purchaseQuantity.toString()
            item.action = catalogCategory
            actionLiveData.value = Pair(first = "add_to_cart", second = item)
        }

        binding.catalogCounter.remove.setOnClickListener {
            // Floors the count at zero: at 0 a tap leaves it at 0 but still posts
            // remove_from_cart.
            if (item.purchaseQuantity - 1 >= 0) {
                item.purchaseQuantity -= 1
            } else {
                item.purchaseQuantity = 0
            }
            binding.catalogCounter.counter.text = item.purchaseQuantity.toString()
            item.action = catalogCategory
            actionLiveData.value = Pair(first = "remove_from_cart", second = item)
        }

        // Cleared first so that a recycled row whose item has no bundleList shows no bundle rows
        // from the previous item.
        binding.internalContainer.adapter = null
        item.bundleList?.let { catalogItemList ->
            with(binding.internalContainer) {
                layoutManager = LinearLayoutManager(context)
                adapter = CatalogBundleInternalItemAdapter(catalogItemList)
            }
        }
    }

    fun bind(item: CatalogItem, resetState: Boolean, isLastItem: Boolean) {
        bind(item)
        // Only the shown text is reset and purchaseQuantity keeps its value, so with 3 stored the
        // counter shows 0 and the next add shows 4.
        if (resetState) {
            binding.catalogCounter.counter.text = "0"
        }

        if (isLastItem) {
            val param = binding.itemContainer.layoutParams as? ConstraintLayout.LayoutParams
            param?.bottomMargin = LayoutUtil.dpToPixel(binding.itemContainer.context, LAST_ITEM_BOTTOM_MARGIN)
            binding.itemContainer.requestLayout()
            Timber.d("last_item: ${item.displayName?.en}")
        } else {
            // Set back to zero because a recycled holder may still carry the 72 dp margin. If the
            // params are not ConstraintLayout ones, the margin stays unchanged.
            val param = binding.itemContainer.layoutParams as? ConstraintLayout.LayoutParams
            param?.bottomMargin = LayoutUtil.dpToPixel(binding.itemContainer.context, 0)
            binding.itemContainer.requestLayout()
        }
    }
}
