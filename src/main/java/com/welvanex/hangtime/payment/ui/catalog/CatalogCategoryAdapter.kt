/*
 * Lists the catalog items of one category, creating a GenericVH per row that shares the caller's
 * action LiveData and knows the category name. Binding passes each holder the item, the
 * adapter-wide resetState flag and whether the row is the last one.
 */
package com.welvanex.hangtime.payment.ui.catalog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import com.welvanex.hangtime.R
import com.welvanex.hangtime.adapter.BaseAdapter
import com.welvanex.hangtime.databinding.CatalogBundleListItemBinding
import com.welvanex.hangtime.payment.models.CatalogItem
import timber.log.Timber

class CatalogCategoryAdapter(
    list: MutableList<CatalogItem>,
    private val actionLiveData: MutableLiveData<Pair<String, CatalogItem?>>,
    private val catalogCategory: String
) : BaseAdapter<CatalogItem, GenericVH>(list) {

    override var itemList: MutableList<CatalogItem> = list
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * One flag for all rows; changing it rebinds every row so each holder sees the new value.
     */
    var resetState = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): GenericVH {
        Timber.d("onCreateViewHolder")
        val binding: CatalogBundleListItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.catalog_bundle_list_item,
            parent,
            false
        )
        return GenericVH(binding, actionLiveData, catalogCategory)
    }

    override fun onBindViewHolder(holder: GenericVH, position: Int) {
        Timber.d("onBind")
        // Last-row check: with 3 items, position 2 gives 2 + 1 == 3, so only that row gets true.
        holder.bind(
            itemList[position],
            resetState,
            itemList.size == (position + 1)
        )
    }
}
