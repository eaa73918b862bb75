/*
 * Shows a list of picture-in-picture video sources and switches the wrapped player to whichever
 * entry is tapped. Each bound row is red if it is the selected position, otherwise a custom or
 * default white text color. A tap rebinds the old selection, records the new one and builds a URL
 * from the player's current URL and the item's src. It then notifies the listener and calls
 * setSource, keeping the player's current DRM URL.
 */
package com.welvanex.sdk.mediaplayer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.welvanex.sdk.R
import com.welvanex.sdk.api.models.Event
import com.welvanex.sdk.mediaplayer.utils.MediaPlayerUtils

class PipAdapter(
    private val welvanexExoPlayerWrapper: WelvanexExoPlayerWrapper,
    private val pipList: ArrayList<Event.VideoSource>,
    var selectedPosition: Int = 0,
    private var backgroundColorResId: Int = -1,
    private var textColorResId: Int = -1,
    var onSelectedPipCallback: OnPipClickListener? = null
) : RecyclerView.Adapter<PipAdapter.PipHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PipHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.welvanex_sdk_list_item_pip, parent, false)
        return PipHolder(v, backgroundColorResId)
    }

    override fun onBindViewHolder(holder: PipHolder, position: Int) {
        val item = pipList[position]
        holder.name.text = item.src

        // The selected row always wins over any custom text color.
        if (selectedPosition == position) {
            holder.name.setTextColor(ContextCompat.getColor(holder.root.context, R.color.welvanex_sdk_red_bright))
        } else if (textColorResId != -1) {
            holder.name.setTextColor(textColorResId)
        } else {
            holder.name.setTextColor(ContextCompat.getColor(holder.root.context, R.color.welvanex_sdk_white))
        }

        // The listener captures the position from this bind, so rows should be rebound if the list
        // changes order.
        holder.root.setOnClickListener {
            // Rebinding the previously selected row lets onBindViewHolder repaint it with the
            // unselected color, because selectedPosition still holds the old index at this moment.
            notifyItemChanged(selectedPosition)
            selectedPosition = position
            holder.name.setTextColor(ContextCompat.getColor(holder.root.context, R.color.welvanex_sdk_red_bright))

            // Falls back to the player's current URL, so an item with a null src just reloads the
            // same source.
            var pipUrl = welvanexExoPlayerWrapper.getUrl()

            val src = item.src
            if (src != null) {
                pipUrl = MediaPlayerUtils.getPipUrl(welvanexExoPlayerWrapper.getUrl(), src)
                // The listener hears only about items with a non-null src.
                this.onSelectedPipCallback?.onPipClick(pipUrl, position, src)
            }

            welvanexExoPlayerWrapper.setSource(pipUrl, welvanexExoPlayerWrapper.getDrmUrl())
        }
    }

    override fun getItemCount() = pipList.size

    class PipHolder(private val v: View, private val backgroundColorResId: Int = -1) : RecyclerView.ViewHolder(v) {
        val root: ConstraintLayout
        val name: TextView

        init {
            root = v.findViewById(R.id.welvanex_sdk_root_layout)
            name = v.findViewById(R.id.welvanex_sdk_pip_name)

            if (backgroundColorResId != -1) {
                root.setBackgroundColor(backgroundColorResId)
            }
        }

    }

    interface OnPipClickListener {
        fun onPipClick(pipUrl: String, position: Int, pipSrc: String)
    }
}
