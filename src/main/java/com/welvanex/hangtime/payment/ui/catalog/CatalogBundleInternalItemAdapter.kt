/*
 * Adapter for the items within a catalog bundle: each row inflates the bundle internal item layout
 * into a BundleItemVH, and setting itemList replaces the data and redraws all rows.
 */
package com.welvanex.hangtime.payment.ui.catalog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.welvanex.hangtime.R
import com.welvanex.hangtime.adapter.BaseAdapter
import com.welvanex.hangtime.databinding.CatalogBundleInternalListItemBinding
import com.welvanex.hangtime.payment.models.BundleItem
import timber.log.Timber

class CatalogBundleInternalItemAdapter(list: MutableList<BundleItem>) :
    BaseAdapter<BundleItem, BundleItemVH>(list) {

    override var itemList: MutableList<BundleItem> = list
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BundleItemVH {
        // Inflated without attaching to parent, since RecyclerView adds the row view itself.
        val binding: CatalogBundleInternalListItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.catalog_bundle_internal_list_item,
            parent,
            false
        )
        Timber.d("onCreateViewHolder")
        return BundleItemVH(binding)
    }
}
