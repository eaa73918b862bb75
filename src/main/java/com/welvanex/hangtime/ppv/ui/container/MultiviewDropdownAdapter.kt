/*
 * Shows a list of strings in a RecyclerView, one inflated simple list item per label, and reports
 * each tap through dropdownAction with the tapped label and its position. Labels are read from the
 * public list on every bind, so if the list is replaced, rows only refresh after the caller
 * notifies the adapter of the change.
 */
package com.welvanex.hangtime.ppv.ui.container

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.welvanex.hangtime.R
import com.welvanex.hangtime.databinding.PpvSimpleListItemBinding

/**
 *  Multiview Dropdown Adapter
 */
class MultiviewDropdownAdapter(
        var labels: List<String>,
        private val dropdownAction: (String, Int) -> Unit
) : RecyclerView.Adapter<MultiviewDropdownAdapter.VH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val binding: PpvSimpleListItemBinding =
                DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.ppv_simple_list_item,
                        parent,
                        false
                )
        return VH(binding)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.binding.viewLbl.apply {
            // Position is captured when the row is bound, so the callback gets the label and index
            // as they stood at that bind.
            setOnClickListener { dropdownAction(labels[position], position) }
            text = labels[position]
        }
    }

    override fun getItemCount(): Int {
        return labels.size
    }

    class VH(val binding: PpvSimpleListItemBinding) : RecyclerView.ViewHolder(binding.root)
}
