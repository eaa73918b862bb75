package com.welvanex.hangtime.adapter

import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView adapter over a list of items, each shown by a [BaseItemViewHolder]. Subclasses
 * create the holders; binding hands the item at the position to the holder.
 *
 * @param list the items, copied into [itemList]
 */
abstract class BaseAdapter<T, VH : BaseItemViewHolder<T>>(list: List<T>) : RecyclerView.Adapter<VH>() {

    /**
     * The items on show. Subclasses may override it, e.g. to refresh the list when it is replaced.
     */
    open var itemList: MutableList<T> = list.toMutableList()

    override fun getItemCount(): Int = itemList.size

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(itemList[position])
    }
}
