/*
 * Shows one category page of the catalog. A non-empty item list gets a vertical list backed by a
 * new CatalogCategoryAdapter, while an empty list clears the adapter, shows the empty-catalog
 * message and posts the category with a null item to the shared action LiveData.
 */
package com.welvanex.hangtime.payment.ui.catalog

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welvanex.hangtime.R
import com.welvanex.hangtime.databinding.CatalogItemViewPagerBinding
import com.welvanex.hangtime.payment.models.CatalogItem
import com.welvanex.hangtime.payment.util.PaymentUtils

class CatalogVH(
    private val binding: CatalogItemViewPagerBinding,
    private val actionLiveData: MutableLiveData<Pair<String, CatalogItem?>>
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(catalogCategory: String, catalogItems: MutableList<CatalogItem>, resetState: Boolean) {
        if (catalogItems.isNotEmpty()) {
            binding.catalogContainer.apply {
                layoutManager = LinearLayoutManager(this.context)
                // A fresh adapter is built on every bind, and resetState is applied through its
                // setter right after construction.
                adapter = CatalogCategoryAdapter(
                    catalogItems,
                    actionLiveData,
                    catalogCategory
                ).also { it.resetState = resetState }
            }
            binding.errorMessage.visibility = View.GONE
            binding.executePendingBindings()
        } else {
            binding.catalogContainer.adapter = null
            binding.errorMessage.visibility = View.VISIBLE
            // Observers receive the category paired with null, which marks the category as having
            // no items; setting value must happen on the main thread.
            actionLiveData.value = Pair(catalogCategory, null)
            PaymentUtils.showErrorMsg(
                binding.errorMessage,
                binding.errorMessage.context.resources.getString(R.string.payment_catalog_empty_error)
            )
        }
    }
}
