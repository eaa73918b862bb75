/*
 * Binds one page of a concerts pager. bind() fills the page's inner RecyclerView with a
 * ConcertsAdapter chosen by the page title, and ConcertSearchAdapterUtil calls it again with the
 * concerts that match a search. The shared actionLiveData goes to each adapter, so taps on a row
 * post to the same observer.
 */
package com.welvanex.hangtime.adapter

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welvanex.hangtime.databinding.ConcertItemViewPagerBinding
import com.welvanex.hangtime.datamodel.BaseListItem
import com.welvanex.hangtime.datamodel.ConcertListItem

/**
 * The concert search view holder.
 */
class ConcertSearchViewHolder (
    private val view: View,
    private val searchBinding: ConcertItemViewPagerBinding,
    private val actionLiveData: MutableLiveData<Pair<String, ConcertListItem>>
) : RecyclerView.ViewHolder(view) {

    /**
     * Bind search list items.
     *
     * @param items the screen items
     * @param itemViewType the item view type
     * @param type the type.
     */
    fun bind(items: List<BaseListItem>?, itemViewType: Int, type: CharSequence) {
        // With a null context, no list is set up, but pending bindings still run below.
        view.context?.also {
            // Each bind installs a new layout manager.
            searchBinding.scrollContainer.layoutManager = LinearLayoutManager(it)
            when (itemViewType) {
                // Only view type 2 with a non-null list gets an adapter. Any other type, or a null
                // list, keeps the previous adapter.
                2 -> items?.also { listItems ->
                    if (type == "Upcoming Concerts"){
                        searchBinding.scrollContainer.adapter =
                            ConcertsAdapter(listItems as List<ConcertListItem>, ConcertsAdapter.UPCOMING, actionLiveData)
                    } else if(type == "Past Concerts"){
                        // A title that is neither of the two keeps the existing adapter.
                        searchBinding.scrollContainer.adapter =
                            ConcertsAdapter(listItems as List<ConcertListItem>, ConcertsAdapter.PAST, actionLiveData)
                    }

                }
            }
        }
        // Runs outside the context check, so the binding is flushed on every call.
        searchBinding.executePendingBindings()
    }

}
