/*
 * RecyclerView adapter for the chat list. getItemViewType sorts each Toss into artist, verified or
 * default. onCreateViewHolder inflates the matching layout and holder. onBindViewHolder hands each
 * holder its second argument: the configured artist background colour for artist holders, and
 * verifiedUserImageUrl for all others. Messages are added at the end through addChatMessage, which
 * also notifies the insert.
 */
package com.welvanex.hangtime.ppv.ui.home.chat

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.welvanex.hangtime.R
import com.welvanex.hangtime.databinding.PpvChatArtistListItemBinding
import com.welvanex.hangtime.databinding.PpvChatDefaultListItemBinding
import com.welvanex.hangtime.databinding.PpvChatVerifiedListItemBinding
import com.welvanex.hangtime.ppv.data.models.cheers.Toss
import com.welvanex.hangtime.ppv.viewmodel.ContainerViewModel
import timber.log.Timber
import javax.inject.Inject

class PPVChatAdapter @Inject constructor() :
    RecyclerView.Adapter<ChatVH>() {
    /**
     * The list may be set to null from outside. getItemCount then reports 0, and addChatMessage
     * creates a new list.
     */
    var chatMessages: MutableList<Toss>? = mutableListOf()
    var verifiedUserImageUrl = ""
    var containerViewModel: ContainerViewModel? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatVH {
        // Layout choice follows the integer codes from TossTypes returned by getItemViewType. Any
        // other value falls through to the default layout.
        return if (viewType == TossTypes.CHAT_VERIFIED.value) {
            val binding = DataBindingUtil.inflate<PpvChatVerifiedListItemBinding>(
                LayoutInflater.from(parent.context), R.layout.ppv_chat_verified_list_item,
                parent, false
            )
            VerifiedChatVH(binding)
        } else if (viewType == TossTypes.CHAT_ARTIST.value) {
            val binding = DataBindingUtil.inflate<PpvChatArtistListItemBinding>(
                LayoutInflater.from(parent.context), R.layout.ppv_chat_artist_list_item,
                parent, false
            )
            ArtistChatVH(binding)
        } else {
            val binding = DataBindingUtil.inflate<PpvChatDefaultListItemBinding>(
                LayoutInflater.from(parent.context), R.layout.ppv_chat_default_list_item,
                parent, false
            )
            DefaultChatVH(binding)
        }
    }

    override fun onBindViewHolder(holder: ChatVH, position: Int) {
        chatMessages?.let { messages ->
            if (messages.isNotEmpty()) {
                // Only Tosses whose type is "chat" or "artist_chat", in any letter case, are
                // bound. Rows of other types are left as they are.
                if (messages[position].tossType.equals(
                        "chat",
                        ignoreCase = true
                    ) || messages[position].tossType.equals("artist_chat", ignoreCase = true)
                ) {
                    // Artist holders get the site's artistChatBg colour, or "#2B2B2B" when the
                    // view model, the site response or the colours are missing.
                    if (holder is ArtistChatVH) {
                        holder.bind(
                            messages[position],
                            containerViewModel?.siteJsonResponse?.colors?.artistChatBg
                                ?: "#2B2B2B"
                        )
                    } else
                        holder.bind(messages[position], verifiedUserImageUrl)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return (chatMessages?.size ?: 0)
    }

    override fun getItemViewType(position: Int): Int {
        return chatMessages?.let { messages ->
            if (messages.isNotEmpty()) {
                val toss = messages[position]
                // The artist type needs an exact, case-sensitive "artist_chat". Otherwise a sender
                // whose chatMonikers contain "verified" gets the verified layout.
                if (toss.tossType == "artist_chat") {
                    TossTypes.CHAT_ARTIST.value
                } else if (toss.sender?.chatMonikers?.contains("verified") == true) {
                    TossTypes.CHAT_VERIFIED.value
                } else {
                    TossTypes.CHAT_DEFAULT.value
                }
            } else TossTypes.CHAT_DEFAULT.value
        } ?: TossTypes.CHAT_DEFAULT.value
    }

    fun addChatMessage(toss: Toss) {
        // A null list is replaced before adding, so the first message after a reset is still
        // stored.
        if (chatMessages == null) {
            chatMessages = mutableListOf()
        }
        chatMessages?.let {
            it.add(toss)
            // The new item is always the last one. After adding the fifth message, size is 5 and
            // position 4 is notified.
            notifyItemInserted(it.size - 1)
            Timber.d("(addChatMessage) $chatMessages")
        }
    }

}
