/*
 * Binds one artist chat row. The sender's name is shown in bold ahead of the message text. The
 * row's rounded background is tinted with the colour string passed in, or with warm gray if that
 * string cannot be parsed. The small avatar is shown only when the sender has one. Because the
 * view holder is reused across rows, each bind first clears the avatar's earlier image load and
 * hides it, and shows it again only when the new sender has an avatar.
 */
package com.welvanex.hangtime.ppv.ui.home.chat

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.welvanex.hangtime.R
import com.welvanex.hangtime.databinding.PpvChatArtistListItemBinding
import com.welvanex.hangtime.ppv.data.models.cheers.Toss
import com.welvanex.hangtime.ppv.utils.PPVExtensionFunUtil

internal class ArtistChatVH(val binding: PpvChatArtistListItemBinding) : ChatVH(binding.root) {
    override fun bind(toss: Toss, bgColor: String?) {
        binding.apply {
            // The two spaces keep the name apart from the text. The bold span covers only the name
            // part.
            val ss = SpannableString("${toss.sender?.username}  ${toss.tossText}")
            // The bold span runs from 0 to the username's length, so "ana" gives 0..3. With no
            // sender or username, the span ends at index 1.
            ss.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                toss.sender?.username?.length ?: 1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            chatMsg.text = ss
            // Retrieve the original drawable from resources
            val originalDrawable = AppCompatResources.getDrawable(
                root.context,
                R.drawable.ppv_artist_chat_round_background
            )!!

            // Wrap the drawable so it's compatible with older Android versions
            val wrappedDrawable = DrawableCompat.wrap(originalDrawable)

            // Apply color tint
            try {
                // Color.parseColor throws IllegalArgumentException for strings it cannot read,
                // such as "blue-ish". The catch then tints with the ppv_warm_gray resource
                // instead.
                DrawableCompat.setTint(wrappedDrawable, Color.parseColor(bgColor))
            } catch (e: IllegalArgumentException) {
                DrawableCompat.setTint(
                    wrappedDrawable,
                    ContextCompat.getColor(root.context, R.color.ppv_warm_gray)
                )
            }

            // Update background color
            chatLayout.background = wrappedDrawable
            // Clearing the pending request stops an avatar from a row bound earlier from landing
            // on this reused view.
            Glide.with(root.context).clear(artistChatIc)
            artistChatIc.isVisible = false
            toss.sender?.avatarSmall?.let {
                artistChatIc.isVisible = true
                val errorDrawable =
                    ContextCompat.getDrawable(root.context, R.drawable.ppv_ic_notification)
                // Any URL that contains "svg" in any letter case, anywhere in it, goes through the
                // SVG loader. All other URLs use the plain image loader. Both get the notification
                // icon as the error image.
                if (it.contains("svg", ignoreCase = true)) {
                    with(PPVExtensionFunUtil) { artistChatIc.loadSVGImage(it, errorDrawable) }
                } else {
                    with(PPVExtensionFunUtil) { artistChatIc.loadImage(it, errorDrawable) }
                }
            }
        }
    }
}
