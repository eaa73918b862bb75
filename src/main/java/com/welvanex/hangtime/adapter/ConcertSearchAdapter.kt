package com.welvanex.hangtime.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.welvanex.hangtime.R
import com.welvanex.hangtime.databinding.ConcertItemViewPagerBinding
import com.welvanex.hangtime.datamodel.ConcertListItem
import com.welvanex.hangtime.provider.ConcertDataProvider
import com.welvanex.hangtime.util.AppLog

/**
 * ViewPager2 adapter of the concert search screen: one page per tab ("Upcoming Concerts",
 * "Past Concerts"), each with a search view and the tab's concert list (see
 * [ConcertSearchViewHolder]). Searches typed into a page go to [ConcertSearchAdapterUtil].
 *
 * @param tabList the tab titles, one page each
 * @param queryHint the hint shown in each page's search view
 * @param concertDataProvider the source of the concert lists
 * @param actionLiveData where the concert rows post their actions
 */
class ConcertSearchAdapter(
    val tabList: ArrayList<CharSequence>,
    private val queryHint: String,
    private val concertDataProvider: ConcertDataProvider,
    private val actionLiveData: MutableLiveData<Pair<String, ConcertListItem>>
) : RecyclerView.Adapter<ConcertSearchViewHolder>() {

    companion object {
        val TAG = "ConcertSearchAdapter"

        /**
         * The page view type that [ConcertSearchViewHolder] fills with a concert list.
         */
        const val CONCERT_LIST_PAGE = 2
    }

    /**
     * Binding of the page created last; the search util hides the keyboard through its search view.
     */
    lateinit var searchBinding: ConcertItemViewPagerBinding

    /**
     * The pager's own RecyclerView, whose layout manager tells which page is on screen.
     */
    lateinit var viewGroup: ViewGroup

    private val searchUtil = ConcertSearchAdapterUtil(this)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConcertSearchViewHolder {
        viewGroup = parent
        searchBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.concert_item_view_pager,
            parent,
            false
        )
        searchBinding.searchView.queryHint = queryHint
        searchBinding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                searchUtil.executeSearch(query ?: "", false)
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Clearing the query reverts the page to its full list.
                if (newText.isNullOrEmpty()) {
                    searchUtil.executeSearch("", true)
                }
                return false
            }
        })
        AppLog.d(TAG, "onCreateViewHolder")
        return ConcertSearchViewHolder(searchBinding.root, searchBinding, actionLiveData)
    }

    override fun getItemViewType(position: Int): Int = CONCERT_LIST_PAGE

    override fun getItemCount(): Int = tabList.size

    override fun onBindViewHolder(holder: ConcertSearchViewHolder, position: Int) {
        holder.bind(concerts(position), getItemViewType(position), tabList[position])
    }

    /**
     * The concerts of the tab at the position whose title holds the query (all for an empty one);
     * null for a tab that is not a concert list.
     */
    fun concerts(position: Int, query: String = ""): List<ConcertListItem>? = when (tabList[position].toString()) {
        "Upcoming Concerts" -> concertDataProvider.getUpcomingConcerts()
        "Past Concerts" -> concertDataProvider.getPastConcerts()
        else -> null
    }?.filter { it.title.contains(query, ignoreCase = true) }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        searchUtil.clearResources()
    }
}
