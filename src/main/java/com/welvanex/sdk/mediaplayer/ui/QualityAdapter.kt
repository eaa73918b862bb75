/*
 * Lists an AUTO row followed by one row per track format, labelled by its height with a P suffix,
 * and colours the row whose label matches the selected quality. Tapping a row reports the label
 * and its format to the listener, with null for AUTO, and records that label as the new selection.
 */
package com.welvanex.sdk.mediaplayer.ui

import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.google.android.exoplayer2.Format
import com.welvanex.sdk.R

class QualityAdapter(
    private val trackList: List<Format>,
    private var selectedQuality: String,
    private val listener: QualityAdapterListener?
) : RecyclerView.Adapter<QualityAdapter.QualityViewHolder>() {

    private lateinit var typeface: Typeface
    private lateinit var heavyTypeface: Typeface

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QualityViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.welvanex_sdk_list_item_quality_select, parent, false)
        heavyTypeface = Typeface.createFromAsset(parent.context.assets, "fonts/Avenir-Heavy.ttf")
        typeface = Typeface.createFromAsset(parent.context.assets, "fonts/Avenir-Medium.ttf")
        return QualityViewHolder(view)
    }

    override fun onBindViewHolder(holder: QualityViewHolder, position: Int) {
        // Row 0 is AUTO, so row n maps to trackList[n - 1]; with formats of height 720 and 1080,
        // positions 1 and 2 show 720P and 1080P.
        if (position > 0) {
            val currentFormat = trackList[position - 1]
            holder.title.text = "${currentFormat.height}P"

        } else {
            holder.title.text = "AUTO"
        }

        // Highlight the selected quality; an empty selection counts as AUTO
        if (selectedQuality.equals(holder.title.text.toString(), true) ||
            (selectedQuality.isEmpty() && holder.title.text == "AUTO")
        ) {
            holder.title.setTextColor(Color.parseColor("#FFD050"))
        } else {
            holder.title.setTextColor(Color.WHITE)
        }

        holder.root.setOnClickListener {
            if (listener != null) {
                if (position == 0) {
                    listener.onQualitySelected(holder.title.text.toString(), null)
                } else {
                    listener.onQualitySelected(
                        holder.title.text.toString(),
                        trackList[position - 1]
                    )
                }
            }

            holder.title.setTextColor(Color.parseColor("#FFD050"))

            // Later binds compare against this label, ignoring case, so rows bound afterwards
            // reflect the new selection.
            selectedQuality = holder.title.text.toString()
        }
    }

    override fun getItemCount(): Int {
        // One extra row for AUTO ahead of the formats, so an empty list still yields a single AUTO
        // row.
        return trackList.size + 1
    }

    class QualityViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var root: ConstraintLayout = itemView.findViewById(R.id.welvanex_sdk_quality_select_root)
        var title: TextView = itemView.findViewById(R.id.welvanex_sdk_quality_name)
    }

    /**
     * Receives the tapped label and its format, which is null only for the AUTO row.
     */
    interface QualityAdapterListener {
        fun onQualitySelected(label: String, format: Format?)
    }
}
