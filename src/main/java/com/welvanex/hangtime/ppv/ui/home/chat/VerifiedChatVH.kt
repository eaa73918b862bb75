/*
 * Binds a verified user's chat row. It loads imgUrl with Glide into chatUserIc and builds the
 * message text only in the load's callbacks. On success, that same drawable is also placed inline
 * as a badge after the username. On failure, the row shows the plain gold username and text. Until
 * either callback runs, the text stays empty.
 */
package com.welvanex.hangtime.ppv.ui.home.chat

import android.graphics.drawable.Drawable
import android.text.SpannableString
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.welvanex.hangtime.R
import com.welvanex.hangtime.databinding.PpvChatVerifiedListItemBinding
import com.welvanex.hangtime.ppv.data.models.cheers.Toss

internal class VerifiedChatVH(val binding: PpvChatVerifiedListItemBinding) : ChatVH(binding.root) {
    override fun bind(toss: Toss, imgUrl: String?) {
        binding.apply {
            // Blanking the text first stops a reused row from showing the previous message while
            // the new image loads.
            chatMsg.text = ""
            Glide.with(binding.root.context).clear(chatUserIc)
            Glide.with(binding.root.context).load(imgUrl).addListener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // With no image, two spaces separate the name from the text, the same
                        // layout DefaultChatVH uses.
                        val ss =
                            SpannableString("${toss.sender?.username}  ${toss.tossText}")
                        chatMsg.text = applyColorSpan(
                            toss.sender?.username,
                            ss, ContextCompat.getColor(root.context, R.color.ppv_gold)
                        )
                        // Returning false lets Glide go on with its normal failure handling for
                        // chatUserIc.
                        return false
                    }


                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Three spaces leave room for the badge to replace the middle one. For
                        // "bob" the string is "bob   hi" and the icon takes index 4..5.
                        val ss =
                            SpannableString("${toss.sender?.username}   ${toss.tossText}")
                        applyDrawableSpan(toss.sender?.username, ss, resource)
                        chatMsg.text = applyColorSpan(
                            toss.sender?.username,
                            ss, ContextCompat.getColor(root.context, R.color.ppv_gold)
                        )
                        // Returning false lets Glide still put the loaded drawable into
                        // chatUserIc, as well as using it in the text.
                        return false
                    }

                }).into(binding.chatUserIc)
        }
    }
}
