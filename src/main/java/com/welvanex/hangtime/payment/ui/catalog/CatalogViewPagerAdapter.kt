/*
 * Backs a pager with one page per tabList entry, and every CatalogVH it creates shares the one
 * actionLiveData. Each bind looks up that page's items in catalogItemsMap and passes them on with
 * the current resetState. Assigning either property redraws every page, so new data arrives by
 * replacing the whole map.
 */
package com.welvanex.hangtime.payment.ui.catalog

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

import com.welvanex.hangtime.R
import com.welvanex.hangtime.payment.models.CatalogItem

import java.util.Locale

class CatalogViewPagerAdapter(private val tabList: ArrayList<CharSequence>,
                              private val actionLiveData: MutableLiveData<Pair<String, CatalogItem?>>) : RecyclerView.Adapter<CatalogVH>() {

    var resetState: Boolean = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var catalogItemsMap: Map<String, List<CatalogItem>> = mutableMapOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CatalogVH {
        return CatalogVH(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.catalog_item_view_pager,
                parent,
                false
            ),
            actionLiveData
        )
    }

    override fun onBindViewHolder(holder: CatalogVH, position: Int) {
        // Locale.ROOT gives the same key on any device locale, so a tab titled "Tickets" looks up
        // "tickets".
        val categoryKey = tabList[position].toString().toLowerCase(Locale.ROOT)
        val genericCatalog = catalogItemsMap[categoryKey]
        // A category missing from the map binds an empty list, and a category that is present is
        // copied so the holder gets its own list.
        holder.bind(categoryKey, genericCatalog?.toMutableList() ?: mutableListOf(), resetState)
    }

    override fun getItemCount(): Int {
        return tabList.size
    }
}
