/*
 * Shows one row per track code, replacing known language codes with display names, and highlights
 * the row at the selected position. A tap stores that position, passes the raw code rather than
 * the display name to the listener, and rebinds every row so the highlight moves.
 */
package com.welvanex.sdk.mediaplayer.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.welvanex.sdk.R

class TracksAdapter(
    private val trackList: List<String>,
    private var selectedPosition: Int = 0,
    private val listener: TracksAdapterListener
) : RecyclerView.Adapter<TracksAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.welvanex_sdk_list_item_track, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.title.text = switchLanguage(trackList[holder.adapterPosition])
        // Resource 0 clears any highlight left on a recycled view.
        holder.itemView.setBackgroundResource(
            if (holder.adapterPosition == selectedPosition) R.color.welvanex_sdk_tracks_popup_selected_track else 0
        )
        holder.itemView.setOnClickListener {
            selectedPosition = holder.adapterPosition
            listener.onTrackSelected(trackList[holder.adapterPosition])
            // A full refresh is needed because the previously selected row must also lose its
            // background.
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return trackList.size
    }

    /**
     * Codes not listed are shown unchanged, so "fr" displays as fr.
     */
    private fun switchLanguage(code: String): String {
        return when (code) {
            "ms-ind" -> "Indonesia"
            "eng" -> "English"
            "spa" -> "Espanol"
            "en" -> "English"
            "zh" -> "Chinese"
            "ja" -> "Japanese"
            "kr" -> "Korean"
            "es" -> "Espanol"
            else -> code
        }
    }

    class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var title: TextView = itemView.findViewById(R.id.track_name)
    }

    interface TracksAdapterListener {
        fun onTrackSelected(track: String)
    }
}
