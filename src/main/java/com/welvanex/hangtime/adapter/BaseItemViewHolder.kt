package com.welvanex.hangtime.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * View holder of a [BaseAdapter] row: it shows one item of type T.
 */
abstract class BaseItemViewHolder<T>(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Show the item in this row.
     *
     * @param item the item at the row's position
     */
    abstract fun bind(item: T)
}
