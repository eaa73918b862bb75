/*
 * Binds an ordinary chat row. The username is coloured with the ppv_gold resource, followed by two
 * spaces and the message, and no images are loaded.
 */
package com.welvanex.hangtime.ppv.ui.home.chat

import android.text.SpannableString
import androidx.core.content.ContextCompat
import com.welvanex.hangtime.R
import com.welvanex.hangtime.databinding.PpvChatDefaultListItemBinding
import com.welvanex.hangtime.ppv.data.models.cheers.Toss

internal class DefaultChatVH(val binding: PpvChatDefaultListItemBinding) : ChatVH(binding.root) {
    override fun bind(toss: Toss, imgUrl: String?) {
        binding.apply {
            // applyColorSpan colours the leading username.length characters of this string.
            val ss = SpannableString("${toss.sender?.username}  ${toss.tossText}")
            chatMsg.text = applyColorSpan(
                toss.sender?.username,
                ss, ContextCompat.getColor(root.context, R.color.ppv_gold)
            )
        }
    }
}
