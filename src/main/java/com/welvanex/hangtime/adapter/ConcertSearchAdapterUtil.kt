package com.welvanex.hangtime.adapter

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welvanex.hangtime.util.AppLog

/**
 * The concert search adapter utility class helps to execute search in the search view
 * See [ConcertSearchAdapter]
 */
class ConcertSearchAdapterUtil(private val adapter: ConcertSearchAdapter) {

    private var isRevert = false

    /**
     * Hide keyboard.
     *
     * @param context the context
     */
    private fun hideKeyboard(context: Context?) {
        if (context != null) {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.hideSoftInputFromWindow(adapter.searchBinding.searchView.windowToken, 0)
        }
    }

    /**
     * Execute search.
     *
     * @param s the search query
     * @param revert the do revert
     */
    internal fun executeSearch(s: String, revert: Boolean) {
        isRevert = revert
        AppLog.d(ConcertSearchAdapter.TAG, "*********  execute Search: $s  ")
        // Null when the view group is not a RecyclerView or its layout manager is not linear, so
        // no tab title can be resolved.
        val currentPos = (adapter.viewGroup as? RecyclerView)?.layoutManager?.let {
            (it as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition()
        }
        // A result of -1 means no item is fully visible (RecyclerView.NO_POSITION), so negatives
        // give no title instead of indexing tabList.
        val pageTitle = currentPos?.takeIf { it >= 0 }?.let { adapter.tabList[it] }

        // Only the two concert tabs run a concert search. Any other title, or none, only logs the
        // query.
        if (pageTitle == "Upcoming Concerts" || pageTitle == "Past Concerts") {
            executeConcertsSearch(s)
        }
        AppLog.d(ConcertSearchAdapter.TAG, s)
        AppLog.d(ConcertSearchAdapter.TAG, "current pos: $currentPos")
    }

    /**
     * Execute main search query to view the searched concert(s)
     * @param query the search query
     */
    private fun executeConcertsSearch(query: String) {
        // The shown page is bound again with its concerts that match; its search view keeps the text.
        val pager = adapter.viewGroup as? RecyclerView ?: return
        val pos = (pager.layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition() ?: return
        (pager.findViewHolderForAdapterPosition(pos) as? ConcertSearchViewHolder)
            ?.bind(adapter.concerts(pos, query), adapter.getItemViewType(pos), adapter.tabList[pos])
    }

    /**
     * Clear resources
     */
    fun clearResources() {

    }
}
