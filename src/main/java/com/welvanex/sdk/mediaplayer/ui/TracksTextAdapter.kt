/*
 * Shows the tracks in a RecyclerView with an extra "OFF" row at position 0, so row n shows
 * trackList[n - 1]. Each row is labelled from its Format's label or language code. The row equal
 * to selectedPosition is drawn in the highlight colour. A click reports the track, or null for
 * "OFF", to the listener and then records that row as selected.
 */
package com.welvanex.sdk.mediaplayer.ui

import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.exoplayer2.Format
import com.welvanex.sdk.R

/**
 * selectedPosition counts adapter rows including the "OFF" row, so 0 means "OFF" and the default
 * -1 matches no row.
 */
class TracksTextAdapter(
        private val trackList: List<Format>, private var selectedPosition: Int = -1,
        val listener: TracksAdapterListener
) : RecyclerView.Adapter<TracksTextAdapter.ViewHolder>() {

    /**
     * Set in onCreateViewHolder, which runs before any bind of that holder, so it is ready when
     * onBindViewHolder reads it.
     */
    private lateinit var heavyTypeface: Typeface

    interface TracksAdapterListener {
        fun onTrackDisable(track: Format?)

        fun onTrackSelected(track: Format)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView =
                LayoutInflater.from(parent.context).inflate(R.layout.welvanex_sdk_list_item_track, parent, false)
        heavyTypeface = Typeface.createFromAsset(parent.context.assets, "fonts/Avenir-Heavy.ttf")
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // With two tracks there are three rows: position 0 is "OFF" and position 2 shows
        // trackList[1].
        if (position == 0) {
            holder.title.text = "OFF"
        } else {
            holder.title.text = switchLanguage(trackList[position - 1])
        }
        holder.title.typeface = heavyTypeface
        if (selectedPosition == position) {
            // highlight the selected track
            holder.title.setTextColor(Color.parseColor("#FFD050"))
        } else {
            holder.title.setTextColor(Color.WHITE)
        }
        holder.itemView.setOnClickListener {
            if (position == 0) {
                listener.onTrackDisable(null)
            } else if (!trackList.isNullOrEmpty()) {
                listener.onTrackSelected(trackList[position - 1])

            }
            // Only this row is recoloured here; other rows pick up the new selectedPosition when
            // they are next bound.
            holder.title.setTextColor(Color.parseColor("#FFD050"))
            selectedPosition = position

        }
    }

    /**
     * An empty list gives zero rows, so there is no "OFF" row either; three tracks give four rows.
     */
    override fun getItemCount(): Int {
        return if (trackList.isNotEmpty()) {
            trackList.size + 1
        } else {
            0
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var title: TextView

        init {
            title = itemView.findViewById(R.id.track_name)
        }
    }

    /**
     * A non-empty label wins. Otherwise known codes map to short tags, so "es" gives "ES", while
     * other codes such as "fr" are shown as they are and a null language gives "".
     */
    private fun switchLanguage(item: Format): String {
        return if (!item.label.isNullOrEmpty()) {
            item.label!!
        } else when (item.language) {
            "spa" -> {
                "ES"
            }
            "eng" -> {
                "EN"
            }
            "ja" -> {
                "JA"
            }
            "zh" -> {
                "CN"
            }
            "kr" -> {
                "CR"
            }
            "ms-ind" -> {
                "ID"
            }
            "en" -> {
                "EN"
            }
            "es" -> {
                "ES"
            }
            else -> {
                item.language ?: ""
            }
        }

    }
}
